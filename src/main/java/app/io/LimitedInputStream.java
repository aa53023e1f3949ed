package app.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base class for {@link InputStream} classes that limit the amount of data that can be read from the stream.
 * <p>
 * Subclasses decide what happens when the configured limit is exceeded.
 * </p>
 */
public abstract class LimitedInputStream extends FilterInputStream implements ClosedStateAware, AutoCloseable {

    /**
     * Inputstream has been closed.
     */
    private boolean closed;

    /**
     * Maximum length for the stream.
     */
    private final long limit;

    /**
     * Number of bytes read so far.
     */
    private long count;

    /**
     * Create new limited inputstream.
     *
     * @param in    Inputstream to wrap.
     * @param limit Length limit to allow.
     */
    public LimitedInputStream(InputStream in, long limit) {
        super(in);
        this.limit = limit;
    }

    /**
     * Check if limit was exceeded, and notify the callback if so.
     *
     * @throws IOException If the callback throws.
     */
    private void checkLimit() throws IOException {
        // The check is strictly greater, so exactly limit bytes is allowed. Example: with limit
        // 100, byte 101 triggers the callback. That byte is already counted and handed to the
        // caller's buffer.
        if (count > limit) {
            onLimitExceeded(limit, count);
        }
    }

    /**
     * Callback method issued when stream limit is exceeded.
     *
     * @param limit Current read limit.
     * @param count Current count of bytes read.
     * @throws IOException Exception that is thrown when limit is exceeded.
     */
    protected abstract void onLimitExceeded(long limit, long count) throws IOException;

    @Override
    public void close() throws IOException {
        // The flag is set first, so isClosed reports true even if closing the wrapped stream
        // throws.
        closed = true;
        super.close();
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    @Override
    public int read() throws IOException {
        int read = super.read();
        // -1 marks end of stream and is not counted.
        if (read != -1) {
            count++;
            checkLimit();
        }
        return read;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int read = super.read(b, off, len);
        // A result of 0 or -1 adds nothing to the count.
        if (read > 0) {
            count += read;
            checkLimit();
        }
        return read;
    }

}
