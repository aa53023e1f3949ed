/*
 * Holds an event-source listener and a retry count; the one-argument constructor sets the count to
 * 1.
 */
package callbacks;

import events.EventSource;

public final class RetryListener implements Callback {
    private final EventSource.Listener listener;
    private final int retries;

    public RetryListener(EventSource.Listener listener) {
        this(listener, 1);
    }

    public RetryListener(EventSource.Listener listener, int retries) {
        this.listener = listener;
        this.retries = retries;
    }
}
