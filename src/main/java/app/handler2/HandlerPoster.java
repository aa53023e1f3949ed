/*
 * Wraps each Runnable posted to an Android Handler in a WeakTask that reaches the runnable and its
 * list node only through weak references, so the Handler queue alone does not keep them alive.
 * wrapTask links a TaskNode holding the runnable right after the sentinel head, which keeps it
 * reachable until it is unlinked. The WeakTask is what actually gets posted: when it runs it
 * unlinks its node, then runs the runnable if it is still reachable. All list edits share one
 * ReentrantLock.
 */
package app.handler2;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class HandlerPoster {
    private Lock lock = new ReentrantLock();
    /**
     * Sentinel with a null runnable that is never unlinked; new nodes are inserted directly after
     * it, so the list runs newest first.
     */
    final TaskNode head = new TaskNode(lock, null);
    private final Handler.Callback callback = null;
    private final WeakCallbackHandler handler = new WeakCallbackHandler();

    private WeakTask wrapTask(Runnable task) {
        // Throws before any node is linked, so a null post leaves the list unchanged.
        if (task == null) {
            throw new NullPointerException("Runnable can't be null");
        }
        TaskNode node = new TaskNode(lock, task);
        head.link(node);
        // Returns the same WeakTask instance that unlink later returns, so removeCallbacks can
        // hand the Handler the exact object it queued.
        return node.cancelTask;
    }

    public final boolean post(Runnable r) {
        return handler.post(wrapTask(r));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(wrapTask(r), delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        // Matches by identity, newest first, and removes only one node; a Runnable posted twice
        // leaves its older post queued.
        WeakTask task = head.findAndUnlink(r);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }

    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
        // A null token makes the Handler drop everything, so the whole list is cleared to match; a
        // non-null token leaves the list untouched.
        if (token == null) {
            lock.lock();
            try {
                // Each unlink moves head.next to the following node; the nested lock in unlink
                // works because the lock is reentrant.
                while (head.next != null) {
                    head.next.unlink();
                }
            } finally {
                lock.unlock();
            }
        }
    }

    static class TaskNode {
        final Runnable runnable;
        final WeakTask cancelTask;
        TaskNode prev, next;
        Lock lock;

        public TaskNode(Lock lock, Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            // The node keeps a strong reference to the runnable; the posted WeakTask holds only
            // weak ones.
            cancelTask = new WeakTask(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Inserts task right after this node, e.g. head->A becomes head->B->A after link(B).
         */
        public void link(TaskNode task) {
            lock.lock();
            try {
                TaskNode tNext = next;
                if (tNext != null) {
                    tNext.prev = task;
                }
                task.next = tNext;
                next = task;
                task.prev = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Clearing prev and next makes a second call harmless: both are null and nothing is
         * spliced.
         */
        public WeakTask unlink() {
            lock.lock();
            try {
                TaskNode tPrev = prev;
                if (tPrev != null) {
                    tPrev.next = next;
                }
                TaskNode tNext = next;
                if (tNext != null) {
                    tNext.prev = tPrev;
                }
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return cancelTask;
        }

        public WeakTask findAndUnlink(Runnable task) {
            lock.lock();
            try {
                TaskNode tNext = this.next;
                while (tNext != null) {
                    if (tNext.runnable == task) {
                        // Unlinks while this lock is still held, relying on reentrancy; returns
                        // null when no node matches.
                        return tNext.unlink();
                    }
                    tNext = tNext.next;
                }
            } finally {
                lock.unlock();
            }
            return null;
        }
    }

    static class WeakTask implements Runnable {
        private final WeakReference runnableRef;
        private final WeakReference nodeRef;

        WeakTask(WeakReference runnableRef, WeakReference nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = (Runnable) runnableRef.get();
            TaskNode node = (TaskNode) nodeRef.get();
            // The node is unlinked before the runnable runs, so a removeCallbacks issued from
            // inside it finds nothing for this post.
            if (node != null) {
                node.unlink();
            }
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    private static class WeakCallbackHandler extends Handler {
        private final WeakReference callbackRef = null;

        /**
         * The no-argument Handler binds to the constructing thread's Looper, so HandlerPoster must
         * be created on a thread that has one.
         */
        WeakCallbackHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            Reference ref = callbackRef;
            if (ref != null) {
                Handler.Callback callback = (Handler.Callback) ref.get();
                if (callback != null) callback.handleMessage(msg);
            }
        }
    }
}
