/*
 * Checks the verify code confirm screen, started through its own startActivity helper with the
 * intent captured from a plain host activity. One test expects the resend button to begin disabled
 * and to show text other than its resend label. The other posts a MessageProxy message and expects
 * the screen to open the password setting screen.
 */
package login;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConfirmVerifyCodeUITest {

    @Test
    public void openingTheScreenStartsTheResendCountdown() {
        BehindTheGuard.startedApp();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmVerifyCodeUI.startActivity(from, "10001", 5, "+15550100", 1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(ConfirmVerifyCodeUI.class, intent).setup().get();
        // Idling runs the work the screen posted during setup before anything is checked.
        ShadowLooper.idleMainLooper();

        TextView resend = screen.findViewById(R.id.btn_resend_verify_code);
        assertFalse(resend.isEnabled());
        // Comparing against the resend label, not an exact string, keeps the check independent of
        // how many seconds are shown.
        assertNotEquals(screen.getString(R.string.vst_string_resend_verify_code), resend.getText().toString());
    }

    @Test
    public void aCheckedCodeForAPasswordResetOpensPasswordSetting() {
        BehindTheGuard.startedApp();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmVerifyCodeUI.startActivity(from, "10001", 5, "+15550100", 1);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(ConfirmVerifyCodeUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // The message carries arg 0 and the same id string the screen was started with; idling the
        // looper afterwards lets the screen's handler react before the started activity is read.
        MessageProxy.sendMessage(40010002, 0, "10001");
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PasswordSetUI.class.getName(), next.getComponent().getClassName());
    }
}
