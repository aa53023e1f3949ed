/*
 * Collects errors in an atomic reference through ExceptionHelper; after terminate, addThrowable
 * returns false.
 */
package app.rx.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorHolder extends AtomicReference {

    public boolean addThrowable(Throwable e) {
        return ExceptionHelper.addThrowable(this, e);
    }

    public Throwable terminate() {
        return ExceptionHelper.terminate(this);
    }
}
