package seat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.chatroom.room.ChatRoomManager;

import chatroom.core.widget.TimeLimitTextView;
import chatroom.seatview.widget.SeatNormalView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;

/**
 * View helper of a normal room seat (layout item_chat_room_seat), the counterpart of
 * NeighborSeatController for the neighbour seat: it holds the video-mode buttons, the video
 * container and the avatar of one SeatNormalView. Built in SeatNormalView.inflateLayout, right
 * after the layout is inflated into the seat view.
 */
public class ApiUrls {

    private final SeatNormalView seatView;
    private final RelativeLayout videoContainer;
    private final ImageButton forbidSecondButton;
    private final ImageButton soloSecondButton;
    private final TimeLimitTextView videoTimeLimitView;
    private final OrnamentAvatarView avatarView;

    public ApiUrls(SeatNormalView view) {
        this.seatView = view;
        this.videoContainer = view.findViewById(R.id.video_container);
        this.forbidSecondButton = view.findViewById(R.id.chat_forbid_video);
        this.soloSecondButton = view.findViewById(R.id.chat_room_seat_solo_video);
        this.videoTimeLimitView = view.findViewById(R.id.chat_room_seat_time_limit_video);
        this.avatarView = view.findViewById(R.id.chat_room_seat_avatar);
    }

    /**
     * The owner cannot forbid his own seat's video, so for the owner the video-mode forbid button
     * stays INVISIBLE (it keeps its space), as on the neighbour seat.
     */
    public void init() {
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            forbidSecondButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Drops the headwear ornament drawn over the seat avatar.
     */
    public void resetOrnament() {
        avatarView.resetOrnament();
    }

    /**
     * Shows (VISIBLE) or removes (GONE) the seat's video container.
     */
    public void setVideoEnabled(boolean enabled) {
        videoContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the intimacy images of the seat. They exist only once their view stubs are
     * inflated; until then there is nothing to change.
     */
    public void setRelationVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        View relationView = seatView.findViewById(R.id.chat_seat_relation_image);
        if (relationView != null) {
            relationView.setVisibility(visibility);
        }
        View bigRelationView = seatView.findViewById(R.id.chat_seat_relation_big_image);
        if (bigRelationView != null) {
            bigRelationView.setVisibility(visibility);
        }
    }

    public RelativeLayout getVideoContainer() {
        return videoContainer;
    }

    public ImageButton getForbidSecondButton() {
        return forbidSecondButton;
    }

    public ImageButton getSoloSecondButton() {
        return soloSecondButton;
    }

    public TimeLimitTextView getVideoTimeLimitView() {
        return videoTimeLimitView;
    }
}
