/*
 * A callback for ping loss-rate results with a trigger reason, plus a factory that returns a new
 * PingExecutor.
 */
package app.listener3;

import app.ping.PingExecutor;
import networkquality.model.PingLostRate;

import java.util.List;

public interface GalleryListener {
    void onItemsChanged(int triggerReason, List<PingLostRate> ipList);

    public static abstract class ListenerFactory {
        public static PingExecutor create(GalleryListener callback) {
            return new PingExecutor();
        }
    }
}
