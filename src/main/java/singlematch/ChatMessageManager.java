/*
 * Keeps the chat list of a one-to-one match and tracks each outgoing message from sending to
 * acknowledgement. Outgoing messages go through enqueueMessage or addLocalMessage into addMessage.
 * addMessage appends them to messages, records them in sentMessages and sends them with
 * RandomCallRequest, and onSendResult later looks the seqId up again to set the final state.
 * Revokes follow a parallel path: handleOutgoingMessage builds a type 17 message that stays in
 * revokeMessages until its ack, and incoming revokes reach applyRevoke through onMessageReceived.
 * parseMessage builds Message objects from JSON, and most list changes are followed by
 * MessageProxy.sendMessage.
 */
package singlematch;

import android.util.SparseArray;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import message.model.EmojiData;
import message.model.GiftChatData;
import message.model.Message;
import message.model.RevokeData;
import message.model.TextData;
import message.model.TipsData;

import app.request.RandomCallRequest;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.message.OfficialMessageHelper;
import jsonutil.JsonUtils;

/**
 * All state is static, so every caller shares one list and one set of pending maps, and clear
 * resets them for all of them.
 */
public abstract class ChatMessageManager {

    /**
     * Outgoing messages awaiting a send result, keyed by seqId; onSendResult removes the entry, so
     * hasMessage is true only until the ack arrives.
     */
    private static final SparseArray<Message> sentMessages = new SparseArray<>();
    /**
     * Messages that handleOutgoingMessage saw again while they were still in sentMessages, keyed
     * by seqId.
     */
    private static final SparseArray<Message> updatedMessages = new SparseArray<>();
    /**
     * Revoke requests keyed by the revoke message's own seqId, which is the id the ack carries;
     * onSendResult consumes and removes them.
     */
    private static final SparseArray<Message> revokeMessages = new SparseArray<>();

    /**
     * The synchronized wrapper guards single calls only. Apart from removeBySeqId, the loops below
     * iterate without holding the list lock.
     */
    private static List<Message> messages = Collections.synchronizedList(new ArrayList<>());

    /**
     * Removes every list entry with this seqId, not only this instance, then notifies listeners.
     */
    public static void removeMessage(Message message) {
        removeBySeqId(message.getSeqId());
        MessageProxy.sendMessage(40260024);
    }

    public static List<Message> getMessages() {
        return messages;
    }

    /**
     * 撤回
     */
    private static void applyRevoke(Message message) {
        // Swaps the revoked entry for the revoke message itself, and copying the original's
        // leaveDT keeps the replacement at the original time. The target id is a long cast to int,
        // so it matches a seqId only if it fits in int.
        RevokeData data = message.getData(RevokeData.class);
        long smsId = data.getRevokeSmsID();
        message.setLeaveDT(data.getLeaveDT());
        ChatMessageManager.replaceMessage((int) smsId, message);
    }

    /**
     * Resets the list and all three pending maps but sends no notification.
     */
    public static void clear() {
        sentMessages.clear();
        updatedMessages.clear();
        revokeMessages.clear();
        messages.clear();
    }

    /**
     * Sets state 1 and IOType 0 and stamps the current time in epoch seconds. The message is
     * registered in sentMessages before the send call, so an ack that arrives right away can still
     * find it.
     */
    private static void addMessage(Message message, boolean removeOld) {
        message.setState(1);
        message.setIOType(0);
        message.setLeaveDT((int) (System.currentTimeMillis() / 1000));
        // With removeOld, an earlier entry with the same seqId is dropped first, so adding it
        // again does not leave a duplicate row.
        if (removeOld) {
            removeBySeqId(message.getSeqId());
        }
        messages.add(message);
        sentMessages.put(message.getSeqId(), message);

        RandomCallRequest.sendUserRandomCallSms(message);
    }

    public static boolean hasMessage(int seqId) {
        return sentMessages.get(seqId) != null;
    }

