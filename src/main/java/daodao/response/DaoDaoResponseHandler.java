/*
 * Turns room server callbacks into DaoDaoMessage objects and broadcasts them through the
 * MessageSender singleton, or passes them on to DaoDaoManager state. Most handlers follow the same
 * path. They build a message with a msgType, attach a typed data payload, set the room id to the
 * current room's owner id from ChatRoomManager.getRoom(), set media type 13 and broadcast it.
 * Flower spreads whose items value is not 0 are also stored as DaoDaoManager's pending message and
 * posted through MessageProxy with code 40120221 and the result code. Every handler except
 * onAnswerBookResult calls getOwnerId() on getRoom() directly, so those handlers rely on a current
 * room being present.
 */
package daodao.response;

import message.sender.MessageSender;

import chatroom.core.model.AnswerBookResult;
import chatroom.core.model.Room;
import chatroom.daodao.model.AnswerGiftResultData;
import chatroom.daodao.model.CalteZaResultData;
import chatroom.daodao.model.MagicResultData;
import chatroom.magic.model.UserMagicEntity;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import common.widget.EntryWidgetHelper;

import app.chatroom.room.RoomUIManager;
import app.chatroom.room.ChatRoomManager;

import app.couple.RankEntry;

import gift.model.GiftUser;
import gift.spreadgift.model.SpreadGIftStateModel;

import java.util.ArrayList;
import java.util.List;

import message.model.AltData;
import message.model.DaoDaoMessage;
import message.model.GiftGrabData;
import message.model.GiftNotifyData;
import message.model.GiftSpreadData;

import chatroom.daodao2.DaoDaoManager;

/**
 * 功能描述：DaoDaoResponse事件处理类
 */
public class DaoDaoResponseHandler implements DaoDaoResponseListener {

    @Override
    public void onMagicUsed(int resultCode, UserMagicEntity userMagicEntity) {
        // Only a zero result code produces a message; any other code is dropped without a
        // broadcast.
        if (resultCode == 0) {
            DaoDaoMessage daoDaoMessage = new DaoDaoMessage();
            daoDaoMessage.setMsgType(1005);
            daoDaoMessage.addData(new MagicResultData(userMagicEntity.getUserID(), userMagicEntity.getBeMagickedID(), userMagicEntity.getGiveName(), userMagicEntity.getReceiveName(), userMagicEntity.getMagicType()));
            daoDaoMessage.setRoomId(ChatRoomManager.getRoom().getOwnerId());
            daoDaoMessage.setMediaType(13);
            MessageSender.Companion.getInstance().broadcastMessage(daoDaoMessage);
        }
    }

    @Override
    public void onAnswerBookResult(final AnswerBookResult result) {
        // A null result is ignored, and so is a result whose room id differs from the current
        // room's id.
        if (result == null) {
            return;
        }
        Room chatRoom = ChatRoomManager.getRoom();
        if (chatRoom == null || chatRoom.getId() != result.getRoomId()) {
            return;
        }
        DaoDaoMessage message = new DaoDaoMessage();
        message.setMediaType(54);
        message.setUserId(result.getGiverId());
        message.addData(new AnswerGiftResultData(result));
        // The message is addressed by the owner id, not by the room id that was compared above.
        message.setRoomId(chatRoom.getOwnerId());
        MessageSender.Companion.getInstance().broadcastMessage(message);
    }

