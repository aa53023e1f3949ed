/*
 * Checks the summary text a ChatListItem builds from its last message. Plain text shows the text
 * itself, and media types 1, 2 and 6 show string resources. A stored description wins over the
 * media kind. Media type 3 with no payload shows the version string.
 */
package chat.summary;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import booter.BehindTheGuard;
import chat.message.ChatListItem;
import cn.velmeria.pengpeng.R;
import message.model.Message;
import message.model.TextData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The line under a chat's name in the message list: what its last message was. */
@RunWith(RobolectricTestRunner.class)
public class MessageSummaryTest {

    private Application app;

    @Before
    public void setUp() {
        app = BehindTheGuard.startedApp();
    }

    /**
     * The row is a type-1 row for peer 2001, so only the message set on it decides the text
     * compared.
     */
    private static String rowText(Message last) {
        ChatListItem row = new ChatListItem(1, 2001);
        row.setMessage(last);
        return row.getContent().toString();
    }

    /**
     * No data is added, so these messages carry only their media type unless a test adds text.
     */
    private static Message message(int mediaType) {
        Message message = new Message();
        message.setUserId(2001);
        message.setIOType(1);
        message.setMediaType(mediaType);
        return message;
    }

    @Test
    public void textShowsItselfAndMediaShowTheirKind() {
        Message text = message(0);
        text.addData(new TextData("see you at noon"));
        assertEquals("see you at noon", rowText(text));
        assertEquals(app.getString(R.string.vst_string_voice), rowText(message(1)));
        assertEquals(app.getString(R.string.vst_string_pictures), rowText(message(2)));
        assertEquals(app.getString(R.string.vst_string_video), rowText(message(6)));
    }

    @Test
    public void aStoredDescriptionComesFirst() {
        Message voice = message(1);
        voice.setDescription("[call ended]");
        assertEquals("[call ended]", rowText(voice));
    }

    @Test
    public void aMessageWithoutItsPayloadAsksForANewerVersion() {
        assertEquals(app.getString(R.string.vst_string_group_chat_client_version_lower), rowText(message(3)));
    }
}
