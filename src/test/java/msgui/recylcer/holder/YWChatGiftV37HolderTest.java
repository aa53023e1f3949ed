/*
 * Checks that YWChatGiftV37Holder shows the rebate entry only for gifts received by the signed-in
 * user 1001. The same row is bound in turn to gifts of media types 18 and 1011. For each type the
 * row is first bound to a gift for 1001, then rebound to one for 3003, so a rebate left visible
 * from the first bind would fail.
 */
package msgui.recylcer.holder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import message.model.GiftChatData;
import message.model.Message;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gift row of a private chat: the rebate entry is offered only on a gift the user received. */
@RunWith(RobolectricTestRunner.class)
public class YWChatGiftV37HolderTest {

    /**
     * The giver is also the message's user id. Product 3001 with count 1 is the same on every
     * gift, so only the media type and the receiver change.
     */
    private static Message gift(int mediaType, int giverId, int receiverId) {
        GiftChatData data = new GiftChatData();
        data.setGiverId(giverId);
        data.setReceiverId(receiverId);
        data.setProductId(3001);
        data.setProductCnt(1);
        Message message = new Message();
        message.setMediaType(mediaType);
        message.setUserId(giverId);
        message.addData(data);
        return message;
    }

    @Test
    public void aReusedRowHidesTheRebateOnGiftsTheUserDidNotReceive() {
        BehindTheGuard.startedApp();
        // Receiver 1001 matches this master id, so gifts to 1001 count as received by the user.
        MasterManager.getMaster().setUserId(1001);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        YWChatGiftV37Holder row = new YWChatGiftV37Holder(new FrameLayout(host));
        // The rebate view is fetched once and read after every bind of the same row.
        View rebate = row.itemView.findViewById(R.id.tv_gift_rebate);

        row.bindMessage(gift(18, 2002, 1001), 0);
        assertEquals(View.VISIBLE, rebate.getVisibility());
        row.bindMessage(gift(18, 2002, 3003), 1);
        assertEquals(View.GONE, rebate.getVisibility());

        // Media type 1011 must give the same visible-then-hidden result as type 18.
        row.bindMessage(gift(1011, 2002, 1001), 2);
        assertEquals(View.VISIBLE, rebate.getVisibility());
        row.bindMessage(gift(1011, 2002, 3003), 3);
        assertEquals(View.GONE, rebate.getVisibility());
    }
}
