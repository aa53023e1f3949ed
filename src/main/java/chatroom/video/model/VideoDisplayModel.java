/*
 * Ties a user id to the video view showing that user's stream, so callers can find or swap a
 * user's view. Both fields are mutable and are not checked.
 */
package chatroom.video.model;

import chatroom.video.widget.ChatRoomVideoView;

public class VideoDisplayModel {
    private ChatRoomVideoView displayView;
    private int userId;

    public VideoDisplayModel(int userId, ChatRoomVideoView displayView) {
        this.userId = userId;
        this.displayView = displayView;
    }

    public ChatRoomVideoView getDisplayView() {
        return displayView;
    }

    public int getUserId() {
        return userId;
    }

    public void setDisplayView(ChatRoomVideoView displayView) {
        this.displayView = displayView;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
