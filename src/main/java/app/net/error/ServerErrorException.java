/*
 * HTTP 500 error. Built from a message, it reads Server internal error, detail.; built from a
 * cause, it reads only Server internal error. and keeps the cause.
 */
package app.net.error;

public class ServerErrorException extends HttpStatusException {

    public ServerErrorException(String message) {
        super(500, String.format("%s, %s.", "Server internal error", message));
    }

    public ServerErrorException(Throwable cause) {
        super(500, String.format("%s.", "Server internal error"), cause);
    }

}
