/*
 * Turns chat-room server callbacks into updates of the static ZalviRaManager state and into
 * numbered MessageProxy events. A result of 0 counts as success: only then are member counts, coin
 * figures or room entry applied. Most callbacks still post their event on failure, so the UI can
 * react. History pages are filtered and reversed here before the manager prepends them.
 */
package app.chat.callback;

import toast.ToastUtils;

import zalvira.model.ZalviRaPublishInfo;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import message.model.GiftNotifyData;
import message.model.Message;

/**
 * Passes chat-room callbacks to ZalviRaManager and posts the matching UI events.
 */
public class ZalviRaEventListener implements ChatRoomListener {
    @Override
    public void onMemberStateChanged(int result, int roomId, int memberCount) {
        // The hall's member count is stored only on success, but the event always goes out.
        if (result == 0) {
            ZalviRaManager.putStatus(roomId, memberCount);
        }
        MessageProxy.sendMessage(40220004, result, roomId);
    }

    @Override
    public void onPublishInfoReceived(int result, ZalviRaPublishInfo zalviRaPublishInfo) {
        ZalviRaManager.setPublishMsg(zalviRaPublishInfo);
    }

    @Override
    public void onMemberKicked(int roomId) {
        // The hall was closed.
        MessageProxy.sendMessage(40220007, roomId);
    }

    @Override
    public void onSeatChanged(int result, int roomId) {
    }

    @Override
    public void onMessageReceived(int result, int roomId, Message message) {
        ZalviRaManager.onNewMessage(roomId, message);
    }

    @Override
    public void onNoticeReceived(int result, String userName, String content, int decCoin) {
        // Each known result code gets one reaction and returns. Unknown codes are dropped with no
        // event or toast. Code 1020056 forwards decCoin with its event.
        switch (result) {
            case 0:
                MessageProxy.sendMessage(40220015);
                return;
            case 1020017:
                ToastUtils.showResourceDefault(R.string.vst_string_lack_of_gold_coins);
                return;
            case 1020047:
                ToastUtils.showResourceDefault(R.string.vst_string_common_contain_sensitive_word);
                return;
            case 1020056:
                MessageProxy.sendMessage(40220014, decCoin);
                return;
            default:
                return;
        }
    }

    @Override
    public void onMediaStateChanged(int result, int roomId, long seqId, long smsId, int sendCoin, int freeCount, int isFree) {
        // The send result is matched to the locally stored message by seqId first. sendCoin and
        // freeCount are applied only when the result is 0.
        ZalviRaManager.onSmsResult(result, roomId, seqId, smsId);
        if (result == 0) {
            ZalviRaManager.updateSpendCoin(sendCoin, freeCount);
        }
    }

    @Override
    public void onRoomStatusChanged(int result, int roomId, int sendCoin, int freeCount) {
        if (result == 0) {
            // Order matters: enterRoom clears the message list before loadPublicRoomHistory picks
            // its anchor from it. The first history request after entry therefore finds no smsId
            // and asks with Long.MAX_VALUE.
            ZalviRaManager.enterRoom(1);
            ZalviRaManager.notifyIfDue(1);
            ZalviRaManager.loadPublicRoomHistory();
            ZalviRaManager.updateSpendCoin(sendCoin, freeCount);
        }
        MessageProxy.sendMessage(40220001, result, roomId);
    }

    @Override
    public void onMemberListUpdated(int result, int roomId, List list, boolean finished) {
        // Gift notifications whose room id is below 1 are collected first and removed afterwards,
        // because removing inside the for-each loop would throw ConcurrentModificationException.
        // Every element must be a Message or the cast fails.
        List arrayList = new ArrayList();
        for (Object obj : list) {
            GiftNotifyData giftNotifyData = ((Message) obj).getData(GiftNotifyData.class);
            if (giftNotifyData != null && giftNotifyData.getRoomId() < 1) {
                arrayList.add(obj);
            }
        }
        // The caller's list is changed in place, first filtered and then reversed. That same list
        // object is handed to the manager, which inserts it at the head of its message list.
        list.removeAll(arrayList);
        Collections.reverse(list);
        ZalviRaManager.onHistoryLoaded(roomId, list, finished);
    }
}
