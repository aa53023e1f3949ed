/*
 * Opens the text editor in multi-line mode with a title, hint, length limit of 5 and a longer
 * starting text, then checks what it shows and what it returns. The initial text is cut to the
 * limit and the counter reads full. Pressing the header's back button hands the edited text back
 * with RESULT_OK, with line breaks and outer spaces removed.
 */
package common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The text editor: it shows the text it is given within its length and hands back the edited text on one line. */
@RunWith(RobolectricTestRunner.class)
public class TextEditUITest {

    private TextEditUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Arguments in order: mode, header title, hint, maximum length 5, and the starting text
        // abcdefg, which is two characters over the limit.
        TextEditUI.startActivityForResult(caller, TextEditUI.EXTRA_MODE_MULTI_LINE, "Nick", "hint", 5, "abcdefg");
        ShadowActivity.IntentForResult started = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(TextEditUI.REQUEST_CODE, started.requestCode);
        ui = Robolectric.buildActivity(TextEditUI.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theGivenTextIsCutToTheLength() {
        EditText edit = ui.findViewById(R.id.editor_multi_line_edit_text);
        // abcdefg cut to 5 characters gives abcde, so the counter reads 5/5.
        assertEquals("abcde", edit.getText().toString());
        assertEquals("Nick", ui.getHeader().getTitleText().getText().toString());
        assertEquals("5/5", ((TextView) ui.findViewById(R.id.editor_num_of_char)).getText().toString());
    }

    @Test
    public void backHandsTheTextBackOnOneLine() {
        EditText edit = ui.findViewById(R.id.editor_multi_line_edit_text);
        // A leading space, a line break and a trailing space surround a and b; the result ab shows
        // all three are removed.
        edit.setText(" a\nb ");
        // Back on the header saves here: it finishes with RESULT_OK rather than cancelling.
        ui.onHeaderLeftButtonClick(null);
        assertTrue(ui.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(ui);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("ab", shadow.getResultIntent().getStringExtra(TextEditUI.RETURN_TEXT));
    }
}
