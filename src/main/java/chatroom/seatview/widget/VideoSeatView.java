/*
 * Seat view that shows the room owner member's state as icon buttons: a forbid-speak toggle, a
 * solo mark and a live video or screen-share mark, each with a first and a second button. The
 * local videoShown flag picks the second button while video is shown and the first otherwise, and
 * each update method ends by hiding the button that does not match. bindSeat runs the base
 * binding, attaches the forbid listener, then refreshes the forbid and solo buttons; the seat name
 * row is kept hidden.
 */
package chatroom.seatview.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import chatroom.core.model.IRoomSeat;
import chatroom.core.model.MemberInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.ChatRoomManager;

public class VideoSeatView extends SeatNormalView {

    private boolean videoShown = false;

    public VideoSeatView(Context context) {
        super(context);
    }

    private void bindForbidClick() {
        // Acts only when the current user's id is the owner id. The owner's forbidSpeak flips from
        // 1 to 0, and any other value becomes 1. One listener instance serves both buttons.
        View.OnClickListener forbidClickListener = v -> {
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                MemberInfo memberInfo = ChatRoomManager.getOwnerMember();
                if (memberInfo == null) {
                    return;
                }
                int forbidSpeak = memberInfo.getForbidSpeak() == 1 ? 0 : 1;
                ChatRoomManager.forbidSpeakWithDefault(memberInfo.getUserId(), forbidSpeak);
            }
        };
        forbidButton.setOnClickListener(forbidClickListener);
        forbidSecondButton.setOnClickListener(forbidClickListener);
    }

    @Override
    public void bindSeat(IRoomSeat roomSeat, DisplayOptions displayOptions) {
        super.bindSeat(roomSeat, displayOptions);
        bindForbidClick();
        refreshSeatControls();
        updateSoloView(ChatRoomManager.hasSoloMember());
    }

    @Override
    public void updateSeatName() {
        super.updateSeatName();
        // Runs after the base update so the name row ends up hidden whatever the base method set.
        nameLayout.setVisibility(GONE);
    }

    public void refreshSeatControls() {
        if (speakTimeLimitView != null) {
            speakTimeLimitView.stopCountdown();
        }
        if (videoTimeLimitView != null) {
            videoTimeLimitView.stopCountdown();
        }
        resetView(speakTimeLimitView);
        resetView(videoTimeLimitView);

        forbidButton.setVisibility(GONE);
        forbidSecondButton.setVisibility(GONE);
        // Both forbid buttons start hidden. One is shown only when the owner member exists and its
        // forbidSpeak is 1: the second button while video is shown, the first otherwise.
        MemberInfo memberInfo = ChatRoomManager.getOwnerMember();
        if (memberInfo != null
                && memberInfo.getForbidSpeak() == 1) {
            if (isVideoShow()) {
                forbidSecondButton.setVisibility(VISIBLE);
            } else {
                forbidButton.setVisibility(VISIBLE);
            }
        } else {
            forbidButton.setVisibility(GONE);
            forbidSecondButton.setVisibility(GONE);
        }

        // This second pass hides whichever forbid button does not match the current video mode.
        if (isVideoShow()) {
            forbidButton.setVisibility(GONE);
        } else {
            forbidSecondButton.setVisibility(GONE);
        }

        // When there is no solo member and the current user is a room manager, both forbid buttons
        // stay hidden even if the owner is muted.
        if (memberInfo != null && (!ChatRoomManager.hasSoloMember())
                && (ChatRoomManager.isRoomManager(MasterManager.getMasterId()) || ChatRoomManager.isRoomManager(MasterManager.getMasterId()))) {
            forbidButton.setVisibility(GONE);
            forbidSecondButton.setVisibility(GONE);
        }
    }


    public void updateSoloView(boolean hasSolo) {
        inflateStub(R.id.stub_chat_room_seat_solo);

        MemberInfo memberInfo = ChatRoomManager.getOwnerMember();
        // Three cases. If the owner is in solo mode, a solo button is shown and forbid is hidden.
        // Otherwise, if hasSolo is true, the forbid buttons get the selector icon and one is shown
        // while solo is hidden. Otherwise all four are hidden. Example: hasSolo true, owner not
        // solo and video shown leaves only forbidSecondButton visible.
        if (memberInfo != null && memberInfo.isInSoloMode()) {
            if (isVideoShow()) {
                soloSecondButton.setVisibility(VISIBLE);
            } else {
                soloButton.setVisibility(VISIBLE);
            }
            forbidButton.setVisibility(GONE);
            forbidSecondButton.setVisibility(GONE);
        } else if (hasSolo) {
            forbidButton.setImageResource(R.drawable.chat_room_seat_forbid_btn_sel);
            forbidSecondButton.setImageResource(R.drawable.chat_room_seat_forbid_btn_sel);
            if (isVideoShow()) {
                forbidSecondButton.setVisibility(VISIBLE);
            } else {
                forbidButton.setVisibility(VISIBLE);
            }
            soloButton.setVisibility(GONE);
            soloSecondButton.setVisibility(GONE);
        } else {
            forbidButton.setVisibility(GONE);
            forbidSecondButton.setVisibility(GONE);
            soloButton.setVisibility(GONE);
            soloSecondButton.setVisibility(GONE);
        }

        // This final pass hides the first buttons while video is shown and the second buttons
        // otherwise, so at most one button of each pair stays visible.
        if (isVideoShow()) {
            forbidButton.setVisibility(GONE);
            soloButton.setVisibility(GONE);
        } else {
            forbidSecondButton.setVisibility(GONE);
            soloSecondButton.setVisibility(GONE);
        }
    }


    public void updateLiveVideoView() {
        MemberInfo memberInfo = ChatRoomManager.getOwnerMember();
        // Video sharing is checked before screen sharing, so a member doing both gets the video
        // icons. The stub is inflated before videoButton is used. The button is made visible only
        // when video is not shown; otherwise its visibility is left as it was.
        if (memberInfo != null && memberInfo.isSharingVideo()) {
            inflateStub(R.id.stub_chat_room_seat_live_video);
            if (!isVideoShow()) {
                videoButton.setVisibility(VISIBLE);
            }
            if (memberInfo.isVideoHidden()) {
                videoButton.setImageResource(R.drawable.icon_chat_room_live_video_hidden);
            } else if (memberInfo.isVideoFullscreen()) {
                videoButton.setImageResource(R.drawable.chat_room_live_video_animation);
            } else {
                videoButton.setImageResource(R.drawable.chat_room_live_video_animation);
            }
            Drawable videoDrawable = videoButton.getDrawable();
            if (videoDrawable instanceof AnimationDrawable) {
                ((AnimationDrawable) videoDrawable).start();
            }
            videoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                }
            });
        } else if (memberInfo != null && memberInfo.isSharingScreen()) {
            inflateStub(R.id.stub_chat_room_seat_live_video);
            if (!isVideoShow()) {
                videoButton.setVisibility(VISIBLE);
            }
            if (memberInfo.isVideoHidden()) {
                videoButton.setImageResource(R.drawable.icon_share_screen_hidden_animaion);
            } else {
                videoButton.setImageResource(R.drawable.chat_room_share_screen_animaion);
                ((AnimationDrawable)videoButton.getDrawable()).start();
            }
            videoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                }
            });
        } else {
            // videoButton is null-checked here because its stub may not have been inflated yet.
            if (videoButton != null) {
                videoButton.setVisibility(GONE);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (forbidButton != null) {
            forbidButton.setOnClickListener(null);
        }
        if (forbidSecondButton != null) {
            forbidSecondButton.setOnClickListener(null);
        }
    }

    @Override
    public boolean isVideoShow() {
        return videoShown;
    }

    @Override
    public void setVideoShow(boolean videoShown) {
        // The field is set after the super call, so anything that call reads through isVideoShow()
        // still sees the previous value. Turning video off refreshes the video button, which may
        // show it again.
        super.setVideoShow(videoShown);
        this.videoShown = videoShown;
        if (!videoShown) {
            updateLiveVideoView();
        }
    }

    @Override
    public void updateScrawlDotsView() {
        super.updateScrawlDotsView();
        nameLayout.setVisibility(View.GONE);
    }
}
