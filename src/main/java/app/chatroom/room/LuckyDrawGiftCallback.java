/*
 * Holds a lucky draw notice, the user card and a count until a gift product lookup through
 * CallbackCache finishes, then has the RoomStateResponse broadcast the notice with the product's
 * name.
 */
package app.chatroom.room;

import chatroom.core.model.LuckyDrawNoticeBean;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.utils.CallbackCache;

import gift.model.GiftProduct;

class LuckyDrawGiftCallback implements CallbackCache.Callback {

    final RoomStateResponse roomStateResponse;
    final LuckyDrawNoticeBean bean;
    final UserCard card;
    final int count;

    LuckyDrawGiftCallback(RoomStateResponse roomStateResponse, LuckyDrawNoticeBean bean, UserCard card, int count){
        this.roomStateResponse = roomStateResponse;
        this.bean = bean;
        this.card = card;
        this.count = count;
    }

    private void sendLuckyDrawNotice(LuckyDrawNoticeBean bean, UserCard card, GiftProduct product, int count){
        roomStateResponse.broadcastLuckyDraw(bean,card,product.getProductName(),count);
    }

    public void onGiftProductLoaded(boolean success, GiftProduct product)
    {
        if (product != null)
        {
            // Only a non-null product triggers the broadcast, which is posted to the UI thread;
            // the success flag plays no part in the decision.
            Dispatcher.runOnUiThread(() -> sendLuckyDrawNotice(bean,card,product,count));
        }
    }

    @Override
    public void onCallback(boolean statusOK, Object product)
    {
        // The raw object is cast to GiftProduct, so the cache must deliver that type or null.
        onGiftProductLoaded(statusOK, (GiftProduct)product);
    }
}
