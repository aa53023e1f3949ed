package app.io;

/**
 * Simple interface that can be used to return information about a stream or reader closed state.
 */
public interface ClosedStateAware {

    /**
     * Closed state.
     *
     * @return {@code true} if the stream or reader has been closed.
     */
    boolean isClosed();

}
