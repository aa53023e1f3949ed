/*
 * Factories for MutexImpl, plus the NO_OWNER symbol that the static initializer creates once.
 */
package app.concurrent;

import coroutine.dispatch.Symbol;

public abstract class MutexKt {

    private static final Symbol alreadyLockedByOwner;
    private static final Symbol noOwner;

    /**
     * Each call builds a new MutexImpl, and locked sets its starting state.
     */
    public static final Mutex createMutex(boolean locked) {
        return new MutexImpl(locked);
    }

    // Bit 0 of the mask means "use the default value" (unlocked).
    public static Mutex createMutexWithDefaults(boolean locked, int mask, Object marker) {
        if ((mask & 1) != 0) {
            locked = false;
        }
        return createMutex(locked);
    }

    public static final Symbol getNoOwner() {
        return noOwner;
    }

    static {
        noOwner = new Symbol("NO_OWNER");
        alreadyLockedByOwner = new Symbol("ALREADY_LOCKED_BY_OWNER");
    }
}
