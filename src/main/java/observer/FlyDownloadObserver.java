package observer;

import cn.velmeria.common.torvedor.thread.Dispatcher;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger2;

import ornament.widget.OrnamentFlyView;

/**
 * Counts the frames of a flying ornament as they finish (fetched, failed or not needed). When the
 * last one is in, the view emits its particles with the frames it got.
 */
public class FlyDownloadObserver {

    private final AtomicInteger remaining = new AtomicInteger();
    private volatile int ornamentId;

    public void start(int total, int ornamentId) {
        this.ornamentId = ornamentId;
        remaining.set(total);
    }

    public void onItemFinished(int resultId, WeakReference<OrnamentFlyView> viewRef) {
        if (remaining.decrementAndGet() != 0) {
            return;
        }
        Logger2.log("FlyDownloadObserver", "all frames done, ornamentId = " + ornamentId + " resultId = " + resultId);
        Dispatcher.runOnUiThread(() -> {
            OrnamentFlyView flyView = viewRef.get();
            if (flyView != null) {
                flyView.emitParticles();
            }
        });
    }
}
