/*
 * Tests FileUtils in a scratch folder under the app's files directory. The tests cover a zip and
 * unzip round trip, unzip rejecting an entry that would land outside its target, moving and
 * copying, and the overwrite flag of saveBitmap.
 */
package app.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The file helpers the resource downloads, log uploads and picture saves rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileUtilsTest {

    private String root;

    @Before
    public void setUp() {
        root = RuntimeEnvironment.getApplication().getFilesDir() + "/futest";
        // Deletes anything left from an earlier run, so each test starts from an empty root.
        FileUtils.delete(root);
    }

    @Test
    public void zippedFilesAndFoldersUnzipToTheSameTree() throws IOException {
        FileUtils.writeTextFile(root + "/src", "a.txt", "alpha");
        FileUtils.writeTextFile(root + "/src/logs/run", "b.log", "beta");
        // The first list holds single files and the second holds folders; the missing path is
        // skipped and zipping still reports success.
        assertTrue(FileUtils.zipFiles(List.of(root + "/src/a.txt", root + "/missing"), List.of(root + "/src/logs"),
                root + "/out/pack.zip"));
        // Single files come back at the top level, and each folder keeps its own name and
        // subfolders, for example logs/run/b.log.
        FileUtils.unzip(root + "/out/pack.zip", root + "/unpacked/");
        assertEquals("alpha", FileUtils.readText(root + "/unpacked/a.txt"));
        assertEquals("beta", FileUtils.readText(root + "/unpacked/logs/run/b.log"));
        assertFalse(FileUtils.exists(root + "/unpacked/missing"));
    }

    @Test
    public void unzipRefusesEntriesOutsideItsTarget() throws IOException {
        FileUtils.ensureDirExist(root);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(root + "/evil.zip"))) {
            // This entry name climbs one level, so extracting it would land at root/escaped.txt,
            // outside the target folder.
            out.putNextEntry(new ZipEntry("../escaped.txt"));
            out.write(1);
            out.closeEntry();
        }
        try {
            FileUtils.unzip(root + "/evil.zip", root + "/target");
            fail();
        } catch (IOException expected) {
            assertFalse(new File(root + "/escaped.txt").exists());
        }
    }

    @Test
    public void moveReplacesTheTargetAndCopiesKeepTheSource() {
        FileUtils.writeTextFile(root, "new.txt", "new");
        FileUtils.writeTextFile(root + "/dst", "old.txt", "old");
        // moveFile replaces the existing target and removes the source.
        assertTrue(FileUtils.moveFile(root + "/new.txt", root + "/dst/old.txt"));
        assertFalse(FileUtils.exists(root + "/new.txt"));
        assertEquals("new", FileUtils.readText(root + "/dst/old.txt"));
        // copyDir creates the missing parent folder "copy" and leaves the source in place.
        assertTrue(FileUtils.copyDir(root + "/dst", root + "/copy/dst"));
        assertEquals("new", FileUtils.readText(root + "/copy/dst/old.txt"));
        assertTrue(FileUtils.exists(root + "/dst/old.txt"));
        // Moving a missing file returns false, and reading a missing file returns "" instead of
        // throwing.
        assertFalse(FileUtils.moveFile(root + "/none.txt", root + "/x.txt"));
        assertEquals("", FileUtils.readText(root + "/none.txt"));
    }

    @Test
    public void savedBitmapIsKeptUnlessOverwritten() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The name "shot" is saved as shot.png directly under root.
        assertTrue(FileUtils.saveBitmap(bitmap, root, "shot", false));
        String path = root + "/shot.png";
        long first = FileUtils.getFileLength(path);
        assertTrue(first > 0);
        // clearFile empties the file but keeps it, and a later save with overwrite false still
        // returns true while leaving the length at 0.
        FileUtils.clearFile(path);
        assertTrue(FileUtils.saveBitmap(bitmap, root, "shot", false));
        assertEquals(0, FileUtils.getFileLength(path));
        // With overwrite true, the same bitmap is written again and comes back to its first
        // length.
        assertTrue(FileUtils.saveBitmap(bitmap, root, "shot", true));
        assertEquals(first, FileUtils.getFileLength(path));
        bitmap.recycle();
        // A recycled bitmap cannot be written, so the save returns false.
        assertFalse(FileUtils.saveBitmap(bitmap, root, "shot", true));
    }
}
