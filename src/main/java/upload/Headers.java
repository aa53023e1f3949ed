package upload;

/**
 * The headers of one part of a multipart upload, looked up by name without regard to case.
 */
public interface Headers {

    /** The first value of the header, or null when the part has none. */
    String getFirst(String name);
}
