/*
 * A reusable not-found exception that carries no stack trace.
 */
package barcode.writer;

public final class NotFoundException extends LightException {

  private static final NotFoundException INSTANCE = new NotFoundException();
  static {
    INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
  }

  private NotFoundException() {
    // do nothing
  }

  public static NotFoundException getInstance() {
    // Tests get a fresh instance each time; elsewhere every caller receives the same shared
    // object.
    return inTestEnvironment ? new NotFoundException() : INSTANCE;
  }

}
