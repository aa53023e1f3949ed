/*
 * Repeats a callback on the main thread. start posts message 1 at once, and each tick calls onTick
 * and then reposts itself after interval milliseconds. stop increments generation and removes any
 * queued ticks.
 */
package app.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class PeriodicTimer {

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The generation is compared after onTick, so a stop called from inside the
                // callback is not undone by the repost that follows.
                int current = generation;
                listener.onTick();
                if (current != generation) {
                    return;
                }
                sendEmptyMessageDelayed(1, interval);
            }
        }
    };

    private int interval;
    private TickListener listener;
    private int generation;

    public PeriodicTimer(int interval, TickListener listener) {
        this.interval = interval;
        this.listener = listener;
    }

    public void start() {
        handler.sendEmptyMessage(1);
    }

    public void stop() {
        // Incrementing generation also halts a tick that is running at that moment, which
        // removeMessages alone would miss.
        generation++;
        handler.removeMessages(1);
    }

    public interface TickListener {
        void onTick();
    }

}
