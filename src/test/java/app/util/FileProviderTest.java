/*
 * Exercises FileProvider's query, getType, openFile, delete, insert and update on cache files
 * shared through getUriForFile, plus the checks attachInfo makes; column names, modes and the
 * fallback type appear as keys.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class FileProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private FileProvider provider;

    @Before
    public void createFromTheManifest() {
        // create() with no ProviderInfo attaches the provider as the test manifest declares it, so
        // that entry must be unexported and grant Uri permissions, or attachInfo would throw as
        // the last test shows.
        provider = Robolectric.buildContentProvider(FileProvider.class).create().get();
    }

    private Uri register(String name, int size) throws Exception {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A zeroed array of size bytes, so the file length equals size and its contents don't
            // matter.
            out.write(new byte[size]);
        }
        return FileProvider.getUriForFile(context, "authority", file);
    }

    @Test
    public void queryGivesTheNameAndSizeAndSkipsUnknownColumns() throws Exception {
        Uri uri = register("report.txt", 5);

        // Two known keys with an unknown name between them: the unknown one is dropped, so the
        // name lands in column 0 and the size in column 1, in request order.
        try (Cursor cursor = provider.query(uri, new String[] {"71536", "unknown", "71537"}, null, null, null)) {
            assertEquals(2, cursor.getColumnCount());
            cursor.moveToFirst();
            assertEquals("report.txt", cursor.getString(0));
            assertEquals(5, cursor.getLong(1));
        }
    }

    @Test
    public void getTypeGivesTheKnownTypeOrTheFallback() throws Exception {
        // Registers txt so that one name has a known type; the other two names test the fallback.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");

        assertEquals("text/plain", provider.getType(register("notes.txt", 1)));
        // An unknown extension and a name with no extension both get the key 71534 as their type.
        assertEquals("71534", provider.getType(register("notes.unknown", 1)));
        assertEquals("71534", provider.getType(register("notes", 1)));
    }

    @Test
    public void openFileTakesTheModeKeysAndRefusesAnyOtherMode() throws Exception {
        Uri uri = register("data.bin", 3);

        // Mode key 71525 opens for reading, and all three zero bytes come back.
        try (InputStream read = new ParcelFileDescriptor.AutoCloseInputStream(provider.openFile(uri, "71525"))) {
            assertEquals(3, read.readAllBytes().length);
        }
        // Opening with mode key 71530 and closing at once truncates the file to zero bytes, with
        // nothing written.
        provider.openFile(uri, "71530").close();
        assertEquals(0, new File(context.getCacheDir(), "data.bin").length());
        // The plain mode r is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> provider.openFile(uri, "r"));
    }

    @Test
    public void deleteRemovesTheFileWhileInsertAndUpdateRefuse() throws Exception {
        Uri uri = register("old.txt", 1);

        // delete reports one row for the removed file, and the file is gone from disk.
        assertEquals(1, provider.delete(uri, null, null));
        assertFalse(new File(context.getCacheDir(), "old.txt").exists());
        assertThrows(UnsupportedOperationException.class, () -> provider.insert(uri, new ContentValues()));
        assertThrows(UnsupportedOperationException.class, () -> provider.update(uri, new ContentValues(), null, null));
    }

    @Test
    public void anUnregisteredUriIsNotFound() {
        // Same authority, but a path that no registered file backs.
        Uri uri = Uri.parse("content://authority/never/registered.txt");

        // Not found shows up differently per method: openFile throws, query and getType give null,
        // delete counts zero.
        assertThrows(FileNotFoundException.class, () -> provider.openFile(uri, "71525"));
        assertNull(provider.query(uri, null, null, null, null));
        assertNull(provider.getType(uri));
        assertEquals(0, provider.delete(uri, null, null));
    }

    @Test
    public void anExportedProviderOrOneWithoutUriGrantsIsRefused() {
        ProviderInfo exported = new ProviderInfo();
        exported.exported = true;
        exported.grantUriPermissions = true;
        // A default ProviderInfo is unexported but grants no Uri permissions, and is refused as
        // well.
        ProviderInfo noGrants = new ProviderInfo();

        assertThrows(SecurityException.class, () -> new FileProvider().attachInfo(context, exported));
        assertThrows(SecurityException.class, () -> new FileProvider().attachInfo(context, noGrants));
    }
}
