/*
 * Each call returns a new ArrayList, so callers never share a list; one instance serves as both
 * Callable and Function.
 */
package app.rx.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

public enum EmptyListCallable implements Callable, Function {
    INSTANCE;

    public static Callable asCallable() {
        return INSTANCE;
    }

    public List apply(Object t) {
        return new ArrayList();
    }

    public List call() {
        return new ArrayList();
    }
}
