/*
 * Queue that hands each operation to the current s_2 core held in _cur. When a core cannot serve a
 * call, the queue swaps it for its successor from i() by compare-and-set. Every mutating method
 * loops, re-reading _cur after each swap attempt, so concurrent callers converge on the newest
 * core.
 */
package coroutine.dispatch;

import Pe.s_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {

    /**
     * Volatile and changed only through updater, so each read sees the latest core installed by
     * any thread.
     */
    private volatile Object _cur;

    private static final AtomicReferenceFieldUpdater<LockFreeQueue, Object> updater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");

    public LockFreeQueue(boolean single) {
        // The first core is built from 8 and the single flag.
        _cur = new s_2(8, single);
    }

    public final boolean addLast(Object element) {
        Object oldCore;
        while (true) {
            oldCore = updater.get(this);
            // Result 0 returns true and 2 returns false; 1 swaps in the next core; any other value
            // retries on a fresh read.
            int result = ((s_2) oldCore).a(element);
            if (result == 0) {
                return true;
            }
            // A failed compare-and-set below means another thread already replaced _cur, and the
            // next pass reads that core instead.
            if (result != 1) {
                if (result != 2) {
                    continue;
                }
                return false;
            }
            // Replace the current core with its successor and retry
            updater.compareAndSet(this, oldCore, ((s_2) oldCore).i());
        }

    }

    public final void close() {
        Object oldCore;
        while (true) {
            oldCore = updater.get(this);
            // Keeps advancing to successor cores until d() returns true on the current one.
            if (((s_2) oldCore).d()) {
                return;
            }
            updater.compareAndSet(this, oldCore, ((s_2) oldCore).i());
        }

    }

    public final int size() {
        // Reads only the core that is current at this moment.
        return ((s_2) updater.get(this)).f();
    }

    public final Object removeFirst() {
        Object oldCore;
        while (true) {
            oldCore = updater.get(this);
            Object value = ((s_2) oldCore).j();
            // s_2.h is the value that means move to i() and retry; any other value, null included,
            // is returned to the caller.
            if  (value != s_2.h) {
                return value;
            }
            updater.compareAndSet(this, oldCore, ((s_2) oldCore).i());
        }

    }

}
