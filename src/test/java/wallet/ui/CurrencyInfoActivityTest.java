/*
 * Launches CurrencyInfoActivity through its start helper, builds it from the intent the host would
 * have sent, and taps its two entries. The exchange entry must carry the exchange-gold label and
 * open ExchangeCoinUI. The withdrawal entry must open WithdrawActivity. Each test reads the next
 * started activity from the screen's shadow.
 */
package wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The currency balance page, opened as the coin shop opens it: exchange and withdrawal entries. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyInfoActivityTest {

    private CurrencyInfoActivity screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CurrencyInfoActivity.start(host);
        // start only records an intent on the host's shadow; building from that intent gives the
        // screen the same extras a real launch would carry.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CurrencyInfoActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(CurrencyInfoActivity.class, next).setup().get();
        // Draining the main looper runs whatever setup posted before any test clicks.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void exchangeEntryOpensTheCoinExchange() {
        TextView exchange = screen.findViewById(R.id.tvExchangeGold);
        assertEquals(screen.getString(R.string.vst_string_currency_exchange_gold), exchange.getText().toString());
        exchange.performClick();
        assertEquals(ExchangeCoinUI.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawalEntryOpensTheWithdrawal() {
        screen.findViewById(R.id.tvWithdrawal).performClick();
        assertEquals(WithdrawActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
