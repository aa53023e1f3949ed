/*
 * Input side of a connection: reads a single byte, into an array range, or into a DataChunk.
 */
package app.connection;

import java.io.IOException;

import buffer.DataChunk;

public interface ByteSource {

    int readTo(DataChunk chunk) throws IOException;

    int read() throws IOException;

    int read(byte[] b, int off, int len) throws IOException;
}
