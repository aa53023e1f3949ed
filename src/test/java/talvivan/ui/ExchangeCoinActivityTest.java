/*
 * Checks how the coin exchange screen reacts to exchange replies and to its header button. The
 * setup launches the screen as a real caller would: it calls the screen's own start method on a
 * plain activity, takes the intent Robolectric recorded, and builds the screen from that intent.
 * Each test then either feeds a reply into the shared MoneyActionRepository singleton or clicks
 * the header. After either step it reads the resulting toast or the next started activity.
 */
package talvivan.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import invitation.money.MoneyActionRepository;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The coin exchange: the exchange reply is told in a toast; the header opens the balance details. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCoinActivityTest {

    /**
     * The screen built in setUp, shared by both tests; each test gets a fresh instance because
     * JUnit runs setUp before every test.
     */
    private ExchangeCoinActivity ui;

    @Before
    public void setUp() {
        // Called first, before any activity is built, as in every test of these files.
        BehindTheGuard.startedApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric does not launch the started activity; it only records the intent, so the
        // screen is built from that intent on the next lines and receives whatever extras
        // startActivity put in.
        ExchangeCoinActivity.startActivity(caller);
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        ui = Robolectric.buildActivity(ExchangeCoinActivity.class, started).setup().get();
        // Runs the tasks the screen posted to the main looper while starting, so later replies
        // find it fully set up.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aReplyOfTooLittleMoneyIsTold() {
        // Reply code 1020017 is expected to toast the not-enough text, while code 1 with the same
        // other arguments is expected to toast the general exchange failure; each reply needs the
        // looper idled before its toast shows.
        MoneyActionRepository.INSTANCE.handleResponse(1020017, 10.0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(ui.getString(R.string.vst_string_invite_newcomer_withdraw_fission_not_enough), ShadowToast.getTextOfLatestToast());
        MoneyActionRepository.INSTANCE.handleResponse(1, 10.0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(ui.getString(R.string.vst_string_invite_newcomer_exchange_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHeaderOpensTheBalanceDetails() {
        // Robolectric records the click's started intent instead of opening the screen, and the
        // assertion reads that intent's target class.
        ui.findViewById(R.id.common_header_right_text_btn).performClick();
        assertEquals("talvivan.ui.BalanceDetailActivity",
                Shadows.shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
    }
}
