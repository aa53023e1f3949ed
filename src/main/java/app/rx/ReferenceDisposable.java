package app.rx;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A Disposable holding one value; the first dispose takes the value out and hands it to run, so
 * run happens at most once. A disposed instance holds null.
 */
abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

    ReferenceDisposable(T value) {
        super(value);
    }

    protected abstract void run(T value);

    @Override
    public final void dispose() {
        T value = get();
        if (value != null) {
            value = getAndSet(null);
            if (value != null) {
                run(value);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
