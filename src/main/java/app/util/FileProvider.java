/*
 * Content provider that serves only files registered through the static getUriForFile. That method
 * builds a URI from a resolved scheme, the given authority and the file's canonical path, then
 * records the URI-to-file pair in a static map that every instance shares. delete, getType,
 * openFile and query look a URI up in that map, so a URI is served only after getUriForFile has
 * registered it in the same process. openFile turns a mode string into ParcelFileDescriptor flags,
 * and query builds a one-row cursor. Inserts and updates always throw.
 */
package app.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import app.strings.StringResolver;

public class FileProvider extends ContentProvider {

    private static final String[] COLUMNS = { StringResolver.resolve("71521"),
            StringResolver.resolve("71522") };

    /**
     * Entries are added only by getUriForFile and are not removed in this class, even when delete
     * removes the file on disk.
     */
    private static HashMap<Uri, File> mFiles = new HashMap<>();

    private File getFileForUri(Uri uri) {
        return mFiles.get(uri);
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        String path;
        try {
            // The canonical path resolves relative segments, so two File objects naming the same
            // file produce the same URI.
            path = file.getCanonicalPath();
        } catch (IOException e) {
            // The checked IOException becomes an unchecked IllegalArgumentException, so callers
            // need no throws clause.
            throw new IllegalArgumentException(
                    StringResolver.resolve("71524") + file);
        }
        // encodedPath inserts the path text as given, with no percent-encoding applied.
        Uri uri = new Uri.Builder().scheme(StringResolver.resolve("71523"))
                .authority(authority)
                .encodedPath(path)
                .build();
        // Registering a second file under an equal URI replaces the earlier entry.
        mFiles.put(uri, file);
        return uri;
    }

    /**
     * Maps each of six accepted mode strings to open flags, and two of those strings share the
     * write, create and truncate flags. Any other string, null included, throws
     * IllegalArgumentException.
     */
    private static int modeToMode(String mode) {
        int modeBits;
        if (StringResolver.resolve("71525").equals(mode)) {
            modeBits = ParcelFileDescriptor.MODE_READ_ONLY;
        } else if (StringResolver.resolve("71526").equals(mode) ||
                StringResolver.resolve("71527").equals(mode)) {
            modeBits = ParcelFileDescriptor.MODE_WRITE_ONLY
                    | ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_TRUNCATE;
        } else if (StringResolver.resolve("71528").equals(mode)) {
            modeBits = ParcelFileDescriptor.MODE_WRITE_ONLY
                    | ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_APPEND;
        } else if (StringResolver.resolve("71529").equals(mode)) {
            modeBits = ParcelFileDescriptor.MODE_READ_WRITE
                    | ParcelFileDescriptor.MODE_CREATE;
        } else if (StringResolver.resolve("71530").equals(mode)) {
            modeBits = ParcelFileDescriptor.MODE_READ_WRITE
                    | ParcelFileDescriptor.MODE_CREATE
                    | ParcelFileDescriptor.MODE_TRUNCATE;
        } else {
            throw new IllegalArgumentException(
                    StringResolver.resolve("71531") + mode);
        }
        return modeBits;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        // The base provider is attached before the checks, which reject an exported provider or
        // one without URI permission grants. Together they leave outside apps able to reach it
        // only through granted URIs.
        super.attachInfo(context, info);

        // Throw an exception if "android:exported" is true
        if (info.exported) {
            throw new SecurityException(
                    StringResolver.resolve("71533"));
        }

        // Throw an exception if "android:grantUriPermissions" is false
        if (!info.grantUriPermissions) {
            throw new SecurityException(
                    StringResolver.resolve("71532"));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = getFileForUri(uri);
        // Returns 1 only when the URI is registered and the deletion succeeds; an unknown URI or a
        // failed delete gives 0.
        return file != null && file.delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        File file = getFileForUri(uri);
        if (file == null) {
            return null;
        }
        // Only the text after the last dot is used: "a.tar.gz" gives "gz", and ".cfg" gives "cfg".
        int lastDot = file.getName().lastIndexOf('.');
        if (lastDot >= 0) {
            String extension = file.getName().substring(lastDot + 1);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mime != null) {
                return mime;
            }
        }
        // Fallback type for names with no dot or with an extension that MimeTypeMap does not know.
        return StringResolver.resolve("71534");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Don't support inserts.
        throw new UnsupportedOperationException(
                StringResolver.resolve("71535"));
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up, since all lookup state lives in the static map.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = getFileForUri(uri);
        if (file == null) {
            // An unregistered URI fails with the URI text as the message.
            throw new FileNotFoundException(String.valueOf(uri));
        }
        // An unknown mode throws before any file is opened.
        int modeBits = FileProvider.modeToMode(mode);
        return ParcelFileDescriptor.open(file, modeBits);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        File file = getFileForUri(uri);
        if (file == null) {
            return null;
        }

        // A null projection asks for both default columns.
        if (projection == null) {
            projection = COLUMNS;
        }

        String[] cols = new String[projection.length];
        Object[] values = new Object[projection.length];
        int i = 0;
        // Names other than the two known columns are dropped, so a projection of three names with
        // one match yields a one-column cursor. A repeated known name yields a repeated column.
        for (String col : projection) {
            if (StringResolver.resolve("71536")
                    .equals(col)) {
                cols[i] = StringResolver.resolve("71536");
                values[i++] = file.getName();
            } else if (StringResolver.resolve("71537")
                    .equals(col)) {
                cols[i] = StringResolver.resolve("71537");
                values[i++] = file.length();
            }
        }
        // Trims both arrays to the count of matched columns, so no null names or values remain.
        cols = copyOf(cols, i);
        values = copyOf(values, i);
        final MatrixCursor cursor = new MatrixCursor(cols, 1);
        cursor.addRow(values);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException(
                StringResolver.resolve("71538"));
    }

    /**
     * Copies the first newLength elements; newLength must not exceed the original length, or
     * arraycopy throws.
     */
    private static Object[] copyOf(Object[] original, int newLength) {
        final Object[] result = new Object[newLength];
        System.arraycopy(original, 0, result, 0, newLength);
        return result;
    }

    private static String[] copyOf(String[] original, int newLength) {
        final String[] result = new String[newLength];
        System.arraycopy(original, 0, result, 0, newLength);
        return result;
    }
}
