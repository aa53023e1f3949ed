package videoroom;

import java.util.List;

import app.chatroom.video.ScreenShareManager;
import app.chatroom.video.VideoEventListener;
import app.chatroom.video.VideoManager;
import chatroom.video.model.VideoCaptureInfoNew;
import chatroom.video.model.VideoDisplayInfo;
import chatroom.video.model.VideoDisplayingInfo;
import chatroom.video.model.VideoStateChangeInfo;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

/**
 * The room video half of the chat room responses (ChatRoomResponse hands every video callback to
 * this listener before the room-state listener updates the member flags and the news feed).
 *
 * <p>It completes the requests that {@link VideoManager} and the screen-share controller left
 * waiting (the transactions "key_start_video", "key_join_video" + user id and
 * "key_start_share_screen"), starts and tears down the local streams when members open or close
 * their video, and tells the room screens about results through the room messages:
 * 40122001 (arg1: user invited to open video), 40122002 (arg1: own invite result, arg2: forbidden
 * minutes), 40122009 (arg1: member whose video to show), 40122013 (arg1: own capture result,
 * obj: the capture info), 40122014 (arg1: display result, arg2: user), 40122015 (arg1: member
 * whose screen share to show), 40122016 (arg1: own user, capture stopped), 40122026 (own screen
 * share ended), 40122027/40122028 (arg1: own user, arg2: operator; screen share invited /
 * invite withdrawn), 40122029 (arg1: own screen-share invite result, arg2: forbidden minutes),
 * 40122030 (arg1: own screen capture result, obj: the capture info), 40122037 (own screen share
 * stopped by someone else).
 */
public class VideoResponseHandler implements VideoEventListener {

    private static final String KEY_START_VIDEO = "key_start_video";
    private static final String KEY_JOIN_VIDEO = "key_join_video";
    private static final String KEY_START_SHARE_SCREEN = "key_start_share_screen";

    /** Invite operation: 1 invites, 2 withdraws the invite. */
    private static final int OP_INVITE = 1;
    private static final int OP_CANCEL = 2;

    private static boolean isMaster(int userId) {
        return userId != 0 && userId == MasterManager.getMasterId();
    }

    @Override
    public void onSelfStartVideoCapture(int error, VideoCaptureInfoNew info) {
        VideoManager.log("onSelfStartVideoCapture, result = " + error + ", info = " + info);
        // The waiting capture request starts the camera only with a usable answer; a failure
        // completes it empty, so it does not wait for its timeout.
        TransactionManager.endTransaction(KEY_START_VIDEO, error == 0 ? info : null);
        MessageProxy.sendMessage(40122013, error, 0, info);
    }

    @Override
    public void onSelfStartScreenVideoCapture(int error, VideoCaptureInfoNew info) {
        VideoManager.log("onSelfStartScreenVideoCapture, result = " + error + ", info = " + info);
        TransactionManager.endTransaction(KEY_START_SHARE_SCREEN, error == 0 ? info : null);
        MessageProxy.sendMessage(40122030, error, 0, info);
    }

    @Override
    public void onSelfStartVideoDisplay(int error, VideoDisplayInfo info) {
        VideoManager.log("onSelfStartVideoDisplay, result = " + error + ", info = " + info);
        if (info == null) {
            // Unreadable answer: the waiting display requests run into their timeout, which
            // tears them down.
            return;
        }
        List<VideoDisplayingInfo> users = info.getVideoDisplayingInfos();
        if (users == null) {
            return;
        }
        for (VideoDisplayingInfo user : users) {
            int userId = user.getUserId();
            TransactionManager.endTransaction(KEY_JOIN_VIDEO + userId, error == 0 ? info : null);
            MessageProxy.sendMessage(40122014, error, userId);
        }
    }

    @Override
    public void onSelfStopVideoDisplay(int error, int roomId, int userId, List userIdList) {
        VideoManager.log("onSelfStopVideoDisplay, result = " + error + ", list = " + userIdList);
        if (userIdList == null) {
            return;
        }
        // The server ended these plays (a stop this client asked for has already been torn down,
        // so only streams still shown are affected).
        for (Object item : userIdList) {
            if (item instanceof Integer) {
                int displayedId = (Integer) item;
                if (VideoManager.isUserDisplaying(displayedId)) {
                    VideoManager.endVideoForUser(displayedId);
                }
            }
        }
    }

