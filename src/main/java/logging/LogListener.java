/*
 * Receives error log lines as a tag and a message.
 */
package logging;

public interface LogListener {
    void e(String tag, String msg);
}
