/*
 * Keeps the room's video container in step with video state. The constructor sets the full-screen
 * layout from the background model and registers this presenter with the container. Resuming the
 * video views is posted to the handler so it runs after construction. Message 40122006 then shows
 * or hides the container according to VideoManager.isVideoActive.
 */
package app.room.ui;

import android.os.Message;
import android.view.View;

import app.chatroom.video.ChatRoomVideoHelper;
import app.chatroom.video.VideoManager;

import chatroom.core.BaseRoomUI;
import chatroom.core.model.Room;
import chatroom.core.model.VideoBgModel;
import chatroom.video.widget.ChatRoomVideoContainerView;

import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;

import app.chatroom.room.ChatRoomManager;

import java.util.List;

public class RoomVideoPresenter extends Presenter<BaseRoomUI> {

    private ChatRoomVideoContainerView videoContainer;
    private Room room;

    public RoomVideoPresenter(BaseRoomUI container, VideoBgModel bgModel) {
        super(container);
        videoContainer = (ChatRoomVideoContainerView) findViewById(R.id.room_framework_video_container);
        videoContainer.setFullVideoLayout(bgModel);
        videoContainer.setRoomSeatVideoSubPresenter(this);
        // Posting defers the resume until after the constructor returns and the view is set up.
        getHandler().post(this::bindVideo);

        room = ChatRoomManager.getRoom();
    }

    private void bindVideo() {
        ChatRoomVideoHelper.resumeVideoViews(videoContainer);
    }

    private void updateVideoVisibility(Message message) {
        if (getVideoContainer() != null) {
            getVideoContainer().setVisibility(VideoManager.isVideoActive() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlerList) {
        // Each 40122006 message re-evaluates visibility: VISIBLE while video is active, GONE
        // otherwise.
        return handlerList.bind(40122006, message -> updateVideoVisibility(message))
                .getBindings();
    }

    public ChatRoomVideoContainerView getVideoContainer() {
        return videoContainer;
    }
}
