/*
 * Gathers errors in an AtomicReference without locks, with TERMINATED as a sentinel that closes
 * the reference. Once terminated, no error is added again.
 */
package app.rx.internal;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ExceptionHelper {
    public static final Throwable TERMINATED = new TerminatedException();

    public static boolean addThrowable(AtomicReference field, Throwable newException) {
        // compareAndSet fails if another thread changed the field after the read, and the loop
        // then re-reads and retries.
        while (true) {
            Throwable current = (Throwable) field.get();
            if (current == TERMINATED) {
                return false;
            }
            Throwable next;
            if (current == null) {
                next = newException;
            } else {
                // Errors pile up, so A then B becomes CompositeException(A, B).
                next = new CompositeException(current, newException);
            }
            if (field.compareAndSet(current, next)) {
                return true;
            }
        }
    }

    public static Throwable terminate(AtomicReference field) {
        Throwable current = (Throwable) field.get();
        if (current != TERMINATED) {
            // getAndSet returns whatever was held at the swap, so an error added after the read is
            // still returned; a second call returns TERMINATED itself.
            return (Throwable) field.getAndSet(TERMINATED);
        }
        return current;
    }

    public static RuntimeException wrapOrThrow(Throwable error) {
        // An Error is thrown here, a RuntimeException is returned as it is, and a checked
        // exception is wrapped.
        if (error instanceof Error) {
            throw ((Error) error);
        } else if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        } else {
            return new RuntimeException(error);
        }
    }

    static final class TerminatedException extends Throwable {
        TerminatedException() {
            super("No further exceptions");
        }

        @Override
        public Throwable fillInStackTrace() {
            return this;
        }
    }
}
