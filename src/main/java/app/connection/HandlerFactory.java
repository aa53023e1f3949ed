/*
 * Builds a SocketAcceptor that reads from a ByteSource under the given message constraints.
 */
package app.connection;

import app.net.config.MessageConstraints;

public interface HandlerFactory {

    SocketAcceptor createHandler(ByteSource source, MessageConstraints messageConstraints);
}
