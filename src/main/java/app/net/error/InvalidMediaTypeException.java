/*
 * IllegalArgumentException for a rejected media type. It is built either from a type and a reason,
 * giving a message such as Invalid media type "text": reason, or by wrapping an
 * InvalidMimeTypeException, keeping its message and mime type.
 */
package app.net.error;

public class InvalidMediaTypeException extends IllegalArgumentException {

    private String mediaType;

    public InvalidMediaTypeException(String mediaType, String message) {
        super("Invalid media type \"" + mediaType + "\": " + message);
        this.mediaType = mediaType;
    }

    public InvalidMediaTypeException(InvalidMimeTypeException cause) {
        super(cause.getMessage(), cause);
        this.mediaType = cause.getMimeType();
    }

}
