/*
 * Declares a lock that is taken and released for an owner object, where lock also takes a
 * Continuation. MutexDefaults.unlock clears the owner to null when bit 0 of _default is set, and
 * throws if _this is non-null.
 */
package app.concurrent;

import app.continuation.Continuation;

public interface Mutex {
    boolean isLocked();
    void unlock(Object owner);
    Object lock(Object owner, Continuation $completion);

    abstract class MutexDefaults {
        public static void unlock(Mutex mutex, Object owner, int _default, Object _this) {
            if (_this != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            }
            if ((_default & 1) != 0) {
                owner = null;
            }

            mutex.unlock(owner);
        }
    }
}
