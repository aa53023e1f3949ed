package drm;

/** An {@link Exception} with an error code. */
public final class ErrorCodeException extends Exception {

    public final int errorCode;

    /**
     * No message or cause is set; errorCode is the only detail kept.
     */
    public ErrorCodeException(int errorCode) {
        this.errorCode = errorCode;
    }



}
