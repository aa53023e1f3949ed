/*
 * Unchecked base class for errors tied to an HTTP status. Each subclass fixes the code, for
 * example 404, and passes a message, optionally with a cause; getStatusCode returns the code.
 */
package app.net.error;

public abstract class HttpStatusException extends RuntimeException {

    private int statusCode;

    public HttpStatusException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public HttpStatusException(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

}
