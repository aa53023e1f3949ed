/*
 * Lazy holder: field b starts as UninitializedSentinel.INSTANCE, and getValue runs the initializer
 * and installs its result with a compare-and-set through valueUpdater.
 */
package com.adjust.sdk.sig;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LazyValue implements Lazy, Serializable {
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "b");
    public volatile LazyInitializer initializer;
    // Named "b" because valueUpdater looks the field up by that name
    public volatile Object b;

    public LazyValue(LazyInitializer lazyInitializer) {
        this.initializer = lazyInitializer;
        this.b = UninitializedSentinel.INSTANCE;
    }

    @Override // com.adjust.sdk.sig.Lazy
    public final Object getValue() {
        Object obj = this.b;
        UninitializedSentinel uninitializedSentinel = UninitializedSentinel.INSTANCE;
        if (obj != uninitializedSentinel) {
            return obj;
        }
        LazyInitializer lazyInitializer = this.initializer;
        // The initializer is cleared only after a successful compare-and-set, so a null here means
        // b already holds the final value.
        if (lazyInitializer == null) {
            return this.b;
        }
        Object result = lazyInitializer.invoke();
        // Several threads may run the initializer at once; only the first compare-and-set wins,
        // then the initializer is dropped. Losing threads discard their result and return the
        // winner's value from b.
        if (valueUpdater.compareAndSet(this, uninitializedSentinel, result)) {
            this.initializer = null;
            return result;
        }
        return this.b;
    }

    @Override
    public final String toString() {
        // Never runs the initializer: the value is printed only once it is set.
        return this.b != UninitializedSentinel.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
