package barcode.writer;

/**
 * The abstract root class for light exceptions, for which the stack trace is not
 * relevant.
 */
public abstract class LightException extends Exception {

  protected static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
  /**
   * True only when the Surefire test class path property is set.
   */
  protected static final boolean inTestEnvironment = System.getProperty("surefire.test.class.path") != null;

  LightException() {
    // do nothing
  }

  /**
   * Skips stack capture so throwing is cheap; final so subclasses cannot restore it.
   */
  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }
}
