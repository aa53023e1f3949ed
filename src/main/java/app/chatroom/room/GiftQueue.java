/*
 * Holds a process-wide FIFO of gift models behind class-level locks. Each enqueue also posts an
 * empty message under a fixed id, so a handler can then read with peekGift and remove with
 * pollGift, both of which return null when the queue is empty.
 */
package app.chatroom.room;

import chatroom.core.model.AllRoomReceiveGiftModel;

import cn.velmeria.common.torvedor.utils.MessageProxy;

import java.util.LinkedList;
import java.util.Queue;

public abstract class GiftQueue {
    private static Queue pendingGifts = new LinkedList();

     public static synchronized void enqueueGift(AllRoomReceiveGiftModel gift) {

        if (pendingGifts != null) {
            pendingGifts.add(gift);
            MessageProxy.sendEmptyMessage(40120312);
        }

    }

    public static synchronized void clearGifts() {
        pendingGifts.clear();
    }

    public static synchronized AllRoomReceiveGiftModel peekGift() {
        return (AllRoomReceiveGiftModel) (pendingGifts != null ? pendingGifts.peek() : null);
    }

    public static synchronized AllRoomReceiveGiftModel pollGift() {
        return (AllRoomReceiveGiftModel) (pendingGifts != null ? pendingGifts.poll() : null);
    }

}
