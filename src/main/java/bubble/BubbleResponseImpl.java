/*
 * Applies message-bubble server replies to the bubble and usable-ornament caches, then broadcasts
 * the result. A successful buy adds the bubble to the caches when the buyer is the master, or
 * sends a gift chat message to another user. List, change and set replies all end in
 * applyCurrentBubble, which sets the bubble level and the single in-use ornament. onSetMsgBubble
 * ends its pending transaction before reading the result.
 */
package bubble;

import app.chat.message.ChatMessageManager;
import app.common.util.TimeFormatter;

import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.ArrayList;
import java.util.List;

import ornament.cache.OrnamentHelper;
import ornament.cache.UsableOrnamentCache;
import ornament.model.IOrnament;
import ornament.model.beans.UsableOrnament;

import shop2.GoodsItem;

/**
 * Applies message-bubble replies to the bubble and usable-ornament caches and broadcasts them
 * with the same messages the ornament replies use (type 10000), so the ornament screens handle
 * both alike.
 */
public class BubbleResponseImpl implements IBubbleResponse {

    private static final int BUBBLE_TYPE = 10000;

    /**
     * Bubble id 1 is the plain bubble, i.e. none in use.
     */
    private static final int NO_BUBBLE = 1;

    @Override
    public void onBuyMsgBubble(int result, int bubbleId, int peerId) {
        if (result == 0) {
            // The store entry only supplies duration and gain type; when it is null, the bought
            // bubble keeps the zero values it was built with.
            IOrnament ornament = OrnamentHelper.getStore().getOrnament(BUBBLE_TYPE, bubbleId);
            // A peerId equal to the master's id means the master bought it; any other id is a gift
            // recipient.
            if (peerId == MasterManager.getMasterId()) {
                UsableOrnament bought = new UsableOrnament(bubbleId, BUBBLE_TYPE, 0, 0, 0);
                bought.setBubbleBean(BubbleCache.get(bubbleId));
                if (ornament != null) {
                    bought.setDuration(ornament.getDuration());
                    bought.setGainType(ornament.getGetType());
                }
                UsableOrnamentCache.addOrnament(bought);
            } else if (ornament != null) {
                ChatMessageManager.sendOrnamentGift(ornament, peerId);
            }
            MessageProxy.sendMessage(40300003, bubbleId, BUBBLE_TYPE, peerId);
        } else if (result == 1020017
                || 1020063 == result
                || 1020055 == result
                || 1020056 == result) {
            // Only these four failure codes are forwarded with message 40300004; any other nonzero
            // result broadcasts nothing.
            MessageProxy.sendMessage(40300004, result);
        }
    }

    @Override
    public void onGetMsgBubbleInfo(int result, int bubbleId) {
        // Ids 0 and 1 mean no bubble, so there is nothing to load.
        if (result == 0 && bubbleId > NO_BUBBLE) {
            BubbleCache.load(bubbleId, null);
        }
    }

    @Override
    public void onGetMsgBubbleList(int result, int usingBubbleId, List<GoodsItem> bubbles) {
        // A failed or null list leaves the cached bubbles untouched.
        if (result != 0 || bubbles == null) {
            return;
        }
        List<UsableOrnament> owned = new ArrayList<>(bubbles.size());
        UsableOrnament using = null;
        for (GoodsItem item : bubbles) {
            UsableOrnament ornament = new UsableOrnament(item.getGoodsId(), BUBBLE_TYPE,
                    item.getUseEndDt(), item.getUseBeginDt(), TimeFormatter.toDays(item.getTimeLeft()));
            ornament.setBubbleBean(item);
            owned.add(ornament);
            // If no owned item matches usingBubbleId (for example 1, no bubble), using stays null
            // and applyCurrentBubble resolves it.
            if (item.getGoodsId() == usingBubbleId) {
                using = ornament;
            }
        }
        UsableOrnamentCache.replaceOrnaments(owned, true);
        applyCurrentBubble(usingBubbleId, using);
    }

    @Override
    public void onNotifyCurBubbleChg(int result, int bubbleId) {
        if (result == 0) {
            applyCurrentBubble(bubbleId, null);
            MessageProxy.sendMessage(40300005, bubbleId, BUBBLE_TYPE, (long) bubbleId);
        }
    }

    @Override
    public void onSetMsgBubble(int result, int bubbleId) {
        // Ended whatever the result, so a waiting screen is released on failure as well.
        TransactionManager.endTransaction(OrnamentHelper.requestTagOfId(bubbleId), null);
        if (result == 0) {
            applyCurrentBubble(bubbleId, null);
            MessageProxy.sendMessage(40300005, bubbleId, BUBBLE_TYPE, (long) bubbleId);
        }
    }

    /**
     * Keeps the bubble in use: its id for outgoing messages, and the single in-use ornament of
     * type 10000 (none when the id is 0 or 1).
     */
    private static void applyCurrentBubble(int bubbleId, UsableOrnament owned) {
        // Any id of 1 or below, such as 0 or a negative id, is stored as 1.
        BubbleCache.setBubbleLevel(bubbleId > NO_BUBBLE ? bubbleId : NO_BUBBLE);
        UsableOrnament using = owned;
        // The in-use ornament comes from the first source that gives one: the caller's ornament,
        // then the cache, then a new one built from BubbleCache.
        if (using == null && bubbleId > NO_BUBBLE) {
            using = (UsableOrnament) UsableOrnamentCache.findOrnamentById(BUBBLE_TYPE, bubbleId);
            if (using == null) {
                using = new UsableOrnament(bubbleId, BUBBLE_TYPE, 0, 0, 0);
                using.setBubbleBean(BubbleCache.get(bubbleId));
            }
        }
        // Reached only for ids of 1 or below with no caller ornament, so setSingleOrnament gets an
        // id-0 entry rather than null.
        if (using == null) {
            using = new UsableOrnament(0, BUBBLE_TYPE, 0, 0, 0);
        }
        UsableOrnamentCache.setSingleOrnament(using);
    }
}
