/*
 * Shows UrgentMessageDialog over a plain activity after setMessage, with a message of text data
 * and, when a URL is given, action data too. With a URL, OK reads the see-message label, opens the
 * browser screen with that URL, and closes the dialog. Without one, OK reads the I-see label,
 * starts nothing, and closes the dialog. A separate dialog must also close once the main looper
 * clock moves a little over ten seconds forward.
 */
package setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import farm.friend.diff.AppDatabase;
import java.util.Collections;
import message.model.ActionData;
import message.model.Message;
import message.model.TextData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The urgent official message, shown over the top screen as the home frame shows it (setMessage, then show). */
@RunWith(RobolectricTestRunner.class)
public class UrgentMessageDialogTest {

    private Activity host;

    @Before
    public void setUp() {
        // The message is marked read in the signed-in user's database, open from login on.
        DatabaseManager.init(Collections.singletonList(new AppDatabase(BehindTheGuard.startedApp(), 1)));
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The text part comes first. The action part is added only when a URL is given, and it is what
     * changes the OK button's label and behaviour.
     */
    private static Message urgent(String targetUrl) {
        Message message = new Message();
        TextData text = new TextData("server maintenance at noon");
        text.setID(2);
        message.addData(text);
        if (targetUrl != null) {
            ActionData action = new ActionData();
            action.setTargetUrl(targetUrl);
            message.addData(action);
        }
        return message;
    }

    @Test
    public void okOpensTheMessagesPageAndCloses() {
        UrgentMessageDialog dialog = new UrgentMessageDialog(host);
        dialog.setMessage(urgent("https://example.invalid/notice"));
        dialog.show();
        ShadowLooper.idleMainLooper();
        assertEquals("server maintenance at noon", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        TextView ok = dialog.findViewById(R.id.ok);
        assertEquals(host.getString(R.string.message_click_to_see), ok.getText().toString());

        // With a page, OK must both start the browser screen and dismiss the dialog.
        ok.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals("common.ui.BrowserUI", next.getComponent().getClassName());
        assertEquals("https://example.invalid/notice", next.getStringExtra("url"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutAPageOkOnlyClosesAndTheTimerClosesItToo() {
        UrgentMessageDialog dialog = new UrgentMessageDialog(host);
        dialog.setMessage(urgent(null));
        dialog.show();
        ShadowLooper.idleMainLooper();
        TextView ok = dialog.findViewById(R.id.ok);
        assertEquals(host.getString(R.string.chat_room_i_see), ok.getText().toString());

        UrgentMessageDialog timed = new UrgentMessageDialog(host);
        timed.setMessage(urgent(null));
        timed.show();
        // Moves the main looper clock 10.2 seconds forward. The auto-close timer has to fire
        // within that time for the dialog to be closed.
        ShadowLooper.idleMainLooper(10200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(timed.isShowing());

        ok.performClick();
        // Without a page, no browser screen may start from OK.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }
}
