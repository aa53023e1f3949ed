/*
 * Adapts a ByteSink to the OutputStream contract, forwarding writes and flushes to the sink. After
 * close(), writes throw an IOException while flush() still passes through. close() flushes the
 * sink on its first call only, and later calls do nothing.
 */
package app.session.io;

import util.Args;

import app.connection.ByteSink;

import java.io.IOException;
import java.io.OutputStream;

public class SessionOutputStream extends OutputStream implements AutoCloseable {
    private final ByteSink outputBuffer;
    private boolean closed = false;

    public SessionOutputStream(final ByteSink outputBuffer) {
        this.outputBuffer = (ByteSink) Args.notNull(outputBuffer, "Session output buffer");
    }

    public void close() throws IOException {
        if (!this.closed) {
            this.closed = true;
            this.outputBuffer.flush();
        }
    }

    public void flush() throws IOException {
        this.outputBuffer.flush();
    }

    public void write(final byte[] b, final int off, final int len) throws IOException {
        if (this.closed) {
            throw new IOException("Attempted write to closed stream.");
        }
        this.outputBuffer.write(b, off, len);
    }

    public void write(final byte[] b) throws IOException {
        // Routing through the three-argument overload keeps the closed check in one place; a null
        // array fails at b.length.
        this.write(b, 0, b.length);
    }

    public void write(final int b) throws IOException {
        if (this.closed) {
            throw new IOException("Attempted write to closed stream.");
        }
        this.outputBuffer.writeByte(b);
    }
}
