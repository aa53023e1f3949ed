/*
 * Checks what VideoCompressor.compress does when it is called on a thread whose interrupt flag is
 * already set. The callback must get exactly one failure, with -1, and no success, and the
 * interrupt flag must still be set for the caller afterwards. A 10-byte file is written as the
 * source clip.
 */
package video.compress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video message's compression queue, as VideoUploadTask uses it. */
@RunWith(RobolectricTestRunner.class)
public class VideoCompressorTest {

    @Test
    public void aCallerInterruptedWhileQueueingHearsOfTheFailure() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File src = new File(dir, "clip.mp4");
        Files.write(src.toPath(), new byte[10]);
        List<Integer> failures = new ArrayList<>();
        CompressCallback callback = new CompressCallback() {
            @Override
            public void onSuccess(int result) {
            }

            @Override
            public void onFailure(int result) {
                failures.add(result);
            }
        };

        // The flag is set before the call, so the queueing step inside compress meets a thread
        // that is already interrupted.
        Thread.currentThread().interrupt();
        VideoCompressor.getInstance().compress(src.getPath(), new File(dir, "clip_c.mp4").getPath(), callback);

        // Thread.interrupted() both reads and clears the flag, so this asserts the flag was kept
        // and leaves the test thread uninterrupted afterwards.
        assertTrue(Thread.interrupted());
        assertEquals(List.of(-1), failures);
    }
}
