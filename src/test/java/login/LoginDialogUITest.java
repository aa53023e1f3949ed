/*
 * Starts the login prompt through its startActivity helper from a plain host activity and clicks
 * its login button. The prompt must then start the guide and finish.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginDialogUITest {

    @Test
    public void loginOpensTheGuideAndCloses() {
        BehindTheGuard.startedApp();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoginDialogUI.startActivity(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity prompt = Robolectric.buildActivity(LoginDialogUI.class, intent).setup().get();

        // performClick runs the click listener directly, so the prompt needs no visible window or
        // touch.
        prompt.findViewById(R.id.login_dialog_login_btn).performClick();

        Intent next = shadowOf(prompt).getNextStartedActivity();
        assertEquals(GuideUI.class.getName(), next.getComponent().getClassName());
        assertTrue(prompt.isFinishing());
    }
}
