package melriTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import booter.BehindTheGuard;
import melriTo.ui.activity.WealthRewardsActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The wealth rewards screen, opened as the deep-link router opens it (startWithTargetPage). */
@RunWith(RobolectricTestRunner.class)
public class WealthRewardsActivityTest {

    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void buyingCoinsOpensTheCoinShop() throws Exception {
        WealthRewardsActivity.Companion.startWithTargetPage(host, WealthRewardsActivity.TARGET_NEW_USER);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra(WealthRewardsActivity.KEY_TARGET_PAGE, 0));
        WealthRewardsActivity screen = Robolectric.buildActivity(WealthRewardsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isFinishing());

        screen.findViewById(cn.velmeria.pengpeng.R.id.goToBuyCoinText).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("shop.BuyCoinActUI", next.getComponent().getClassName());
    }
}
