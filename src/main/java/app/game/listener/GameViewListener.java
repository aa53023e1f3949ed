package app.game.listener;

/**
 * What the room's game view (chatroom.game.widget.custom.ChatRoomGameView) tells the room screen:
 * it is about to show, it is shown, it was hidden, and a click on it that the screen may take.
 */
public interface GameViewListener {
    void onBeforeShow();

    void onShown();

    void onHidden();

    /** Returns true when the screen used the click (it closed a panel), so the game view ignores it. */
    boolean consumeClick();
}
