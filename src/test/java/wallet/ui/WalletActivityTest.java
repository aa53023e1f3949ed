/*
 * Starts WalletActivity visible with user id 1001, then taps the second tab and the exchange-gold
 * entry through Taps.tap. The ViewPager must move to page 1, and the exchange tap must start
 * ExchangeCoinUI.
 */
package wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet: a user taps its second tab and its coin exchange entry where they lie in the window. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Test
    public void tabAndExchangeEntryAreTapped() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        // The intent names the app package and the wallet class directly, so the screen is built
        // without any start helper.
        WalletActivity screen = Robolectric.buildActivity(WalletActivity.class,
                new Intent().setClassName("cn.velmeria.pengpeng", WalletActivity.class.getName())).setup().visible().get();

        // The tab views are the children of the TabLayout's first child, so child 1 is the second
        // tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabLayout)).getChildAt(0);
        Taps.tap(tabs.getChildAt(1));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_viewpager)).getCurrentItem());

        Taps.tap(screen.findViewById(R.id.tvExchangeGold));
        assertEquals(ExchangeCoinUI.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
