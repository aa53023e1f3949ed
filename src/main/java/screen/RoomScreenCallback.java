package screen;

/**
 * What a room screen (RoomFrameworkUI, FunRoomFrameworkUI, ElbeLiaFrameworkUI) offers the screen
 * share controller: the room messages it must listen to, the countdown before a share starts, the
 * background while a share runs, and the video of a sharing member.
 */
public interface RoomScreenCallback {

    /** Registers the room's handler for these share-screen messages. */
    void registerShareScreenMessages(int... messages);

    /** Shows (or updates) the countdown before the share starts. */
    void showCountdownView(String countdownText);

    /** Hides the countdown. */
    void dismissCountdownView();

    /** Switches the room background to the one shown while a screen is shared. */
    void changeScreenBgToSharing();

    /** Restores the room background after the share. */
    void recoverScreenBg();

    /** Shows the shared video of this member. */
    void showVideoByUserId(int userId);
}
