package chatlistener;

import message.quote.MessageQuoteBean;

/**
 * Receives the message chosen with the quote entry of a message menu, to show it above the input
 * box.
 */
public interface QuoteClickListener {

    void onQuoteClick(MessageQuoteBean quote);
}
