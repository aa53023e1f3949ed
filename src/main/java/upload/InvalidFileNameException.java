package upload;

/**
 * A file name of an upload that cannot be used (it holds a NUL character); the name is kept for
 * the caller.
 */
public class InvalidFileNameException extends RuntimeException {

    private final String name;

    public InvalidFileNameException(String name, String message) {
        super(message);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
