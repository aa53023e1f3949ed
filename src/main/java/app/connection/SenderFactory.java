/*
 * Builds a FrameSender that writes through the given ByteSink.
 */
package app.connection;

public interface SenderFactory {

    FrameSender createSender(ByteSink sink);
}
