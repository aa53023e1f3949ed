/*
 * Turns a gift notification into a chat message and delivers it to the gift's receiver. The public
 * static sendGiftNotify copies the product, item and count fields into a GiftChatData and names
 * the current master user as giver. It then wraps that data in a Message built by the private
 * createGiftMessage on the shared INSTANCE and hands it to ChatMessageManager.
 */
package app.gift.notify;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import gift.model.GiftConstants;
import gift.model.GiftNotify;

import message.model.GiftChatData;
import message.model.Message;

import app.analytics.UserCardManager;

import app.chat.message.ChatMessageManager;

public final class GiftNotifySender {
    public static final GiftNotifySender INSTANCE = new GiftNotifySender();

    private GiftNotifySender() {
        super();
    }

    /**
     * Every message gets media type 18. The msg type is set to 102 only when the give module
     * equals FROM_LIGHT_GIFT; otherwise it keeps whatever the Message constructor gave it.
     */
    private final Message createGiftMessage(GiftNotify notify) {
        Message message = new Message();
        message.setMediaType(18);
        Integer giveModule = null;
        if (notify != null) {
            giveModule = notify.getGiveModule();
        }
        if (giveModule != null && giveModule == GiftConstants.GiveModule.FROM_LIGHT_GIFT.getValue()) {
            message.setMsgType(102);
        }
        return message;
    }


    public static final void sendGiftNotify(GiftNotify giftNotify) {
        if (giftNotify == null) {
            return;
        }
        int receivedId = giftNotify.getReceiveID();
        // A notification whose receiver is the logged-in master user is dropped, so nothing is
        // sent to oneself.
        if (receivedId == MasterManager.getMasterId()) {
            return;
        }

        GiftChatData giftChatData = new GiftChatData();
        // 接收者id
        giftChatData.setReceiverId(receivedId);
        giftChatData.setReceiveName(UserCardManager.getUserName4(receivedId));
        // 送礼者
        giftChatData.setGiverId(MasterManager.getMasterId());
        giftChatData.setGiverName(MasterManager.getMasterName());
        // 产品id
        giftChatData.setProductId(giftNotify.getProductId());
        // 产品类型
        giftChatData.setProductType(giftNotify.getProductType());
        // 道具id
        giftChatData.setItemId(giftNotify.getItemId());
        // 子道具id
        giftChatData.setItemSubId(giftNotify.getItemSubId());
        // 数量
        giftChatData.setProductCnt(giftNotify.getProductCnt());
        Message message = INSTANCE.createGiftMessage(giftNotify);
        message.addData(giftChatData);

        ChatMessageManager.dispatchMessage(receivedId, message, 0);
    }
}
