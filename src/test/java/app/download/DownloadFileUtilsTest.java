/*
 * Tests how download files are named: the bare name first, then numbered names for taken ones, and
 * where createDestinationFile places them for each destination value.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadFileUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void uniqueNamesStartBareThenCountUpAndSkipTheReservedName() throws Exception {
        File dir = context.getCacheDir();

        // In an empty cache dir the name is base plus extension; once report.pdf exists the suffix
        // 712081 goes between them, then 712082 once that exists too.
        assertEquals("report.pdf", DownloadFileUtils.generateUniqueFileName(dir, "report", ".pdf"));
        new File(dir, "report.pdf").createNewFile();
        assertEquals("report712081.pdf", DownloadFileUtils.generateUniqueFileName(dir, "report", ".pdf"));
        new File(dir, "report712081.pdf").createNewFile();
        assertEquals("report712082.pdf", DownloadFileUtils.generateUniqueFileName(dir, "report", ".pdf"));
        // The base 71216 with no extension skips its bare form and gets the first numbered name at
        // once.
        assertEquals("71216712081", DownloadFileUtils.generateUniqueFileName(dir, "71216", ""));
    }

    @Test
    public void aGivenDestinationKeepsItsNameAndSplitsOffTheExtension() throws Exception {
        Uri destination = Uri.fromFile(new File("/elsewhere/report.pdf"));
        File dir = context.getExternalFilesDir("71210");

        // The second call gets a numbered name only because the first call created report.pdf on
        // disk.
        String first = DownloadFileUtils.createDestinationFile(context, "http://host/x", destination, null, null, null, 4);
        String second = DownloadFileUtils.createDestinationFile(context, "http://host/x", destination, null, null, null, 4);

        // The Uri's folder /elsewhere is dropped: only its last segment is kept, and the file goes
        // under the external files dir 71210.
        assertEquals(new File(dir, "report.pdf").getAbsolutePath(), first);
        assertEquals(new File(dir, "report712081.pdf").getAbsolutePath(), second);
    }

    @Test
    public void destinationZeroNamesTheFileFromTheUrlOrTheContentDispositionOrElseADefault() throws Exception {
        File dir = context.getExternalFilesDir("71213");

        // With destination 0 the name comes from the URL's last segment, data.bin, placed in the
        // external files dir 71213.
        assertEquals(new File(dir, "data.bin").getAbsolutePath(), DownloadFileUtils.createDestinationFile(
                context, "http://host/files/data.bin", null, null, null, null, 0));
        // With the URL ending in get, the header's attachment name summary.txt is used.
        assertEquals(new File(dir, "summary.txt").getAbsolutePath(), DownloadFileUtils.createDestinationFile(
                context, "http://host/get?id=1", null, "attachment; filename=\"summary.txt\"", null, null, 0));
        // With neither a header nor a named file in the URL, the name is download71206; the
        // segment get is not used.
        assertEquals(new File(dir, "download71206").getAbsolutePath(), DownloadFileUtils.createDestinationFile(
                context, "http://host/get?id=1", null, null, null, null, 0));
        // A destination of 7 throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> DownloadFileUtils.createDestinationFile(
                context, "http://host/files/data.bin", null, null, null, null, 7));
    }
}
