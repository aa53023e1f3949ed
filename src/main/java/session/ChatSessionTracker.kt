package session

/**
 * Which one-to-one chat is on screen. The chat screen (message.c2c.ChatUINew) sets the peer while
 * it is shown and clears it when it goes away; the message handlers read it to mark the open
 * session's messages as read at once.
 */
object ChatSessionTracker {

    /** The peer of the chat on screen, 0 when none is open. */
    @Volatile
    var currentPeerId: Int = 0
        private set

    /** The chat with [peerId] came to the front. */
    @JvmStatic
    fun enter(peerId: Int) {
        currentPeerId = peerId
    }

    /**
     * The chat with [peerId] left the front. A later screen for another peer may already have
     * entered, so only that peer's own entry is cleared.
     */
    @JvmStatic
    fun leave(peerId: Int) {
        if (currentPeerId == peerId) {
            currentPeerId = 0
        }
    }

    @JvmStatic
    fun isChattingWith(peerId: Int): Boolean = peerId != 0 && currentPeerId == peerId
}
