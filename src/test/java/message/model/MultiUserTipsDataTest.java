/*
 * Wraps a tips payload in a message envelope, hands it to MessageDataFactory, and checks both the
 * class it chooses and the parsed content.
 */
package message.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Multi-user tips as they arrive inside a message envelope. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiUserTipsDataTest {

    @Test
    public void tipsWithoutUsersParseToAnEmptyUserList() throws Exception {
        JSONObject envelope = new JSONObject();
        envelope.put(MessageData.FIELD_TYPE, MessageData.DataType.TIPS);
        // The data field is a JSON string nested inside the envelope, not a JSON object. It
        // carries only the "tt" and "c" keys and no user list.
        envelope.put(MessageData.FIELD_DATA, "{\"tt\":23,\"c\":\"hello\"}");

        // The factory chooses the MessageData subclass from the envelope's `FIELD_TYPE`.
        MessageData data = MessageDataFactory.getMessageDataFromJson(envelope);

        assertTrue(data instanceof MultiUserTipsData);
        assertEquals("hello", ((MultiUserTipsData) data).getText());
        // With no users in the payload, `getUsers()` must return an empty list, not null.
        assertTrue(((MultiUserTipsData) data).getUsers().isEmpty());
    }
}
