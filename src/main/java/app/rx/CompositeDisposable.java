/*
 * Collects disposables in a lazily created identity set and disposes them all at once. Once
 * dispose sets the flag it stays set: later add calls dispose their argument at once and return
 * false, while delete and remove return false. Each method checks the volatile flag first and
 * again inside synchronized(this), so a race with dispose cannot leave an undisposed resource in
 * the set.
 */
package app.rx;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import app.rx.internal.DisposableContainer;
import app.rx.internal.ExceptionHelper;
import app.rx.internal.IdentityHashSet;
import app.util.Preconditions2;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个可释放组合资源的容器。
 * <p>实现 {@link Disposable} 接口，也实现了 {@link DisposableContainer} 接口，即支持向其中添加和移除 {@link Disposable}。</p>
 *
 * <p>若调用此 {@link #add(Disposable)} 方法添加 {@code resource} 时，
 * 此 {@link CompositeDisposable} 已经处于 disposed 状态，那么 {@code resource} 将会立即被 {@link Disposable#dispose()}。</p>
 *
 * <p>此 {@link #add(Disposable)}, {@link #remove(Disposable)} 和 {@link #delete(Disposable)} 方法是线程安全的。</p>
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Null until the first add, and null again after dispose.
     */
    IdentityHashSet resources;

    volatile boolean disposed;

    /**
     * 释放 disposable 并将其从 CompositeDisposable 中移除
     *
     * 先调用 delete 移除 disposable，移除成功后再释放它
     *
     * @param disposable 即将被移除并被释放的 disposable
     */
    @Override
    public boolean remove(Disposable disposable) {
        if (delete(disposable)) {
            // Disposed only if this composite actually held it.
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable disposable) {
        Preconditions2.requireNonNull(disposable, "d is null");
        if (!disposed) {
            synchronized (this) {
                // Checked again under the lock in case dispose ran after the first check.
                if (!disposed) {
                    IdentityHashSet set = resources;
                    if (set == null) {
                        set = new IdentityHashSet();
                        resources = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached when the composite is already disposed; the resource is disposed instead of
        // stored.
        disposable.dispose();
        return false;
    }

    /**
     * 返回此组合是否已被释放
     *
     * @return true 表示已释放此组合
     */
    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public boolean delete(Disposable disposable) {
        Preconditions2.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }

        synchronized (this) {
            if (disposed) {
                return false;
            }

            IdentityHashSet set = resources;
            if (set != null && set.remove(disposable)) {
                return true;
            }

            return false;
        }
    }

    /**
     * 释放此组合及随后添加到此组合中的所有元素
     */
    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        IdentityHashSet set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = resources;
            // The set is detached under the lock, and its entries are disposed after the lock is
            // released.
            resources = null;
        }

        disposeResources(set);
    }

    void disposeResources(IdentityHashSet set) {
        if(set == null){
            return ;
        }
        // The raw backing table may hold empty slots, which the instanceof check skips.
        Object[] resources = set.getTable();
        List<Throwable> errors = null;

        for(Object o : resources) {
            if(o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    // Fatal errors are rethrown at once, leaving later entries undisposed; other
                    // errors are collected so every entry gets its turn.
                    Exceptions.throwIfFatal(ex);
                    if(errors == null){
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }

            }
        }
        // A single failure is rethrown on its own; for example, two failures become one
        // CompositeException listing both.
        if(errors != null) {
            if(errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }
}
