/*
 * Sets up a chat store for peer 3101, then hands the result handler a failed result for a gift the
 * master gave from a private chat. It checks that the chat stays empty.
 */
package gift2;

import static org.junit.Assert.assertEquals;

import app.chat.message.ChatMessageStore;
import app.chat.message.ChatStoreRegistry;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import gift.model.GiftConstants;
import gift.model.GiftNotify;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A gift given from a private chat: the chat gets a gift message only when the gift was given. */
@RunWith(RobolectricTestRunner.class)
public class GiftResultHandlerTest {

    @Test
    public void aChatGiftRefusedForLackOfGoldPutsNoGiftMessageInTheChat() {
        BehindTheGuard.startedApp();
        // Creating the store first means the handler has a chat it could write to. Idling lets any
        // setup the store posts finish.
        ChatMessageStore chat = ChatStoreRegistry.getOrCreateStore(3101);
        ShadowLooper.idleMainLooper();
        GiftNotify notify = new GiftNotify(MasterManager.getMasterId(), MasterManager.getMasterName(), 0L);
        notify.setReceiveID(3101);
        notify.setProductId(501);
        notify.setProductCnt(1);

        // The result code used here is the one the test treats as a refusal for lack of gold. The
        // give module marks the gift as sent from a chat.
        new GiftResultHandler().onGiftNotify(1020017, GiftConstants.GiveModule.FROM_CHAT_GIFT.getValue(), null, notify, 0);
        ShadowLooper.idleMainLooper();

        // The chat for 3101 must hold no message at all, not even one marked as failed.
        assertEquals(0, ChatStoreRegistry.getMessages(3101).size());
    }
}