    /**
     * 解析消息
     */
    public static Message parseMessage(JSONObject object) throws JSONException {
        // Missing fields default to an empty string or 0. _exInfo is parsed for every media type,
        // so a value that is not a JSON object throws JSONException even for plain text.
        final String content = object.optString("_content");
        final int mediaType = object.optInt("_mediaType");
        final int seqID = object.optInt("_seqID");
        final int sendDT = object.optInt("_sendDT");
        final int senderID = object.optInt("_senderID");
        final String exInfo = object.optString("_exInfo");
        JSONObject jsonObj = new JSONObject(exInfo);

        Message message = new Message();
        message.setMediaType(mediaType);
        message.setSeqId(seqID);
        message.setLeaveDT(sendDT);
        message.setUserId(senderID);
        switch (mediaType) {
            // Types 0 and 21 both carry plain text in _content.
            case 0:
            case 21:
                message.addData(new TextData(content));
                break;
            case 4:
            case 35:
                EmojiData ed = new EmojiData();
                int pkgID = 0;
                // A non-numeric "p" leaves the package id at 0, but a missing "p" throws
                // JSONException from getString, which is not caught here.
                try {
                    pkgID = Integer.parseInt(jsonObj.getString("p"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                ed.setEmojiPkgId(pkgID);
                ed.setEmojiId(jsonObj.optInt("f"));
                ed.setEmojiType(jsonObj.optInt("st"));
                message.addData(ed);
                break;
            case 8:
                TipsData centerData = new TipsData();
                centerData.setText(content);
                centerData.setTipsType(0);
                message.addData(centerData);
                break;
            case 17:
                RevokeData revokeData = new RevokeData();
                // ldt and sid hold the revoked message's time and id; a missing ldt throws.
                revokeData.setLeaveDT(jsonObj.getInt("ldt"));
                revokeData.setRevokeSmsID(JsonUtils.getLong(jsonObj, "sid"));
                message.addData(revokeData);
                message.addData(new TipsData(10));
                break;
            case 18:
                GiftChatData giftChatData = new GiftChatData();
                // Giver, receiver and product id fields are required and throw when absent; type,
                // item, sub-item and count fall back to 0.
                giftChatData.setGiverId(jsonObj.getInt("ggid"));
                giftChatData.setGiverName(jsonObj.getString("ggn"));
                giftChatData.setReceiverId(jsonObj.getInt("grid"));
                giftChatData.setReceiveName(jsonObj.getString("grn"));
                giftChatData.setProductId(jsonObj.getInt("pid"));
                giftChatData.setProductType(jsonObj.optInt("pt"));
                giftChatData.setItemId(jsonObj.optInt("iid"));
                giftChatData.setItemSubId(jsonObj.optInt("isid"));
                giftChatData.setProductCnt(jsonObj.optInt("pcnt"));
                message.addData(giftChatData);
                break;
            default:
                // 未处理的类型显示为提示消息
                TipsData tipsData = new TipsData();
                // Unknown types are rewritten as type 8 with tips type 7, and their _content is
                // discarded.
                tipsData.setTipsType(7);
                message.addData(tipsData);
                message.setMediaType(8);
                break;
        }
        return message;
    }

    /**
     * 接收到消息
     */
    public static void onMessageReceived(Message message) {
        // 只处理当前用户自己的消息
        if (message.getUserId() != MasterManager.getMasterId()) {
            return;
        }
        // A revoke is honoured only when its time is at most 120 seconds after the target's. For
        // example, 1100 against 1000 gives 100 and applies, while 1130 gives 130 and the revoke is
        // dropped without entering the list.
        if (message.getMediaType() == 17 && message.hasData(RevokeData.class)) {
            RevokeData data = message.getData(RevokeData.class);
            if (message.getLeaveDT() - data.getLeaveDT() <= 120) {
                message.setState(2);
                message.setIOType(1);
                applyRevoke(message);
            }
        } else {
            // Any other message is marked incoming and appended.
            message.setIOType(1);
            messages.add(message);
            MessageProxy.sendMessage(40260024);
        }
    }

    /**
     * 发送消息结果
     */
    public static void onSendResult(int ret, int seqID) {
        // Acks for revoke requests are handled first, and the entry is removed whatever the
        // outcome, so a second ack for the same seqId falls through to sentMessages.
        if (revokeMessages.get(seqID) != null) {
            if (ret == 0) {
                Message revokeMsg = revokeMessages.get(seqID);
                RevokeData revokeData = revokeMsg.getData(RevokeData.class);
                // Applies the same 120-second window as onMessageReceived, comparing the revoke's
                // creation time with the target's time.
                if (revokeMsg.getLeaveDT() - revokeData.getLeaveDT() <= 120) {
                    revokeMsg.setState(2);
                    revokeMsg.setIOType(0);
                    applyRevoke(revokeMsg);
                    MessageProxy.sendMessage(40260028);
                } else {
                    //超过两分钟不让撤回
                    MessageProxy.sendMessage(40260028,
                            R.string.message_revoke_overtime_failed);
                }
            } else {
                MessageProxy.sendMessage(40260028,
                        R.string.vst_string_message_revoke_send_failed);
            }
            revokeMessages.remove(seqID);
            return;
        }
        // An unknown or already acknowledged seqId is ignored.
        Message message = sentMessages.get(seqID);
        if (message == null) {
            return;
        }
        // A nonzero ret sets state 3 and zero sets state 2. Either way the entry leaves
        // sentMessages, so later acks for it are ignored.
        if (ret != 0) {
            message.setState(3);
        } else {
            message.setState(2);
        }
        sentMessages.remove(seqID);

        MessageProxy.sendMessage(40260024);
    }

    private static void removeBySeqId(int seqId) {
        // Iterating a synchronized list requires holding its lock, and iterator.remove deletes
        // every entry with the seqId, not just the first.
        synchronized (messages) {
            for (Iterator iterator = messages.iterator(); iterator.hasNext(); ) {
                Message msg = (Message) iterator.next();
                if (msg.getSeqId() == seqId) {
                    iterator.remove();
                }
            }
        }
    }

    private static void replaceMessage(int smsId, Message msg) {
        // Replaces every entry whose seqId matches and notifies even when none matched.
        for (int i = 0; i < messages.size(); i++) {
            Message tempMsg = messages.get(i);
            if (tempMsg.getSeqId() == smsId) {
                messages.set(i, msg);
            }
        }
        MessageProxy.sendMessage(40260024);
    }

    public static void addLocalMessage(Message message) {
        // Unlike enqueueMessage, this keeps the message's own seqId and removes any entry already
        // holding it; no notification is sent here.
        addMessage(message, true);
    }

    public static void handleOutgoingMessage(Message message) {
        // Only outgoing messages are considered. State 2 triggers a revoke: a new type 17 message
        // carrying the target's seqId and leaveDT is sent and held in revokeMessages until
        // onSendResult.
        if (message.getIOType() == 0) {
            MessageProxy.sendMessage(40070023);
            if (message.getState() == 2) {
                Message revokeMsg = new Message();
                revokeMsg.setSeqId(OfficialMessageHelper.generateSeqId());
                revokeMsg.setUserId(message.getUserId());
                revokeMsg.setMediaType(17);
                revokeMsg.setIOType(0);
                revokeMsg.setState(1);
                revokeMsg.setLeaveDT((int) (System.currentTimeMillis() / 1000));
                revokeMsg.addData(new RevokeData(message.getSeqId(), message.getLeaveDT()));
                revokeMsg.addData(new TipsData(10));
                revokeMessages.put(revokeMsg.getSeqId(), revokeMsg);

                RandomCallRequest.sendUserRandomCallSms(revokeMsg);
            } else if (hasMessage(message.getSeqId())) {
                // A message still awaiting its ack is recorded in updatedMessages instead.
                updatedMessages.put(message.getSeqId(), message);
            }
        }
    }

    public static void enqueueMessage(Message message) {
        // Fresh smsId and seqId make the message new, so addMessage is told not to remove old
        // entries.
        message.setSmsId(OfficialMessageHelper.generateSmsId());
        message.setSeqId(OfficialMessageHelper.generateSeqId());
        addMessage(message, false);
        MessageProxy.sendMessage(40260024);
    }

}
