package singlematch;

import android.util.SparseIntArray;

import chatroom.video.model.VideoCaptureInfoNew;
import chatroom.video.model.VideoDisplayInfo;

import java.util.List;

import message.model.Message;

/**
 * Receiver of chat room events. Every method is abstract, so an implementing class must supply all
 * of them, even the ones it ignores. On/off and mute flags such as mute, onOff, onOffNew, isOpen
 * and isAdminNew are passed as ints rather than booleans, so compare them against the values the
 * sender uses. onUserListUpdated takes a raw List, so element types are not checked at compile
 * time and implementations must cast each entry themselves. onSeqAcked and onTimeout report on a
 * message by its seqID alone, so the receiver needs its own record of which seqIDs are
 * outstanding.
 */
public interface ChatRoomListener {

    /**
     * 用户进入
     *
     * @param userId 用户id
     */
    void onUserJoined(int roomId, int userId);

    /**
     * 发送消息
     *
     * @param ret     结果
     * @param message 消息
     */
    void onMessageSent(int ret, Message message);

    /**
     * 礼物
     *
     * @param fromUserId  赠送者Id
     * @param toUserId    接收者Id
     * @param resId 资源号
     */
    void onGiftReceived(int fromUserId, int toUserId,  int resId);

    /**
     * 房间关闭
     */
    void onRoomClosed(int state);

    /**
     * 文本消息
     *
     * @param userId  用户id
     * @param message 消息
     */
    void onTextReceived(int userId, String message);

    /**
     * 麦状态改变
     *
     * @param mute 麦状态
     */
    void onMicStateChanged(int mute);

    /**
     * 用户被禁音
     *
     * @param userId 用户id
     * @param mute   禁言状态
     */
    void onUserMuted(int userId, int mute);

    /**
     * 视频高宽发生改变
     *
     * @param userId     用户id
     * @param width      宽
     * @param height     高
     * @param sideMargin 两边宽度
     */
    void onVideoFrameSize(int userId, int width, int height, int sideMargin);

    /**
     * 接收到视频
     *
     * @param videoType 视频类型
     * @param userId    用户id
     */
    void onUserVideoStart(int videoType, int userId);

    /**
     * 视频停止
     *
     * @param onOff  开关状态
     * @param userId 用户id
     */
    void onUserVideoStop(int onOff, int userId);

    /**
     * 视频采集状态变化
     *
     * @param owner    采集者
     * @param onOffNew 开关状态
     */
    void onVideoCaptureChanged(int owner, int onOffNew);

    /**
     * 房间用户更新
     *
     * @param version  用户列表版本
     * @param infoList 用户列表信息
     */
    void onUserListUpdated(int version, int changeUserCount, List infoList);

    /**
     * 麦位变更通知
     *
     * @param seatUserID 座位用户id
     * @param mikeID     麦位id
     */
    void onSeatUpdated(int seatUserID, int mikeID);

    /**
     * 离开麦位
     *
     * @param mikeID 麦位id
     */
    void onSeatLeft(int mikeID);

    /**
     * 占用麦位
     *
     * @param mikeID     麦位id
     * @param seatUserID 用户id
     */
    void onSeatTaken(int mikeID, int seatUserID);

    /**
     * 被踢出房间
     *
     * @param status 直播间状态
     */
    void onKicked(int status);

    /**
     * 音量变化
     *
     * @param isOpen 是否打开
     * @param volume 音量
     */
    void onVolumeChanged(int isOpen, int volume, int userId);

    /**
     * 视频信息改变
     *
     * @param userId            用户id
     * @param videoDisplayInfo1 视频附加信息
     */
    void onDisplayInfoUpdated(int userId, VideoDisplayInfo videoDisplayInfo1);

    /**
     * 用户角色变换
     *
     * @param masterId 主播id
     * @param userId   用户id
     * @param userRole 用户角色
     */
    void onRoleChanged(int masterId, int userId, int userRole);

    /**
     * 房管变更
     *
     * @param userId     用户id
     * @param isAdminNew 是否为房管
     */
    void onAdminChanged(int userId, int isAdminNew);

    /**
     * 屏幕分辨率调整
     *
     * @param userId          用户id
     * @param openCaptureInfo 视频分辨率
     */
    void onCaptureInfoUpdated(int userId, int cameraID, VideoCaptureInfoNew openCaptureInfo);

    /**
     * 观众连麦上是收到
     *
     * @param anchorUserId 主播id
     */
    void onLinkStart(int anchorUserId);

    /**
     * 观众连麦下麦收到
     *
     * @param anchorUserId 主播id
     */
    void onLinkStop(int anchorUserId);

    /**
     * 权限变更
     *
     * @param targetId   目标
     * @param right      权限
     * @param targetType 下放类型
     */
    void onPermissionChanged(int targetId, int right, int targetType);

    /**
     * 全服公告
     *
     * @param advType 公告类型
     * @param userId  用户id
     * @param colName 用户名
     */
    void onNoticeReceived(int advType, int userId, String colName);

    /**
     * 用户名变更通知
     *
     * @param userId 用户id
     * @param colName 用户名
     */
    void onNameChanged(int userId, String colName);

    /**
     * 当收到聊天室消息
     */
    void onMessageReceived(int ret, Message message);


    /**
     * IM消息发送结果回调
     *
     * @param ret   结果
     * @param seqID 消息流水号
     */
    void onSeqAcked(int ret, int seqID);

    /**
     * 主持人状态变更
     *
     * @param userId    用户id
     * @param newStatus 状态
     */
    void onStatusChanged(int userId, int newStatus);

    /**
     * 角色排名变化
     *
     * @param userId    用户id
     * @param originRole 角色
     * @param newRole 新的角色
     */
    void onRankChanged(int userId, int originRole, int newRole );

    /**
     * 金币变化
     *
     * @param gold    金币
     * @param userId  用户id
     */
    void onScoreChanged(int gold, int userId);

    /**
     * 超时触发
     *
     * @param seqID 消息流水号
     */
    void onTimeout(int seqID);

    /**
     * 在线人数
     */
    void onCountsUpdated(SparseIntArray counts);

}
