/*
 * Holds one process-wide boolean in a volatile static field, so a value written on one thread is
 * seen by readers on other threads.
 */
package farm2;

public final class FarmFlag {
    public static final FarmFlag instance = new FarmFlag();

    private static volatile boolean flag;

    private FarmFlag() {

    }

    public static final void setFlag(boolean v) {
        flag = v;
    }

    public static final boolean getFlag() {
        return flag;
    }
}