    @Override
    public void onSelfStopVideoCapture(int error, int roomId, int userId, int opType) {
        VideoManager.log("onSelfStopVideoCapture, result = " + error + ", userId = " + userId);
        if (error != 0) {
            return;
        }
        // A stop the server made (a manager closing this user's camera) finds the capture still
        // running; after an own stop it is already down.
        if (VideoManager.isCaptureActive()) {
            VideoManager.stopVideoCapture();
        }
        MessageProxy.sendMessage(40122016, MasterManager.getMasterId());
    }

    @Override
    public void onSelfStopScreenVideoCapture(int error, int roomId, int userId, int peerId) {
        VideoManager.log("onSelfStopScreenVideoCapture, result = " + error + ", peerId = " + peerId);
        if (error != 0) {
            return;
        }
        int sharerId = peerId != 0 ? peerId : userId;
        if (isMaster(sharerId)) {
            if (ScreenShareManager.isScreenSharing()) {
                MessageProxy.sendEmptyMessage(40122026);
            }
        } else if (VideoManager.isUserDisplaying(sharerId)) {
            VideoManager.endVideoForUser(sharerId);
        }
    }

    @Override
    public void onSelfVideoInvite(int error, int roomId, int userId, int peerId, int opType, int duration) {
        MessageProxy.sendMessage(40122002, error, duration);
    }

    @Override
    public void onSelfScreenVideoInvite(int error, int roomId, int userId, int peerId, int opType, int duration) {
        MessageProxy.sendMessage(40122029, error, duration);
    }

    @Override
    public void onMemberVideoInvite(int roomId, int peerId, int opType, int operatorId, int secondOperatorId) {
        // The invite flag itself is kept by the room-state listener; the own user gets the
        // prompt to open the camera.
        if (isMaster(peerId) && opType == OP_INVITE) {
            MessageProxy.sendMessage(40122001, peerId);
        }
    }

    @Override
    public void onMemberScreenVideoInvite(int roomId, int peerId, int opType, int operatorId, int secondOperatorId) {
        if (!isMaster(peerId)) {
            return;
        }
        if (opType == OP_INVITE) {
            MessageProxy.sendMessage(40122027, peerId, operatorId);
        } else if (opType == OP_CANCEL) {
            MessageProxy.sendMessage(40122028, peerId, secondOperatorId != 0 ? secondOperatorId : operatorId);
        }
    }

    @Override
    public void onMemberVideoStateChange(int roomId, List infoList, boolean isReconnect) {
        if (infoList == null) {
            return;
        }
        for (Object item : infoList) {
            if (!(item instanceof VideoStateChangeInfo)) {
                continue;
            }
            VideoStateChangeInfo info = (VideoStateChangeInfo) item;
            int userId = info.getUserId();
            if (info.isOpen()) {
                // Others' cameras are shown as they open (a reconnect snapshot keeps the ones the
                // user had hidden hidden); the own camera is already on screen.
                if (!isMaster(userId) && info.isDisplay()) {
                    MessageProxy.sendMessage(40122009, userId);
                }
            } else if (isMaster(userId)) {
                if (VideoManager.isCaptureActive()) {
                    VideoManager.stopVideoCapture();
                }
            } else {
                VideoManager.endVideoForUser(userId);
            }
        }
    }

    @Override
    public void onMemberScreenVideoStateChange(int roomId, int operatorId, List infoList, boolean isReconnect) {
        if (infoList == null) {
            return;
        }
        for (Object item : infoList) {
            if (!(item instanceof VideoStateChangeInfo)) {
                continue;
            }
            VideoStateChangeInfo info = (VideoStateChangeInfo) item;
            int userId = info.getUserId();
            if (info.isOpen()) {
                if (!isMaster(userId)) {
                    ScreenShareManager.setScreenShareOn(true);
                    if (info.isDisplay()) {
                        MessageProxy.sendMessage(40122015, userId);
                    }
                }
            } else if (isMaster(userId)) {
                // The own share ended: someone else stopping it gets the explanation dialog.
                if (operatorId != 0 && !isMaster(operatorId)) {
                    MessageProxy.sendEmptyMessage(40122037);
                }
                MessageProxy.sendEmptyMessage(40122026);
            } else {
                VideoManager.endVideoForUser(userId);
                ScreenShareManager.setScreenShareOn(false);
            }
        }
    }
}
