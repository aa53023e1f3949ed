/*
 * Holds the shared static state of one-to-one video calls and drives the video engine through
 * VideoSessionManager. Starting capture or display opens a TransactionManager transaction and
 * sends a RandomCallRequest. When SingleMatchResponseHandler ends that transaction with the
 * received info, the listener starts the video session if needed and then starts capture or
 * playback on the UI thread. Stopping capture or a display updates the state and calls
 * stopVideoSessionIfNeeded, which closes the session only when nothing is captured or shown.
 * initVideo must run before any session starts, because it builds the listener passed to
 * startSession; the invite timer and the call countdown share one timer field, so starting one
 * stops the other.
 */
package singlematch;

import app.chatroom.video.VideoCallbackAdapter;
import app.chatroom.video.ChatRoomVideoHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.SparseArray;

import app.analytics.CachePaths;
import app.context.AppContext;
import app.prefs.PrefsStore;
import app.request.RandomCallRequest;
import app.task.VideoSessionManager;

import call.singlematch.widget.VideoView;

import chatroom.video.model.BaseVideoInfo;
import chatroom.video.model.VideoCaptureInfoNew;
import chatroom.video.model.VideoDisplayInfo;
import chatroom.video.model.VideoDisplayingInfo;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import logging.Logger2;

import scheduling.TaskScheduler;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Declared abstract with only static members, so all state here is process-wide and reached
 * through the class itself.
 */
public abstract class SingleMatchVideoManager {

    private static final List callList = new ArrayList<>();
    /**
     * The fixed keys tie each start request to its completion in SingleMatchResponseHandler, which
     * ends it with the received info or null.
     */
    static final String KEY_START_VIDEO_CAPTURE = "key_single_match_start_video";
    static final String KEY_START_VIDEO_DISPLAY = "key_single_match_join_video";

    /**
     * Call length in seconds, set from onLinkStart in SingleMatchResponseHandler.
     */
    private static int duration = 0;
    /**
     * Zero means no countdown has started, which makes isTimeUp return false.
     */
    private static long startTimeMillis = 0;
    /**
     * Zero when no invite is running; the invite timer compares the current time against it.
     */
    private static long inviteStartTime = 0;

    private static boolean inviting;
    /**
     * Ssrc of the stream being played, recorded by onPlayStatus and reset to 0 by onPlayStopped;
     * captureSnapshot needs it to be non-zero.
     */
    private static long displayStreamSsrc = 0;
    private static long captureSsrc = 0;
    private static boolean frontCamera = true;
    private static boolean selfSharing;
    private static boolean randomVideoOn;

    /**
     * Shared by the invite timer and the countdown; each starter first shuts down whatever timer
     * is stored here.
     */
    private static TaskScheduler timer;

    private static int localVideoCount = 0;
    private static int peerVideoCount = 0;

    public static boolean isRandomVideoOn() {
        return randomVideoOn;
    }

    /**
     * Milliseconds subtracted from the call duration by isTimeUp, set by startCountdown.
     */
    private static long countdownOffset = 0;
    /**
     * Starts true, so startVideoSession does nothing until initVideo sets it to false; after that
     * only the listener's session callbacks and stopVideoSessionIfNeeded change it.
     */
    private static boolean videoSessionStarted = true;

    public static void setInviting(boolean inviting) {
        SingleMatchVideoManager.inviting = inviting;
    }

    public static void setLocalVideoCount(int localVideoCount) {
        SingleMatchVideoManager.localVideoCount = localVideoCount;
    }

    public static void setPeerVideoCount(int peerVideoCount) {
        SingleMatchVideoManager.peerVideoCount = peerVideoCount;
    }

    /**
     * Displayed streams keyed by user id, holding VideoDisplayingInfo values; an empty map is one
     * of the conditions for closing the session.
     */
    private static final SparseArray videoPlayingInfos = new SparseArray<>();
    private static VideoCallbackAdapter videoListener;

    public static void setStartTimeMillis(long startTimeMillis) {
        SingleMatchVideoManager.startTimeMillis = startTimeMillis;
    }

    static void setDuration(int duration) {
        SingleMatchVideoManager.duration = duration;
    }

    public static void setRandomVideoOn(boolean randomVideoOn) {
        SingleMatchVideoManager.randomVideoOn = randomVideoOn;
    }

