/*
 * Builds the text prompt with a title, hint, width limit and both buttons, shows it, and types
 * text with spaces around it before each test. OK, cancel and the keyboard's Go action each pass
 * the trimmed text to their listener once and close the prompt. A touch outside leaves it open
 * because cancelling on outside touch is turned off.
 */
package common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The text prompt, built as the friend request asks for its verify message (FriendManager). */
@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {

    private InputDialog dialog;
    /**
     * Each listener records its button and the text it got. JUnit makes a new test object for each
     * test, so the list starts empty every time.
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new InputDialog.Builder(activity).setCanceledOnTouchOutside(false)
                .setTitle("Add friend").setHint("Say hello").setMaxEms(15)
                .setCancelButton("Cancel", input -> answers.add("cancel:" + input))
                .setOkButton("OK", input -> answers.add("ok:" + input)).create();
        dialog.show();
        ShadowLooper.idleMainLooper();
        ((EditText) dialog.findViewById(R.id.input_dialog_edt)).setText("  hi there ");
    }

    @Test
    public void okSendsTheTrimmedTextAndCloses() {
        dialog.findViewById(R.id.text_search_room_ok).performClick();
        // Two leading spaces and one trailing space are trimmed, leaving hi there.
        assertEquals(List.of("ok:hi there"), answers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelAlsoHandsOverWhatWasTyped() {
        dialog.findViewById(R.id.text_search_room_cancle).performClick();
        // Cancel gets the typed text too, trimmed the same way.
        assertEquals(List.of("cancel:hi there"), answers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theKeyboardGoActionSubmitsLikeOk() {
        EditText field = dialog.findViewById(R.id.input_dialog_edt);
        // The Go action is sent straight to the field, as the keyboard would send it.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_GO);
        assertEquals(List.of("ok:hi there"), answers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTapOutsideKeepsThePromptOpen() {
        // An ACTION_OUTSIDE event stands for a tap beyond the dialog's window.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(dialog.isShowing());
    }
}
