/*
 * Puts a tips message and a sent text message into ChatMessageManager's static list, then removes
 * the sent one. It then delivers a send result of 1 for the removed message's sequence id. The
 * list must end up holding only the tips message, with state 2.
 */
package singlematch;

import static org.junit.Assert.assertEquals;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import message.model.Message;
import message.model.TextData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The match chat's messages: a send result reaches only the message it was sent for. */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageManagerTest {

    @Test
    public void aFailedSendOfADeletedMessageLeavesTheOtherMessagesAlone() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        // The manager's list is static, so it is emptied before any message is added.
        ChatMessageManager.clear();
        SingleMatchHelper.addTipsMessage("Say hello");
        Message sent = new Message();
        sent.setMediaType(0);
        sent.addData(new TextData("hi"));
        ChatMessageManager.enqueueMessage(sent);
        ChatMessageManager.removeMessage(sent);

        ChatMessageManager.onSendResult(1, sent.getSeqId());

        assertEquals(1, ChatMessageManager.getMessages().size());
        assertEquals(2, ChatMessageManager.getMessages().get(0).getState());
    }
}
