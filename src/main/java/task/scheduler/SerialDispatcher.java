/*
 * Subclass of r_2 that only passes false to its constructor.
 */
package task.scheduler;

import Pe.r_2;

public final class SerialDispatcher extends r_2 {
    public SerialDispatcher() {
        super(false);
    }
}
