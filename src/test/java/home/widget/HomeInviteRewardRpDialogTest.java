/*
 * Shows the invite reward dialog over a host and recreates the host as a configuration change
 * would. It then checks that the new activity's fragment manager brings the dialog back under its
 * tag, with the same amount in its money text.
 */
package home.widget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import booter.BehindTheGuard;
import booter.ShadowLocalServerSocket;
import cn.velmeria.pengpeng.R;
import invitation.model.bean.NewUserInviteReward;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The invite reward dialog on the home screen: turning the phone while it is open brings it back with the same reward. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class HomeInviteRewardRpDialogTest {

    @Test
    public void keepsTheRewardWhenTheScreenIsRecreated() {
        BehindTheGuard.startedApp();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The test expects the 25 from these arguments in the money text after recreation.
        HomeInviteRewardRpDialog.Companion.newInstance(new NewUserInviteReward(0, 25, 1002))
                .show(host.get().getSupportFragmentManager(), "reward");
        ShadowLooper.idleMainLooper();

        // recreate destroys and rebuilds the activity; host.get() afterwards returns the new one.
        host.recreate();
        ShadowLooper.idleMainLooper();

        HomeInviteRewardRpDialog dialog = (HomeInviteRewardRpDialog) host.get().getSupportFragmentManager()
                .findFragmentByTag("reward");
        assertNotNull(dialog);
        TextView money = dialog.requireView().findViewById(R.id.tv_money);
        // The text is also the failure message, so a wrong amount shows what was read.
        assertTrue(money.getText().toString(), money.getText().toString().contains("25"));
    }
}
