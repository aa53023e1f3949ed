/*
 * Reacts to three kinds of magic results in the chat room: a sent magic, a loaded magic list and a
 * batch of magic operations. Results go to RoomUIManager's gift-notify queue, ChatRoomManager's
 * forbid-duration records, RoomMagicManager's list state and MessageProxy messages under code
 * 40120238, where the second argument tells the cases apart. The handler keeps no state of its
 * own.
 */
package chatroom.magic.response;

import toast.ToastUtils;

import chatroom.magic.model.GetUserMagicListResult;
import chatroom.magic.model.UserMagicEntity;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomMagicManager;
import app.chatroom.room.RoomUIManager;

import java.util.List;

import message.model.GiftNotifyData;

import logging.Logger2;

public class MagicResponseHandler implements MagicResponseListener {

    @Override
    public void onMagicSent(int result, UserMagicEntity magicEntity) {
        // magicEntity must be non-null, because toString is called on it before any result code is
        // checked.
        Logger2.debug("RoomMagicResponse", "restlu:" + result + "magincEntity" + magicEntity.toString());
        switch (result) {
            case 0:
                // On success, a notification is queued and the entity is posted with argument 4
                // only when the sender is the local master user. Success results for other senders
                // do nothing.
                if (magicEntity.getUserID() == MasterManager.getMasterId()) {
                    GiftNotifyData bean = new GiftNotifyData();
                    bean.setGiverId(magicEntity.getUserID());
                    bean.setReceiverId(magicEntity.getBeMagickedID());
                    bean.setMagicType(magicEntity.getMagicType());
                    bean.setProductId(-200);
                    RoomUIManager.enqueueGiftNotify(bean);
                    MessageProxy.sendMessage(40120238, 4, magicEntity);
                }
                break;
            // Any result other than 0 and 1020017 is ignored without feedback.
            case 1020017:
                ToastUtils.showResourceDefault(R.string.chat_room_magic_coin_null);
                break;
        }
    }

    @Override
    public void onMagicListLoaded(int result, GetUserMagicListResult getUserMagicListResult) {
        // The result code is not checked, so whatever list object arrives, null included, becomes
        // the new list state.
        RoomMagicManager.INSTANCE.getMagicListState().setValue(getUserMagicListResult);
    }

    @Override
    public void onMagicOperations(int result, List<UserMagicEntity> operations, boolean onlyMagicList) {
        // A full-list refresh first drops every stored forbid duration, so the loop below rebuilds
        // them from scratch. An empty or null list then posts argument 0 once.
        if (onlyMagicList) {
            ChatRoomManager.clearForbidDurations();
            if (operations == null || operations.isEmpty()) {
                MessageProxy.sendMessage(40120238, 0);
            }
        }
        if (operations == null) {
            return;
        }
        // Operations with an op type other than 0, 1 or 2 are skipped.
        for (UserMagicEntity userMagicEntity : operations) {
            switch (userMagicEntity.getOpType()) {
                case 0:
                    ChatRoomManager.removeForbidDuration(userMagicEntity.getBeMagickedID());
                    MessageProxy.sendMessage(40120238, 0);
                    break;
                case 1:
                    // While the room is in the background, no forbid duration is stored and only
                    // the notification is queued. In the foreground, the duration is stored
                    // without any message.
                    if (RoomUIManager.isBackground()) {
                        GiftNotifyData bean = new GiftNotifyData();
                        bean.setGiverId(userMagicEntity.getUserID());
                        bean.setReceiverId(userMagicEntity.getBeMagickedID());
                        bean.setMagicType(userMagicEntity.getMagicType());
                        bean.setProductId(-200);
                        RoomUIManager.enqueueGiftNotify(bean);
                        MessageProxy.sendMessage(40120238, 1, userMagicEntity);
                        break;
                    } else {
                        ChatRoomManager.putForbidDuration(userMagicEntity.getBeMagickedID(), userMagicEntity.getMagicType());
                        break;
                    }
                case 2:
                    ChatRoomManager.putForbidDuration(userMagicEntity.getBeMagickedID(), userMagicEntity.getMagicType());
                    MessageProxy.sendMessage(40120238, 2);
                    break;
            }
        }
    }
}
