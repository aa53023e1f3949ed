package app.transfer;

import http.ConnectionException;
import http.Frame;

import entity.LengthStrategy;

/**
 * This class ensures that the delegate content length doesn't use the identity transfer coding.
 * This means that, if the content length of the delegate is -1, it throws
 * {@link ConnectionException}.
 */
public class ContentLengthGuard implements LengthStrategy {

    /** Shared instance wrapping a default length strategy. */
    public static final ContentLengthGuard IDENTITY = new ContentLengthGuard(new DefaultLengthStrategy(0));

    /** The delegate content length. */
    private final LengthStrategy delegate;

    /**
     * Creates a new {@code ContentLengthGuard}.
     *
     * @param delegate The delegate content length to wrap.
     */
    public ContentLengthGuard(LengthStrategy delegate) {
        this.delegate = delegate;
    }

    @Override
    public long determineLength(Frame frame) throws ConnectionException {
        // Any exception thrown by the delegate passes through unchanged.
        long length = delegate.determineLength(frame);
        // The delegate reports identity transfer coding as -1; that value becomes a
        // ConnectionException, so callers never receive -1.
        if (length == -1) {
            throw new ConnectionException("Identity transfer encoding cannot be used");
        }
        return length;
    }

}
