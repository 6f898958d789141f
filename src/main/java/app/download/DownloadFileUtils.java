/*
 * Picks and reserves a local file path for a download. createDestinationFile chooses a parent
 * directory from the destination code and derives a base name, either from the caller's
 * destination URI or through guessFileName's chain of sources. It settles the extension through
 * guessExtension or resolveExtension, then holds sUniqueLock while generateUniqueFileName finds a
 * free name and an empty file is created there. The lock and sRandom are static, so every caller
 * in the process shares them.
 */
package app.download;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.util.Random;
import java.util.regex.Matcher;

import app.strings.StringResolver;

public class DownloadFileUtils {
    private static final String TAG = StringResolver.resolve("71199");
    /**
     * Guards the check-then-create step so two threads in this process cannot both see the same
     * name as free.
     */
    private static final Object sUniqueLock = new Object();
    private static Random sRandom = new Random(SystemClock.uptimeMillis());

    /**
     * Returns the absolute path of a newly created empty file. It throws IOException when the
     * directory cannot be made or no free name is found, and IllegalStateException from
     * getDestinationDirectory for an unsupported destination code.
     */
    static String createDestinationFile(
            Context context,
            String url,
            Uri destinationUri,
            String contentDisposition,
            String contentLocation,
            String contentMimeType,
            int destination) throws IOException {
        File parentFile;
        String fileName;

        // destination 4: the caller supplied its own destination URI
        if (destination == 4) {
            File appFile = new File(destinationUri.getPath());
            parentFile = context.getExternalFilesDir(StringResolver.resolve("71210"));
            // Only the last path segment of the supplied URI is kept; the file goes into an
            // app-specific external files subdirectory instead of the URI's own directory.
            fileName = appFile.getName();
        } else {
            parentFile = getDestinationDirectory(context, destination);
            fileName = guessFileName(url, destinationUri == null ? null : destinationUri.getPath(),
                    contentDisposition, contentLocation);
            // guessFileName returns null when no source yields a name, so a fixed base name is
            // used instead.
            if (fileName == null) fileName = "download";
        }

        // Needed for destinations 1 to 3, whose directory getDestinationDirectory returns without
        // creating it.
        if (!parentFile.isDirectory()) {
            if (!parentFile.mkdirs()) {
                throw new IOException(StringResolver.resolve("71211") + parentFile);
            }
        }
        // lastDotIndex is taken before anything is stripped: for "a.tar.gz" it is 5, so the base
        // becomes "a.tar" and the name's own extension is ".gz", dot included.
        final int lastDotIndex = fileName.lastIndexOf('.');
        boolean missingExtension = lastDotIndex < 0;
        String extension;

        if (destination == 4) {
            if (missingExtension) {
                extension = StringResolver.resolve("71212");
            } else {
                extension = fileName.substring(lastDotIndex);
                fileName = fileName.substring(0, lastDotIndex);
            }
        } else {
            // With fallback true, guessExtension takes a fallback branch in every case where
            // MimeTypeMap has no entry.
            if (missingExtension) extension = guessExtension(contentMimeType, true);
            else {
                extension = resolveExtension(contentMimeType, destination, fileName, lastDotIndex);
                fileName = fileName.substring(0, lastDotIndex);
            }
        }

        // Choosing the name and creating the file inside one lock reserves the name before another
        // caller in this process can check it.
        synchronized (sUniqueLock) {
            final String uniqueFileName = generateUniqueFileName(parentFile, fileName, extension);
            File file = new File(parentFile, uniqueFileName);
            file.createNewFile();
            return file.getAbsolutePath();
        }
    }

    /**
     * Destination 0 uses an app-specific external directory, created here if absent. Codes 1 to 3
     * share a subdirectory of internal files storage that the caller creates, and any other code
     * is rejected.
     */
    private static File getDestinationDirectory(Context context, int destination) throws IOException {
        final String dirName = StringResolver.resolve("71213");
        switch (destination) {
            case 0:
                File path = context.getExternalFilesDir(dirName);
                if (!path.isDirectory() && !path.mkdirs()) {
                    throw new IOException(StringResolver.resolve("71215"));
                }
                return path;
            case 1:
            case 2:
            case 3:
                return new File(context.getFilesDir(), dirName);
            default:
                throw new IllegalStateException(StringResolver.resolve("71214") + destination);
        }
    }

    /**
     * Tries the bare name first, then up to 81 numbered variants: nine magnitudes from 1 to 10^8,
     * with nine tries each. After each try the sequence rises by a random step from 1 to the
     * magnitude. At magnitude 1, nextInt(1) is 0, so the first nine tries use 1 to 9; the total
     * growth stays under 10^9, within int range.
     */
    public static String generateUniqueFileName(File parent, String fileName, String extension)
            throws IOException {
        String name = fileName + extension;
        if (isFileNameAvailable(parent, name)) return name;

        int sequence = 1;
        for (int magnitude = 1; magnitude < 1000000000; magnitude *= 10) {
            for (int iteration = 0; iteration < 9; ++iteration) {
                name = fileName + StringResolver.resolve("71208") + sequence + extension;
                if (isFileNameAvailable(parent, name)) return name;
                sequence += sRandom.nextInt(magnitude) + 1;
            }
        }
        throw new IOException(StringResolver.resolve("71209"));
    }

