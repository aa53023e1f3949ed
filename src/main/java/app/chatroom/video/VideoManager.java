/*
 * Keeps the chat room's video state in static fields and drives a video session through it:
 * starting and stopping the local camera capture, starting and stopping playback of other members'
 * streams, and handling the session's callbacks. Each start goes through a client transaction with
 * a 15 second timeout whose key blocks a repeated request; the server reply reaches the listener,
 * which starts the session if needed and then the capture or play stream on the UI thread.
 * Displayed streams are tracked by user id in a concurrent map, next to a map of play records and
 * a locked list of pending user ids. Most stop paths finish with stopSessionIfIdle, which closes
 * the session once there is no own capture, no displayed stream and no own screen share.
 * initVideoManager has to run first, because it builds the callback adapter that startVideoSession
 * hands to the session.
 */
package app.chatroom.video;

import android.content.pm.PackageManager;
import app.context.AppContext;
import app.context.FileUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import androidx.core.content.ContextCompat;

import api.web.chatroom.VideoPerformanceStatisticWebAPI;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomManagerHub;

import app.analytics.CachePaths;
import app.analytics.NotificationHelper;

import chatroom.common.service.RoomForegroundService;
import chatroom.core.model.MemberInfo;
import chatroom.debug.model.RoomDebugVideoInfo;
import chatroom.video.model.BaseVideoInfo;
import chatroom.video.model.VideoCaptureInfoNew;
import chatroom.video.model.VideoDisplayInfo;
import chatroom.video.model.VideoDisplayingInfo;
import chatroom.video.model.VideoPlayBaseImpl;
import chatroom.video.model.VideoStateChangeInfo;
import chatroom.video.widget.ChatRoomVideoView;

import app.task.VideoSessionManager;
import app.request.ChatRoomRequest;
import app.prefs.PrefsStore;
import app.permission.PermissionCallback;
import app.permission.PermissionRequester;
import app.permission.PermissionSettingsHelper;
import app.event2.EventDispatcher;
import app.event2.EventListener;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.pengpeng.R;

import com.tencent.xmagic.XmagicApi;

import toast.ToastUtils;

import beauty.manager.BeautyManager;

import config.CameraConfig2;

import monitor.ServiceLocator;

import statistic.VideoStatisticResult;

import chatroom.sharescreen.service.CaptureScreenServiceCompat;

