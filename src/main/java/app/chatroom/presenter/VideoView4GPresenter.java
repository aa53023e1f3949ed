package app.chatroom.presenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.chatroom.video.VideoManager;
import app.context.AppContext;
import app.prefs.UserSettings;
import app.request.ChatRoomRequest;
import chatroom.video.widget.ChatRoomVideoContainerView;
import chatroom.video.widget.ChatRoomVideoView;
import cn.velmeria.pengpeng.R;
import common.widget.dialog.YWAlertDialog;
import logging.Logger2;
import network.NetworkType;

/**
 * Shows other users' room videos on a mobile (4G) network only after the user agrees: while the
 * "warn when not on Wi-Fi" setting is on, each stream waits here and one prompt asks whether to
 * play them. Continue plays every waiting stream (and later ones at once, since the room's video
 * is then marked as allowed); Cancel stops them. On Wi-Fi, or once allowed, a stream plays at once.
 */
public class VideoView4GPresenter {

    /** The two buttons of the 4G prompt; isOptionChecked is its "do not ask again" box. */
    public interface Video4GCallback {
        void onCancel(boolean isOptionChecked);

        void onContinue(boolean isOptionChecked);
    }

    private static final String TAG = "VideoView4GPresenter";

    private final WeakReference<ChatRoomVideoContainerView> containerRef;
    /** Streams waiting for the answer, by user id, in the order they came. */
    private final Map<Integer, ChatRoomVideoView> waitingViews = new LinkedHashMap<>();
    private boolean promptShowing;

    public VideoView4GPresenter(ChatRoomVideoContainerView container) {
        containerRef = new WeakReference<>(container);
    }

    /**
     * Plays a remote user's video in the view, or queues it behind the 4G prompt. A user id of 0
     * or a null view is ignored.
     */
    public void bindUserVideo(int userId, ChatRoomVideoView videoView) {
        if (userId == 0 || videoView == null) {
            return;
        }
        if (needsPrompt()) {
            addWaitingView(userId, videoView);
            return;
        }
        VideoManager.startVideoDisplay(userId, videoView);
    }

    /**
     * Queues a stream behind the prompt (shown once for all waiting streams). When no prompt is
     * needed any more, the stream plays at once.
     */
    public void addWaitingView(int userId, ChatRoomVideoView videoView) {
        if (userId == 0 || videoView == null) {
            return;
        }
        if (!needsPrompt()) {
            VideoManager.startVideoDisplay(userId, videoView);
            return;
        }
        waitingViews.put(userId, videoView);
        if (!promptShowing) {
            showPrompt();
        }
    }

    /** Drops the waiting streams without playing or stopping them (the room view is going away). */
    public void release() {
        waitingViews.clear();
        promptShowing = false;
    }

    private static boolean needsPrompt() {
        return !VideoManager.isVideoPaused()
                && NetworkType.detectNetworkType() == 2
                && UserSettings.isShowWarningWhileOpenLiveVideoNotInWifi();
    }

    private void showPrompt() {
        if (AppContext.getTopActivity() == null) {
            return;
        }
        promptShowing = true;
        YWAlertDialog dialog = createPrompt(new Video4GCallback() {
            @Override
            public void onCancel(boolean isOptionChecked) {
                promptShowing = false;
                stopWaitingVideos();
            }

            @Override
            public void onContinue(boolean isOptionChecked) {
                promptShowing = false;
                // Marks the room's video as allowed, so later streams skip the prompt.
                VideoManager.setVideoPaused(true);
                playWaitingVideos();
                if (isOptionChecked) {
                    UserSettings.setShowWarningWhileOpenLiveVideoNotInWifi(false);
                }
            }
        });
        dialog.show(AppContext.getTopActivity(), "video_4g_prompt");
    }

    private YWAlertDialog createPrompt(final Video4GCallback callback) {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleRes(R.string.common_prompt);
        builder.setOptionTextRes(R.string.vst_string_common_do_not_notify_again);
        builder.setMessageRes(R.string.vst_string_room_video4g_alert_type_new_play);
        builder.setExitBtnShow2(false);
        builder.setPositiveButton(R.string.vst_string_common_continue,
                (v, isOptionChecked) -> callback.onContinue(isOptionChecked));
        builder.setNegativeButton(R.string.common_cancel,
                (v, isOptionChecked) -> callback.onCancel(isOptionChecked));
        return builder.create(false);
    }

    private void playWaitingVideos() {
        List<Map.Entry<Integer, ChatRoomVideoView>> entries = new ArrayList<>(waitingViews.entrySet());
        waitingViews.clear();
        for (Map.Entry<Integer, ChatRoomVideoView> entry : entries) {
            // A view that shows another user by now is left alone.
            if (entry.getValue().getUserId() == entry.getKey()) {
                VideoManager.startVideoDisplay(entry.getKey(), entry.getValue());
            }
        }
    }

    /** The streams are not watched: each is stopped and its view emptied. */
    private void stopWaitingVideos() {
        List<Map.Entry<Integer, ChatRoomVideoView>> entries = new ArrayList<>(waitingViews.entrySet());
        waitingViews.clear();
        for (Map.Entry<Integer, ChatRoomVideoView> entry : entries) {
            int userId = entry.getKey();
            if (VideoManager.getDisplayingInfo(userId) == null) {
                ChatRoomRequest.stopVideoDisplay(userId);
            } else {
                VideoManager.stopVideoDisplayForUser(userId);
            }
            Logger2.log(TAG, "4G prompt cancelled, stop video of " + userId);
            // A view that shows another user by now is left alone.
            if (entry.getValue().getUserId() == userId) {
                entry.getValue().resetView();
            }
        }
    }

    /** The container whose views this presenter fills, or null once it is gone. */
    public ChatRoomVideoContainerView getContainer() {
        return containerRef.get();
    }
}
