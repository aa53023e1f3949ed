/*
 * Adapts a WrappedPayload to ValueHolder: it always reports enabled and returns the constructor's
 * payload as the target.
 */
package app.wrapper;

import http.WrappedPayload;

public class WrappedValue implements ValueHolder {

    private WrappedPayload target;

    public WrappedValue(WrappedPayload wrappedPayload) {
        target = wrappedPayload;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Object getTarget() {
        return target;
    }
}
