/*
 * Opens PrivacySettingUI before each test. The location box starts checked; one click turns both
 * the box and the stored setting off. Clicking it on again without a location permission leaves it
 * off and shows a LocationDialog tagged TO_LOCATION_PERMISSION. One test signs in, plants a
 * location fix by reflection, switches location off, swaps the bridge client for a recorder of
 * function names, and checks that a new master login sends no reportLocation. Clearing the chat
 * history shows an alert whose positive button shows a done toast and closes the alert.
 */
package setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

import app.bridge.PpcpBridge;
import app.prefs.UserSettings;
import app.transaction.LocationReporter;
import booter.AppBootstrap;
import booter.BehindTheGuard;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import common.widget.dialog.LocationDialog;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import location3.LocationInfo;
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
        // A fresh screen starts with location on; the first click in the other tests relies on
        // this too.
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
        // The second click tries to turn location back on. Robolectric grants no runtime
        // permissions unless a test grants them, so the box stays off and the permission dialog is
        // shown instead.
        box.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(box.isChecked());
        Fragment asked = ui.getSupportFragmentManager().findFragmentByTag("TO_LOCATION_PERMISSION");
        assertTrue(asked instanceof LocationDialog);
        // Cancel must remove the dialog fragment from the activity.
        asked.requireView().findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(asked.isAdded());
    }

    @Test
    public void aPlaceFoundBeforeLocationWasSwitchedOffIsNotReportedAtTheNextSignIn() throws Exception {
        RoomFrameworkUITest.signIn();
        LocationInfo fix = new LocationInfo(6.5244, 3.3792, System.currentTimeMillis());
        fix.setCity("Lagos");
        // The fix that the location listener kept while location was on
        Method keep = LocationReporter.class.getDeclaredMethod("setLastLocation", LocationInfo.class);
        keep.setAccessible(true);
        keep.invoke(null, fix);
        // The server's privacy reply has come (switches reach the server), then the user switches location off
        LocationReporter.setUploading(true);
        // Location starts on, so this click turns it off.
        ui.findViewById(R.id.location_setting_enable_lbs_checkbox).performClick();
        List<String> sent = new ArrayList<>();
        // PpcpBridge keeps its client in a static field. The stub answers every call with an empty
        // string and records each function name, so the test sees what the login asks the bridge
        // for.
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func);
                return "";
            }
        });
        // Set online for the login and set back offline in finally.
        MasterManager.setUserOnline(true);
        try {
            // Runs the login callback directly instead of going through a real sign-in.
            AppBootstrap.getCallback().onMasterLogin(1001);
            RoomFrameworkUITest.settle();
            // The recorded names are the failure message, so a failure shows everything that was
            // sent.
            assertFalse(sent.toString(), sent.contains("reportLocation"));
        } finally {
            // The privacy bits live on across the tests of one run
            LocationReporter.applySettings((short) 0);
            LocationReporter.setUploading(false);
            MasterManager.setUserOnline(false);
        }
    }

    @Test
    public void clearingTheHistoryAsksFirst() {
        ui.findViewById(R.id.privace_setting_clear_chat_history).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cleared so getTextOfLatestToast can only return a toast raised by the confirm.
        ShadowToast.reset();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ui.getString(R.string.vst_string_setting_privacy_clear_done), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
