/*
 * IllegalArgumentException that keeps the rejected mime type; the message reads Invalid mime type
 * "value": reason.
 */
package app.net.error;

public class InvalidMimeTypeException extends IllegalArgumentException {

    private final String mimeType;

    public InvalidMimeTypeException(String mimeType, String message) {
        super("Invalid mime type \"" + mimeType + "\": " + message);
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return this.mimeType;
    }

}
