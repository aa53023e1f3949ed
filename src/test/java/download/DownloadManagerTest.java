/*
 * Starts a download whose URL has no scheme and waits on a CountDownLatch that only the listener's
 * onFailed releases. The test passes if that callback arrives within five seconds, on whatever
 * thread the manager uses.
 */
package download;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Test
    public void aUrlWithoutSchemeFails() throws Exception {
        CountDownLatch failed = new CountDownLatch(1);
        String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.bin").getPath();
        // Only onFailed is overridden, so no other callback can count down the latch.
        DownloadManager.getInstance().download("example.com/x.bin", path, new DownloadListener2() {
            @Override
            public void onFailed(DownloadTask task) {
                failed.countDown();
            }
        });
        assertTrue(failed.await(5, TimeUnit.SECONDS));
    }
}
