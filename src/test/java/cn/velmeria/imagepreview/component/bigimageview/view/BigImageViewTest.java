/*
 * Installs a loader whose failure callback comes from a worker thread, shows an image in a
 * BigImageView, and checks that the view handles the failure on the main thread. The loader is
 * installed through BigImageViewer before the view is built. The test then idles the main looper
 * so anything the view posted there runs before the checks.
 */
package cn.velmeria.imagepreview.component.bigimageview.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.velmeria.imagepreview.component.bigimageview.BigImageViewer;
import cn.velmeria.imagepreview.component.bigimageview.loader.ImageLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The preview's image view under a loader that reports from its worker threads, as Fresco's does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BigImageViewTest {

    /** Reports a failed load from a worker thread, the way app.gift.LoadTask reports from Fresco's executor. */
    private static final class WorkerThreadLoader implements ImageLoader {
        @Override
        public void loadImage(int loadId, Uri imageUri, Callback callback) {
            // The worker calls onFail and is joined, so the callback has already run off the main
            // thread before loadImage returns.
            Thread worker = new Thread(() -> callback.onFail(new Exception("not found")));
            worker.start();
            try {
                worker.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void cancel(int loadId) {
        }

        @Override
        public void prefetch(Uri imageUri) {
        }

        @Override
        public void cancelAll() {
        }
    }

    @Test
    public void loaderCallbacksReachTheViewOnTheMainThread() {
        BigImageViewer.initialize(new WorkerThreadLoader());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Thread> failThreads = new ArrayList<>();
        // Records the thread that each onFail runs on, then lets the view handle the failure as
        // usual.
        BigImageView view = new BigImageView(activity) {
            @Override
            public void onFail(Exception error) {
                failThreads.add(Thread.currentThread());
                super.onFail(error);
            }
        };
        // With a failure image set, a failed load should leave one child in the view, which the
        // last assertion checks.
        view.setFailureImage(new ColorDrawable());
        activity.setContentView(view);

        view.showImage(Uri.fromFile(new File(activity.getCacheDir(), "missing.jpg")));
        ShadowLooper.idleMainLooper();

        // Exactly one failure, delivered on the main looper's thread rather than on the worker's.
        assertEquals(1, failThreads.size());
        assertEquals(Looper.getMainLooper().getThread(), failThreads.get(0));
        assertEquals(1, view.getChildCount());
    }
}
