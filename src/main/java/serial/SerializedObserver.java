/*
 * Wraps a downstream h_2 so that calls arriving from several threads reach it one at a time. The
 * first caller to set emitting delivers directly. Any caller that finds emitting set appends a
 * wrapped entry for its value, completion or error to a queue. The emitting thread replays that
 * queue before clearing the flag. done is volatile and rechecked under the lock; once it is set,
 * value and completion calls return early, and a later error goes to ke.a_2.o instead of
 * downstream.
 */
package serial;

import Vd.h_2;

import Yd.b_2;

import app.rx.internal.g_2;

public final class SerializedObserver implements h_2, b_2 {

    final h_2 downstream;

    final boolean delayError;

    b_2 upstream;

    boolean emitting;

    ie.a_2 queue;

    volatile boolean done;

    public SerializedObserver(h_2 actual) {
        this(actual, false);
    }

    public SerializedObserver(h_2 actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    @Override
    public void a(b_2 d) {
        // This wrapper, not d, is handed downstream, so downstream's dispose and c calls pass
        // through here to upstream.
        if (be.b_2.h(upstream, d)) {
            upstream = d;

            downstream.a(this);
        }
    }

    @Override
    public void b(Object t) {
        // This lock-free read is a quick exit only; done is checked again inside the lock because
        // another thread may set it in between.
        if (done) {
            return;
        }
        // A null value is turned into an error after cancelling upstream.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }

            // Another thread is delivering, so the value is queued, with the queue created on
            // first need. That thread replays it in arrival order.
            if (emitting) {
                ie.a_2 q = queue;
                if (q == null) {
                    q = new ie.a_2(4);
                    queue = q;
                }
                q.b(g_2.d(t));
                return;
            }

            emitting = true;
        }

        // Delivery happens outside the lock so that downstream code never runs while this monitor
        // is held.
        downstream.b(t);

        drainQueue();
    }

    @Override
    public boolean c() {
        return upstream.c();
    }

    /**
     * Each round takes the queue under the lock and replays it outside the lock. Entries added
     * during a replay land in a fresh queue picked up in the next round. emitting is cleared only
     * when no queue remains, and the loop ends early when q.a returns true.
     */
    void drainQueue() {
        ie.a_2 q;
        for (; ; ) {
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            if (q.a(downstream)) {
                return;
            }
        }
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            // A completion that arrives during another thread's delivery is queued behind the
            // pending values rather than sent ahead of them.
            if (emitting) {
                ie.a_2 q = queue;
                if (q == null) {
                    q = new ie.a_2(4);
                    queue = q;
                }
                q.b(g_2.b());
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ke.a_2.o(t);
        } else {
            boolean reportError;
            synchronized (this) {
                if (done) {
                    reportError = true;
                } else {
                    // done is set before queueing so that later calls on any thread stop early.
                    done = true;

                    if (emitting) {
                        ie.a_2 q = queue;
                        if (q == null) {
                            q = new ie.a_2(4);
                            queue = q;
                        }
                        Object err = g_2.c(t);
                        if (delayError) {
                            q.b(err);
                        } else {
                            q.c(err);
                        }
                        return;
                    }
                    reportError = false;
                    emitting = true;
                }
            }
            if (reportError) {
                ke.a_2.o(t);
                return;
            }
            downstream.onError(t);
        }
    }
}
