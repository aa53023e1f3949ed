package app.friend.manager;

import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.base.model.UserRelationFriend;
import cn.velmeria.common.torvedor.base.model.UserState;

import friend.model.ActiveStatus;
import friend.model.BaseApplyInfo;
import friend.model.FriendProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友相关事件监听
 */
public interface FriendEventListener {
    /**
     * 添加好友回调
     *
     * @param result     结果
     * @param userId     用户id
     * @param remark     私信
     * @param applyTime  申请时间
     * @param statusCode 后台状态码
     */
    void onAddFriendResult(int result, int userId, long applyTime, int statusCode, String remark);

    /**
     * 好友申请状态改变回调
     *
     * @param result               结果
     * @param friendApplyInfoList  好友申请列表
     */
    void onFriendApplyChanged(int result, List<BaseApplyInfo> friendApplyInfoList);

    /**
     * 用户在线状态更新回调
     *
     * @param result    结果
     * @param stateInfo 在线状态列表
     */
    void onUserStatesUpdated(int result, List<UserState> stateInfo);

    /**
     * 特别关注回调
     *
     * @param result 结果
     * @param userId 用户id
     * @param sign   1特别关注，0取消特别关注
     */
    void onStarFriendChanged(int result, int userId, int sign);

    /**
     * 新发展好友对话
     *
     * @param result   结果
     * @param friendID 好友id
     */
    void onNewFriendsWelcome(int result, List<Integer> friendID);

    /**
     * 用户在线状态回调
     *
     * @param result    结果
     * @param userState 用户在线状态
     */
    void onUserStateReceived(int result, UserState userState);

    /**
     * 点赞回调
     *
     * @param result       结果
     * @param fromUID      点赞用户id
     * @param fromNickName 点赞用户昵称
     * @param praiseTime   点赞时间
     */
    void onPraised(int result, int fromUID, String fromNickName, int praiseTime);

    /**
     * 获取好友申请列表回调
     *
     * @param result       结果
     * @param friendApplyList 好友申请列表
     */
    void onGetFriendApplyList(int result, List<BaseApplyInfo> friendApplyList);

    /**
     * 获取特别关注列表回调
     *
     * @param result         结果
     * @param starFriendList 特别关注列表
     */
    void onGetStarFriends(int result, List<Integer> starFriendList);

    /**
     * 好友列表更新回调
     *
     * @param updInfo 好友资料更新信息列表
     */
    void onFriendListUpdated(List updInfo);

    /**
     * 处理好友申请回调
     *
     * @param result  处理结果
     * @param userId  好友id
     * @param isApply 是否处理申请
     */
    void onDealFriendApply(int result, int userId, boolean isApply);

    /**
     * 观察用户活动状态监听
     *
     * @param result       处理结果
     * @param activeStatus 活动状态
     */
    void onWatchUserStatus(int result, ActiveStatus activeStatus);

    /**
     * 删除好友
     *
     * @param result 删除结果，0代表成功，其他代表失败
     * @param userId 删除的用户ID
     */
    void onDeleteFriend(int result, int userId);

    /**
     * 添加黑名单监听
     *
     * @param result     处理结果
     * @param friendId   用户id
     * @param serverTime 服务器时间
     */
    void onAddBlacklist(int result, int friendId, long serverTime);

    /**
     * 删除黑名单好友
     *
     * @param result   处理结果
     * @param friendId 好友id
     */
    void onDeleteBlacklist(int result, int friendId);

    /**
     * 获取黑名单列表好友
     *
     * @param result              加载结果
     * @param secondApplyFriendList      黑名单列表
     * @param currentIndex         加载的页码
     * @param totalPage             总页数
     */
    void onGetBlacklist(int result, List<Friend> secondApplyFriendList, int currentIndex, int
            totalPage);

    /**
     * 获取好友列表监听
     *
     * @param result 加载结果
     * @param friendList 好友列表
     */
    void onGetFriendList(int result, List<Friend> friendList);

    /**
     * 获取好友自定义属性监听
     *
     * @param result       加载结果
     * @param propertyList 自定义属性列表
     */
    void onGetFriendProperties(int result, List<FriendProperty> propertyList);

    /**
     * 获取用户关系回调
     *
     * @param result     加载结果
     * @param friendInfo 好友信息
     */
    void onQueryUserRelation(int result, Friend friendInfo);

    /**
     * 获取所有的黑名单列表监听
     *
     * @param result              加载结果
     * @param currentIndex         当前页码
     * @param totalPage             总页数
     * @param secondApplyFriendList      黑名单列表
     */
    void onGetAllBlacklist(int result, int currentIndex, int totalPage, List<Friend>
            secondApplyFriendList);

    /**
     * 获取用户关系
     *
     * @param userId   用户id
     * @param relationList 用户关系集合
     * @param result   结果
     */
    void onGetUserRelation(int result, int userId, ArrayList<UserRelationFriend> relationList);

    /**
     * 好友状态改变监听
     *
     * @param result         处理结果
     * @param friend 好友信息
     */
    void onFriendStatusChanged(int result, Friend friend);

    /**
     * 更新好友资料监听
     *
     * @param result 0成功， 其余失败
     * @param friend 更新的好友对象
     */
    void onUpdateFriendInfo(int result, Friend friend);

    /**
     * 刷新所有好友信息监听
     *
     * @param result 处理结果
     */
    void onRefreshFriendList(int result, List updInfo);
}
