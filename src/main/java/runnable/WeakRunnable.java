package runnable;

import java.lang.ref.WeakReference;

/**
 * Runs the wrapped runnable only while it is still reachable.
 */
public class WeakRunnable implements Runnable {

    /**
     * The target can be collected while this wrapper is still held.
     */
    private WeakReference target;

    public WeakRunnable(Runnable target) {
        this.target = new WeakReference<>(target);
    }

    @Override
    public void run() {
        Runnable runnable = (Runnable) target.get();
        // A collected target makes run do nothing.
        if (runnable != null) {
            runnable.run();
        }

    }

}
