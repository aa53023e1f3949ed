/*
 * Output side of a connection: writes byte ranges, single bytes, strings and DataChunk packets,
 * and flushes, each possibly throwing IOException.
 */
package app.connection;

import java.io.IOException;

import buffer.DataChunk;

public interface ByteSink {

    void write(byte[] b, int off, int len) throws IOException;

    void flush() throws IOException;

    void writeByte(int b) throws IOException;

    void writeString(String s) throws IOException;

    void writePacket(DataChunk dataChunk) throws IOException;
}