import logging.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VideoManager {
    /**
     * Built anew by initVideoManager and passed to the session in startVideoSession; null until
     * initVideoManager has run.
     */
    private static VideoCallbackAdapter videoEventListener;
    /**
     * Built once by initVideoManager and kept across later calls; setupBeauty puts it into the
     * camera config.
     */
    private static EventListener beautyCallback;
    /**
     * Play records keyed by user id, for the own capture as well as for displayed streams; filled
     * by putVideoPlay and emptied per user by removeVideoPlay.
     */
    private static final Map<Integer, VideoPlayBaseImpl> videoPlayMap = new ConcurrentHashMap<>();
    /**
     * Streams being played, keyed by user id; each value carries the ssrc that addresses the
     * stream in the session. Being a concurrent map, it lets the stop loops remove entries while
     * they iterate it.
     */
    private static final Map<Integer, VideoDisplayingInfo> displayingVideoMap = new ConcurrentHashMap<>();
    /**
     * User ids kept once each in first-added order; hasPendingUser, addPendingUser,
     * removePendingUser, setPendingUsers, getPendingUsers and getFirstPendingUser all lock on this
     * list itself.
     */
    private static final List<Integer> pendingUserIds = new ArrayList<>();
    /**
     * Set by the session's status callback rather than by startVideoSession, and cleared whenever
     * the session is stopped.
     */
    private static boolean sessionStarted = false;
    /**
     * True while the own camera capture runs; only set true on the common thread after capture
     * starts, and cleared by the stop paths.
     */
    private static boolean selfSharing = false;
    private static boolean localPreviewReady = false;
    private static boolean videoPaused = false;
    private static boolean audioVideoSync = false;
    /**
     * Camera choice read when the next capture starts; the switch methods also flip a running
     * capture to match it.
     */
    private static boolean frontCamera = false;
    private static final String[] cameraPermissions = {"android.permission.CAMERA"};

    public static boolean isVideoPaused() {
        return videoPaused;
    }
    public static boolean isCaptureActive() {
        return selfSharing;
    }



    /**
     * Linear scan under the list lock; the Integer from the iterator is unboxed for the
     * comparison, so ids match by value.
     */
    public static boolean hasPendingUser(int userId) {
        synchronized (pendingUserIds) {
            Iterator<Integer> iterator = pendingUserIds.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == userId) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The own capture counts even with no displayed stream; an own screen share alone does not
     * count here, though stopSessionIfIdle does check it.
     */
    public static boolean isVideoActive() {
        return selfSharing || displayingVideoMap.size() > 0;
    }

    public static boolean isUserDisplaying(int userId) {
        return getDisplayingInfo(userId) != null;
    }

    public static void log(String msg) {
        Logger2.log("VideoManager", msg);
    }

    /**
     * For the own seat member, if still invited, posts 40122019 with the own id; the invited flag
     * is then cleared on every seat member, own or not, and one 40122006 message follows the loop.
     */
    public static void clearVideoInvites() {
        for (MemberInfo memberInfo : RoomManagerHub.getZenlaRioManager().getSeatMembers()) {
            if (memberInfo.getUserId() == MasterManager.getMasterId() && memberInfo.isVideoInvited()) {
                MessageProxy.sendMessage(40122019, memberInfo.getUserId(), 0);
            }
            memberInfo.setIsVideoInvited(false);
        }

        MessageProxy.sendEmptyMessage(40122006);
    }

    /**
     * Stops the own capture first, then each displayed stream whose member is not screen sharing,
     * so a screen share keeps its entry. Removing entries inside the loop is allowed because
     * ConcurrentHashMap iterators are weakly consistent.
     */
    public static void stopAllDisplayingVideos() {
        if (isCaptureActive()) {
            stopVideoCapture();
        }
        for (Map.Entry<Integer, VideoDisplayingInfo> entry : displayingVideoMap.entrySet()) {
            if (!ScreenShareManager.isMemberSharing(entry.getValue().getUserId())) {
                stopVideoDisplayForUser(entry.getValue().getUserId());
                MemberInfo memberInfo = ChatRoomManager.findMemberInfo(entry.getValue().getUserId());
                if (memberInfo != null) {
                    memberInfo.setSharingVideo(false);
                    memberInfo.setIsVideoHidden(true);
                }
            }
        }
        // A kept screen share entry leaves the map non-empty, so the session stays open.
        stopSessionIfIdle();
        MessageProxy.sendEmptyMessage(40122006);
    }

    /**
     * Unlike stopAllDisplayingVideos this also ends screen share streams and the own screen share
     * flags, but it does not stop the own camera capture, so selfSharing can still keep the
     * session open in stopSessionIfIdle.
     */
    public static void stopAllVideo() {
        if (ScreenShareManager.isMemberSharing(MasterManager.getMasterId())) {
            NotificationHelper.showChatRoomNotification();
            MemberInfo memberInfo = ChatRoomManager.findMemberInfo(MasterManager.getMasterId());
            if (memberInfo != null) {
                memberInfo.setSharingScreen(false);
                memberInfo.setIsVideoHidden(true);
            }
            MessageProxy.sendEmptyMessage(40122026);
        }
        for (Map.Entry<Integer, VideoDisplayingInfo> entry : displayingVideoMap.entrySet()) {
            stopVideoDisplayForUser(entry.getValue().getUserId());
            MemberInfo memberInfo = ChatRoomManager.findMemberInfo(entry.getValue().getUserId());
            if (memberInfo != null) {
                memberInfo.setSharingScreen(false);
                memberInfo.setIsVideoHidden(true);
            }
        }
        // stopVideoDisplayForUser has already removed the entries it found; this clear drops
        // anything left over.
        displayingVideoMap.clear();
        stopSessionIfIdle();
        ScreenShareManager.setScreenShareOn(false);
        MessageProxy.sendEmptyMessage(40122006);
    }

    /**
     * Taking an Integer makes List.remove remove by value; an int parameter would make the same
     * call remove by index.
     */
    public static void removePendingUser(Integer userId) {
        synchronized (pendingUserIds) {
            if (!pendingUserIds.isEmpty()) {
                pendingUserIds.remove(userId);
            }
        }
    }

    public static void removeVideoPlay(int userId) {
        if (videoPlayMap.size() > 0) {
            videoPlayMap.remove(userId);
        }
    }

    /**
     * Rebinds the view to the user, then asks for the stream again; startVideoDisplay returns at
     * once if the user is already displayed.
     */
    public static void restoreVideoDisplay(int userId, ChatRoomVideoView view) {
        if (view == null) {
            return;
        }
        view.bindUser(userId);
        log("restoreVideoDisplay");
        startVideoDisplay(userId, view);
    }

    /**
     * With no view the user's video is stopped through stopVideo instead of being moved.
     */
    public static void reapplyVideoView(final int userId, final ChatRoomVideoView view) {
        if (view == null) {
            stopVideo(userId);
            return;
        }

        // A view tagged -1 is the large one.
        VideoSessionManager.VideoResolutionType resolutionType = VideoSessionManager.VideoResolutionType.kVideoPreviewBigResolution;
        if (view.getTag() != Integer.valueOf(-1)) {
            resolutionType = VideoSessionManager.VideoResolutionType.kVideoPreviewSmallResolution;
        }
        // Only the capture view is moved, so this moves the local preview whatever userId is;
        // binding the user to the view is posted to the UI thread.
        VideoSessionManager.getInstance().setCaptureView(view.getVideoView(), resolutionType);
        Dispatcher.runOnUiThread(() -> view.bindUser(userId));
    }

    /**
     * Stops each stream and tells the server, then forgets the displayed map; play records and
     * pending ids stay as they were.
     */
    public static void suspendVideoList() {
        log("saveResumeVideoList");
        releaseDisplays();
        displayingVideoMap.clear();
        stopSessionIfIdle();
    }

    /**
     * The flag is kept even while no session is up; onSessionStatus enables net transfer later if
     * it is still set. Example: enable true with no session takes the else branch and disables,
     * then a status of 0 turns it on.
     */
    public static void setAudioVideoSync(boolean enable) {
        audioVideoSync = enable;
        if (enable && sessionStarted) {
            VideoSessionManager.getInstance().enableNetTrans();
            log("enableAudioVideoSync");
        } else {
            VideoSessionManager.getInstance().disableNetTrans();
            log("disableAudioVideoSync " + enable);
        }
    }

    public static void setVideoPaused(boolean paused) {
        videoPaused = paused;
    }

    public static void setLocalPreviewReady(boolean ready) {
        localPreviewReady = ready;
    }

    /**
     * With the camera permission held it goes straight to startCaptureInternal; otherwise it asks
     * through the top activity.
     */
    public static void startCaptureWithPermission(final ChatRoomVideoView view) {
        if (view == null) {
            return;
        }
        // Any value but PERMISSION_GRANTED goes through the permission
        // request.
        if (ContextCompat.checkSelfPermission(AppContext.getApplication(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            // Only onNeutral starts the capture, after starting the room foreground service;
            // onAccept has an empty body and onReject shows the camera rationale dialog on the UI
            // thread.
            PermissionCallback permissionCallback = new PermissionCallback() {
                @Override
                public void onAccept(String permission) {
                }

                @Override
                public void onReject(String permission) {
                    Dispatcher.runOnUiThread(() -> PermissionSettingsHelper.getInstance().showPermissionRationale(AppContext.getTopActivity(), R.string.permission_denied_dialog_camera, (dialogView, checked) -> {}));
                }

                @Override
                public void onNeutral(String permission) {
                    RoomForegroundService.startRoomService(AppContext.getApplication());
                    VideoManager.startCapturePreview(view);
                }
            };
            PermissionRequester.INSTANCE.requestPermissionsFromActivity(AppContext.getTopActivity(), cameraPermissions, permissionCallback);
        } else {
            startCaptureInternal(view);
        }
    }

    /**
     * Asks the server to play a user's stream; the reply comes back through a transaction keyed by
     * the user id, and the stream starts in its listener. User id 0, a null view or a user already
     * displayed return without any request.
     */
    public static void startVideoDisplay(int userId, final ChatRoomVideoView view) {
        final int currentUserId = userId;
        if (isUserDisplaying(userId) || view == null || userId == 0) {
            return;
        }

        final ClientTransaction.TransactionListener listener = new ClientTransaction.SimpleTransactionListener() {
            @Override
            public void onTransactionCompleted(Object key, Object completedPayload) {
                // A null payload ends here with no display and no cleanup.
                if (completedPayload == null) {
                    return;
                }
                // The transaction key is "key_join_video" followed by the user id.
                int requestUserId = 0;
                // For key "key_join_video1234" the substring is "1234"; if parsing fails the id
                // stays 0 and the member lookup below decides.
                try {
                    requestUserId = Integer.parseInt(((String) key).substring("key_join_video".length()));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                MemberInfo memberInfo = ChatRoomManager.findMemberInfo(requestUserId);
                if (memberInfo == null) {
                    return;
                }
                // Only a member flagged as sharing video or screen gets a stream; otherwise the
                // reply is dropped.
                if (!memberInfo.isSharingVideo() && !memberInfo.isSharingScreen()) {
                    return;
                }
                memberInfo.setIsVideoHidden(false);
                final VideoDisplayInfo videoDisplayInfo = (VideoDisplayInfo) completedPayload;
                VideoManager.log("VideoDisplayInfoNew: " + videoDisplayInfo);
                // The stream entry is taken for currentUserId from the enclosing call, not for the
                // id parsed from the key.
                final VideoDisplayingInfo videoDisplayingInfo = videoDisplayInfo.getVideoDisplayUserInfo(currentUserId);
                VideoManager.log("VideoDisplayingInfo: " + videoDisplayingInfo);
                if (videoDisplayingInfo == null || !videoDisplayInfo.isAvailable()) {
                    return;
                }
                // Session work runs on the UI thread, and the displayed check is repeated there,
                // so a second reply for a user already shown returns before starting another play
                // stream.
                Dispatcher.runOnUiThread(() -> {
                    if (VideoManager.getDisplayingInfo(currentUserId) != null) {
                        return;
                    }
                    // startVideoSession does nothing when the session is already up, so this only
                    // starts it on the first stream.
                    VideoManager.startVideoSession(videoDisplayInfo);
                    VideoSessionManager.VideoPlayConfig playConfig = new VideoSessionManager.VideoPlayConfig();
                    playConfig.ssrc = videoDisplayingInfo.getSsrc();
                    playConfig.renderView = view.getVideoView();
                    VideoManager.log("isSharingScreen = " + ScreenShareManager.isScreenSharing() + " fitImage = " + videoDisplayInfo.getFitImage());
                    // Fit mode is 1 only when screen sharing is on and the reply's fit image value
                    // is 1; every other case gives 0.
                    playConfig.renderView.setFixMode((ScreenShareManager.isScreenSharing() && videoDisplayInfo.getFitImage() == 1) ? 1 : 0);
                    playConfig.lowLatency = videoDisplayInfo.isUseH264HardwareDecoder();
                    playConfig.useHardwareDecoder = videoDisplayInfo.isUseH265HardwareDecoder();
                    playConfig.mirror = videoDisplayInfo.isAutoSoftDecode();
                    VideoSessionManager.getInstance().startPlayStream(playConfig);
                    // A render view tagged with the boxed -1 plays at the big display type, any
                    // other tag at the small one.
                    if (playConfig.renderView.getTag() == Integer.valueOf(-1)) {
                        VideoSessionManager.getInstance().changeDisplayType(playConfig.ssrc, VideoSessionManager.DisplayType.kVideoDisplayTypeBigResolution);
                    } else {
                        VideoSessionManager.getInstance().changeDisplayType(playConfig.ssrc, VideoSessionManager.DisplayType.kVideoDisplayTypeSmallResolution);
                    }
                    // Recording the stream here makes isUserDisplaying true for the user and lets
                    // stopSessionIfIdle see a stream in use.
                    VideoManager.getDisplayingMap().put(currentUserId, videoDisplayingInfo);
                    VideoManager.putVideoPlay(videoDisplayInfo);
                    VideoManager.addPendingUser(videoDisplayingInfo.getUserId());
                    view.bindUser(currentUserId);
                    VideoManager.log("startVideoDisplay  userId =" + currentUserId);

                });
            }
            @Override
            public void onTransactionTimeout(Object key) {
                int requestUserId = 0;
                try {
                    requestUserId = Integer.parseInt(((String) key).substring("key_join_video".length()));
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                stopVideoDisplayForUser(requestUserId);
            }
        };

        // The 15000 ms transaction is keyed per user; a repeated key means a request is already
        // open, so no second request is sent.
        if (TransactionManager.newTransaction("key_join_video" + userId, null, 15000L, listener).isRepeated()) {
            return;
        }
        ChatRoomRequest.startVideoDisplay(userId);
    }


    public static void startVideoSession(BaseVideoInfo baseVideoInfo) {
        // Starts only while sessionStarted is false and the info is available; sessionStarted
        // itself turns true later, in onSessionStatus.
        if (!sessionStarted && baseVideoInfo.isAvailable()) {
            VideoSessionManager.SessionInitConfig sessionInitConfig = new VideoSessionManager.SessionInitConfig();
            sessionInitConfig.serverAddress = baseVideoInfo.getPvsIp();
            sessionInitConfig.sessionMode = baseVideoInfo.getVideoPort();
            sessionInitConfig.serverPort = 0;
            sessionInitConfig.localUserId = baseVideoInfo.getVideoSsrc();
            // During a screen share the media receiver's reply is parsed as JSON for its ip and
            // port; a JSONException leaves the empty ip and port 0 in the config.
            if (ScreenShareManager.isScreenSharing()) {
                log("startVideoSession startMediaReceiverForScreenShare");
                String screenResponse = ChatRoomRequest.startMediaReceiverForScreenShare();
                String ip = "";
                int port = 0;
                try {
                    JSONObject jSONObject = new JSONObject(screenResponse);
                    ip = jSONObject.optString("ip");
                    port = jSONObject.optInt("port");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sessionInitConfig.sessionKey = ip;
                sessionInitConfig.timeoutMs = port;
            }
            log("startVideoSession");
            // The adapter built in initVideoManager receives the session's callbacks.
            VideoSessionManager.getInstance().startSession(sessionInitConfig, videoEventListener, baseVideoInfo.getPvsList());
        }
    }

    /**
     * Leaves displayingVideoMap untouched, so callers that want it empty clear it afterwards, as
     * suspendVideoList and resetAll do.
     */
    public static void releaseDisplays() {
        for (Map.Entry<Integer, VideoDisplayingInfo> next : displayingVideoMap.entrySet()) {
            VideoSessionManager.getInstance().stopPlayStream(next.getValue().getSsrc());
            ChatRoomRequest.stopVideoDisplay(new int[]{next.getValue().getUserId()});
        }
    }

    /**
     * In room scene type 1 only the server request is sent. For the own user the capture stops,
     * statistics are uploaded if any, the own video state is set closed and the play and pending
     * records are dropped before the idle check; for anyone else only the statistics stop and the
     * server request remain.
     */
    public static void stopVideo(final int userId) {
        if (ChatRoomManager.getRoomSceneType() == 1) {
            ChatRoomRequest.stopVideoCapture(userId);
            return;
        }
        if (userId == MasterManager.getMasterId()) {
            VideoSessionManager.getInstance().stopCapture();
            // The statistic result is read before stopStatistic runs at the end of the method.
            VideoStatisticResult videoStatisticResult = ServiceLocator.getInstance().getStatisticResult();
            if (videoStatisticResult != null) {
                VideoPerformanceStatisticWebAPI.INSTANCE.uploadVideoStatistics(videoStatisticResult);
            }
            selfSharing = false;
            MessageProxy.sendMessage(40122011, MasterManager.getMasterId());
            {
                List<VideoStateChangeInfo> list = new ArrayList<>(1);
                VideoStateChangeInfo videoStateChangeInfo = new VideoStateChangeInfo();
                videoStateChangeInfo.setIsOpen(false);
                videoStateChangeInfo.setUserId(MasterManager.getMasterId());
                list.add(videoStateChangeInfo);
                ChatRoomManager.updateVideoStates(list);
            }
            MessageProxy.sendEmptyMessage(40122006);
            removeVideoPlay(userId);
            removePendingUser(userId);
            stopSessionIfIdle();
        }
        ServiceLocator.getInstance().stopStatistic();
        ChatRoomRequest.stopVideoCapture(userId);
    }

    /**
     * Stops the own capture and updates local state without any server stop request, unlike
     * stopVideo; stopAllDisplayingVideos and resetAll use it.
     */
    public static void stopVideoCapture() {
        VideoSessionManager.getInstance().stopCapture();
        ServiceLocator.getInstance().stopStatistic();
        MessageProxy.sendMessage(40122011, MasterManager.getMasterId());
        selfSharing = false;
        {
            List<VideoStateChangeInfo> list = new ArrayList<>(1);
            VideoStateChangeInfo videoStateChangeInfo = new VideoStateChangeInfo();
            videoStateChangeInfo.setIsOpen(false);
            videoStateChangeInfo.setUserId(MasterManager.getMasterId());
            list.add(videoStateChangeInfo);
            ChatRoomManager.updateVideoStates(list);
        }
        MessageProxy.sendEmptyMessage(40122006);
        removeVideoPlay(MasterManager.getMasterId());
        removePendingUser(MasterManager.getMasterId());
        stopSessionIfIdle();
    }

    /**
     * Only a user with an entry gets the stream stopped, the 40122010 message and the server stop
     * request; the idle check and the 40122006 message run either way.
     */
    public static void stopVideoDisplayForUser(int userId) {
        VideoDisplayingInfo displayingInfo = getDisplayingInfo(userId);
        if (displayingInfo != null) {
            displayingVideoMap.remove(displayingInfo.getUserId());
            removeVideoPlay(userId);
            removePendingUser(userId);
            VideoSessionManager.getInstance().stopPlayStream(displayingInfo.getSsrc());
            MessageProxy.sendMessage(40122010, displayingInfo.getUserId());
            ChatRoomRequest.stopVideoDisplay(userId);
        }
        stopSessionIfIdle();
        MessageProxy.sendEmptyMessage(40122006);
    }

    /**
     * Ends the join transaction keyed by this user, then drops local state. No server stop request
     * is sent, and 40122010 is posted even when the user had no entry.
     */
    public static void endVideoForUser(int userId) {
        TransactionManager.endTransaction("key_join_video" + userId, null);
        VideoDisplayingInfo videoDisplayingInfo = getDisplayingInfo(userId);
        if (videoDisplayingInfo != null) {
            VideoSessionManager.getInstance().stopPlayStream(videoDisplayingInfo.getSsrc());
            displayingVideoMap.remove(userId);
        }
        removeVideoPlay(userId);
        removePendingUser(userId);
        MessageProxy.sendMessage(40122010, userId);
        stopSessionIfIdle();
        MessageProxy.sendEmptyMessage(40122006);
    }

    /**
     * Stops the session unconditionally, without the idle check or the screen share receiver stop
     * that stopSessionIfIdle performs.
     */
    public static void stopVideoSession() {
        VideoSessionManager.getInstance().stopSession();
        sessionStarted = false;
    }

    /**
     * All three must hold: no own capture, no displayed stream and no own screen share. The screen
     * share media receiver is stopped together with the session.
     */
    public static void stopSessionIfIdle() {
        if (!selfSharing && displayingVideoMap.size() == 0 && !ScreenShareManager.isMemberSharing(MasterManager.getMasterId())) {
            log("stopVideoSession");
            MessageProxy.sendEmptyMessage(40122005);
            VideoSessionManager.getInstance().stopSession();
            sessionStarted = false;
            ChatRoomRequest.stopMediaReceiverForScreenShare();
        }
    }

    static boolean isAudioVideoSync() {
        return audioVideoSync;
    }

    /**
     * Rebinds the view first, then moves either the own capture preview or a displayed stream onto
     * it; a user with no displayed entry only gets the rebind.
     */
    public static void switchVideoView(int newUserId, ChatRoomVideoView view) {
        if (newUserId == 0 || view == null) {
            return;
        }
        view.bindUser(newUserId);
        log("switchVideoView  ：" + newUserId);
        if (newUserId == MasterManager.getMasterId()) {
            // The big preview resolution goes with a view tagged as the boxed -1, the small one
            // with any other view.
            VideoSessionManager.VideoResolutionType resolution = VideoSessionManager.VideoResolutionType.kVideoPreviewBigResolution;
            if (view.getTag() != Integer.valueOf(-1)) {
                resolution = VideoSessionManager.VideoResolutionType.kVideoPreviewSmallResolution;
            }
            VideoSessionManager.getInstance().setCaptureView(view.getVideoView(), resolution);
            return;
        }
        VideoDisplayingInfo videoDisplayingInfo = getDisplayingInfo(newUserId);
        if (videoDisplayingInfo != null) {
            VideoSessionManager.getInstance().setPlayView(videoDisplayingInfo.getSsrc(), view.getVideoView());
            if (view.getTag() == Integer.valueOf(-1)) {
                VideoSessionManager.getInstance().changeDisplayType(videoDisplayingInfo.getSsrc(), VideoSessionManager.DisplayType.kVideoDisplayTypeBigResolution);
            } else {
                VideoSessionManager.getInstance().changeDisplayType(videoDisplayingInfo.getSsrc(), VideoSessionManager.DisplayType.kVideoDisplayTypeSmallResolution);
            }
        }
    }

    static boolean isSelfSharingVideo() {
        return selfSharing;
    }

    /**
     * Stops the displayed streams, clears all flags and collections, then stops capture and clears
     * the ssrc timestamp cache.
     */
    public static void resetAll() {
        // Streams are released while the map still holds them; clearing the map first would leave
        // nothing for releaseDisplays to stop.
        releaseDisplays();
        sessionStarted = false;
        frontCamera = false;
        selfSharing = false;
        audioVideoSync = false;
        videoPlayMap.clear();
        displayingVideoMap.clear();
        pendingUserIds.clear();
        // Runs after the flags and maps are cleared, so its idle check finds nothing left and
        // stops the session unless the own screen share is still on.
        stopVideoCapture();
        SsrcTimestampCache.INSTANCE.clear();
    }

    static boolean isFrontCamera() {
        return frontCamera;
    }

    public static void switchToBackCamera() {
        frontCamera = false;
        // Toggling is only needed when a capture runs on the other camera; otherwise the flag
        // alone steers the next capture.
        if (selfSharing && VideoManager.getCameraType() != VideoSessionManager.CameraType.kCameraBack) {
            VideoSessionManager.getInstance().toggleCamera();
        }
    }

    static Map getVideoPlayMap() {
        return videoPlayMap;
    }

    public static void switchToFrontCamera() {
        frontCamera = true;
        // Same rule as switchToBackCamera, checked against the front camera.
        if (selfSharing && VideoManager.getCameraType() != VideoSessionManager.CameraType.kCameraFront) {
            VideoSessionManager.getInstance().toggleCamera();
        }
    }

    static Map<Integer, VideoDisplayingInfo> getDisplayingMap() {
        return displayingVideoMap;
    }

    static void setSelfSharing(boolean sharing) {
        selfSharing = sharing;
    }

    static void setSessionStarted(boolean started) {
        sessionStarted = started;
    }

    /**
     * Lets the permission callback's onNeutral branch reach the private start path.
     */
    static void startCapturePreview(ChatRoomVideoView view) {
        startCaptureInternal(view);
    }


    /**
     * Appends only when the id is absent, so each id appears once, in first-added order.
     */
    public static void addPendingUser(int userId) {
        synchronized (pendingUserIds) {
            Iterator<Integer> it = pendingUserIds.iterator();
            while (it.hasNext()) {
                if (it.next() == userId) {
                    return;
                }
            }
            pendingUserIds.add(userId);
        }
    }

    /**
     * A null record is ignored; a second record for the same user id replaces the first.
     */
    public static void putVideoPlay(VideoPlayBaseImpl videoPlayBaseImpl) {
        if (videoPlayBaseImpl != null) {
            videoPlayMap.put(videoPlayBaseImpl.getUserId(), videoPlayBaseImpl);
        }
    }

    public static void pauseVideoDisplay(int userId) {
        VideoDisplayingInfo videoDisplayingInfo = getDisplayingInfo(userId);
        if (videoDisplayingInfo != null) {
            VideoSessionManager.getInstance().pausePlayback(videoDisplayingInfo.getSsrc());
        }
    }

    /**
     * An empty list leaves the current ids in place, so this cannot empty the list; a non-empty
     * one replaces all of them.
     */
    public static void setPendingUsers(List list) {
        synchronized (pendingUserIds) {
            if (!list.isEmpty()) {
                pendingUserIds.clear();
                pendingUserIds.addAll(list);
            }
        }
    }

    /**
     * Requests the own capture from the server; the reply reaches the listener, which starts
     * session and camera on the UI thread. A null view or one without a video view returns before
     * any request.
     */
    private static void startCaptureInternal(final ChatRoomVideoView view) {
        if (view == null || view.getVideoView() == null) {
            return;
        }
        ClientTransaction.TransactionListener transactionListener = new ClientTransaction.SimpleTransactionListener() {
            @Override
            public void onTransactionCompleted(Object key, Object completedPayload) {
                // The view can lose its video view while the request is open; the own video is
                // then stopped instead.
                if (view.getVideoView() == null) {
                    Logger2.log("ChatRoomVideo", "onStartVideoCapture captureView == null");
                    stopVideo(MasterManager.getMasterId());
                    return;
                }
                // The own invited state is set to 2 before the payload check, so it changes even
                // when the reply has no capture info.
                ChatRoomManager.setVideoInvited(MasterManager.getMasterId(), 2);
                if (completedPayload == null) {
                    return;
                }
                final VideoCaptureInfoNew videoCaptureInfo = (VideoCaptureInfoNew) completedPayload;
                if (videoCaptureInfo.isAvailable()) {
                    Dispatcher.runOnUiThread(() -> {
                        // startVideoSession runs first and does nothing when the session is
                        // already up.
                        startVideoSession(videoCaptureInfo);
                        VideoSessionManager.VideoCaptureConfig captureConfig = new VideoSessionManager.VideoCaptureConfig();
                        captureConfig.previewView = view.getVideoView();
                        captureConfig.resolutionType = videoCaptureInfo.getResolutionType();
                        captureConfig.rtpCodecType = videoCaptureInfo.getCodecType();
                        captureConfig.h264BitRate = videoCaptureInfo.getH264Bitrate();
                        captureConfig.h265BitRate = videoCaptureInfo.getH265Bitrate();
                        captureConfig.fps = videoCaptureInfo.getFps();
                        // The camera comes from the flag set by the switch methods, not from the
                        // camera currently open.
                        captureConfig.useFrontCamera = isFrontCamera();
                        captureConfig.useHardwareEncoder = videoCaptureInfo.isUseH264HardwareEncoder();
                        captureConfig.useH265 = videoCaptureInfo.isUseH265();
                        captureConfig.uiOrientation = ChatRoomVideoHelper.toOrientation(PrefsStore.getVideoOrientationMode());
                        VideoManager.log("startVideoCapture ,mDisplayOnTop = sIsSelfSharingVideo || sVideoDisplayingInfoList.size() != 0 = " + (isSelfSharingVideo() || getVideoPlayMap().size() != 0));
                        // The big preview resolution goes with a view tagged as the boxed -1, the
                        // small one otherwise.
                        VideoSessionManager.VideoResolutionType videoResolutionType = VideoSessionManager.VideoResolutionType.kVideoPreviewBigResolution;
                        if (view.getTag() != Integer.valueOf(-1)) {
                            videoResolutionType = VideoSessionManager.VideoResolutionType.kVideoPreviewSmallResolution;
                        }
                        VideoSessionManager.getInstance().setDefaultBitrate(300);
                        // Beauty setup and statistics are put in place before startCapture is
                        // called.
                        setupBeauty();
                        ServiceLocator.getInstance().startStatistic();
                        VideoSessionManager.getInstance().startCapture(captureConfig, videoResolutionType);
                        VideoManager.putVideoPlay(videoCaptureInfo);
                        VideoManager.addPendingUser(videoCaptureInfo.getUserId());
                        // Flags and member state change on the common thread after capture has
                        // started, so isCaptureActive stays false until this runnable runs.
                        Dispatcher.runOnCommonThread(() -> {
                            setSelfSharing(true);

                            List<VideoStateChangeInfo> list = new ArrayList<>(1);
                            VideoStateChangeInfo videoStateChangeInfo = new VideoStateChangeInfo();
                            videoStateChangeInfo.setIsOpen(true);
                            videoStateChangeInfo.setUserId(MasterManager.getMasterId());
                            list.add(videoStateChangeInfo);

                            ChatRoomManager.updateVideoStates(list);
                            MemberInfo memberInfo = ChatRoomManager.findMemberInfo(MasterManager.getMasterId());
                            if (memberInfo != null) {
                                memberInfo.setIsVideoHidden(false);
                            }
                            MessageProxy.sendEmptyMessage(40122006);
                            MessageProxy.sendEmptyMessage(40120304);
                        });
                    });
                }
            }

            @Override
            public void onTransactionTimeout(Object key) {
                // A reply that never comes stops the own video through stopVideo, which also sends
                // the server stop request.
                stopVideo(MasterManager.getMasterId());
            }
        };
        // A repeated transaction under this fixed key means a capture request is already open, so
        // no second one is sent.
        if (TransactionManager.newTransaction("key_start_video", null, 15000L, transactionListener).isRepeated()) {
            return;
        }
        ChatRoomRequest.startVideoCapture();
    }

    /**
     * Returns a copy taken under the lock, so callers can iterate it while the list changes.
     */
    public static List getPendingUsers() {
        List arrayList;
        synchronized (pendingUserIds) {
            arrayList = new ArrayList<>(pendingUserIds);
        }
        return arrayList;
    }

    public static VideoSessionManager.CameraType getVideoQuality() {
        return VideoSessionManager.getSdkInstance();
    }

    public static VideoSessionManager.CameraType getCameraType() {
        return VideoSessionManager.getInstance().getCameraType();
    }

    /**
     * 0 stands for no user here, matching startVideoDisplay, which rejects id 0, and
     * getUserIdBySsrc, which returns 0 on no match.
     */
    public static int getFirstPendingUser() {
        synchronized (pendingUserIds) {
            if (pendingUserIds.isEmpty()) {
                return 0;
            }
            return pendingUserIds.get(0);
        }
    }

    /**
     * Linear scan of the displayed streams; the first entry with a matching ssrc wins, and 0 comes
     * back when none matches.
     */
    public static int getUserIdBySsrc(long ssrc) {
        for (Map.Entry<Integer, VideoDisplayingInfo> entry : displayingVideoMap.entrySet()) {
            if (entry.getValue().getSsrc() == ssrc) {
                return entry.getValue().getUserId();
            }
        }
        return 0;
    }

    public static int getDisplayingCount() {
        return displayingVideoMap.size();
    }



    public static VideoCallbackAdapter getVideoListener() {
        return videoEventListener;
    }

    public static VideoDisplayingInfo getDisplayingInfo(int userId) {
        return displayingVideoMap.get(userId);
    }

    /**
     * Resets the shared state and sets up the session and its logs; it must run before
     * startVideoSession, which passes the adapter built here. The beauty callback survives
     * repeated calls, while the adapter is replaced each time.
     */
    public static void initVideoManager(Context context) {
        sessionStarted = false;
        audioVideoSync = false;
        frontCamera = false;
        selfSharing = false;
        videoPlayMap.clear();
        displayingVideoMap.clear();
        pendingUserIds.clear();
        VideoSessionManager.getInstance().initialize(context);
        VideoSessionManager.getInstance().initLog(CachePaths.tempSubPath("dump"));
        VideoSessionManager.getInstance().setLogConfig(3, 3, CachePaths.videoLogFile());
        if (beautyCallback == null) {
            // Its reset callback reloads the default beauty settings under the "liveBeautyFrom"
            // name.
            beautyCallback = new EventDispatcher() {
                @Override
                public void onReset() {
                    BeautyManager.loadAndUseDefault("liveBeautyFrom");
                }
            };
        }
        videoEventListener = new VideoCallbackAdapter() {
            @Override
            public void onSurfaceChanged(GLSurfaceView glSurfaceView, int width, int height) {
                VideoManager.log("onCapturePlaybackVideoSizeReset width = " + width + " ,height = " + height);
            }

            @Override
            public void onCaptureStopped() {
                VideoManager.log("onScreenCaptureInterrupted");
                // On the UI thread: asks the server to stop the screen capture, turns screen
                // sharing and the microphone off, and stops capture and session directly, skipping
                // the idle check.
                Dispatcher.runOnUiThread(() -> {
                    ChatRoomRequest.stopScreenVideoCapture(MasterManager.getMasterId());
                    ScreenShareManager.setScreenShareOn(false);
                    ChatRoomManager.setMicrophone(false);
                    VideoSessionManager.getInstance().stopCapture();
                    stopVideoSession();
                    MessageProxy.sendEmptyMessage(40122037);
                });
            }

            @Override
            public void onCaptureEnded() {
                VideoManager.log("onVideoCaptureStopped");
                ChatRoomRequest.stopAudioTsSync();
                CaptureScreenServiceCompat.stopCaptureCompat(AppContext.getApplication());
            }

            @Override
            public void onSessionStopped() {
                // Only local state follows the stopped session here: the flag, the ssrc timestamp
                // cache and the screen capture service.
                VideoManager.log("onVideoSessionStopped");
                setSessionStarted(false);
                MessageProxy.sendEmptyMessage(40122006);
                SsrcTimestampCache.INSTANCE.clear();
                CaptureScreenServiceCompat.stopCaptureCompat(AppContext.getApplication());
            }

            @Override
            public void onSessionStatus(int status) {
                VideoManager.log("onVideoSessionStarted i = " + status);
                // Status 0 and 2 count as a running session and re-apply net transfer if
                // audio-video sync was asked for earlier; any other status marks the session not
                // started, so the next startVideoSession tries again.
                if (status == 0 || status == 2) {
                    setSessionStarted(true);
                    if (isAudioVideoSync()) {
                        VideoManager.log("onVideoSessionStarted enableAudioVideoSync");
                        VideoSessionManager.getInstance().enableNetTrans();
                    }
                    return;
                }
                setSessionStarted(false);
            }

            @Override
            public VideoSessionManager.StreamSettings getStreamSettings(long ssrc) {
                // Stream settings for an ssrc come from the timestamp cache.
                return SsrcTimestampCache.INSTANCE.findTimestamp(ssrc);
            }

            @Override
            public void onServerInfo(String ip, int port, boolean isUseSSL, boolean isUseChunk, boolean isUsePacketReorder, boolean useFec) {
                RoomDebugVideoInfo roomDebugVideoInfo = new RoomDebugVideoInfo();
                roomDebugVideoInfo.setIp(ip);
                roomDebugVideoInfo.setPort(port);
                roomDebugVideoInfo.setUseHWEncoder(isUseChunk);
                roomDebugVideoInfo.setUseHWDecoder(isUsePacketReorder);
                MessageProxy.sendMessage(40122034, roomDebugVideoInfo);
            }


            @Override
            public void onCaptureStatus(int result) {
                VideoManager.log("onVideoCaptureStarted, result = " + result);
                // Results 0 and 2 count as a started capture; anything else stops the own video
                // and posts the code. Only 0 also starts the audio timestamp sync, so result 2
                // posts 40122018 but sends no sync request.
                if (result == 0 || result == 2) {
                    MessageProxy.sendMessage(40122018, MasterManager.getMasterId());
                } else {
                    VideoManager.stopVideo(MasterManager.getMasterId());
                    MessageProxy.sendMessage(40122008, result);
                }
                if (result == 0) {
                    ChatRoomRequest.startAudioTsSync();
                }
            }

            @Override
            public void onPlayStopped(long streamSsrc) {
                VideoManager.log("onVideoDisplayStopped");
            }

            @Override
            public void onPlayStatus(long streamSsrc, int result) {
                VideoManager.log("onVideoDisplayStarted, result = " + result);
                int userId = 0;
                // Finds the user by ssrc among the displayed streams; an ssrc with no entry is
                // only logged. A failing result tears down that user's display, leaves fullscreen
                // and shows the code in a toast.
                for (Map.Entry<Integer, VideoDisplayingInfo> entry : VideoManager.getDisplayingMap().entrySet()) {
                    if (entry.getValue().getSsrc() == streamSsrc) {
                        userId = entry.getValue().getUserId();
                        break;
                    }
                }
                if (userId == 0) {
                    VideoManager.log("onVideoDisplayStarted, not found user");
                    return;
                }
                VideoManager.log("onVideoDisplayStarted, result = " + result + ", ssrc = " + streamSsrc + ", userId = " + userId);
                if (result == 0 || result == 2) {
                    MessageProxy.sendMessage(40122018, userId);
                } else {
                    stopVideoDisplayForUser(userId);
                    ChatRoomManager.hideVideoFullscreen(userId);
                    // The result code is formatted into the localized error string.
                    String formatMsg = String.format(AppContext.getApplication().getString(R.string.chat_room_live_video_lmv_error), result);
                    ToastUtils.showTextDefault(formatMsg);
                }
                MessageProxy.sendEmptyMessage(40122006);
            }

            @Override
            public void onPlayRenderChanged(GLSurfaceView glSurfaceView, long streamSsrc, int width, int height) {
                VideoManager.log("onDisplayVideoSizeReset streamSsrc = " + streamSsrc + " ,width = " + width + " ,height = " + height);
            }

            @Override
            public void onSnapshot(long ssrc, Bitmap bitmap) {
                VideoManager.log("onDisplayingImageCaptured ,ssrc = " + ssrc);
                String filePath = "";
                // Saves a non-null bitmap only while the room is valid; the message carries the
                // saved path, or an empty string when nothing was saved.
                if (bitmap != null && ChatRoomManager.getRoom().isValid()) {
                    String roomImageDir = CachePaths.chatroomSnapshotDir();
                    // The name is the room id, an underscore and the current time as
                    // yyyy_MM_dd_HH_mm_ss; the path adds the .jpg extension after it.
                    String fileName = ChatRoomManager.getRoom().getId() + "_" + DateUtil.parseString(new Date(), "yyyy_MM_dd_HH_mm_ss");
                    FileUtils.saveBitmap(bitmap, roomImageDir, fileName, 80, true);
                    filePath = roomImageDir + File.separator + fileName + ".jpg";
                }
                MessageProxy.sendMessage(40120232, filePath);
            }
        };
    }

    public static void setupBeauty() {
        // When beauty is ready, the camera config gets the filter resources, the beauty callback
        // and the stored effect mode and goes to the session along with setMuted(true); otherwise
        // only setMuted(false) is called.
        if (BeautyManager.getBeautyReady()) {
            CameraConfig2 cameraConfig2 = new CameraConfig2();
            cameraConfig2.resourcePath = CachePaths.beautyFilterDir();
            cameraConfig2.eventListener = beautyCallback;
            cameraConfig2.effectMode = PrefsStore.getDeviceEffectMode();
            cameraConfig2.tipsListener = new XmagicApi.XmagicTipsListener() {
                @Override
                public void tipsNeedHide(String tips, String tipsIcon, int type) {
                }

                @Override
                public void tipsNeedShow(final String tips, String tipsIcon, int type, int duration) {
                    // The translated tip is shown through the UI thread.
                    Dispatcher.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showTextDefault(BeautyManager.translateTips(tips));
                        }
                    });
                }
            };
            VideoSessionManager.getInstance().setMuted(true);
            VideoSessionManager.getInstance().setScreenCallback(AppContext.getApplication(), cameraConfig2);
            return;
        }
        VideoSessionManager.getInstance().setMuted(false);
    }

    public static void setStreamMode(int streamMode, boolean enable) {
        // An enabled mode is sent as 2 and a disabled one as 1.
        ChatRoomRequest.sendVideoInvite(streamMode, enable ? 2 : 1);
    }

    public static boolean isLocalPreviewReady() {
        return localPreviewReady;
    }
}