    /**
     * All branches build the same GiftSpreadData with the given type; they differ only in
     * delivery. When items is 0, the message is only broadcast. When items is 1, it is broadcast,
     * stored as pending and posted with 40120221. Any other value, for example 5, gets a new
     * sequence id and no media type, and it is stored and posted but never broadcast.
     */
    @Override
    public void onMemberSpreadFlowers(int resultCode, int userId, String userName, int roomId, String itemName, long serialId, int flowers, int items, int type, String nameplate, int number) {
        DaoDaoManager.logDebug("----------DaoDaoResponse.onMemberSpreadFlowers");
        switch (items) {
            case 0:
                DaoDaoMessage daoDaoMessage = new DaoDaoMessage();
                daoDaoMessage.setMsgType(1003);
                daoDaoMessage.setUserId(userId);
                daoDaoMessage.setUserName(userName);
                daoDaoMessage.setNameplate(nameplate);
                // IO type 0 marks the master user's own spread and 1 marks anyone else's. For
                // example, userId 7 with master id 7 gives 0, and userId 8 gives 1.
                daoDaoMessage.setIOType(userId != MasterManager.getMasterId() ? 1 : 0);
                GiftSpreadData giftSpreadData = new GiftSpreadData(serialId, roomId, userId, userName, itemName, flowers, items, number);
                giftSpreadData.setType(type);
                daoDaoMessage.addData(giftSpreadData);
                daoDaoMessage.setRoomId(ChatRoomManager.getRoom().getOwnerId());
                daoDaoMessage.setMediaType(13);
                MessageSender.Companion.getInstance().broadcastMessage(daoDaoMessage);
                break;
            case 1:
                DaoDaoMessage daoDaoMessage1 = new DaoDaoMessage();
                daoDaoMessage1.setMsgType(1003);
                daoDaoMessage1.setUserId(userId);
                daoDaoMessage1.setNameplate(nameplate);
                daoDaoMessage1.setUserName(userName);
                daoDaoMessage1.setIOType(userId != MasterManager.getMasterId() ? 1 : 0);
                GiftSpreadData giftSpreadData1 = new GiftSpreadData(serialId, roomId, userId, userName, itemName, flowers, items, number);
                giftSpreadData1.setType(type);
                daoDaoMessage1.addData(giftSpreadData1);
                daoDaoMessage1.setRoomId(ChatRoomManager.getRoom().getOwnerId());
                daoDaoMessage1.setMediaType(13);
                MessageSender.Companion.getInstance().broadcastMessage(daoDaoMessage1);

                // The message is stored as pending before it is posted, and the same object is
                // passed to MessageProxy along with the result code.
                DaoDaoManager.setPendingMessage(daoDaoMessage1);
                MessageProxy.sendMessage(40120221, resultCode, daoDaoMessage1);
                break;

            default:
                DaoDaoMessage daoDaoMessage3 = new DaoDaoMessage();
                // Only this branch assigns a sequence id, and it has no setMediaType or broadcast,
                // so MessageProxy is its only way out.
                daoDaoMessage3.setSeqId(DaoDaoManager.nextSeqId());
                daoDaoMessage3.setMsgType(1003);
                daoDaoMessage3.setNameplate(nameplate);
                daoDaoMessage3.setUserId(userId);
                daoDaoMessage3.setUserName(userName);
                daoDaoMessage3.setIOType(userId != MasterManager.getMasterId() ? 1 : 0);
                GiftSpreadData giftSpreadData2 = new GiftSpreadData(serialId, roomId, userId, userName, itemName, flowers, items, number);
                giftSpreadData2.setType(type);
                daoDaoMessage3.addData(giftSpreadData2);
                daoDaoMessage3.setRoomId(ChatRoomManager.getRoom().getOwnerId());

                DaoDaoManager.setPendingMessage(daoDaoMessage3);
                MessageProxy.sendMessage(40120221, resultCode, daoDaoMessage3);
                break;
        }

    }

    @Override
    public void onMemberGrabFlowers(int type, String nickname, int userId, String userName, int numType, int flowers) {
        // Grab notices have no result code, so every call becomes a msgType 1002 broadcast
        // carrying GiftGrabData.
        DaoDaoManager.logDebug("----------DaoDaoResponse.onMemberGrabFlowers");
        DaoDaoMessage daoDaoMessage = new DaoDaoMessage();
        daoDaoMessage.setMsgType(1002);
        daoDaoMessage.addData(new GiftGrabData(type, nickname, userId, userName, numType, flowers));
        daoDaoMessage.setRoomId(ChatRoomManager.getRoom().getOwnerId());
        daoDaoMessage.setMediaType(13);
        MessageSender.Companion.getInstance().broadcastMessage(daoDaoMessage);
    }

    @Override
    public void onFlowersRecordUpdate(int opType, int action, int gift) {
        DaoDaoManager.updateTimeLimit(opType, action, gift);
    }

    @Override
    public void onMagicListUpdated(int opType, ArrayList opUserList, boolean isOwner) {
        // The raw list's elements are cast to UserMagicEntity, so an element of any other type
        // throws ClassCastException.
        for (Object o : opUserList) {
            UserMagicEntity userMagicEntity = (UserMagicEntity) o;
            // Only entries with opType 1 are announced, with one msgType 1005 broadcast per entry.
            // For example, three entries of which two have opType 1 give two broadcasts.
            if (userMagicEntity.getOpType() != 1) {
                continue;
            }
            DaoDaoMessage daoDaoMessage = new DaoDaoMessage();
            daoDaoMessage.setMsgType(1005);
            daoDaoMessage.addData(new MagicResultData(userMagicEntity.getUserID(), userMagicEntity.getBeMagickedID(), userMagicEntity.getGiveName(), userMagicEntity.getReceiveName(), userMagicEntity.getMagicType()));
            daoDaoMessage.setRoomId(ChatRoomManager.getRoom().getOwnerId());
            daoDaoMessage.setMediaType(13);
            MessageSender.Companion.getInstance().broadcastMessage(daoDaoMessage);
        }
    }

