package app.rx.internal;

import app.rx.Disposable;

/**
 * A container of Disposables: add disposes the resource at once when the container is already
 * disposed, remove also disposes it, delete only takes it out.
 */
public interface DisposableContainer {

    boolean add(Disposable d);

    boolean remove(Disposable d);

    boolean delete(Disposable d);
}