    private static boolean isFileNameAvailable(File parent, String fileName) {
        // One resolved name, compared case-insensitively, is never treated as available, whether
        // or not such a file exists.
        if (StringResolver.resolve("71216").equalsIgnoreCase(fileName)) return false;

        final File file = new File(parent, fileName);
        return !file.exists();
    }

    /**
     * Returns the first capture group of the first match, or null when nothing matches or the
     * group cannot be read.
     */
    private static String parseContentDispositionFilename(String contentDisposition) {
        try {
            Matcher m = ContentDispositionPatterns.CONTENT_DISPOSITION_PATTERN.matcher(contentDisposition);
            return m.find() ? m.group(1) : null;
        } catch (IllegalStateException ex) {
            return null;
        }
    }

    /**
     * Looks up the type in MimeTypeMap and prefixes any hit with a resolved string. With no hit,
     * types starting with one resolved prefix get a fixed extension for one exact type; otherwise
     * fallback decides between a default and null, and the same choice applies to all other or
     * null types.
     */
    private static String guessExtension(String contentMimeType, boolean fallback) {
        String extension = null;

        if (contentMimeType != null) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentMimeType);
            if (extension != null) extension = StringResolver.resolve("71201") + extension;
        }

        if (extension == null) {
            if (contentMimeType != null && contentMimeType.toLowerCase().startsWith(StringResolver.resolve("71202"))) {
                if (contentMimeType.equalsIgnoreCase(StringResolver.resolve("71203"))) {
                    extension = StringResolver.resolve("71204");
                } else if (fallback) {
                    extension = StringResolver.resolve("71205");
                }
            } else if (fallback) {
                extension = StringResolver.resolve("71206");
            }
        }

        return extension;
    }

    /**
     * Keeps the name's own extension when the content type is null, equals one resolved value, or
     * matches MimeTypeMap's type for that extension. Otherwise it tries guessExtension without
     * fallback and still keeps the original when that returns null.
     */
    private static String resolveExtension(String contentMimeType, int destination, String fileName, int lastDotIndex) {
        String extension = null;

        if (contentMimeType != null) {
            String typeFromExt = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(lastDotIndex + 1));
            if (typeFromExt == null || !typeFromExt.equalsIgnoreCase(contentMimeType)) {
                if (!contentMimeType.equals(StringResolver.resolve("71200"))) {
                    extension = guessExtension(contentMimeType, false);
                }
            }
        }

        return extension == null ? fileName.substring(lastDotIndex) : extension;
    }

    /**
     * Returns the first name found, in this order: the path's last segment, the
     * content-disposition filename, the decoded content location, then the decoded URL. Candidates
     * ending in the excluded suffix are skipped, as are a location or URL containing '?'. Returns
     * null if none qualifies.
     */
    private static String guessFileName(String url, String path, String contentDisposition, String contentLocation) {
        final String excludedSuffix = StringResolver.resolve("71207");
        String lastElement = null;
        int lastSlash;

        if (path != null && !path.endsWith(excludedSuffix)) {
            lastSlash = path.lastIndexOf('/');
            // With no slash, lastSlash is -1 and the whole path is used; "/a/b.pdf" gives "b.pdf".
            lastElement = lastSlash + 1 > 0 ? path.substring(lastSlash + 1) : path;
        }

        if (lastElement == null && contentDisposition != null) {
            lastElement = parseContentDispositionFilename(contentDisposition);
            if (lastElement != null) {
                lastSlash = lastElement.lastIndexOf('/');
                // Strips any directory part from the header value so that only a bare name reaches
                // the parent directory.
                if (lastSlash + 1 > 0) lastElement = lastElement.substring(lastSlash + 1);
            }
        }

        if (lastElement == null && contentLocation != null) {
            String decodedLocation = Uri.decode(contentLocation);
            if (decodedLocation != null
                    && !decodedLocation.endsWith(excludedSuffix)
                    && decodedLocation.indexOf('?') < 0) {
                lastSlash = decodedLocation.lastIndexOf('/');
                lastElement = lastSlash + 1 > 0 ? decodedLocation.substring(lastSlash + 1) : decodedLocation;
            }
        }

        if (lastElement == null) {
            String decodedUrl = Uri.decode(url);
            if (decodedUrl != null && !decodedUrl.endsWith(excludedSuffix) && decodedUrl.indexOf('?') < 0) {
                lastSlash = decodedUrl.lastIndexOf('/');
                // Unlike the path and the location, a URL without any slash yields no name.
                if (lastSlash + 1 > 0) lastElement = decodedUrl.substring(lastSlash + 1);
            }
        }
        return lastElement;
    }
}