    /**
     * 返回当前时间是否已过视频时长
     */
    public static boolean isTimeUp() {
        // Before any countdown has started, the call can't be over.
        if (startTimeMillis == 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Allowed time in milliseconds: duration 60 and offset 5000 give 55000, so 56 seconds
        // after the start the call is over.
        long b = duration * 1000L - countdownOffset;
        return now - startTimeMillis > b;
    }

    public static VideoSessionManager.CameraType getCameraType() {
        return VideoSessionManager.getInstance().getCameraType();
    }

    static TaskScheduler getTimer() {
        return timer;
    }

    static boolean isFrontCamera() {
        return frontCamera;
    }

    static long getInviteStartTime() {
        return inviteStartTime;
    }

    static long getStartTimeMillis() {
        return startTimeMillis;
    }

    static int getDuration() {
        return duration;
    }

    public static int getLocalVideoCount() {
        return localVideoCount;
    }

    public static int getPeerVideoCount() {
        return peerVideoCount;
    }

    static SparseArray getVideoPlayingInfos() {
        return videoPlayingInfos;
    }

    public static int getDurationSeconds() {
        return duration;
    }

    public static void captureSnapshot(final SnapshotCallback callback) {
        // The work runs on Dispatcher's common thread, which this method blocks while it waits for
        // the snapshot.
        Dispatcher.runOnCommonThread(() -> {
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            // Only slot 0 is ever filled, by the snapshot listener; slot 1 stays null.
            final Bitmap[] bitmaps = new Bitmap[2];
            // A snapshot is requested only when local video is on and a stream is playing;
            // otherwise the latch is released at once and the callback gets two nulls. The
            // transaction key matches the one that onSnapshot in the video listener ends, and the
            // transaction times out after 5 seconds.
            if (localVideoCount > 0 && displayStreamSsrc != 0) {
                TransactionManager.newTransaction("VideoSnapshot_" + displayStreamSsrc, null,
                        5000L, new SnapshotTransactionListener(bitmaps, countDownLatch));
                VideoSessionManager.getInstance().pausePlayback(displayStreamSsrc);
            } else {
                countDownLatch.countDown();
            }
            try {
                // The 10-second wait outlasts the 5-second transaction timeout, and its return
                // value is ignored because both outcomes lead to the callback.
                countDownLatch.await(10, TimeUnit.SECONDS);
                Logger2.log("alu-bitmap", "countDownLatch.await end");
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // The callback runs in every case, including interruption, with whatever slot 0
                // holds.
                callback.onSnapshot(bitmaps);
            }
        });
    }

    public static boolean isInviting() {
        return inviting;
    }

    /**
     * True when either side reports at least one video.
     */
    public static boolean hasVideo() {
        return localVideoCount > 0 || peerVideoCount > 0;
    }

    /**
     * Resets the per-call flags, initialises the engine and its logging, and builds the listener
     * that startVideoSession hands to the engine; call it before starting capture or display.
     */
    public static void initVideo(Context context) {
        videoSessionStarted = false;
        frontCamera = true;
        selfSharing = false;


        VideoSessionManager.getInstance().initialize(context);
        VideoSessionManager.getInstance().initLog(CachePaths.tempSubPath("dump"));
        VideoSessionManager.getInstance().setLogConfig(3, 3, CachePaths.videoLogFile());


        videoListener = new VideoCallbackAdapter() {
            @Override
            public void onPlayStatus(long streamSsrc, int status) {
                logVideo("onVideoDisplayStarted, result = " + status);
                // The ssrc is recorded before the status check, so a failed stream still becomes
                // the current display stream until onPlayStopped.
                setDisplayStreamSsrc( streamSsrc);
                // Statuses 0 and 2 count as success; any other status stops the display of each
                // user whose stream has this ssrc and shows the status in a toast.
                if (status != 0 && status != 2) {

                    for (int i = 0; i < getVideoPlayingInfos().size(); i++) {
                        VideoDisplayingInfo info = (VideoDisplayingInfo) getVideoPlayingInfos().valueAt(i);
                        if (info.getSsrc() == streamSsrc) {
                            stopVideoDisplay( info.getUserId());
                        }
                    }
                    ToastUtils.showTextDefault(String.format(Locale.ENGLISH,
                            AppContext.getApplication().getString(R.string.chat_room_live_video_lmv_error), status));
                    logVideo("onVideoDisplayStarted, ssrc = " + streamSsrc);
                }
            }

            @Override
            public void onPlayStopped(long streamSsrc) {
                logVideo("onVideoDisplayStopped");
                setDisplayStreamSsrc(0);
            }

            @Override
            public void onServerInfo(String localAddress, int localPort, boolean isIpv6, boolean isPacketUdp, boolean isVideoNetworkNet,
                                     boolean isAudioSendStopped) {
            }

            @Override
            public void onCaptureStatus(int status) {
                logVideo("onVideoCaptureStarted, result = " + status);
                // Same success rule as playback: a capture status other than 0 or 2 ends self
                // sharing.
                if (status != 0 && status != 2) {
                    stopSelfSharing();
                }
            }

            @Override
            public void onSessionStatus(final int status) {
                logVideo("onVideoSessionStarted i = " + status);
                // The session counts as started for status 0 or 2, which makes startVideoSession
                // skip later starts.
                setVideoSessionStarted(status == 0
                        || status == 2);
            }

            @Override
            public void onSessionStopped() {
                logVideo("onVideoSessionStopped");
                setVideoSessionStarted(false);
            }

            @Override
            public void onCaptureEnded() {
                // Clears sharing and the capture ssrc without sending a stop request.
                setSelfSharing(false);
                setCaptureSsrc(0);
                logVideo("onVideoCaptureStopped");
            }

            @Override
            public void onPlayRenderChanged(GLSurfaceView view, long streamSsrc, int width, int height) {
                logVideo("onDisplayVideoSizeReset streamSsrc = " + streamSsrc
                        + " ,width = " + width
                        + " ,height = " + height);
            }

            @Override
            public void onSurfaceChanged(GLSurfaceView view, int width, int height) {
                logVideo("onCapturePlaybackVideoSizeReset width = " + width
                        + " ,height = " + height);
            }

            @Override
            public void onSnapshot(long ssrc, Bitmap bitmap) {
                // Ends the transaction that captureSnapshot opened for this ssrc and hands over
                // the bitmap.
                TransactionManager.endTransaction("VideoSnapshot_" + ssrc, bitmap);
            }

        };
    }

    /**
     * Scans the values instead of looking up the key, and matches on the stored info's own user
     * id.
     */
    public static boolean isUserDisplayed(int userId) {
        if (videoPlayingInfos.size() > 0) {
            for (int i = 0; i < videoPlayingInfos.size(); i++) {
                VideoDisplayingInfo info = (VideoDisplayingInfo) videoPlayingInfos.valueAt(i);

                if (info.getUserId() == userId) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void logVideo(String message) {
        Logger2.log("SingleMatchVideoManager", message);
    }

    public interface SnapshotCallback {
        void onSnapshot(Bitmap[] bitmap);
    }

    // 视频---------------------------------------------------------------------------------------

    static void resetInviting( boolean inviting) {
        SingleMatchVideoManager.inviting = inviting;
    }

    static void setTimer(TaskScheduler timer) {
        SingleMatchVideoManager.timer = timer;
    }

    static void setSelfSharing(boolean selfSharing) {
        SingleMatchVideoManager.selfSharing = selfSharing;
    }

    static void setVideoSessionStarted(boolean sessionStarted) {
        SingleMatchVideoManager.videoSessionStarted = sessionStarted;
    }

    static void setDisplayStreamSsrc(long displayStreamSsrc) {
        SingleMatchVideoManager.displayStreamSsrc = displayStreamSsrc;
    }

    static void setCaptureSsrc(long captureSsrc) {
        SingleMatchVideoManager.captureSsrc = captureSsrc;
    }

    public static void resumeCapture(VideoView videoView) {
        // A null view ends self sharing instead of moving the preview.
        if (videoView == null) {
            stopSelfSharing();
        } else {
            logVideo("resumeVideoCapture");
            VideoSessionManager.getInstance().setCaptureView(videoView.getVideoView(),
                    VideoSessionManager.VideoResolutionType.kVideoPreviewSmallResolution);
        }
    }

    public static void handleMatchResult(int result) {
        // Result 1 starts inviting and its 60-second timer; the result is sent with
        // RandomCallRequest in every case, and the timer itself calls this with 0 on timeout.
        if (result == 1) {
            setInviting( true);
            startInviteTimer( true);
        }

        RandomCallRequest.secretVideoInvite(result);
    }

    public static void startVideo(final int destination, final VideoView videoView) {
        // Resets to the front camera, so capture starts with useFrontCamera true whatever camera
        // was used before.
        SingleMatchVideoManager.frontCamera = true;
        startVideoCapture(destination, videoView);
    }

    public static void startInviteTimer( boolean shouldStart) {
        // Any running timer, invite or countdown, is shut down, and 0 is broadcast under the code
        // the countdown uses for seconds left.
        if (timer != null) {
            MessageProxy.sendMessage(40260047, 0);
            timer.shutdownExecutor();
            timer = null;
        }
        if (!shouldStart) {
            // Stopping clears the invite start time and broadcasts 0 again.
            inviteStartTime = 0;
            MessageProxy.sendMessage(40260047, 0);
        } else {
            inviteStartTime = System.currentTimeMillis();
            timer = new TaskScheduler();
            // Ticks every second starting now. The first tick past 60000 ms shuts the timer down,
            // clears inviting, sends the invite request with result 0, shows a timeout toast and
            // broadcasts 0.
            timer.schedulePeriodic(new TimerTask() {
                @Override
                public void run() {
                    // 邀请超过60秒未响应则取消
                    if (System.currentTimeMillis() - SingleMatchVideoManager.getInviteStartTime() > 60000L) {
                        SingleMatchVideoManager.getTimer().shutdownExecutor();
                        SingleMatchVideoManager.setTimer( null);
                        SingleMatchVideoManager.resetInviting( false);
                        SingleMatchVideoManager.handleMatchResult(0);
                        ToastUtils.showResourceDefault(R.string.vst_string_video_invite_was_timeout);
                        MessageProxy.sendMessage(40260047, 0);
                    }
                }
            }, 0, 1000L);
        }
    }

    private static void startVideoCapture(final int userId, final VideoView videoView) {
        // A null view means no capture request is made.
        if (videoView != null) {
            Logger2.log("SingleMatchVideoManager", "startVideoCapture videoview = " + videoView.getVideoView());
            // The request is sent only when newTransaction does not report the key as repeated;
            // the answer arrives through onCaptureInfoUpdated, or the timeout path runs after 15
            // seconds.
            if (!TransactionManager.newTransaction(KEY_START_VIDEO_CAPTURE, null, 15000L, new ClientTransaction.SimpleTransactionListener() {
                @Override
                public void onTransactionCompleted(Object key, Object extInfo) {
                    if (extInfo != null) {
                        VideoCaptureInfoNew captureInfo = (VideoCaptureInfoNew) extInfo;
                        if (captureInfo.isAvailable()) {
                            // Capture starts on the UI thread only for available info; sharing is
                            // marked and the capture ssrc is recorded before the engine is asked
                            // to capture.
                            Dispatcher.runOnUiThread(() -> {
                                setSelfSharing( true);
                                startVideoSession(captureInfo);
                                setCaptureSsrc( captureInfo.getVideoSsrc());
                                VideoSessionManager.VideoCaptureConfig config = new VideoSessionManager.VideoCaptureConfig();
                                Logger2.log("SingleMatchVideoManager", "onTransactionCompleted videoview = " + videoView.getVideoView());

                                config.previewView = videoView.getVideoView();
                                config.resolutionType = captureInfo.getResolutionType();
                                config.rtpCodecType = captureInfo.getCodecType();
                                config.h264BitRate = captureInfo.getH264Bitrate();
                                config.h265BitRate = captureInfo.getH265Bitrate();
                                config.fps = captureInfo.getFps();
                                // The camera comes from frontCamera, which startVideo and the
                                // switch methods set.
                                config.useFrontCamera = SingleMatchVideoManager.isFrontCamera();
                                config.useHardwareEncoder = captureInfo.isUseH264HardwareEncoder();
                                config.useH265 = captureInfo.isUseH265();
                                config.uiOrientation = ChatRoomVideoHelper.toOrientation(PrefsStore.getVideoOrientationMode());
                                VideoSessionManager.VideoResolutionType previewResolution = VideoSessionManager.VideoResolutionType.kVideoPreviewSmallResolution;
                                VideoSessionManager.getInstance().startCapture(config, previewResolution);
                            });
                        }
                    }
                }

                @Override
                public void onTransactionTimeout(Object key) {
                    Logger2.log("SingleMatchVideoManager", "onStartSecretVideoCapture timeout");
                    // stopSelfSharing acts only if sharing was already on, since this path never
                    // turns it on.
                    stopSelfSharing();
                }
            }).isRepeated()) {
                RandomCallRequest.startSecretVideoCapture(userId);
            }
        }
    }

    public static void startVideoDisplay(final int userID, final VideoView videoView) {
        // A user already displayed, a null view or user id 0 makes the call do nothing.
        if (!isUserDisplayed(userID)) {
            if (videoView != null && userID != 0) {
                // Same pattern as capture: the display request is sent only for a non-repeated
                // transaction, which onDisplayInfoUpdated ends or which times out after 15
                // seconds.
                if (!TransactionManager.newTransaction(KEY_START_VIDEO_DISPLAY, null, 15000L, new ClientTransaction.SimpleTransactionListener() {
                    @Override
                    public void onTransactionCompleted(Object key, Object result) {
                        if (result != null) {
                            VideoDisplayInfo videoDisplayInfoNew = (VideoDisplayInfo) result;
                            logVideo("VideoDisplayInfoNew: " + videoDisplayInfoNew.toString());
                            VideoDisplayingInfo videoDisplayUserInfo = videoDisplayInfoNew.getVideoDisplayUserInfo(userID);
                            logVideo("VideoDisplayingInfo: " + videoDisplayUserInfo);
                            // Playback needs both per-user info for this user and available
                            // display info.
                            if (videoDisplayUserInfo != null && videoDisplayInfoNew.isAvailable()) {
                                Dispatcher.runOnUiThread(() -> {
                                    startVideoSession(videoDisplayInfoNew);
                                    VideoSessionManager.VideoPlayConfig params = new VideoSessionManager.VideoPlayConfig();
                                    params.ssrc = videoDisplayUserInfo.getSsrc();
                                    params.renderView = videoView.getVideoView();
                                    params.lowLatency = videoDisplayInfoNew.isUseH264HardwareDecoder();
                                    params.useHardwareDecoder = videoDisplayInfoNew.isUseH265HardwareDecoder();
                                    params.mirror = videoDisplayInfoNew.isAutoSoftDecode();
                                    VideoSessionManager.getInstance().startPlayStream(params);
                                    // Reference comparison with the cached Integer for -1: a view
                                    // tagged by boxing -1 gets the big display type, and any other
                                    // tag gets the small one.
                                    if (params.renderView.getTag() == Integer.valueOf(-1)) {
                                        VideoSessionManager.getInstance().changeDisplayType(params.ssrc,
                                                VideoSessionManager.DisplayType.kVideoDisplayTypeBigResolution);
                                    } else {
                                        VideoSessionManager.getInstance().changeDisplayType(params.ssrc,
                                                VideoSessionManager.DisplayType.kVideoDisplayTypeSmallResolution);
                                    }
                                    // Recorded only after playback starts, so isUserDisplayed
                                    // stays false while a request is pending.
                                    getVideoPlayingInfos().put(userID, videoDisplayUserInfo);
                                    logVideo("startVideoDisplay  userId =" + userID);
                                });
                            }
                        }
                    }

                    @Override
                    public void onTransactionTimeout(Object key) {
                        // On timeout the user has no entry yet, so this only checks whether the
                        // session can close.
                        stopVideoDisplay( userID);
                    }
                }).isRepeated()) {
                    RandomCallRequest.startSecretVideoDisplay();
                }
            }
        }
    }

    public static void startCountdown(long countDownDuration) {
        // Saves the offset and start time that isTimeUp uses, then replaces any running timer,
        // which also ends an invite timer.
        SingleMatchVideoManager.countdownOffset = countDownDuration;
        startTimeMillis = System.currentTimeMillis();
        if (timer != null) {
            timer.shutdownExecutor();
            timer = null;
        }
        timer = new TaskScheduler();
        timer.schedulePeriodic(new TimerTask() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                // Seconds left, broadcast every second: duration 60, countDownDuration 5000 and 12
                // seconds elapsed give 60 - 5 - 12 = 43. At 0 or below the value is still
                // broadcast before the timer stops itself.
                int leftDuration = (int) (SingleMatchVideoManager.getDuration() - (int) countDownDuration / 1000
                        - (now - SingleMatchVideoManager.getStartTimeMillis()) / 1000);
                MessageProxy.sendMessage(40260047,
                        leftDuration);
                if (leftDuration <= 0) {
                    SingleMatchVideoManager.getTimer().shutdownExecutor();
                    SingleMatchVideoManager.setTimer( null);
                }
            }
        }, 0, 1000L);
    }

    public static void startVideoSession(BaseVideoInfo videoInfo) {

        // Starts only while the flag is false and the info is available; the flag is set by the
        // listener's onSessionStatus, not here.
        if (!videoSessionStarted && videoInfo.isAvailable()) {
            VideoSessionManager.SessionInitConfig initConfig = new VideoSessionManager.SessionInitConfig();
            initConfig.serverAddress = videoInfo.getPvsIp();
            initConfig.sessionMode = videoInfo.getVideoPort();
            initConfig.serverPort = 0;
            initConfig.localUserId = videoInfo.getVideoSsrc();
            logVideo("startVideoSession");
            VideoSessionManager.getInstance().startSession(initConfig, videoListener, videoInfo.getPvsList());
        }
    }

    public static void stopAllDisplays() {
        // Each entry stops its stream and sends its own stop request before the map is cleared;
        // the session is then closed if capture is off too.
        for (int i = 0; i < videoPlayingInfos.size(); i++) {
            VideoDisplayingInfo info = (VideoDisplayingInfo) videoPlayingInfos.valueAt(i);
            if (info != null) {
                VideoSessionManager.getInstance().stopPlayStream(info.getSsrc());
                RandomCallRequest.stopSecretVideoDisplay();
            }
        }
        videoPlayingInfos.clear();
        stopVideoSessionIfNeeded();
    }

    public static void stopSelfSharing() {
        // Does nothing unless sharing is on, so calling it twice sends one stop request.
        if (selfSharing) {
            VideoSessionManager.getInstance().stopCapture();
            RandomCallRequest.stopSecretVideoCapture();
            selfSharing = false;
        }
    }

    public static void stopVideoDisplay(int userId) {
        VideoDisplayingInfo info = null;
        // Finds the first entry whose info belongs to userId; an unknown user leaves the map
        // unchanged but still reaches the session check.
        for (int i = 0; i < videoPlayingInfos.size(); i++) {
            VideoDisplayingInfo candidate = (VideoDisplayingInfo) videoPlayingInfos.valueAt(i);

            if (candidate.getUserId() == userId) {
                info = candidate;
                break;
            }
        }
        if (info != null) {
            videoPlayingInfos.remove(info.getUserId());
            VideoSessionManager.getInstance().stopPlayStream(info.getSsrc());
            RandomCallRequest.stopSecretVideoDisplay();
        }
        stopVideoSessionIfNeeded();
    }

    public static void stopVideoSessionIfNeeded() {
        Logger2.verbose("SingleMatchVideoManager");
        logVideo("stopVideoSessionIfNeed called, sIsVideoSessionStarted = " + videoSessionStarted
                + ", sIsSelfSharingVideo = " + selfSharing
                + ", sVideoPlayingInfos.size() = " + videoPlayingInfos.size());
        // The session closes only when it has started, nothing is being captured and no stream is
        // displayed.
        if (videoSessionStarted && !selfSharing && videoPlayingInfos.size() == 0) {
            logVideo("stopVideoSession");
            VideoSessionManager.getInstance().stopSession();
            videoSessionStarted = false;
        }
    }

    public static void switchToBackCamera() {
        // The preference is kept for the next capture; the engine camera is toggled only while
        // sharing and when it is not already the back camera.
        frontCamera = false;
        if (selfSharing && getCameraType() != VideoSessionManager.CameraType.kCameraBack) {
            VideoSessionManager.getInstance().toggleCamera();
        }
    }

    public static void switchToFrontCamera() {
        // Mirror of switchToBackCamera for the front camera.
        frontCamera = true;
        if (selfSharing && getCameraType() != VideoSessionManager.CameraType.kCameraFront) {
            VideoSessionManager.getInstance().toggleCamera();
        }
    }

    public static void restoreDisplay(final int userId, final VideoView videoView) {
        // A null view is ignored; otherwise this behaves as startVideoDisplay, which skips users
        // already displayed.
        if (videoView == null) {
            return;
        }
        logVideo("restoreVideoDisplay");
        startVideoDisplay(userId, videoView);
    }

    public static void reset() {
        // Clears counts, stream ids and timing first, then stops sharing and all displays, and the
        // latter closes the session if nothing remains; duration and the shared timer are left as
        // they are.
        localVideoCount = 0;
        peerVideoCount = 0;
        displayStreamSsrc = 0;
        captureSsrc = 0;
        startTimeMillis = 0;
        countdownOffset = 0;
        inviting = false;
        frontCamera = true;
        stopSelfSharing();
        SingleMatchVideoManager.stopAllDisplays();
    }

}
