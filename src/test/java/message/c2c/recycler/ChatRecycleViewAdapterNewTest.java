/*
 * Builds a real FragmentActivity as the adapter's context and gives the adapter three received
 * text messages. It then creates and binds a separate view holder for each position in turn and
 * checks the visibility of that holder's date text. `BehindTheGuard.startedApp()` runs before the
 * activity is built in each test.
 */
package message.c2c.recycler;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import booter.BehindTheGuard;
import message.model.Message;
import message.model.TextData;
import msgui.recylcer.holder.BaseMessageViewHolder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The private chat's message list: a message shows its time only when it comes more than five minutes after the one before. */
@RunWith(RobolectricTestRunner.class)
public class ChatRecycleViewAdapterNewTest {

    /**
     * Host activity, rebuilt before each test. It is the adapter's context and supplies the parent
     * layout the holders are inflated into.
     */
    private FragmentActivity chat;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Sender, IOType, media type and a single text payload are the same for every message, so only
     * seqId and leaveDT differ between the rows.
     */
    private static Message received(int seqId, int leaveDT) {
        Message message = new Message();
        message.setUserId(2001);
        message.setIOType(1);
        message.setSeqId(seqId);
        message.setLeaveDT(leaveDT);
        message.setMediaType(0);
        message.addData(new TextData("hi " + seqId));
        return message;
    }

    @Test
    public void theTimeShowsFirstAndAfterAGapOfMoreThanFiveMinutes() {
        ChatRecycleViewAdapterNew adapter = new ChatRecycleViewAdapterNew(chat, 0);
        // The gaps are 100300 − 100000 = 300 and 100601 − 100300 = 301. Exactly 300 must hide the
        // time and 301 must show it, which sets the boundary at "more than", not "at least". The
        // first row has no predecessor and shows its time.
        adapter.setItems(Arrays.asList(received(1, 100000), received(2, 100300), received(3, 100601)));
        FrameLayout parent = new FrameLayout(chat);
        int[] expected = {View.VISIBLE, View.GONE, View.VISIBLE};
        for (int position = 0; position < 3; position++) {
            // Each position gets a fresh holder for the view type the adapter reports, so a
            // visibility left over from an earlier bind cannot affect the check.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            // The cast requires every holder this adapter creates for these messages to be a
            // `BaseMessageViewHolder`; the position in the message pinpoints which row failed.
            assertEquals("position " + position, expected[position], ((BaseMessageViewHolder) holder).getDateText().getVisibility());
        }
    }
}
