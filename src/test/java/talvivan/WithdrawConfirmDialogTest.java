/*
 * Shows WithdrawConfirmDialog on a bare FragmentActivity after setting a card and an amount, then
 * presses its buttons. What is sent is judged from Robolectric's captured log. sent() looks for a
 * log line that begins with "name=moneyRedemption" and contains a given fragment. Confirm must log
 * the amount and the card number, call the listener once and dismiss the dialog. Cancel must log
 * no amount and dismiss the dialog.
 */
package talvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import talvivan.model.BankCard;
import talvivan.widget.WithdrawConfirmDialog;

/** The withdraw confirmation, shown as the bank info screen shows it (card and amount set, then show). */
@RunWith(RobolectricTestRunner.class)
public class WithdrawConfirmDialogTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static boolean sent(String what) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Both checks apply to the same entry: the prefix picks the redemption request and the
            // substring picks one of its fields.
            if (item.msg.startsWith("name=moneyRedemption") && item.msg.contains(what)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void confirmAsksForTheMoneyToTheCardAndCloses() {
        AtomicInteger confirmed = new AtomicInteger();
        WithdrawConfirmDialog dialog = new WithdrawConfirmDialog();
        dialog.setBankCard(new BankCard("6222000011112222", "Ada Obi", "First Bank"));
        dialog.setMoney(50);
        dialog.setOnConfirmListener(() -> {
            confirmed.incrementAndGet();
            // The listener is a Kotlin function type, so the Java lambda has to return Unit.
            return kotlin.Unit.INSTANCE;
        });
        dialog.show(host, "withdraw_confirm");
        ShadowLooper.idleMainLooper();
        TextView money = dialog.getDialog().findViewById(R.id.tvMoney);
        // The expected text is built from the same string resource with 50 as its argument, so the
        // check does not depend on the resource's wording.
        assertEquals(host.getString(R.string.vst_string_invite_newcomer_bank_withdraw_tip_an, 50), money.getText().toString());

        dialog.getDialog().findViewById(R.id.btnConfirm).performClick();
        ShadowLooper.idleMainLooper();
        // Both the amount given to setMoney and the card number given to setBankCard must appear
        // in redemption log lines.
        assertTrue(sent("\"_money\":50") && sent("\"_cardID\":\"6222000011112222\""));
        assertEquals(1, confirmed.get());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("withdraw_confirm"));
    }

    @Test
    public void cancelSendsNothing() {
        WithdrawConfirmDialog dialog = new WithdrawConfirmDialog();
        dialog.setBankCard(new BankCard("1", "A", "B"));
        dialog.setMoney(10);
        dialog.show(host, "withdraw_confirm");
        ShadowLooper.idleMainLooper();
        dialog.getDialog().findViewById(R.id.btnCancel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!sent("_money"));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("withdraw_confirm"));
    }
}
