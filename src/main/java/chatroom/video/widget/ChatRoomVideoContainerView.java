/*
 * Manages a chat room's video views: one full-screen view and one little view per seat. Each view
 * carries an Integer tag on both itself and its surface, -1 for the full view and the seat index
 * otherwise. Seat views go into containers supplied by the seat presenter, and views are looked up
 * by index and rebound to users. Per-user open state is kept so clear mode can hide or reshow
 * videos. Message codes are handled only between attach and detach, and some methods post codes
 * that this same view then receives.
 */
package chatroom.video.widget;

import app.chatroom.video.ChatRoomVideoHelper;
import app.chatroom.video.VideoManager;

import app.chatroom.presenter.VideoView4GPresenter;

import app.handler.WeakHandler;
import app.handler.MessageListener;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chatroom.core.model.VideoBgModel;
import chatroom.video.model.SeatVideoStateInfo;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;
import logging.Logger2;
import app.room.ui.ChatRoomSeatBase;
import app.room.ui.RoomVideoPresenter;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomVideoContainerView extends RelativeLayout implements MessageListener {
    private WeakHandler messageReceiver;
    private VideoView4GPresenter videoView4GPresenter;
    /**
     * Set only by toggleClearMode; while true, show paths call hide instead, so videos stay bound
     * but invisible.
     */
    private boolean clearMode = false;
    private TextView videoIdView;
    /**
     * Every created video view, full and little; views are appended lazily and never removed here,
     * and tag lookups walk this list in creation order.
     */
    private List<ChatRoomVideoView> videoViews;
    /**
     * Replaced on every getRoomContainerList call, so an earlier reference can be stale.
     */
    private List<RelativeLayout> roomContainers;
    private RelativeLayout fullVideoContainer;
    private RoomVideoPresenter roomSeatSubPresenter;
    /**
     * One entry per user id reported through refreshVideoState; entries are updated in place and
     * nothing here removes them.
     */
    private List<SeatVideoStateInfo> videoStateList;
    /**
     * Becomes true after the first addVideosToContainers pass, even when no containers existed
     * yet, which makes later non-forced calls return at once.
     */
    private boolean videoAdded = false;

    /**
     * Registered and unregistered as a group; each value matches a case in handleMessage.
     */
    private int[] messageCodes = new int[]{
            40122018,
            40122031,
            40122033
    };

    public ChatRoomVideoContainerView(Context context) {
        this(context, null);
    }

    public ChatRoomVideoContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRoomVideoContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The handler is created here and registered while attached, since MessageProxy delivers through it.
        messageReceiver = new WeakHandler(this);
        videoView4GPresenter = new VideoView4GPresenter(this);
        inflateLayout();
        initLists();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows window attachment, and onDetachedFromWindow removes the same codes
        // with the same handler, keeping the pair balanced.
        MessageProxy.register(messageCodes, messageReceiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        MessageProxy.unregister(messageCodes, messageReceiver);
        super.onDetachedFromWindow();
    }

    private void log(String message) {
        Logger2.info("ChatRoomVideo", message);
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_chat_room_video_container, this);
    }

    private void initLists() {
        setClipChildren(false);
        videoViews = new ArrayList<>();
        roomContainers = new ArrayList<>();
        videoStateList = new ArrayList<>();
    }

    /**
     * Places one little view into each seat container: container i gets the view tagged i, bound
     * to user 0 and hidden. Pass isForce true to redo placement after the seats change; otherwise
     * only the first call acts.
     */
    public void addVideosToContainers(boolean isForce) {
        log("addVideoToContainer isForce = " + isForce + " isAdd = " + videoAdded);
        if (videoAdded && !isForce) {
            // 如果isForce为false，但是房间管理列表已经绑过用户，则直接返回，不再重复绑定
            return;
        }
        List<RelativeLayout> roomContainers = getRoomContainerList();
        for (int i = 0; i < roomContainers.size(); i++) {
            ViewGroup viewGroup = roomContainers.get(i);
            // Clearing first drops whatever the container held, so each container ends with
            // exactly one video view.
            viewGroup.removeAllViews();
            ChatRoomVideoView videoView = obtainVideoView(i);
            if (videoView != null) {
                // Seat surfaces sit in the media overlay layer so they draw above the full-screen
                // surface, which is kept out of that layer.
                videoView.getVideoView().setZOrderMediaOverlay(true);
                // A view can have only one parent; removeAllViews on the old parent also removes
                // any siblings it had.
                if (videoView.getParent() != null) {
                    ((ViewGroup) videoView.getParent()).removeAllViews();
                }
                viewGroup.addView(videoView);
                videoView.hide();
            }
        }
        videoAdded = true;
    }

    public void updateUserVideoPositions() {
        log("changeUserVideoPosition");
        // Collects bound user ids in videoViews order, so the full view appears wherever it was
        // created in that list, and hands them to VideoManager.
        List<Integer> userIds = new ArrayList<>();
        for (ChatRoomVideoView videoView : videoViews) {
            if (!videoView.isEmpty()) {
                userIds.add(videoView.getUserId());
            }
        }
        VideoManager.setPendingUsers(userIds);
    }

    /**
     * 切换当前全屏和房间用户视频View
     */
    public void changeVideoIndex(int currentUserId, int userId) {
        // Puts currentUserId in the full view and userId in its seat view. For example,
        // changeVideoIndex(5, 9) resets the view at user 5's seat index, binds 5 to the full view
        // and binds 9 to the view at user 9's seat index. The pending list and user 9's seat
        // layout are then refreshed.
        log("changeVideoIndex fullUserId = " + currentUserId + " littleUserId = " + userId);
        ChatRoomVideoView videoViewForUser = getVideoViewForUser(currentUserId);
        if (videoViewForUser != null) {
            videoViewForUser.resetView();
        }
        ChatRoomVideoHelper.sendVideoStatus(currentUserId, 1);
        final ChatRoomVideoView fullVideoView = getFullVideoView();
        fullVideoView.bindUser(currentUserId);
        ChatRoomVideoHelper.bindVideoView(currentUserId, fullVideoView);
        if (videoIdView != null) {
            videoIdView.setText(getContext().getString(R.string.profile_torvedor_id_format, String.valueOf(currentUserId)));
        }
        ChatRoomVideoView littleVideoView = getVideoViewForUser(userId);
        // Null here means userId has no seat index at or above -1, so no seat view is shown.
        if (littleVideoView != null) {
            littleVideoView.bindUser(userId);
            littleVideoView.hideAvatar(true);
            ChatRoomVideoHelper.bindVideoView(userId, littleVideoView);
            littleVideoView.show();
        }
        ChatRoomVideoHelper.sendVideoStatus(userId, 0);
        updateUserVideoPositions();
        onVideoSizeChanged(userId);
    }

    /**
     * 获取可用的videoView
     */
    public ChatRoomVideoView getAvailableVideoView(int userId) {
        // Prefers the full view when it is empty or already shows userId, making the container
        // visible again after resetAllViews set it GONE. Otherwise it falls back to the view at
        // the user's seat index; null means no seat view, or one held by someone else.
        log("getAvailableVideoView userId = " + userId);
        ChatRoomVideoView fullVideoView = getRealFullVideoView();
        if (fullVideoView.isEmpty() || fullVideoView.getUserId() == userId) {
            // 如果全屏的User为空，或者全屏的User就是要绑定的User，则要将全屏显示
            setVisibility(VISIBLE);
            fullVideoView.bindUser(userId);
            fullVideoView.hideAvatar(false);
            fullVideoView.show();
            return fullVideoView;
        }
        // 绑定VideoView
        ChatRoomVideoView videoView = getVideoViewForUser(userId);
        if (videoView == null) {
            return null;
        }
        if (videoView.isEmpty() || videoView.getUserId() == userId) {
            videoView.hideAvatar(true);
            videoView.bindUser(userId);
            return videoView;
        }
        return null;
    }

    /**
     * 查找用户所在座位的索引，房主为0
     */
    public int getSeatIndexByUserId(int userId) {
        // The owner maps to index 0; anyone else maps to the seat manager's seat number minus one,
        // so seat 3 gives index 2. Callers treat any index below -1 as no seat view.
        if (userId == ChatRoomManager.getRoom().getOwnerId()) {
            log("getSeatIndexByUserId userId = " + userId + " index = 0");
            return 0;
        } else {
            log("getSeatIndexByUserId userId = " + userId + " index = " + (RoomManagerHub.getZenlaRioManager().getUserSeat(userId) - 1));
            return RoomManagerHub.getZenlaRioManager().getUserSeat(userId) - 1;
        }
    }

    public ChatRoomFullVideoView getFullVideoView() {
        return getRealFullVideoView();
    }

    /**
     * Finds the full view by its -1 surface tag or creates it once, setting the tags before
     * anything calls bindUser, which unboxes the tag. The new view is only added to videoViews;
     * setFullVideoLayout or onVideoSizeChanged attaches it to a parent.
     */
    public ChatRoomFullVideoView getRealFullVideoView() {
        for (ChatRoomVideoView videoView : videoViews) {
            Integer tag = (Integer) videoView.getVideoView().getTag();
            if (tag != null && tag == -1) {
                return ((ChatRoomFullVideoView) videoView);
            }
        }
        ChatRoomFullVideoView fullVideoView = new ChatRoomFullVideoView(getContext());
        int index = -1;
        fullVideoView.setTag(index);
        fullVideoView.getVideoView().setTag(index);
        videoViews.add(fullVideoView);
        return fullVideoView;
    }

    public List<RelativeLayout> getRoomContainerList() {
        // Holds the seat presenter's seat members, or nothing when no RoomVideoPresenter is set or
        // it has no ChatRoomSeatBase sub-presenter.
        roomContainers = new ArrayList<>();
        ChatRoomSeatBase subPresenter = roomSeatSubPresenter != null
                ? roomSeatSubPresenter.getSubPresenter(ChatRoomSeatBase.class) : null;
        if (roomSeatSubPresenter != null && subPresenter != null) {
            roomContainers.addAll(subPresenter.getSeatMembers());
        }
        return roomContainers;
    }

    public VideoView4GPresenter getVideoView4GPresenter() {
        return videoView4GPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // arg1 carries a user id in the first two cases; in the second, arg2 of 0 marks the stream
        // open, and any other value closed.
        switch (msg.what) {
            case 40122018:
                onVideoSizeChanged(msg.arg1);
                break;
            case 40122031:
                // 处理视频流状态变更事件
                refreshVideoState(msg.arg1, msg.arg2 == 0);
                ChatRoomVideoView videoView = getVideoViewForUser(msg.arg1);
                if (videoView != null) {
                    // An open stream is shown unless clear mode is on; a closed one is hidden
                    // while staying bound. releaseVideoViewByUserId posts this code with arg2 of
                    // 1, so its releases also arrive here.
                    if (msg.arg2 == 0) {
                        if (isClearMode()) {
                            videoView.hide();
                        } else {
                            videoView.show();
                        }
                    } else {
                        int userId = msg.arg1;
                        // With no seat index, the view is found by user id instead and fully
                        // reset.
                        if (getSeatIndexByUserId(userId) < -1) {
                            ChatRoomVideoView chatRoomVideoView = getVideoViewByUserId(userId);
                            if (chatRoomVideoView != null) {
                                chatRoomVideoView.resetView();
                            }
                        } else {
                            videoView.hide();
                        }
                    }
                }
                break;
            case 40122033:
                ChatRoomManager.getSpeakOrderQueue().clear();
                break;
        }
    }

    /**
     * 获取用户绑定的视频View
     */
    public ChatRoomVideoView getVideoViewForUser(int userId) {
        // The returned view is rebound to userId as part of the lookup, and a new little view is
        // created when no view carries that index yet.
        int index = getSeatIndexByUserId(userId);
        return obtainVideoViewForUser(index, userId);
    }

    private ChatRoomVideoView obtainVideoView(int index) {
        // Binds user 0, so the returned view is empty.
        return obtainVideoViewForUser(index, 0);
    }

    /**
     * Indices below -1 give null. A view whose surface tag matches is rebound and returned;
     * otherwise a new little view is tagged, bound and appended. Its click posts its own user id
     * and the full view's, accepting one click per 1000 ms.
     */
    private ChatRoomVideoView obtainVideoViewForUser(int index, int userId) {
        if (index < -1) {
            return null;
        }
        for (ChatRoomVideoView videoView : videoViews) {
            Integer tag = (Integer) videoView.getVideoView().getTag();
            if (tag != null && tag == index) {
                videoView.bindUser(userId);
                return videoView;
            }
        }
        ChatRoomLittleVideoView littleVideoView = new ChatRoomLittleVideoView(getContext());
        // bindUser reads the view's tag while lookups read the surface tag, so both must be set
        // before binding.
        littleVideoView.setTag(index);
        littleVideoView.getVideoView().setTag(index);
        littleVideoView.bindUser(userId);
        littleVideoView.getVideoView().setBackgroundResource(R.drawable.bg_round_video_yellow);
        littleVideoView.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View v) {
                MessageProxy.sendMessage(40122012, littleVideoView.getUserId(),
                        getFullVideoView().getUserId());
            }
        });
        videoViews.add(littleVideoView);
        return littleVideoView;
    }

    /**
     * 根据UserId获取VideoView
     */
    public ChatRoomVideoView getVideoViewByUserId(int userId) {
        // Matches on bound user id regardless of seat and makes the match visible as a side
        // effect; user 0 would match the first empty view.
        log("getVideoViewByUserId userId = " + userId);
        if (!videoViews.isEmpty()) {
            for (ChatRoomVideoView videoView : videoViews) {
                if (videoView.getUserId() == userId) {
                    videoView.setVisibility(VISIBLE);
                    return videoView;
                }
            }
        }
        return null;
    }

    public boolean isClearMode() {
        return clearMode;
    }

    public void refreshVideoState(int userId, boolean isOpen) {
        log("refreshVideoStateList userId = " + userId + " isOpen = " + isOpen);
        for (SeatVideoStateInfo videoStateInfo : videoStateList) {
            if (videoStateInfo.getUserId() == userId) {
                videoStateInfo.setOpen(isOpen);
                return;
            }
        }
        videoStateList.add(new SeatVideoStateInfo(userId, isOpen));
    }

    public void applyVideoStates(boolean isClearMode) {
        // Only users marked open are touched; each lookup rebinds the seat view to that user
        // before it is hidden or shown.
        for (SeatVideoStateInfo info : videoStateList) {
            if (info.isOpen()) {
                ChatRoomVideoView videoView = getVideoViewForUser(info.getUserId());
                if (videoView != null) {
                    if (isClearMode) {
                        videoView.hide();
                    } else {
                        videoView.show();
                    }
                }
            }
        }
    }

    /**
     * 释放当前userId所绑定的当前view
     */
    public void releaseVideoViewByUserId(int userId) {
        log("releaseVideoViewByUserId userId = " + userId);
        // User 0 marks an empty view, so releasing it does nothing.
        if (userId == 0) {
            return;
        }
        ChatRoomVideoHelper.sendVideoStatus(userId, 1);
        ChatRoomVideoView fullVideoView = getRealFullVideoView();
        // The full view only loses its user id here and keeps its visibility.
        if (fullVideoView.getUserId() == userId) {
            fullVideoView.clearUserId();
        }
        // An unseated user's view is found by id, reset, and its tag index posted. A seated user's
        // view is reset after code 40122031 is posted with arg2 of 1. Afterwards the helper
        // reorders views and the label shows the first pending user.
        if (getSeatIndexByUserId(userId) < -1) {
            ChatRoomVideoView videoView = getVideoViewByUserId(userId);
            if (videoView != null) {
                videoView.resetView();
                MessageProxy.sendMessage(40122032, ((Integer) videoView.getTag()).intValue());
            }
        } else {
            ChatRoomVideoView videoView = getVideoViewForUser(userId);
            MessageProxy.sendMessage(40122031, userId, 1);
            if (videoView != null) {
                videoView.resetView();
            }
        }
        ChatRoomVideoHelper.reorderVideoViews(this);
        if (videoIdView != null) {
            videoIdView.setText(getContext().getString(R.string.profile_torvedor_id_format,
                    String.valueOf(VideoManager.getFirstPendingUser())));
        }
    }

    public void resetAllViews() {
        log("resetAllView");
        // Resets every view, full included, then hides the whole container with GONE.
        if (!videoViews.isEmpty()) {
            for (ChatRoomVideoView videoView : videoViews) {
                videoView.resetView();
            }
        }
        setVisibility(GONE);
    }

    public void setFullVideoLayout(VideoBgModel videoBgModel) {
        // A null model changes nothing. The full view is attached only when the container is
        // empty, so repeated calls keep the existing child, and its surface stays below the seat
        // surfaces.
        if (videoBgModel != null) {
            fullVideoContainer = videoBgModel.getFullVideoContainer();
            videoIdView = videoBgModel.getVideoId();
            if (fullVideoContainer != null && fullVideoContainer.getChildCount() == 0) {
                ChatRoomVideoView fullVideoView = getRealFullVideoView();
                fullVideoView.getVideoView().setZOrderMediaOverlay(false);
                fullVideoContainer.removeAllViews();
                fullVideoContainer.addView(fullVideoView);
            }
            if (videoIdView != null) {
                videoIdView.setShadowLayer(ViewHelper.dp2px(getContext(), 1.0F), ViewHelper.dp2px(getContext(), 1.0F), ViewHelper.dp2px(getContext(), 1.0F), Color.BLACK);
            }
        }
    }

    public void setRoomSeatVideoSubPresenter(RoomVideoPresenter subPresenter) {
        this.roomSeatSubPresenter = subPresenter;
    }

    public void showVideoByUserId(int userId) {
        log("showVideoByUserId userId = " + userId);
        // Ensures seat views are placed, then binds userId to the full view or its seat view. For
        // MasterManager's master id, the helper's startVideoView runs and visibility follows clear
        // mode, with a status sent only for little views; other users go to videoView4GPresenter.
        addVideosToContainers(false);
        ChatRoomVideoView availableVideoView = getAvailableVideoView(userId);
        if (availableVideoView != null) {
            // Tag -1 identifies the full view, the only one whose user id goes into the label.
            if (-1 == ((Integer) availableVideoView.getVideoView().getTag())) {
                if (videoIdView != null) {
                    videoIdView.setText(getContext().getString(R.string.profile_torvedor_id_format, String.valueOf(userId)));
                }
            }
            availableVideoView.bindUser(userId);
            if (userId == MasterManager.getMasterId()) {
                ChatRoomVideoHelper.startVideoView(userId, availableVideoView);
                if (isClearMode()) {
                    availableVideoView.hide();
                } else {
                    availableVideoView.show();
                }
                if (availableVideoView instanceof ChatRoomLittleVideoView) {
                    ChatRoomVideoHelper.sendVideoStatus(userId, 0);
                }
            } else {
                videoView4GPresenter.bindUserVideo(userId, availableVideoView);
            }
        }
    }

    public void toggleClearMode(boolean isClearMode) {
        log("toggleClearMode isOn = " + isClearMode);
        clearMode = isClearMode;
        applyVideoStates(clearMode);
        if (this.clearMode) {
            // 清屏时，隐藏yuWanID
            if (videoIdView != null) {
                videoIdView.setVisibility(GONE);
            }
        } else {
            if (videoIdView != null) {
                videoIdView.setVisibility(GONE);
            }
        }
    }

    private void onVideoSizeChanged(int userId) {
        // If the full view is empty or already shows userId, it is attached when needed, shown and
        // labelled, and the method stops. Otherwise a seated user's view goes into its container
        // if that container is empty, kept INVISIBLE until show, then follows clear mode.
        log("onVideoSizeChange userId = " + userId);
        addVideosToContainers(false);

        ChatRoomVideoView fullVideoView = getRealFullVideoView();
        if (fullVideoView.isEmpty() || fullVideoView.getUserId() == userId) {
            if (fullVideoContainer != null && fullVideoContainer.getChildCount() == 0) {
                fullVideoView.getVideoView().setZOrderMediaOverlay(false);
                fullVideoContainer.removeAllViews();
                fullVideoContainer.addView(fullVideoView);
            }
            fullVideoView.hideAvatar(false);
            fullVideoView.show();
            if (videoIdView != null) {
                videoIdView.setText(getContext().getString(R.string.profile_torvedor_id_format, String.valueOf(userId)));
                if (clearMode) {
                    videoIdView.setVisibility(GONE);
                } else {
                    videoIdView.setVisibility(GONE);
                }
            }
            ChatRoomVideoHelper.sendVideoStatus(userId, 1);
            return;
        }
        int index = getSeatIndexByUserId(userId);
        if (index >= 0) {
            ChatRoomVideoView videoView = getVideoViewForUser(userId);
            if (videoView != null) {
                index = getSeatIndexByUserId(userId);
                // Guards the get below: seat 2 gives index 1, valid with at least two containers,
                // while an index equal to or past the count, such as 4 with four containers,
                // returns without showing.
                if (index >= getRoomContainerList().size() || index < -1) {
                    return;
                }
                ViewGroup viewGroup = getRoomContainerList().get(index);
                if (viewGroup.getChildCount() == 0) {
                    videoView.getVideoView().setZOrderMediaOverlay(true);
                    videoView.getVideoView().setVisibility(INVISIBLE);
                    viewGroup.removeAllViews();
                    viewGroup.addView(videoView);
                }
                ChatRoomVideoHelper.sendVideoStatus(userId, 0);
                videoView.hideAvatar(true);
                if (isClearMode()) {
                    videoView.hide();
                } else {
                    videoView.show();
                }
            }
        }
    }
}
