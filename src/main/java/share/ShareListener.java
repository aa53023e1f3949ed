/*
 * Receives a share's outcome: completion with request id, result code and data, cancellation, or
 * error.
 */
package share;

public interface ShareListener {

    void onComplete(int requestId, int resultCode, Object args);

    void onCancel();

    void onError();
}
