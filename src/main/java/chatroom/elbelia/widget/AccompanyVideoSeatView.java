/*
 * Shows the two accompany seats of a chat room above an optional pair of video tiles, and keeps
 * them in step with room events. Setup is lazy: the first window-focus change runs initSeats,
 * which lays out the views, creates the weak message handler and registers the message ids.
 * handleMessage then routes each id to seat, video-tile, full-screen-video or heart updates. Where
 * a stream goes is decided by comparing user ids with the current user and the room owner: the
 * owner's stream goes to the owner tile and anyone else's to the audience tile. The heart
 * animation is loaded through SvgaManager, whose success and error callbacks show or hide the
 * heart views supplied from outside.
 */
package chatroom.elbelia.widget;

import app.context.FileUtils;

import app.chatroom.video.ChatRoomVideoHelper;
import app.chatroom.video.ScreenShareManager;
import app.chatroom.video.VideoManager;

import toast.ToastUtils;

import app.handler.MessageListener;
import app.handler.WeakHandler;

import elbelia.SeatVideoDisplayManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chatroom.elbelia.ElbeLiaAuditorListUI;
import chatroom.core.model.CouplePrivilegeModel;
import chatroom.core.model.CouplePrivilegeState;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.seatlock.ASeatLock;
import chatroom.core.widget.LiveVideoSwitchDialog;
import chatroom.skin.model.SkinConfig;
import chatroom.video.widget.ChatRoomFullVideoView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.utils.ShapeDrawableUtils;
import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import app.gift.ImageLoader2;

import app.chatroom.room.RoomUIManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;

import app.privilege.CoupleRoomManager;

import app.couple.AccompanyApproachModel;

import java.util.HashMap;
import java.util.Map;

import app.analytics.CachePaths;

import app.anim2.DownloadListener2;
import app.anim2.ResourcePaths;
import app.anim2.ResourceDownloader;

import app.chat.util.CouplePrivilegeResManager;
import app.chat.util.CpRingConfigManager;

import app.request.PaymentApi;

import common.svga.SvgaManager;

import image.svga.SvgaCallbackInfo;

import app.skin.Skinnable;

import logging.Logger2;

/**
 * Hosts the two-seat accompany layout: seat 1 is the room owner and seat 2 the audience guest,
 * matching the getSeatMember(1) and getSeatMember(2) lookups throughout. setHeartViews and
 * setElbeLiaHeartView must be called before messages or SVGA callbacks arrive, because those
 * paths use the heart views without null checks.
 */
public class AccompanyVideoSeatView extends RelativeLayout implements SvgaManager.LoadListener, MessageListener, Skinnable {
    private DisplayOptions displayOptions;
    private RelativeLayout noVideoSeatLayout;
    private AccompanySeatView audienceSeat;
    private AccompanySeatView ownerSeat;
    private LinearLayout.LayoutParams videoLayoutParams;
    private LinearLayout accompanyVideoLayout;
    private RelativeLayout ownerVideoLayout;
    private RelativeLayout audienceVideoLayout;
    private ChatRoomFullVideoView fullVideoView;

    private int mState = 0;
    private ChatRoomFullVideoView ownerVideoView;
    private ChatRoomFullVideoView audienceVideoView;
    /**
     * Cleared in onDetachedFromWindow, so the next window-focus change runs initSeats again and
     * re-registers messages.
     */
    private boolean mInitialized;

    /**
     * True between showFullVideo and hideFullVideo; message 40122010 reads it to choose between
     * hiding the full-screen view and clearing a seat tile.
     */
    private boolean mFullVideoShown;

    private Map mAuditorMap = new HashMap<>();
    private LinearLayout auditorItemsLayout;
    private LinearLayout auditorLayout;
    private TextView auditorAllText;
    /**
     * Recomputed from the screen width in initAuditorLayout, so 8 applies only until initSeats has
     * run.
     */
    private int mMaxAuditorShowCount = 8;//头部显示的最多气泡

    /**
     * Computed once in initViews, so the value is fixed for the life of the view.
     */
    private boolean ownerIsMaster;//房主是否是当前用户

    /**
     * Null until initSeats creates it, so register and unregister calls made before then pass null
     * to MessageProxy.
     */
    private WeakHandler messageListener;

    private final long heartTimeoutMs = 8000;

    private SeatVideoDisplayManager videoRenderHelper;

