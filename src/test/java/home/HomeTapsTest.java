package home;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import booter.BehindTheGuard;
import booter.ShadowLocalServerSocket;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import home.widget.BottomTab;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Home on a phone's window, tapped where its views lie: the bottom tabs, the Me tab's gear, the messages tab's search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class HomeTapsTest {

    private FrameworkUI home;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        MasterManager.setUserOnline(true);  // (offline, the radar tab shows it is connecting in place of its icon and label)
    }

    @After
    public void tearDown() {
        MasterManager.setUserOnline(false);
        MasterManager.resetMaster();
    }

    private void openOnTab(int tab) {
        Bundle saved = new Bundle();
        saved.putInt("save_state_current_tab", tab);
        home = Robolectric.buildActivity(FrameworkUI.class).create(saved).start().postCreate(saved).resume().visible().get();
        ShadowLooper.idleMainLooper();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) {
            // what the start of home opened before the user's tap
        }
    }

    private String opened() {
        return Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachTabTappedShowsItsPage() {
        openOnTab(3);
        ViewGroup bar = home.findViewById(R.id.framework_bottom_layout);
        for (int i = bar.getChildCount() - 1; i >= 0; i--) {
            BottomTab tab = (BottomTab) bar.getChildAt(i);
            assertTrue(tab.text.isShown() && tab.text.getHeight() > 0 && tab.icon.getHeight() > 0);
            tap(tab);
            assertEquals(tab.getTabModel(), FrameworkUI.currentTab());
            assertTrue(tab.isActivated());
        }
    }

    @Test
    public void theGearTappedOnTheMeTabOpensTheSettings() {
        openOnTab(5);
        tap(home.findViewById(R.id.ivSetting));
        assertEquals("setting.SettingUI", opened());
    }

    @Test
    public void searchTappedOnTheCirclePageOfTheMessagesTabOpensTheSearch() {
        openOnTab(2);
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        tap(home.findViewById(R.id.search_friend));
        assertEquals("search.SearchUI", opened());
    }
}
