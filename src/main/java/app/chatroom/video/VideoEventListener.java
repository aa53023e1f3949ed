package app.chatroom.video;

import chatroom.video.model.VideoCaptureInfoNew;
import chatroom.video.model.VideoDisplayInfo;

import java.util.List;

/**
 * Room video callbacks. Lists are raw types, so each implementation must cast the elements itself.
 */
public interface VideoEventListener {
    void onVideoListChanged(int value, List videoList, boolean flag);
    void onCaptureInfo(int userId, VideoCaptureInfoNew captureInfo);
    void onVideoOpened(int userId, int videoId, int videoType, int extra);
    void onVideoClosed(int sourceId, int videoType, int closeFlag, int extra);
    void onVideoStateChanged(int userId, int oldState, int newState, int extra, int videoId, int rotation);
    void onVideoListUpdated(int roomId, int userCount, List videoList, boolean full);
    void onCaptureInfoUpdated(int userId, VideoCaptureInfoNew captureInfo);
    void onVideoSizeChanged(int sourceId, int width, int height, int quality, int videoId);
    void onVideoUserListChanged(int roomId, int extra, int totalCount, List userList);
    void onVideoRotated(int roomId, int sourceId, int rotation, int userId, int extra, int videoType);
    void onDisplayInfo(int videoId, VideoDisplayInfo displayInfo);
    void onVideoPositionChanged(int videoId, int x, int y, int extra, int extra2);
}
