/*
 * Sends one transport Frame, throwing IOException when the send fails.
 */
package app.connection;

import java.io.IOException;

import transport.Frame;

public interface FrameSender {

    void send(Frame frame) throws IOException;
}
