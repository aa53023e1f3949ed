package app.rx.internal;

import app.rx.Disposable;

/**
 * The Disposable with nothing to release: it counts as disposed from the start.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }
}
