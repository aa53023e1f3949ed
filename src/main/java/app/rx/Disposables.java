package app.rx;

import app.rx.internal.EmptyDisposable;
import app.util.Preconditions2;

/**
 * 创建 {@link Disposable} 的工厂方法
 */
public abstract class Disposables {
    /**
     * 返回空的单例 {@link Disposable}
     */
    public static Disposable empty() {
        // The same shared instance is returned on every call.
        return EmptyDisposable.INSTANCE;
    }

    /**
     * 创建一个在释放时执行 run 的 {@link Disposable}
     *
     * @param run 释放时执行的 {@link Runnable}
     * @return 包装 run 的 {@link RunnableDisposable}
     */
    public static Disposable fromRunnable(Runnable run) {
        // A null run fails here at creation rather than later on dispose.
        Preconditions2.requireNonNull(run, "run is null");
        return new RunnableDisposable(run);
    }
}
