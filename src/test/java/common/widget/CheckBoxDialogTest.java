/*
 * Builds the check-box dialog with a title, box label and positive listener, shows it, ticks the
 * box and presses the positive button. The listener must be called exactly once with true. The
 * unset message view must be hidden, and the dialog must close after the button.
 */
package common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dialog with a "don't ask again" box: it shows what it is given and tells its button the box's state. */
@RunWith(RobolectricTestRunner.class)
public class CheckBoxDialogTest {

    @Test
    public void confirmTellsTheBoxsState() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Collects each value the positive listener receives, so the call count can be checked as
        // well as the value.
        List<Boolean> answers = new ArrayList<>();
        CheckBoxDialog dialog = new CheckBoxDialog.Builder(host)
                .setTitle("Mix")
                .setCheckBoxText("Don't ask again")
                .setPositiveButton("OK", (d, isChecked) -> answers.add(isChecked))
                .create();
        dialog.show();
        assertEquals("Mix", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // No message was set, so the message view is GONE rather than empty.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_message).getVisibility());
        CheckBox box = dialog.findViewById(R.id.dialog_checkbox);
        assertEquals("Don't ask again", box.getText().toString());
        // The box starts unchecked, so one click makes isChecked true for the listener.
        box.performClick();
        dialog.findViewById(R.id.dialog_positive).performClick();
        assertEquals(1, answers.size());
        assertTrue(answers.get(0));
        assertFalse(dialog.isShowing());
    }
}
