/*
 * Shows the experience update dialog on a plain FragmentActivity with a version whose intro holds
 * a backslash-n pair. The intro view must show that pair as a real line break. Clicking cancel
 * must then remove the dialog from the fragment manager.
 */
package login.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import common.model.ExperienceVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Home shows this dialog (FrameworkUI.showExperienceUpdate) when a newer experience build is out.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperienceUpdateDialogTest {

    @Test
    public void showsTheIntroLineByLineAndCancelCloses() {
        BehindTheGuard.startedApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ExperienceVersion version = new ExperienceVersion();
        // In Java source this literal is a backslash followed by n, two characters and not a
        // newline; the dialog must turn it into one.
        version.setExperienceIntro("Faster rooms\\nNew gifts");
        ExperienceUpdateDialog dialog = new ExperienceUpdateDialog();
        dialog.setVersion(version);
        // With cancelling by back or outside touch switched off, only the cancel button can close
        // the dialog.
        dialog.setCancelable(false);
        dialog.show(host.getSupportFragmentManager(), "ExperienceUpdateDialog");
        ShadowLooper.idleMainLooper();

        TextView intro = dialog.requireView().findViewById(R.id.update_experience_dynamic_content);
        assertEquals("Faster rooms\nNew gifts", intro.getText().toString());

        dialog.requireView().findViewById(R.id.update_experience_cancel).performClick();
        ShadowLooper.idleMainLooper();
        // The tag given to show is used for the lookup, so null means the dialog was dismissed.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("ExperienceUpdateDialog"));
    }
}
