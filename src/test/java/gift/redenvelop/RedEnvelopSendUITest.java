/*
 * Opens the red-envelope send screen for the master, delivers a currency reply with a balance of
 * 500 coins, and types an 11-digit coin amount. It then checks that the screen keeps the text as
 * typed, shows its distribute error with the tip for 0, and disables the send button.
 */
package gift.redenvelop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import envelop.RedEnvelopManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Sending a red envelope: the typed coin amount checked against the balance. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopSendUITest {

    @Test
    public void aCoinAmountAboveTheIntRangeIsRefusedAsMoreThanTheBalance() {
        BehindTheGuard.startedApp();
        // The master's id must equal the _queryUserID in the currency reply below, so the 500
        // coins are taken as the master's balance.
        MasterManager.getMaster().setUserId(1001);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RedEnvelopSendUI.startActivity(host, 2, 77);
        RedEnvelopSendUI screen = Robolectric.buildActivity(RedEnvelopSendUI.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // The native currency reply is called directly, then the looper is idled so the screen's
        // handler sees the balance.
        api.cpp.response.CurrencyResponse.onGetCurrencyInfo(0, "{\"_queryUserID\":1001,\"_currencyInfo\":\"{\\\"coin\\\":500}\"}");
        ShadowLooper.idleMainLooper();

        EditText coins = screen.findViewById(R.id.et_total_coin);
        ((EditText) screen.findViewById(R.id.et_red_envelop_count)).setText("5");
        // 12345678901 is larger than Integer.MAX_VALUE (2147483647), so the amount cannot be
        // parsed as an int.
        coins.setText("12345678901");
        // The field still holds all 11 digits: the check happens without trimming or rejecting the
        // input.
        assertEquals("12345678901", coins.getText().toString());
        TextView error = screen.findViewById(R.id.tv_red_envelop_error);
        assertTrue(error.isShown());
        assertEquals(RedEnvelopManager.getDistributeTip(0), error.getText().toString());
        assertFalse(screen.findViewById(R.id.bt_red_envelop_send).isEnabled());
    }
}
