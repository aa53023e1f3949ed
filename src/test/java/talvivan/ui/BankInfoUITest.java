/*
 * Starts BankInfoUI from a plain Activity through BankInfoUI.startActivity, with an amount of 500
 * and a card. Before each test it builds the screen from the captured intent. One test reads the
 * three edit fields and the Next button's enabled state. The other presses Next and reads the
 * amount and card from the confirmation dialog found by the tag "withdraw_confirm".
 */
package talvivan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import talvivan.model.BankCard;
import talvivan.widget.WithdrawConfirmDialog;

/** The bank details screen: it shows the card it is given and asks to confirm the withdrawal to it. */
@RunWith(RobolectricTestRunner.class)
public class BankInfoUITest {

    private BankInfoUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BankInfoUI.startActivity(caller, 500, new BankCard("6222000011112222", "Li Lei", "Bank A"));
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        ui = Robolectric.buildActivity(BankInfoUI.class, started).setup().get();
        // Runs work the screen posted while opening, so the fields and the button state are
        // settled before the tests read them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCardIsShownAndNextNeedsEveryField() {
        EditText bank = ui.findViewById(R.id.editBankName);
        EditText card = ui.findViewById(R.id.editCardId);
        EditText name = ui.findViewById(R.id.editAccountName);
        assertEquals("Bank A", bank.getText().toString());
        assertEquals("6222000011112222", card.getText().toString());
        assertEquals("Li Lei", name.getText().toString());
        View next = ui.findViewById(R.id.btnNext);
        assertTrue(next.isEnabled());
        name.setText("");
        // Emptying only the account name is enough to turn Next off.
        assertFalse(next.isEnabled());
    }

    @Test
    public void nextAsksToConfirmTheWithdrawal() {
        ui.findViewById(R.id.btnNext).performClick();
        ShadowLooper.idleMainLooper();
        WithdrawConfirmDialog dialog = (WithdrawConfirmDialog) ui.getSupportFragmentManager().findFragmentByTag("withdraw_confirm");
        assertEquals(500, dialog.getMoney());
        // This is a new BankCard instance, so the check passes only if BankCard's equals compares
        // field values rather than identity.
        assertEquals(new BankCard("6222000011112222", "Li Lei", "Bank A"), dialog.getBankCard());
    }
}
