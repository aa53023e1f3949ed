/*
 * Unchecked error for HTTP 400 that carries a message and its underlying cause.
 */
package app.net.error;

public class BadRequestException extends HttpStatusException {

    public BadRequestException(String message, Throwable cause) {
        super(400, message, cause);
    }

}
