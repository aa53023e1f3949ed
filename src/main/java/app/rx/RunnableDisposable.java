/*
 * A Disposable that runs its wrapped Runnable on dispose: run, the ReferenceDisposable hook,
 * passes the held value to runTask.
 */
package app.rx;

final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    protected void run(Runnable value) {
        runTask(value);
    }

    /**
     * 释放时执行 runnable
     *
     * @param runnable 释放时执行的 {@link Runnable}
     */
    protected void runTask(Runnable runnable) {
        runnable.run();
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}