    private SVGAImageView heartAnimView; // 心动动画，由外部设置

    private RelativeLayout heartLayout; // 心动动画布局，由外部设置

    private SkinConfig skinConfig;

    private ElbeLiaHeartView heartView;

    public AccompanyVideoSeatView(Context context) {
        super(context);
        initViews();
    }

    public AccompanyVideoSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void resetSeatState() {
    }

    /**
     * The local capture goes into the owner tile only when the current user owns the room and uid
     * is the current user; every other call fills the audience tile. The tile is emptied before
     * adding so the reused video view is never attached twice.
     */
    private void showMemberVideo(int uid) {
        if (ownerIsMaster && uid == MasterManager.getMasterId()) {
            ChatRoomVideoHelper.startOwnVideo(ownerVideoView);
            ownerVideoLayout.removeAllViews();
            ownerVideoLayout.addView(ownerVideoView, videoLayoutParams);
        } else {
            ChatRoomVideoHelper.startOwnVideo(audienceVideoView);
            audienceVideoLayout.removeAllViews();
            audienceVideoLayout.addView(audienceVideoView, videoLayoutParams);
        }
    }

    /**
     * 切换用户视频的隐藏和显示状态
     * 如果用户的视频当前是显示状态，则将其隐藏；如果是隐藏状态，则将其显示；
     * 同时更新用户的视频隐藏状态信息。
     *
     * @param uid 用户ID
     */
    private void toggleVideoHidden(int uid) {
        // 判断是否是当前用户自己
        if (uid == MasterManager.getMasterId()) {
            // 如果是自己，显示视频切换窗口
            LiveVideoSwitchDialog.show3(getContext());
            return;
        }

        // 如果用户的视频当前正在显示
        if (VideoManager.isUserDisplaying(uid)) {
            // 当前用户是房主，或是管理员且对方不是房主
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())
                    || ChatRoomManager.isRoomManager(MasterManager.getMasterId()) && uid != ChatRoomManager.getRoom().getOwnerId()) {
                // 停止该用户的视频显示
                VideoManager.stopVideoDisplayForUser(uid);
                // 获取该用户信息
                MemberInfo info = ChatRoomManager.findMemberInfo(uid);
                if (info != null) {
                    // 更新该用户信息，将视频隐藏状态设为true
                    info.setIsVideoHidden(true);
                }
            } else {
                // 检查用户视频当前是显示状态
                if (VideoManager.isUserDisplaying(uid)) {
                    // 停止显示该用户的视频
                    VideoManager.stopVideoDisplayForUser(uid);
                    // 获取该用户信息
                    MemberInfo info = ChatRoomManager.findMemberInfo(uid);
                    if (info != null) {
                        // 更新该用户信息，将视频隐藏状态设为true
                        info.setIsVideoHidden(true);
                    }
                }
            }
            // 如果用户的视频当前是隐藏状态
        } else {
            // 检查该用户是否正在共享屏幕
            MemberInfo member = RoomManagerHub.getZenlaRioManager().getMember(uid);
            if (member != null && member.isSharingScreen()) {
                // 如果该用户正在共享屏幕，显示该用户的全屏视频
                showFullVideo(uid);
            } else {
                // 如果用户没有共享屏幕，将其视频渲染出来
                renderVideo(uid);
            }
            // 获取该用户成员信息，并将其视频隐藏状态设为false
            MemberInfo info = ChatRoomManager.findMemberInfo(uid);
            if (info != null) {
                info.setIsVideoHidden(false);
            }
        }
    }

    /**
     * needShow false always hides and stops the heart; the try block swallows any exception,
     * leaving the heart views as they were.
     */
    private void refreshHeartAnim(boolean needShow) {
        try {
            Logger2.log("logHeart isShow=" + needShow);
            if (this.heartAnimView != null || this.heartLayout != null) {
                Logger2.log("logHeart isShow=" + needShow + " isVideoDisplaying=" + (!VideoManager.isVideoActive() ? "0 isSharingScreen=" + (ScreenShareManager.isScreenSharing() ? 1 : 0) : 1));
                int visibility = View.GONE;
                // Hidden when not requested, or when remote video is active without a screen
                // share; the heart therefore shows when there is no video or during a screen
                // share.
                if (!needShow || VideoManager.isVideoActive() && !ScreenShareManager.isScreenSharing()) {
                    Logger2.log("logHeart set gone");
                    this.heartLayout.setVisibility(visibility);
                    this.heartAnimView.stopAnimation();
                    return;
                }

                CouplePrivilegeState state = CoupleRoomManager.getPrivilegeState();
                AccompanyApproachModel info = CoupleRoomManager.getCoupleInfo();
                // A non-empty URL means a privilege-specific animation is played from the network;
                // an empty one falls back to a named resource on local storage.
                final String fileName = CouplePrivilegeResManager.getPrivilegeResUrl(state, info);
                Logger2.log("logHeart fileName=" + fileName + " state=" + state);
                String resName;
                String pathUrl;
                if (TextUtils.isEmpty(fileName)) {
                    resName = CouplePrivilegeResManager.getElbeLiaHeartResName(state, info);
                    pathUrl = ResourcePaths.getAccompanyPath(resName);
                    Logger2.log("logHeart oldResName=" + resName + " pathUrl=" + pathUrl);
                    // When the local file is missing, only the download is started; the listener
                    // does nothing, so the heart plays on a later call once the file exists.
                    if (!FileUtils.isFileExists(pathUrl)) {
                        Logger2.log("logHeart not exists pathUrl=" + pathUrl);
                        ResourceDownloader.loadRoomAccompanyResource(new DownloadListener2() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onProgressChanged(long total, long downloaded) {
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });
                    } else {
                        Logger2.log("logHeart loadAnim pathUrl=" + pathUrl);
                        this.loadHeartAnim(pathUrl);
                    }
                } else {
                    Logger2.log("logHeart fileName not null");
                    // With a URL but no couple info, nothing is played and the heart keeps its
                    // previous state.
                    if (info != null) {
                        Logger2.log("logHeart info not null");
                        int resourceId = state.getPrivilegeId();
                        int type = info.getCurStep();
                        // The loop file's cache path is built from the privilege id, the current
                        // step and a timestamp from CpRingConfigManager, with the value 5 passed
                        // to both calls as given.
                        String loopPath = CachePaths.cpRingPath(resourceId, 5, CpRingConfigManager.getTimestampWithVariant(state.getPrivilegeId(), 5, type));
                        Logger2.log("logHeart info not null path=" + loopPath);
                        this.playHeartAnim(fileName, loopPath);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshOwnerSeat() {
        ownerSeat.refreshAvatar();
    }

    private void initViews() {
        // Needs a current room from ChatRoomManager.getRoom() at construction time, since its
        // owner id is read here.
        ownerIsMaster = MasterManager.getMasterId() == ChatRoomManager.getRoom().getOwnerId();
        LayoutInflater.from(getContext()).inflate(R.layout.view_accompany_video_seat_view, this);
        noVideoSeatLayout = findViewById(R.id.accompany_no_video_seat_layout);
        ownerSeat = findViewById(R.id.no_video_seat_owner_seat);
        // Seat tags 1 and 2 equal the seat numbers passed to getSeatMember elsewhere in this
        // class.
        ownerSeat.setTag(1);
        audienceSeat = findViewById(R.id.no_video_seat_audience_seat);
        audienceSeat.setTag(2);
        accompanyVideoLayout = findViewById(R.id.accompany_video_layout);
        ownerVideoLayout = findViewById(R.id.owner_video_layout);
        audienceVideoLayout = findViewById(R.id.audience_video_layout);
        auditorLayout = findViewById(R.id.accompany_auditor_layout);
        auditorItemsLayout = findViewById(R.id.accompany_auditor_items_layout);
        auditorAllText = findViewById(R.id.accompany_auditor_layout_all);
        // Both video views are created in code and only attached to a tile when a stream is shown
        // for that side.
        ownerVideoView = new ChatRoomFullVideoView(getContext());
        audienceVideoView = new ChatRoomFullVideoView(getContext());
        ownerVideoView.setClickable(false);
        ownerVideoView.setClipToPadding(false);
        audienceVideoView.setClickable(false);
        audienceVideoView.setClipToPadding(false);
        ownerVideoView.setTag(-1);
        audienceVideoView.setTag(-1);
        ownerVideoView.getVideoView().setTag(-1);
        audienceVideoView.getVideoView().setTag(-1);
        ownerVideoView.hideAvatar(true);
        audienceVideoView.hideAvatar(true);
        // One shared params object makes each video view fill its tile; it is reused for every
        // addView call.
        videoLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ownerVideoView.setLayoutParams(videoLayoutParams);
        audienceVideoView.setLayoutParams(videoLayoutParams);
        displayOptions = ImageLoader2.getInstance().getDefaultOptions();
        videoRenderHelper = new SeatVideoDisplayManager(this);
    }

    private void initAuditorLayout() {
        // The context is cast to Activity, so this view must be inflated with an Activity context
        // or a ClassCastException is thrown.
        DisplayMetrics display = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(display);
        // Fits as many 38dp bubbles as the width left after 87dp allows, plus one; for example, a
        // 1080px screen at density 3 gives (1080 - 261) / 114 = 7, plus 1 = 8.
        mMaxAuditorShowCount = (display.widthPixels - ViewHelper.dp2px(getContext(), 87f)) / ViewHelper.dp2px(getContext(), 38f) + 1;
        //背景
        int cornerRadius = ViewHelper.dp2px(getContext(), 32f);
        int backdropColor = getContext().getResources().getColor(R.color.relation_title_bg);
        // Right-to-left layouts swap which pair of corners gets the radius, so the rounded side of
        // the shape is mirrored.
        Drawable backdrop = RtlUtils.isRTL() ? ShapeDrawableUtils.getRoundCornerDrawable(backdropColor, cornerRadius, 0, cornerRadius, 0)
                : ShapeDrawableUtils.getRoundCornerDrawable(backdropColor, 0, cornerRadius, 0, cornerRadius);
        auditorLayout.setBackground(backdrop);

        //更多按钮背景
        int radius = ViewHelper.dp2px(getContext(), 100f);
        Drawable drawable = ShapeDrawableUtils.getRoundCornerDrawable(getContext().getResources().getColor(
                R.color.group_profile_group_bg_color), radius);
        auditorAllText.setBackground(drawable);
        auditorAllText.setOnClickListener(v -> onAuditorLayoutClick(v));
        // The auditor strip starts hidden; nothing shown here makes it visible.
        auditorLayout.setVisibility(View.GONE);
    }

    private void onAuditorLayoutClick(View view) {
        getContext().startActivity(new Intent(getContext(), ElbeLiaAuditorListUI.class));
    }

    private void loadHeartAnim(String svgaURL) {
        SvgaManager.getInstance().loadAnimFromFile(svgaURL, this);
    }

    private void playHeartAnim(String URL, String localId) {
        SvgaManager.getInstance().playAnimation(URL, localId, this);
    }

    /**
     * Order matters: the current user's tile is cleared first, pending streams are re-attached,
     * then the layout, seats and heart are rebuilt from that state.
     */
    private void refreshAll() {
        clearVideoLayouts();
        showAuditorVideos();
        updateVideoLayout();
        refreshSeatInfo();
        RoomUIManager.setBackgroundAndFlush(false);
        PaymentApi.getCurrencyInfo(MasterManager.getMasterId(), MasterManager.getMasterId());

        // All ids are registered and then 40120241 is removed again, so the full refresh that
        // message triggers runs once until registerSeatMessages adds it back.
        registerMessages();
        unregisterSeatMessages();
    }

    private void applySkinToSeats(SkinConfig skinConfig) {
        ownerSeat.applySkin(skinConfig);
        audienceSeat.applySkin(skinConfig);
    }

    /**
     * Unregisters the handler currently held, so it only undoes the registration made with that
     * same instance.
     */
    public void unregisterMessages() {
        MessageProxy.unregister(messageIds, messageListener);
    }

    public void clearHeartAnim() {
    }

    public void setHeartViews(SVGAImageView heartAnimView, RelativeLayout heartLayout) {
        this.heartAnimView = heartAnimView;
        this.heartLayout = heartLayout;
    }

    /**
     * 处理显示全屏视频流逻辑
     *
     * @param uid 需要显示视频的用户Uid
     */
    public void showFullVideo(int uid) {
        // Without a full-screen view set, this is a no-op and mFullVideoShown stays false.
        if (fullVideoView == null) {
            return;
        }
        mFullVideoShown = true;
        fullVideoView.setVisibility(View.VISIBLE);

        ChatRoomVideoHelper.startRemoteVideo(uid, fullVideoView);
    }

    public void renderVideo(int uid) {
        // The room owner's stream goes to the owner tile and any other uid's to the audience tile.
        if (ChatRoomManager.isOwnerId(uid)) {
            videoRenderHelper.showVideo(uid, ownerVideoView);
        } else {
            videoRenderHelper.showVideo(uid, audienceVideoView);
        }
    }

    public void clearVideoLayouts() {
        // Closing the local capture first stops the stream before its tile is emptied.
        if (VideoManager.isCaptureActive()) {
            ChatRoomVideoHelper.closeVideo(MasterManager.getMasterId());
        }
        // Only the tile the current user would occupy is cleared; the other side's stream is left
        // in place.
        if (MasterManager.getMasterId() == ChatRoomManager.getRoom().getOwnerId()) {
            ownerVideoLayout.removeAllViews();
        } else {
            audienceVideoLayout.removeAllViews();
        }
    }

    /**
     * 处理隐藏视频流的逻辑
     *
     * @param uid 需要隐藏视频的用户ID
     */
    public void hideFullVideo(int uid) {
        // Skips the stop call too when no full-screen view was set.
        if (fullVideoView == null) {
            return;
        }

        mFullVideoShown = false;
        fullVideoView.setVisibility(View.GONE);
        // 停止显示指定用户的视频内容
        VideoManager.stopVideoDisplayForUser(uid);
    }

    public void unregisterSeatMessages() {
        MessageProxy.unregister(40120241, messageListener);
    }

    public void refreshSeats() {
        // Seat 1 is cleared when empty, while an empty seat 2 falls back to its lock state
        // instead.
        MemberInfo member = RoomManagerHub.getZenlaRioManager().getSeatMember(1);
        if (member != null) {
            ownerSeat.bindSeat(member, displayOptions);
        } else {
            clearOwnerSeat();
        }

        member = RoomManagerHub.getZenlaRioManager().getSeatMember(2);
        if (member == null) {
            refreshAudienceLock();
        } else {
            audienceSeat.bindSeat(member, displayOptions);
        }
        // Reapplies the last skin after binding; skipped until applySkin has been called.
        if (skinConfig != null) {
            applySkinToSeats(skinConfig);
        }
    }


    public void clearOwnerSeat() {
        ownerSeat.resetAllView();
    }

    public void updateForbidSpeak() {
        audienceSeat.setForbidSpeak(RoomManagerHub.getZenlaRioManager().getSeatMember(2));
        ownerSeat.setForbidSpeak(RoomManagerHub.getZenlaRioManager().getSeatMember(1));
    }

    public void refreshAudienceLock() {
        ASeatLock lock = RoomManagerHub.getZenlaRioManager().getSeatLock(2);
        MemberInfo member = RoomManagerHub.getZenlaRioManager().getSeatMember(2);
        // Three cases: no member with a lock binds the lock, no member and no lock binds null, and
        // an occupied seat is left untouched.
        if (member == null && lock != null) {
            audienceSeat.bindSeat(lock, displayOptions);
        } else {
            if (member == null && lock == null) {
                audienceSeat.bindSeat(null, displayOptions);
            }
        }
    }

    public void updateAudienceSeatState(int seatId) {
        audienceSeat.updateVideoVisibility(RoomManagerHub.getZenlaRioManager().getMember(seatId));
    }

    public void refreshAudienceSeat() {
        MemberInfo member = RoomManagerHub.getZenlaRioManager().getSeatMember(2);
        // The seat is bound even when the member is null, then refreshAudienceLock replaces that
        // with the lock when one exists.
        audienceSeat.bindSeat(member, displayOptions);
        if (member == null) {
            refreshAudienceLock();
        }
    }

    public void updateOwnerSeatState(int seatId) {
        ownerSeat.updateVideoVisibility(RoomManagerHub.getZenlaRioManager().getMember(seatId));
    }

    /**
     * Null checks allow this to be called safely before initViews has assigned the seats.
     */
    public void releaseSeats() {
        if (ownerSeat != null)
            ownerSeat.resetAllView();
        if (audienceSeat != null)
            audienceSeat.resetAllView();
    }

    public void updateVideoLayout() {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) noVideoSeatLayout.getLayoutParams();
        // The video area is shown only when a camera stream is captured or active and no screen
        // share is running; otherwise the seats sit alone below a fixed margin.
        if (!ScreenShareManager.isScreenSharing() && (VideoManager.isCaptureActive() || VideoManager.isVideoActive())) {
            // Pulls the seats up so they overlap the bottom 45dp of the video area, based on its
            // current measured height.
            layoutParams.topMargin = accompanyVideoLayout.getHeight() - ViewHelper.dp2px(getContext(), 45f);
            noVideoSeatLayout.setVisibility(VISIBLE);
            accompanyVideoLayout.setVisibility(VISIBLE);
            noVideoSeatLayout.setLayoutParams(layoutParams);
        } else {
            layoutParams.topMargin = ViewHelper.dp2px(getContext(), 120f);
            noVideoSeatLayout.setLayoutParams(layoutParams);
            noVideoSeatLayout.setVisibility(VISIBLE);
            accompanyVideoLayout.setVisibility(GONE);
        }
        // Each layout change re-evaluates the heart, since its visibility depends on the same
        // video state.
        refreshHeartAnim(true);
        ownerSeat.updateVideoIcon();
        audienceSeat.updateVideoIcon();
        refreshSeats();
    }


    public void updateVoice(int msgObj) {
        ownerSeat.updateVoice(msgObj);
        audienceSeat.updateVoice(msgObj);
    }

    @Override
    public void applySkin(SkinConfig skinConfig) {
        // Kept so refreshSeats can reapply the skin after rebinding seats.
        this.skinConfig = skinConfig;
        applySkinToSeats(skinConfig);
    }

    /**
     * 40120241 is also added and removed on its own by registerSeatMessages and
     * unregisterSeatMessages.
     */
    private final int[] messageIds = new int[]{
            40122006,
            40122007,
            40122008,
            40122010,
            40122009,
            40122016,
            40122014,
            40120241,
            40120403,
            40120404,
            40120401,
            40120402,
            40120405,
            40122011,
            40120414,
            40120415,
            40122003,
            40120419,
            40030005,
            40300005,
            40120421
    };

    /**
     * 真正消息处理逻辑
     */
    @Override
    public void handleMessage(Message msg) {
        // Every case returns, and ids not listed are ignored. Cases that touch heartView need
        // setElbeLiaHeartView to have been called.
        switch (msg.what) {
            case 40030005:
                refreshSeats();
                return;
            case 40120241:
                // Only arg1 equal to 0 triggers the full refresh.
                if (msg.arg1 == 0) {
                    refreshAll();
                }
                return;
            case 40120415:
                heartView.showAddValue(msg.arg1);
                return;
            case 40120421:
                if (msg.obj instanceof CouplePrivilegeModel) {
                    refreshHeartAnim(true);
                    heartView.refreshPrivilege();
                }
                return;
            case 40122003:
                toggleVideoHidden(msg.arg1);
                return;
            case 40122014: {
                int code = msg.arg1;
                // Codes 57, 1020063 and 0 are not treated as failures. Any other code stops the
                // video of user arg2 and posts 40122006, which comes back here as
                // updateVideoLayout.
                if (code != 57 && code != 1020063 && code != 0) {
                    ToastUtils.showResourceDefault(R.string.chat_room_live_video_error_join_failed);
                    VideoManager.stopVideoDisplayForUser(msg.arg2);
                    ChatRoomManager.hideVideoFullscreen(msg.arg2);
                    MessageProxy.sendEmptyMessage(40122006);
                }
                return;
            }
            case 40300005:
                refreshOwnerSeat();
                return;
            case 40120401: {
                AccompanyApproachModel couple = CoupleRoomManager.getCoupleInfo();
                // Approach stage 0 shows the approach info; any later stage rebuilds the seat info.
                if (couple != null && couple.getCurStep() == 0) {
                    clearHeartAnim();
                    heartView.updateProgress(CoupleRoomManager.getCoupleInfo());
                } else {
                    clearSeatInfo();
                    refreshSeatInfo();
                }
                refreshHeartAnim(true);
                return;
            }
            case 40120402:
                refreshHeartAnim(true);
                clearHeartAnim();
                heartView.reset();
                return;
            case 40120403: {
                try {
                    // When matched but without couple info nothing happens; when not matched, the
                    // heart shows progress.
                    if (CoupleRoomManager.isMatched()) {
                        AccompanyApproachModel couple = CoupleRoomManager.getCoupleInfo();
                        if (couple != null) {
                            // Reason 0 rebuilds the seat info; any other reason shows the
                            // countdown.
                            if (couple.getReason() == 0) {
                                clearSeatInfo();
                                refreshSeatInfo();
                                return;
                            }
                            resetSeatState();
                            refreshHeartAnim(true);
                            heartView.showCountdown(CoupleRoomManager.getCoupleInfo());
                            return;
                        }
                        return;
                    }
                    refreshHeartAnim(true);
                    resetSeatState();
                    heartView.updateProgress(CoupleRoomManager.getCoupleInfo());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 40120404: {
                refreshHeartAnim(true);
                // The failure toast is shown only to users who are on a seat; everyone gets the
                // progress update.
                if (RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())) {
                    ToastUtils.showTextDefault(getContext().getString(R.string.vst_string_accompany_approch_faild));
                }
                heartView.updateProgress(CoupleRoomManager.getCoupleInfo());
                return;
            }
            case 40120405:
                handleHeartMessage(msg);
                return;
            case 40122006:
                updateVideoLayout();
                return;
            case 40122007:
                updateVideoLayout();
                // The current user's capture is attached after the layout makes the video area
                // visible.
                showMemberVideo(MasterManager.getMasterId());
                return;
            case 40122008:
                updateVideoLayout();
                if (ownerIsMaster) {
                    // The tile the current user occupies is emptied, chosen by the ownership flag
                    // fixed at construction.
                    ownerVideoLayout.removeAllViews();
                } else {
                    audienceVideoLayout.removeAllViews();
                }
                return;
            case 40122009: {
                int userId = msg.arg1;
                // During a screen share the stream goes to the full-screen view instead of a seat
                // tile.
                if (ScreenShareManager.isScreenSharing()) {
                    //有屏幕分享
                    showFullVideo(userId);
                } else {
                    renderVideo(userId);
                }
                updateVideoLayout();
                return;
            }
            case 40122010: {
                int userId = msg.arg1;
                // While full-screen video is shown, only that view is hidden; the seat tiles stay
                // as they are.
                if (mFullVideoShown) {//是否正在全屏显示
                    hideFullVideo(userId);
                } else if (userId == ChatRoomManager.getRoom().getOwnerId()) {
                    ownerVideoLayout.removeAllViews();
                } else {
                    audienceVideoLayout.removeAllViews();
                }
                updateVideoLayout();
                return;
            }
            case 40122011:
            case 40122016: {
                int userId = msg.arg1;
                // Reacts only when the event concerns the current user; events for other users
                // change nothing.
                if (ownerIsMaster && MasterManager.getMasterId() == userId) {
                    ownerVideoLayout.removeAllViews();
                } else if (MasterManager.getMasterId() == userId) {
                    audienceVideoLayout.removeAllViews();
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * 座位信息
     */
    public void refreshSeatInfo() {
        // With no couple info the heart resets. When approach is not clickable, a match shows a
        // countdown and anything else shows progress. When it is clickable, a seated user sees the
        // waiting state after clicking or the idle heart before, and everyone else sees progress.
        AccompanyApproachModel coupleInfo = CoupleRoomManager.getCoupleInfo();
        if (coupleInfo == null) {
            heartView.reset();
        } else {
            if (!coupleInfo.isCanClickApproach()) {
                if (CoupleRoomManager.isMatched()) {
                    heartView.showCountdown(coupleInfo);
                } else {
                    heartView.updateProgress(coupleInfo);
                }
            } else {
                if (RoomManagerHub.getZenlaRioManager().isOnSeat(MasterManager.getMasterId())) {
                    if (coupleInfo.isClickApproach()) {
                        heartView.showWaitingForReply(coupleInfo.getDuration(), coupleInfo.getCurProgress());
                    } else {
                        heartView.showIdleHeart();
                    }
                } else {
                    heartView.updateProgress(coupleInfo);
                }
            }
        }

    }

    public void clearSeatInfo() {
    }


    @Override
    public void onComplete(SvgaCallbackInfo info) {
        Logger2.log("logHeart onComplete");
        // The layout is made visible before the animation starts, since refreshHeartAnim may have
        // hidden it.
        this.heartLayout.setVisibility(View.VISIBLE);
        this.heartAnimView.setVisibility(View.VISIBLE);
        this.heartAnimView.setImageDrawable(info.getSvgaDrawable());
        this.heartAnimView.startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resetting the flag makes the next window-focus change run initSeats again.
        mInitialized = false;
        heartAnimView.stopAnimation();
    }

    @Override
    public void onError() {
        Logger2.log("logHeart onError");
        // A failed load hides the whole heart layout rather than leaving a stale frame.
        this.heartLayout.setVisibility(GONE);
        this.heartAnimView.stopAnimation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Seats are set up on the first focus change rather than in the constructor, once the view
        // is in a window.
        if (!mInitialized) initSeats();
    }

    public void setElbeLiaHeartView(ElbeLiaHeartView elbeLiaHeartView) {
        this.heartView = elbeLiaHeartView;
    }

    /**
     * 全屏展示视频
     */
    public void setFullVideoView(ChatRoomFullVideoView view) {
        fullVideoView = view;
        // Null is accepted; showFullVideo and hideFullVideo then return early.
        if (view != null) {
            fullVideoView.hideAvatar(true);
            this.fullVideoView.getVideoView().setTag(-1);
            this.fullVideoView.setTag(-1);
        }
    }

    public void updateGift() {
        ownerSeat.setReceiveGiftInfo(RoomManagerHub.getZenlaRioManager().getSeatMember(1));
        audienceSeat.setReceiveGiftInfo(RoomManagerHub.getZenlaRioManager().getSeatMember(2));
    }

    public void updateMagic() {
        ownerSeat.updateMagicAnim(RoomManagerHub.getZenlaRioManager().getSeatMember(1));
        audienceSeat.updateMagicAnim(RoomManagerHub.getZenlaRioManager().getSeatMember(2));
    }

    public void updateVote() {
        audienceSeat.setVote(RoomManagerHub.getZenlaRioManager().getSeatMember(2));
        ownerSeat.setVote(RoomManagerHub.getZenlaRioManager().getSeatMember(1));
    }

    /**
     * 展示排麦观众和视频流
     */
    public void showAuditorVideos() {
        // Each entry is cast to Integer, so the pending list must hold only Integer user ids.
        for (Object pendingUser : VideoManager.getPendingUsers()) {
            Integer userId = (Integer) pendingUser;
            // The current user's own stream is re-attached only while local capture is running.
            if (userId == MasterManager.getMasterId()) {
                if (VideoManager.isCaptureActive()) {
                    if (ChatRoomManager.isOwnerId(userId)) {
                        VideoManager.reapplyVideoView(userId, ownerVideoView);
                        ownerVideoLayout.removeAllViews();
                        ownerVideoLayout.addView(ownerVideoView, videoLayoutParams);
                    } else {
                        VideoManager.reapplyVideoView(userId, audienceVideoView);
                        audienceVideoLayout.removeAllViews();
                        audienceVideoLayout.addView(audienceVideoView, videoLayoutParams);
                    }
                }
            } else {
                // Other pending users are shown only if they are seated.
                if (RoomManagerHub.getZenlaRioManager().isOnSeat(userId)) {
                    if (ScreenShareManager.isScreenSharing()) {
                        //展示全屏视频
                        showFullVideo(userId);
                    } else {
                        renderVideo(userId);
                    }
                }
            }
        }
    }

    /**
     * 初始化麦位
     */
    public void initSeats() {
        // Layout and heart are refreshed before the handler exists; messageListener must be
        // created before registerMessages so the real handler is registered.
        updateVideoLayout();
        refreshHeartAnim(true);
        refreshAudienceLock();
        mInitialized = true;
        messageListener = new WeakHandler(this);
        registerMessages();
        initAuditorLayout();
    }

    public void registerMessages() {
        MessageProxy.register(messageIds, messageListener);
    }

    public AccompanySeatView getOwnerSeatView() {
        return ownerSeat;
    }

    public AccompanySeatView getAudienceSeatView() {
        return audienceSeat;
    }

    public ViewGroup getNetAudienceLayout() {
        return auditorItemsLayout;
    }

    public RelativeLayout getOwnerVideoLayout() {
        return ownerVideoLayout;
    }

    public RelativeLayout getAudienceVideoLayout() {
        return audienceVideoLayout;
    }

    public int getMaxAuditorShowCount() {
        return mMaxAuditorShowCount;
    }

    public void registerSeatMessages() {
        MessageProxy.register(40120241, messageListener);
    }

    public void handleHeartMessage(Message message) {
        refreshHeartAnim(true);
        // arg2 carries the user the heart event is about.
        int userId = message.arg2;
        // The idle heart is shown only to the room owner or to the user named in the message.
        if (MasterManager.getMasterId() == ChatRoomManager.getRoom().getOwnerId() || userId == MasterManager.getMasterId()) {
            heartView.showIdleHeart();
        }
    }
}