    @Override
    public void onMessageReceived(DaoDaoMessage messageData) {
        // Every incoming message is broadcast unchanged, whether or not it carries AltData.
        MessageSender.Companion.getInstance().broadcastMessage(messageData);

        AltData altData = messageData.getData(AltData.class);
        // The alt-user widget update and the 40120345 post happen only when the message holds
        // AltData and the room UI is active.
        if (altData != null && RoomUIManager.isRoomActive()) {
            EntryWidgetHelper.updateAltUser(altData);
            MessageProxy.sendMessage(40120345);
        }
    }

    @Override
    public void onMemberReceiveGift(GiftNotifyData messageData) {
        DaoDaoManager.logDebug("----------DaoDaoResponse.onMemberReceiveGift");
        DaoDaoMessage daoDaoMessage = new DaoDaoMessage();
        daoDaoMessage.setMsgType(1001);
        daoDaoMessage.setMediaType(13);
        daoDaoMessage.addData(messageData);
        daoDaoMessage.setRoomId(ChatRoomManager.getRoom().getOwnerId());
        MessageSender.Companion.getInstance().broadcastMessage(daoDaoMessage);
        List<GiftUser> extraGiftUsers = messageData.getExtraGiftUsers();
        // A null or empty extra list leaves just the single broadcast.
        if (extraGiftUsers != null && !extraGiftUsers.isEmpty()) {
            for (GiftUser giftUser : extraGiftUsers) {
                // Receiver, name, product and item fields are set on messageData.deepCopy() rather
                // than on messageData, which was already attached to the first broadcast.
                GiftNotifyData deepCopy = messageData.deepCopy();
                deepCopy.setReceiverId(giftUser.getUserId());
                deepCopy.setReceiveName(giftUser.getUserName());
                deepCopy.setProductType(giftUser.getProductType());
                deepCopy.setItemId(giftUser.getItemId());
                deepCopy.setItemSubId(giftUser.getItemSubId());
                DaoDaoMessage extraDaoMessage = new DaoDaoMessage();
                extraDaoMessage.setMsgType(1001);
                extraDaoMessage.setMediaType(13);
                extraDaoMessage.addData(deepCopy);
                extraDaoMessage.setRoomId(ChatRoomManager.getRoom().getOwnerId());
                MessageSender.Companion.getInstance().broadcastMessage(extraDaoMessage);
            }
        }
    }

    @Override
    public void onMessageListLoaded(List messageList) {
        DaoDaoManager.addHistoryMessages(messageList);
    }

    @Override
    public void onRoomStateChanged(int resultCode, int seqId, long tempId, long messageId) {
        // Result code 0 is reported as success for the send identified by seqId and tempId; any
        // other code is reported as a failure.
        MessageSender.Companion.getInstance().onSendAck(seqId, tempId, (resultCode == 0));
    }

    @Override
    public void onSpreadGiftState(int result, SpreadGIftStateModel spreadGIftStateModel) {
        // On a non-zero result the spread-gift state is left as it is. On success DaoDaoManager is
        // updated first, and only then is 40120321 posted with the same model.
        if (result == 0) {
            DaoDaoManager.updateGiftSpreadState(spreadGIftStateModel);
            MessageProxy.sendMessage(40120321, spreadGIftStateModel);
        }
    }

    @Override
    public void onCalteZaResult(int resultCode, RankEntry rankEntry) {
        // Only a zero result code broadcasts msgType 1006 carrying CalteZaResultData built from
        // the rank entry.
        if (resultCode == 0) {
            DaoDaoMessage daoDaoMessage = new DaoDaoMessage();
            daoDaoMessage.setMsgType(1006);
            daoDaoMessage.addData(new CalteZaResultData(rankEntry));
            daoDaoMessage.setRoomId(ChatRoomManager.getRoom().getOwnerId());
            daoDaoMessage.setMediaType(13);
            MessageSender.Companion.getInstance().broadcastMessage(daoDaoMessage);
        }
    }

    @Override
    public void onRoomEvent(int type, int second, int isNoTalkingAll) {
        DaoDaoManager.onSetTimeLimitResult(type, second, isNoTalkingAll);
    }

}
