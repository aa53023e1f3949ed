/*
 * Message callbacks plus a refresh notification that takes no arguments.
 */
package app.gift.callback;

public interface MessageListenerExt extends MessageListener{

    void onRefresh();

}
