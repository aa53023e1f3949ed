package app.codec;

/**
 * An exception class to communicate with the QuotedPrintable decoder.
 */
final class QuotedPrintableException extends Exception {
    /**
     * Creates an instance of QuotedPrintableException with the given reason
     *
     * @param reason Description of why the <code>QuotedPrintableException</code> was thrown
     */
    public QuotedPrintableException(String reason) {
        // The reason becomes the message returned by getMessage().
        super(reason);
    }

}
