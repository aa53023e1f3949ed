/*
 * Opens the face panel of a ChatInputBox through its emoji button in a themed activity. It checks
 * that back reports the press as handled and that the current function is cleared afterwards.
 */
package common.widget.inputbox;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The daodao input box: its panels and the back key. */
@RunWith(RobolectricTestRunner.class)
public class ChatInputBoxTest {

    @Test
    public void backClosesTheFacePanelOpenedFromTheEmojiButton() {
        BehindTheGuard.startedApp();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        ChatInputBox box = new ChatInputBox(activity);
        activity.setContentView(box);
        ShadowLooper.idleMainLooper();

        // The click goes through the button's real listener. The looper is idled afterwards so
        // that any work the click posts to the main thread has run before getCurrentFunction is
        // read.
        box.findViewById(R.id.chat_input_emoji).performClick();
        ShadowLooper.idleMainLooper();
        assertSame(box.getMessageFaceView(), box.getCurrentFunction());

        assertTrue(box.handleBackPressed());
        // Idled again so the closing triggered by back has run before the current function is
        // checked for null.
        ShadowLooper.idleMainLooper();
        assertNull(box.getCurrentFunction());
    }
}
