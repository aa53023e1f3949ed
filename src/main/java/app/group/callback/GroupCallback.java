package app.group.callback;

import group.chat.model.GroupMessage;
import group.model.Group;
import group.model.GroupChangeMasterInfo;
import group.model.GroupCreateResult;
import group.model.GroupDismissInfo;
import group.model.GroupExitInfo;
import group.model.GroupInviteResult;
import group.model.GroupMembers;
import group.model.KickOutGroupMembers;
import group.model.MyGroups;

import java.util.List;

/**
 * Receives results and notices for group operations. Request results mostly pass an error code as
 * the first argument. Pushed notices such as dismissal, exit, master change or kick-out pass a
 * single info object instead. onGroupMessageSent breaks the order: the message type comes first
 * and the error code second. Its message id is a long, while group ids are ints throughout. For
 * history paging, lastTime is the value passed back to load more, and isNext tells whether another
 * page exists. onMembersKickedOutOfGroup carries an error code; onMembersKickedOut carries only
 * the member info.
 */
public interface GroupCallback {
    /** 群组更新回调 */
    void onGroupUpdated(int type, int opType);

    /**
     * 查询我的群组列表回调
     *
     * @param error  错误码
     * @param result 群组信息列表
     */
    void onMyGroupsLoaded(int error, MyGroups result);


    /**
     * 加入群申请
     *
     * @param error   错误码
     * @param groupId 群Id
     * @param opId    申请人ID
     * @param reason  申请理由
     */
    void onGroupApplyResult(int error, int groupId, int opId, String reason);

    /**
     * 加入群成功
     *
     * @param error   错误码
     * @param groupId 群id
     */
    void onGroupJoined(int error, int groupId);

    /**
     * 加入群失败
     *
     * @param groupId 群Id
     * @param opType  错误类型
     * @param errMsg  错误信息
     */
    void onGroupJoinFailed(int groupId, int opType, String errMsg);

    /**
     * 创建群结果
     *
     * @param result 群创建结果
     */
    void onGroupCreateResult(GroupCreateResult result);

    /**
     * 群信息回调
     *
     * @param error 错误码
     * @param group 群信息
     */
    void onGroupInfo(int error, Group group);

    /**
     * 群数据
     */
    void onGroupLoaded(Group group);

    /**
     * 邀请成员结果
     */
    void onGroupInviteResult(GroupInviteResult inviteResult);

    /**
     * 群解散通知
     *
     * @param dismissInfo 群解散信息
     */
    void onGroupDismissed(GroupDismissInfo dismissInfo);

    /**
     * 群成员变更回调
     *
     * @param error   错误码
     * @param groupId 群id
     */
    void onGroupMemberChanged(int error, int groupId, int state);

    /**
     * 群成员收到移除成员通知
     *
     * @param error               错误码
     * @param kickoutGroupMembers 踢出群成员信息
     */
    void onMembersKickedOutOfGroup(int error, KickOutGroupMembers kickoutGroupMembers);

    /**
     * 成员列表返回
     *
     * @param groupId      群Id
     * @param groupMembers 群成员信息
     */
    void onGroupMembers(int groupId, GroupMembers groupMembers);

    /**
     * 列表结果回调
     *
     * @param error 错误码
     * @param list  结果列表
     */
    void onListResult(int error, List list);

    /**
     * 退群通知
     *
     * @param groupExitInfo 退群信息
     */
    void onGroupExited(GroupExitInfo groupExitInfo);

    /**
     * 修改群昵称返回
     *
     * @param error  错误码
     * @param uid    群成员id
     * @param remark 群成员新昵称
     */
    void onGroupRemarkChanged(int error, int uid, String remark);

    /**
     * 群主变更通知
     *
     * @param groupChangeMasterInfo 群主变更信息
     */
    void onGroupMasterChanged(GroupChangeMasterInfo groupChangeMasterInfo);

    /**
     * 群成员设置管理员通知
     *
     * @param error   错误码
     * @param groupId 群id
     * @param opId    设置管理员id
     */
    void onGroupRoleChanged(int error, int groupId, int opId);

    /**
     * 群消息发送结果
     *
     * @param msgType         消息类型
     * @param result          错误码
     * @param sid             发送者ID
     * @param opId            消息ID
     * @param groupMessageSeq 消息子序列
     * @param messageTime     时间
     */
    void onGroupMessageSent(int msgType, int result, int sid, long opId, int groupMessageSeq, int messageTime);

    /**
     * 群消息接收
     *
     * @param messageId 消息id
     */
    void onGroupMessageReceived(int messageId, GroupMessage message);

    /**
     * 群历史消息接收回调
     *
     * @param error           错误码
     * @param groupId         群Id
     * @param currentTime     当前服务器时间
     * @param lastTime        拉取更多传递值
     * @param isNext          是否有下一页
     * @param groupMessages   群消息列表
     */
    void onGroupHistoryLoaded(int error, int groupId, long currentTime, long lastTime, boolean isNext, List<GroupMessage> groupMessages);


    /**
     * 修改群名称结果回调
     *
     * @param error 错误码
     * @param name  新名字
     */
    void onGroupNameUpdated(int error, int index, String name);

    /**
     * 设置群验证方式
     *
     * @param error              错误码
     * @param settingType        类型
     * @param verificationStatus 验证方式
     */
    void onGroupSettingChanged(int error, int settingType, int verificationStatus);

    /**
     * 禁言结果
     *
     * @param error     错误码
     * @param groupId   群id
     * @param operation 操作
     */
    void onGroupMuteChanged(int error, int groupId, int operation);

    /**
     * 群公告
     *
     * @param error        错误码
     * @param groupId      群id
     * @param announcement 公告
     */
    void onGroupNotice(int error, int groupId, String announcement);

    /** T人通知 */
    void onMembersKickedOut(KickOutGroupMembers kickOutGroupMembers);


    /**
     * 用户群状态改变
     *
     * @param status  状态
     * @param groupId 群Id
     */
    void onGroupStatusChanged(int status, int groupId);

    /**
     * 群消息删除回调
     *
     * @param error 错误码
     * @param gid   群Id
     */
    void onGroupDeleted(int error, int gid);
}
