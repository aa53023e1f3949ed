/*
 * Robolectric tests of the OverviewUI fragment, hosted by setUp in a blank AppCompatActivity. The
 * version row must read the version name, version code and "full", joined by hyphens. Clicking the
 * music upload row opens an AlertDialog, and pressing its positive button with no password typed
 * must show the wrong-password toast.
 */
package common.debug.ui;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import booter.BehindTheGuard;
import cn.velmeria.lmkit.device.PackageHelper;
import cn.velmeria.pengpeng.R;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The debug overview: it shows the build's version, and the music upload asks a password that a wrong answer fails. */
@RunWith(RobolectricTestRunner.class)
public class OverviewUITest {

    private AppCompatActivity host;
    private OverviewUI page;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(View.generateViewId());
        host.setContentView(root);
        page = new OverviewUI();
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), page).commitNow();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theVersionRowShowsTheBuild() {
        // The content text is looked up inside the version row, as debug_item_content is the id of
        // the row's inner text.
        TextView content = page.requireView().findViewById(R.id.debug_version).findViewById(R.id.debug_item_content);
        // Locale.ENGLISH fixes the number formatting, so the expected string does not depend on
        // the device locale.
        assertEquals(String.format(Locale.ENGLISH, "%s-%s-full",
                PackageHelper.getVersionName(host), PackageHelper.getVersionCode(host)), content.getText().toString());
    }

    @Test
    public void aWrongUploadPasswordIsRefused() {
        page.requireView().findViewById(R.id.debug_upload_music_to_mcs).performClick();
        ShadowLooper.idleMainLooper();
        // The idle above lets the click show its dialog before the latest one is read.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The password field is left empty, so the answer is a wrong one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("密码错误！", ShadowToast.getTextOfLatestToast());
    }
}
