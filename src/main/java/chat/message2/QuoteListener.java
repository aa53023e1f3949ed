/*
 * Callback invoked when a quoted message is clicked, with its index.
 */
package chat.message2;

public interface QuoteListener {

    void onQuoteClick(QuoteMessageData data, int index);

}
