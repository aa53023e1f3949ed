/*
 * Adapts a ByteSource to the InputStream contract, passing single-byte and bulk reads straight to
 * the source until close() is called, after which both report end of stream with -1.
 */
package app.session.io;

import util.Args;

import app.connection.ByteSource;
import app.connection.LengthProvider;

import java.io.IOException;
import java.io.InputStream;

public class SessionInputStream extends InputStream implements AutoCloseable {

    private final ByteSource inputBuffer;
    private boolean closed = false;

    public SessionInputStream(final ByteSource inputBuffer) {
        this.inputBuffer = (ByteSource) Args.notNull(inputBuffer, "Session input buffer");
    }

    @Override
    public int available() {
        int i = 0;
        // Only sources that also implement LengthProvider can report a length; any other source
        // reports 0 bytes available.
        if (this.inputBuffer instanceof LengthProvider) {
            i = ((LengthProvider) this.inputBuffer).length();
        }
        return i;
    }

    /**
     * Only sets the flag and does not touch the wrapped source.
     */
    public void close() {
        this.closed = true;
    }

    @Override
    public int read() throws IOException {
        return this.closed ? -1 : this.inputBuffer.read();
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        return this.closed ? -1 : this.inputBuffer.read(b, off, len);
    }
}
