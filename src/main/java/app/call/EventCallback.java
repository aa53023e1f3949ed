/*
 * Receives one event as a type, error number, result code and description.
 */
package app.call;

public interface EventCallback {
    void onEvent(int type, int errno, int result, String desc);
}
