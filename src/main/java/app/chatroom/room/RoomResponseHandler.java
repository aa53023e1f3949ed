/*
 * Reacts to room server replies by updating room caches, ending pending transactions and sending
 * MessageProxy messages for the UI. Most handlers act only when the result is 0. onRoomInfoChanged
 * completes RoomInfoManager's room info fetch: it caches the data, saves it to the database and
 * ends the matching "_getChatRoomInfo" transaction.
 */
package app.chatroom.room;

import chatroom.core.model.RoomEx;
import chatroom.core.model.RoomInfo;
import chatroom.core.model.RoomOnlineInfo;
import chatroom.core.model.SummonAllPeopleInfo;

import app.ping.NetworkPingHelper;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.debug.DebugConfig;
import cn.velmeria.pengpeng.R;

import database.table.function.RoomInfoTable;

import chatroom.list.RoomListManager;

import farm.friend.diff.AppDatabase;

import chatroom.roomtopic.RoomTopicManager;

import java.util.List;

import message.model.DaoDaoMessage;
import message.model.PraiseCritData;

import message.sender.MessageSender;

import toast.ToastUtils;

public class RoomResponseHandler implements RoomEventListener
{

    @Override
    public void onRoomStatus(int result, int status)
    {
        if (result == 0)
        {
            MessageProxy.sendMessage(40120292, status);
        }
    }

    @Override
    public void onMicSeatsUpdated(int result,int mode, int roomId, List seats, int roomOwnerId)
    {
        // seats.size() is read for the log, so seats must not be null.
        ChatRoomManager.logRoom("----------onGetMyRoomList(), result:" + result + ", type:" + mode +", size:" + seats.size());
    }

    @Override
    public void onMemberListUpdated(int result, List members)
    {
        if (result == 0)
        {
            NetworkPingHelper.INSTANCE.pingSecondaryIps(2, members);
        }
    }

    @Override
    public void onPraiseCritReceived(int result, PraiseCritData data)
    {
        if (result == 0)
        {
            // The praise is first sent as a local message with the user id and count. It is then
            // wrapped in a media type 42 message, addressed by the current room's owner id, and
            // broadcast.
            MessageProxy.sendMessage(40120382, data.getUserID(), data.getPraiseCnt());

            DaoDaoMessage msg = new DaoDaoMessage();
            msg.setRoomId(ChatRoomManager.getRoom().getOwnerId());
            msg.setMediaType(42);
            msg.addData(data);

            MessageSender.Companion.getInstance().broadcastMessage(msg);
        }
    }

    @Override
    public void onRoomInfoUpdated(int result, int operation, RoomInfo newInfo, int type)
    {
        ChatRoomManager.logRoom("----------onSaveChatRoomSetting(), result:" + result + ", uid:" + operation + ", info:" + newInfo.toString());

        if (result == 0)
        {
            // Only a successful reply updates the cache and table, keyed by the operation value;
            // the message and the pending topic reset happen for any result.
            RoomInfoManager.updateRoomInfo(operation, newInfo);
        }

        MessageProxy.sendMessage(40120035, result, type);

        // 恢复该变量默认值
        RoomTopicManager.INSTANCE.setPendingTopic(null);
    }

    @Override
    public void onGiftCountUpdated(int result, int roomId, int productType, int taskId)
    {
        MessageProxy.sendMessage(40120087, result, taskId);
    }

    @Override
    public void onOnlineListUpdated(int result, List rooms)
    {
        if (result == 0)
        {
            RoomListManager.onRoomsChanged(rooms);
        }
    }

    @Override
    public void onSummonAllPeople(int result, SummonAllPeopleInfo info)
    {
        if (result == 0 && info.getUserId() == MasterManager.getMasterId())
        {
            MessageProxy.sendMessage(40120291, info);
        }
    }

    @Override
    public void onRoomExUpdated(int result, RoomEx roomEx)
    {
        // On failure the transaction ends with null, so its listener receives null instead of a
        // RoomEx.
        TransactionManager.endTransaction(RoomListManager.buildRoomPropertyKey((int)roomEx.getId()), result == 0 ? roomEx : null);
    }



    @Override
    public void onRoomOnlineInfoUpdated(int result, RoomOnlineInfo info)
    {
        if (DebugConfig.isEnabled())
        {
            ChatRoomManager.logRoom("----------onGetRoomOnlineInfo(), result:" + result + ", info:" + info.toString());
        }

        // Result 1100000 is cached as well as 0.
        if (result == 0 || result == 1100000)
        {
            RoomListManager.cacheOnlineInfo(info);
        }
    }

    @Override
    public void onRoomClosed(int result)
    {
        if (result == 0)
        {
            // Success starts the like countdown and result 1020062 shows the illegal-likes toast;
            // the message with the result is sent in every case.
            RoomUIManager.startLikeCountdown();
        }
        else if (result == 1020062)
        {
            ToastUtils.showResourceDefault(R.string.vst_string_common_Illegal_likes);
        }

        MessageProxy.sendMessage(40120056, result);
    }

    @Override
    public void onSeatListUpdated(int result, List list)
    {
        if (result == 0)
        {
            NetworkPingHelper.INSTANCE.pingPrimaryIps(1, list);
        }
    }


    @Override
    public void onRoomInfoChanged(int result, RoomInfo newInfo)
    {
        ChatRoomManager.logRoom("----------onGetChatRoomInfo(), result:" + result + ", info:" + newInfo.toString());

        if (result == 0)
        {
            // Stamping the refresh time before caching resets the three-day staleness check in
            // loadRoomInfo.
            newInfo.setLastRefreshDT(System.currentTimeMillis());

            // 读缓存
            RoomInfo tempInfo = RoomInfoManager.loadRoomInfo(newInfo.getOwnerId(), null,false);
            // The cached favorite count is carried into the new info, so a count set by
            // refreshFavoriteCount is kept when a new cache entry or database row is made from it.
            newInfo.setFavoriteCount(tempInfo.getFavoriteCount());

            // 写入缓存
            RoomInfoManager.cacheRoomInfo(newInfo);

            // This runs after caching because it reads the own-room entry and acts only once that
            // entry is clean.
            RoomInfoManager.refreshRoomName();

            // The background id is taken only for the room ChatRoomManager currently holds, and
            // not while its background id is 999.
            if (newInfo.getOwnerId() == ChatRoomManager.getRoom().getOwnerId() && ChatRoomManager.getRoomBgId()!=999) {
                ChatRoomManager.setRoomBgId(newInfo.getRoomBgId());
            }

                // 写入数据库
                RoomInfo roomInfoDBItem = new RoomInfo(newInfo);
                DatabaseManager
                        .getDataTable(AppDatabase.class, RoomInfoTable.class)
                        .saveRoom(roomInfoDBItem);
        }
        else
        {
            // On failure, only the refresh time of the entry keyed by the room id is touched.
            RoomInfoManager.touchRefreshTime(newInfo.getRoomId());
        }

        // Uses the same key format as fetchRoomInfo. The transaction ends for every result and
        // passes newInfo, so the waiting listener receives it.
        TransactionManager.endTransaction(String.format("%s_getChatRoomInfo", newInfo.getOwnerId()), newInfo);

        // 通知UI更新
        MessageProxy.sendMessage(40120037, result, newInfo.getOwnerId());
    }

    @Override
    public void onKickedOut(int result)
    {
        ChatRoomManager.logRoom("----------onInviteFriendJoinRoom(), result:" + result);
        MessageProxy.sendMessage(40120036, result);
    }
}
