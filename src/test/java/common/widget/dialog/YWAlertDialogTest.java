/*
 * Builds the alert dialog through YWAlertDialog.Builder, creates it, shows it as a fragment on an
 * AppCompat host, then presses its buttons. The tests check three things: the positive button
 * reports the option box's state, closes the dialog and removes the fragment; the exit button
 * calls the negative listener when the builder sets no exit listener; and a know button hides the
 * usual button row. Each listener appends to one shared list, so the order and count of clicks are
 * compared as a whole.
 */
package common.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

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

/** The app's alert dialog (112 callers), built and shown the way they do it: Builder, create, show. */
@RunWith(RobolectricTestRunner.class)
public class YWAlertDialogTest {

    private AppCompatActivity activity;
    /**
     * Starts empty in each test because JUnit builds a new test object for each one.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The host gets an AppCompat theme before any dialog is shown on it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
    }

    /**
     * Creates the dialog with false as create's argument, shows it by tag, idles so the fragment
     * transaction runs, and returns the underlying Dialog whose views the tests click.
     */
    private Dialog show(YWAlertDialog.Builder builder) {
        YWAlertDialog dialog = builder.create(false);
        dialog.show(activity.getSupportFragmentManager(), "alert");
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getDialog();
    }

    @Test
    public void positiveClosesAndReportsTheDoNotNotifyOption() {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder().setTitleRes(R.string.vst_string_common_ok)
                .setOptionTextRes(R.string.vst_string_common_do_not_notify_again)
                .setPositiveButton(R.string.vst_string_common_ok, (v, checked) -> clicks.add("positive " + checked))
                .setNegativeButton(R.string.common_cancel, (v, checked) -> clicks.add("negative " + checked));
        Dialog dialog = show(builder);
        CheckBox option = dialog.findViewById(R.id.alert_dialog_option);
        assertEquals(View.VISIBLE, option.getVisibility());
        // The option box is checked before the click, so the positive listener's checked argument
        // is true.
        option.setChecked(true);

        dialog.findViewById(R.id.dialog_positive_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("positive true"), clicks);
        assertFalse(dialog.isShowing());
        // Once dismissed, the dialog fragment is removed, leaving the manager with no fragments.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void exitButtonFallsBackToTheNegativeListener() {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder().setTitleText("leave?").setExitBtnShow2(true)
                .setPositiveButton(R.string.vst_string_common_ok, (v, checked) -> clicks.add("positive"))
                .setNegativeButton(R.string.common_cancel, (v, checked) -> clicks.add("negative"));
        Dialog dialog = show(builder);
        View exit = dialog.findViewById(R.id.common_dialog_exit);
        assertEquals(View.VISIBLE, exit.getVisibility());

        // No exit listener was given, so the click reaches the negative listener and the dialog
        // closes.
        exit.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("negative"), clicks);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void knowButtonReplacesThePositiveAndNegativeRow() {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder().setMessageText("shared screen ended")
                .setKnowButton(R.string.chat_room_i_see, (v, checked) -> clicks.add("know"));
        Dialog dialog = show(builder);
        // With only a know button, the positive and negative row is hidden and the know button is
        // shown in its place.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_button_layout).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_know).getVisibility());

        dialog.findViewById(R.id.dialog_know).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("know"), clicks);
    }
}
