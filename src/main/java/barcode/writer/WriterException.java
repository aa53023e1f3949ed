/*
 * A checked exception that reports a failed barcode encoding, with an optional message or cause.
 */
package barcode.writer;

public final class WriterException extends Exception {

  public WriterException() {
    // do nothing
  }

  public WriterException(String message) {
    super(message);
  }

  public WriterException(Throwable cause) {
    super(cause);
  }
}
