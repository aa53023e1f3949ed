/*
 * HTTP 413 error for an upload over maxSize; with 1024 the message reads Maximum upload size of
 * 1024 bytes exceeded, and the cause is kept.
 */
package app.net.error;

public class PayloadTooLargeException extends HttpStatusException {

    private final long maxSize;

    public PayloadTooLargeException(long maxSize, Throwable cause) {
        super(413, "Maximum upload size of " + maxSize + " bytes exceeded", cause);
        this.maxSize = maxSize;
    }

}
