/*
 * Applies chat side effects from static helpers. It rewrites the agree flag on a user's stored
 * tips messages, sends a tips message and then posts a message code for its user, and passes
 * praise notifications to ChatRepository. Both senders return without doing anything when given
 * null.
 */
package app.chat.util;

import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import farm.friend.diff.AppDatabase;

import app.chat.message.ChatStoreRegistry;

import chat.message.ChatRepository;

import database.table.function.MessageTable;

import java.util.List;

import message.model.InteractionNotify;
import message.model.Message;
import message.model.TipsData;

import message.sender.MessageManager;

public abstract class MessageHelper {

    /**
     * The stored 1200 messages are updated first, then an open chat store is reloaded. agree 1
     * maps to FLAG_AGREE, and any other value to FLAG_DISAGREE.
     */
    public static void updateAgreeFlags(int userId, int agree) {
        MessageTable table = DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class);
        List<Message> list = table.loadMediaType1200Messages(userId);
        for (Message message : list) {
            TipsData data = message.getData(TipsData.class);
            // Messages without TipsData are skipped and are not saved again.
            if (data != null) {
                data.setmAgreeFlag(agree == 1 ? TipsMessageFactory.FLAG_AGREE : TipsMessageFactory.FLAG_DISAGREE);
                table.saveMessage(message);
            }
        }
        // The hasStore check keeps this from going through getOrCreateStore for a user that has no
        // store yet.
        if (ChatStoreRegistry.hasStore(userId)) {
            ChatStoreRegistry.getOrCreateStore(userId).reload();
        }
    }

    public static void sendTips(Message tips) {
        if (tips == null) {
            return;
        }
        MessageManager.Companion.getInstance().sendMessage(tips);
        // After the message is handed to MessageManager, code 40070001 is posted with the
        // message's user id as its argument.
        MessageProxy.sendMessage(40070001, tips.getUserId());
    }

    public static void sendPraiseNotify(InteractionNotify notify) {
        if (notify == null) {
            return;
        }
        ChatRepository.Companion.getInstance().updateNotify(notify);
    }

}
