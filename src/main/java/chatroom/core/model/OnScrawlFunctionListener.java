/*
 * Pair of callbacks signalling that scrawl mode opened or closed.
 */
package chatroom.core.model;

public interface OnScrawlFunctionListener {
    void onOpenListener();

    void onCloseListener();
}
