/*
 * Puts remote video views into the owner or audience video layout of the seat panel. When
 * detectNetworkType returns 2 and the not-in-Wi-Fi warning setting is on, it first asks for
 * confirmation. While that dialog is open, pendingFlag is true and every showVideo call, including
 * the first, only queues into pendingDisplays, so one dialog covers all streams opened together.
 * Continue starts and attaches each queued stream, and Cancel stops each one and empties its
 * layout. Both clear the flag and the queue. Without the prompt, a stream starts and replaces its
 * layout's contents at once.
 */
package elbelia;

import network.NetworkType;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.video.ChatRoomVideoHelper;
import app.chatroom.video.VideoManager;
import app.context.AppContext;
import app.prefs.UserSettings;
import app.request.ChatRoomRequest;

import app.chatroom.presenter.VideoView4GPresenter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import chatroom.elbelia.widget.AccompanyVideoSeatView;
import chatroom.video.model.VideoDisplayModel;
import chatroom.video.widget.ChatRoomVideoView;

import cn.velmeria.pengpeng.R;

import common.widget.dialog.YWAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 座位对应的视频显示管理
 */

public class SeatVideoDisplayManager {
    /**
     * 是否有待插入显示的视频流
     */
    private boolean pendingFlag = false;
    private AccompanyVideoSeatView seatVideoView;
    private RelativeLayout ownerLayout, audienceLayout;
    /**
     * 待显示的视频流
     */
    private List<VideoDisplayModel> pendingDisplays = new ArrayList<>();
    /**
     * One LayoutParams instance, matching the parent in both directions, is reused for every view
     * added to either layout.
     */
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

    /**
     * Both layouts are fetched once here, and every later add and remove targets these two
     * instances.
     */
    public SeatVideoDisplayManager(AccompanyVideoSeatView view) {
        seatVideoView = view;
        ownerLayout = seatVideoView.getOwnerVideoLayout();
        audienceLayout = seatVideoView.getAudienceVideoLayout();
    }

    /**
     * Both buttons check for a null callback and pass on whether the do-not-notify option was
     * checked.
     */
    public YWAlertDialog createVideo4gPrompt(int contentRes, final VideoView4GPresenter.Video4GCallback callback) {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleRes(R.string.common_prompt);
        builder.setOptionTextRes(R.string.vst_string_common_do_not_notify_again);
        builder.setMessageRes(contentRes);
        builder.setExitBtnShow2(false);
        builder.setPositiveButton(R.string.vst_string_common_continue, (v, isOptionChecked) -> {
            if (callback != null) {
                callback.onContinue(isOptionChecked);
            }
        });
        builder.setNegativeButton(R.string.common_cancel, (v, isOptionChecked) -> {
            if (callback != null) {
                callback.onCancel(isOptionChecked);
            }
        });
        return builder.create(false);
    }

    /**
     * 进入房间时可能打开了多个视频，使用这个将多个视频流进行管理
     */
    public void showVideo(int userId, ChatRoomVideoView videoView) {
        // A zero user id or a null view is ignored.
        if (userId != 0 && videoView != null) {
            // While VideoManager reports video paused, the network check is skipped and the stream
            // starts at once. onContinue sets that flag, so after a continue later streams skip
            // the prompt.
            if (!VideoManager.isVideoPaused()) {
                boolean isShowNet4gTip = NetworkType.detectNetworkType() == 2
                        && UserSettings.isShowWarningWhileOpenLiveVideoNotInWifi();
                if (isShowNet4gTip) {
                    // Only the call that finds no pending prompt builds and shows a dialog. Later
                    // calls just join the queue.
                    if (!pendingFlag) {
                        VideoView4GPresenter.Video4GCallback callback = new VideoView4GPresenter.Video4GCallback() {
                            @Override
                            public void onCancel(boolean isOptionChecked) {
                                pendingFlag = false;
                                for (VideoDisplayModel model : pendingDisplays) {
                                    // 如果存在当前主播的视频流则停止当前流
                                    if (VideoManager.getDisplayingInfo(model.getUserId()) == null) {
                                        ChatRoomRequest.stopVideoDisplay(model.getUserId());
                                    } else {
                                        VideoManager.stopVideoDisplayForUser(model.getUserId());
                                    }
                                    // Each queued user empties the owner or the audience layout,
                                    // chosen by whether the user is the room owner.
                                    if (ChatRoomManager.isOwnerId(model.getUserId())) {
                                        ownerLayout.removeAllViews();
                                    } else {
                                        audienceLayout.removeAllViews();
                                    }
                                }
                                //如果在本人取消4g显示的同时视频录制正常开启就关闭视频录制
                                if (VideoManager.isCaptureActive()) {
                                    ChatRoomVideoHelper.stopSelfVideo();
                                }
                                pendingDisplays.clear();
                            }

                            @Override
                            public void onContinue(boolean isOptionChecked) {
                                pendingFlag = false;
                                // The paused flag is set before the queued streams start, so any
                                // showVideo call made from here on bypasses the prompt.
                                VideoManager.setVideoPaused(true);
                                for (VideoDisplayModel model : pendingDisplays) {
                                    VideoManager.startVideoDisplay(model.getUserId(), model.getDisplayView());
                                    ViewGroup videoLayout;
                                    if (ChatRoomManager.isOwnerId(model.getUserId())) {
                                        videoLayout = ownerLayout;
                                    } else {
                                        videoLayout = audienceLayout;
                                    }
                                    if (videoLayout != null) {
                                        videoLayout.removeAllViews();
                                        View view = model.getDisplayView();
                                        if (view != null) {
                                            // An Android view that already has a parent cannot be
                                            // added elsewhere; addView would throw
                                            // IllegalStateException. So the view is detached
                                            // first.
                                            ViewParent parent = view.getParent();
                                            if (parent instanceof ViewGroup)
                                                ((ViewGroup) parent).removeView(view);
                                            videoLayout.addView(view, layoutParams);
                                        }
                                    }
                                }
                                pendingDisplays.clear();
                                // Only a continue with the option checked turns the warning
                                // setting off. On cancel the option is ignored.
                                if (isOptionChecked) {
                                    UserSettings.setShowWarningWhileOpenLiveVideoNotInWifi(false);
                                }
                            }
                        };
                        YWAlertDialog dialog = createVideo4gPrompt(R.string.vst_string_room_video4g_alert_type_new_play, callback);
                        dialog.show(AppContext.getTopActivity(), "video_4g_prompt");
                        // The flag is set after the dialog is shown. The line below then queues
                        // this first call as well.
                        pendingFlag = true;
                    }
                    pendingDisplays.add(new VideoDisplayModel(userId, videoView));
                    return;
                }
            }
            // 记录当前显示的流并开始显示
            VideoManager.startVideoDisplay(userId, videoView);
            // The owner layout or the audience layout is emptied first, so each holds at most the
            // one view just added.
            if (ChatRoomManager.isOwnerId(userId)) {
                ownerLayout.removeAllViews();
                ownerLayout.addView(videoView, layoutParams);
            } else {
                audienceLayout.removeAllViews();
                audienceLayout.addView(videoView, layoutParams);
            }
        }
    }
}
