/*
 * Checks that a YWChatAllRoomMsgViewHolder row bound first to a message with text and then to one
 * without shows empty text. Both messages have media type 1311 and only the first carries a
 * TextData.
 */
package msgui.recylcer.holder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import message.model.DaoDaoMessage;
import message.model.TextData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The all-room row of the DaoDao chat (mediaType 1311): a reused row shows the text of the message it binds. */
@RunWith(RobolectricTestRunner.class)
public class YWChatAllRoomMsgViewHolderTest {

    @Test
    public void aReusedRowBoundToAMessageWithoutTextShowsNoOldText() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One holder is reused for both binds, as a recycled row would be.
        YWChatAllRoomMsgViewHolder row = new YWChatAllRoomMsgViewHolder(new FrameLayout(host));
        DaoDaoMessage said = new DaoDaoMessage();
        said.setMediaType(1311);
        said.setUserId(2002);
        said.setUserName("Ann");
        said.addData(new TextData("hello all rooms"));
        // This message has a user but no TextData added.
        DaoDaoMessage bare = new DaoDaoMessage();
        bare.setMediaType(1311);
        bare.setUserId(3003);
        bare.setUserName("Bo");

        row.bindMessage(said, 0);
        // The body view is fetched once, so both assertions read the same TextView.
        TextView body = row.itemView.findViewById(R.id.tvContent);
        assertEquals("hello all rooms", body.getText().toString());
        row.bindMessage(bare, 1);
        // An empty string here means the second bind cleared the text the first bind set.
        assertEquals("", body.getText().toString());
    }
}
