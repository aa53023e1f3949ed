package setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import app.prefs.UserSettings;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import common.widget.dialog.LocationDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The privacy settings: switching location off stores it, on without permission asks first; clearing the chat history asks first. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingUITest {

    private PrivacySettingUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        ui = Robolectric.buildActivity(PrivacySettingUI.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void switchingLocationOffStoresIt() {
        CheckBox box = ui.findViewById(R.id.location_setting_enable_lbs_checkbox);
        assertTrue(box.isChecked());
        assertTrue(UserSettings.isEnableLbs());
        box.performClick();
        assertFalse(box.isChecked());
        assertFalse(UserSettings.isEnableLbs());
    }

    @Test
    public void switchingLocationOnWithoutPermissionAsksFirst() {
        CheckBox box = ui.findViewById(R.id.location_setting_enable_lbs_checkbox);
        box.performClick();
        box.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(box.isChecked());
        Fragment asked = ui.getSupportFragmentManager().findFragmentByTag("TO_LOCATION_PERMISSION");
        assertTrue(asked instanceof LocationDialog);
        asked.requireView().findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(asked.isAdded());
    }

    @Test
    public void clearingTheHistoryAsksFirst() {
        ui.findViewById(R.id.privace_setting_clear_chat_history).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ShadowToast.reset();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ui.getString(R.string.vst_string_setting_privacy_clear_done), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
