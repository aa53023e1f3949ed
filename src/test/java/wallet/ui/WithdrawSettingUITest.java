/*
 * Opens WithdrawSettingUI for a channel account (type 1, channel 3) and for a bank account (type
 * 0, channel -1), and checks when the header's save button gets a click listener. For the channel
 * account the bank row is gone, and save waits for both the account and the name. For the bank
 * account the row is visible, and save also waits for a picked bank, sent here as a
 * WithdrawChannelInfo through MessageProxy. Built with no extras at all, the screen finishes
 * during setup.
 */
package wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import wallet.model.WithdrawChannelInfo;

/** Binding a withdrawal account: save is offered only once the form is complete. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawSettingUITest {

    /**
     * The type and channel id travel in the intent from startActivity, and the screen is built
     * from that intent.
     */
    private WithdrawSettingUI open(int type, int channelId) {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WithdrawSettingUI.startActivity(host, type, channelId);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WithdrawSettingUI.class.getName(), next.getComponent().getClassName());
        WithdrawSettingUI screen = Robolectric.buildActivity(WithdrawSettingUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /**
     * Fills both text fields; for the bank form this alone must not enable save.
     */
    private static void fill(Activity screen) {
        ((EditText) screen.findViewById(R.id.et_withdraw_input_account)).setText("123456");
        ((EditText) screen.findViewById(R.id.et_withdraw_input_name)).setText("Ann");
    }

    @Test
    public void channelAccountHidesTheBankRowAndSaveComesWithBothFields() {
        WithdrawSettingUI screen = open(1, 3);
        assertEquals(View.GONE, screen.findViewById(R.id.fl_select_bank_root).getVisibility());
        View save = screen.getHeader().getRightTextButton();
        // Save counts as offered only when it has a click listener, so the screen must attach the
        // listener only once the form is complete.
        assertFalse(save.hasOnClickListeners());
        ((EditText) screen.findViewById(R.id.et_withdraw_input_account)).setText("123456");
        // One filled field is not enough.
        assertFalse(save.hasOnClickListeners());
        ((EditText) screen.findViewById(R.id.et_withdraw_input_name)).setText("Ann");
        assertTrue(save.hasOnClickListeners());
    }

    @Test
    public void bankAccountNeedsAPickedBankBeforeSave() {
        WithdrawSettingUI screen = open(0, -1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_select_bank_root).getVisibility());
        fill(screen);
        View save = screen.getHeader().getRightTextButton();
        assertFalse(save.hasOnClickListeners());

        // The bank pick comes as a message rather than a tap; once the looper runs, the bank's
        // name must fill the bank row and the form is complete.
        MessageProxy.sendMessage(40010020, new WithdrawChannelInfo(7, "Bank A", "BA", 0));
        ShadowLooper.idleMainLooper();
        assertEquals("Bank A", ((TextView) screen.findViewById(R.id.tv_bank_name)).getText().toString());
        assertTrue(save.hasOnClickListeners());
    }

    @Test
    public void withoutAccountTypeTheScreenCloses() {
        BehindTheGuard.startedApp();
        // Built with no intent extras, so the screen gets no account type.
        org.robolectric.android.controller.ActivityController<WithdrawSettingUI> controller =
                Robolectric.buildActivity(WithdrawSettingUI.class).setup();
        assertTrue(controller.get().isFinishing());
        // The controller is taken through pause, stop and destroy so the finished activity ends
        // its lifecycle within the test.
        controller.pause().stop().destroy();
    }
}
