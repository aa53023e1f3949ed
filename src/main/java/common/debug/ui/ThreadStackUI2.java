package common.debug.ui;

import java.util.Set;

/**
 * Dumps the stacks of the threads the VM reports as alive (Thread.getAllStackTraces), which also
 * lists threads outside the thread groups the first dump walks.
 */
public class ThreadStackUI2 extends ThreadStackUI {

    @Override
    protected Thread[] findThreads() {
        Set<Thread> threads = Thread.getAllStackTraces().keySet();
        return threads.toArray(new Thread[0]);
    }
}
