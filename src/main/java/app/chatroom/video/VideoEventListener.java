/*
 * Callbacks for room video events, covering both camera and screen video. Every Self callback
 * takes an error code first, while the Member callbacks take no error code and start with the room
 * id. The state-change callbacks carry an isReconnect flag, and their info lists are raw Lists.
 */
package app.chatroom.video;

import chatroom.video.model.VideoCaptureInfoNew;
import chatroom.video.model.VideoDisplayInfo;

import java.util.List;

public interface VideoEventListener {
    void onMemberVideoStateChange(int roomId, List infoList, boolean isReconnect);
    void onSelfStartVideoCapture(int error, VideoCaptureInfoNew info);
    void onSelfStopVideoCapture(int error, int roomId, int userId, int opType);
    void onSelfStopScreenVideoCapture(int error, int roomId, int userId, int peerId);
    void onSelfVideoInvite(int error, int roomId, int userId, int peerId, int opType, int duration);
    void onMemberScreenVideoStateChange(int roomId, int operatorId, List infoList, boolean isReconnect);
    void onSelfStartScreenVideoCapture(int error, VideoCaptureInfoNew info);
    void onMemberVideoInvite(int roomId, int peerId, int opType, int operatorId, int secondOperatorId);
    void onSelfStopVideoDisplay(int error, int roomId, int userId, List userIdList);
    void onSelfScreenVideoInvite(int error, int roomId, int userId, int peerId, int opType, int duration);
    void onSelfStartVideoDisplay(int error, VideoDisplayInfo info);
    void onMemberScreenVideoInvite(int roomId, int peerId, int opType, int operatorId, int secondOperatorId);
}
