// Stand-in for Mapbox Maps SDK v10 (com.mapbox.bindgen), not served by any reachable registry: a result that is
// either an error or a value.
package com.mapbox.bindgen;

public class Expected<E, V> {
    private final E error;
    private final V value;

    public Expected(E error, V value) {
        this.error = error;
        this.value = value;
    }

    public boolean isError() {
        return error != null;
    }

    public boolean isValue() {
        return error == null;
    }

    public E getError() {
        return error;
    }

    public V getValue() {
        return value;
    }
}
