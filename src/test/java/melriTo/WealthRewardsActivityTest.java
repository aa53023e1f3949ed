package melriTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import common.ui.ScreenSetup;
import melriTo.ui.activity.WealthRewardsActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The wealth rewards screen, opened as the deep-link router opens it (startWithTargetPage). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WealthRewardsActivityTest {

    private Activity host;

    @Before
    public void setUp() {
        ScreenSetup.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        ScreenSetup.stopApp();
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
