package common.debug.ui;

import android.os.Looper;

/**
 * Dumps only the stack of the main (UI) thread, to see where it is busy.
 */
public class ThreadStackUI3 extends ThreadStackUI {

    @Override
    protected Thread[] findThreads() {
        return new Thread[]{Looper.getMainLooper().getThread()};
    }
}
