/*
 * Reads one Frame from a socket; accept may throw IOException, ConnectionException or
 * FrameException.
 */
package app.connection;

import java.io.IOException;
import java.net.Socket;

import transport.ConnectionException;
import transport.Frame;
import transport.FrameException;

public interface SocketAcceptor {

    Frame accept(Socket socket) throws IOException, ConnectionException, FrameException;
}
