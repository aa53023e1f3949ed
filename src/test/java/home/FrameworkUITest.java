package home;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import booter.BehindTheGuard;
import booter.ShadowLocalServerSocket;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import home.widget.BottomTab;
import network.NetworkStateManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Home, the screen the start opens for a signed-in user: its bottom tabs and the page of each. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class FrameworkUITest {

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        // Signed in: the master LoginSessionHandler fills from the sign-in reply.
        MasterManager.getMaster().setUserId(1001);
    }

    @After
    public void tearDown() {
        MasterManager.resetMaster();
    }

    /** Home brought back by the system on the tab the user left it on. */
    private FrameworkUI restoreOnTab(int tab) {
        Bundle saved = new Bundle();
        saved.putInt("save_state_current_tab", tab);
        FrameworkUI ui = Robolectric.buildActivity(FrameworkUI.class)
                .create(saved).start().postCreate(saved).resume().visible().get();
        ShadowLooper.idleMainLooper();
        return ui;
    }

    private static BottomTab tab(FrameworkUI ui, int model) {
        ViewGroup bar = ui.findViewById(R.id.framework_bottom_layout);
        for (int i = 0; i < bar.getChildCount(); i++) {
            BottomTab tab = (BottomTab) bar.getChildAt(i);
            if (tab.getTabModel() == model) {
                return tab;
            }
        }
        return null;
    }

    private static Object page(FrameworkUI ui) {
        return ui.getSupportFragmentManager().findFragmentById(R.id.framework_content_container);
    }

    @Test
    public void opensWithItsTabsOnTheSavedOne() {
        FrameworkUI ui = restoreOnTab(5);
        ViewGroup bar = ui.findViewById(R.id.framework_bottom_layout);
        // rooms, meet, moments, messages, me
        int[] order = {3, 1, 4, 2, 5};
        assertEquals(order.length, bar.getChildCount());
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], ((BottomTab) bar.getChildAt(i)).getTabModel());
        }
        assertTrue(tab(ui, 5).isActivated());
        // The selected tab plays its animation from the app's assets (lottie/tabbar/mine.json).
        assertNotNull(tab(ui, 5).lottieView.getComposition());
        assertTrue(page(ui) instanceof MeUI);
        assertEquals(5, FrameworkUI.currentTab());
    }

    @Test
    public void tappingATabShowsItsPage() {
        FrameworkUI ui = restoreOnTab(5);
        tap(tab(ui, 1));
        assertTrue(page(ui) instanceof MeetUI);
        assertTrue(tab(ui, 1).isActivated());
        assertNotNull(tab(ui, 1).lottieView.getComposition());
        assertFalse(tab(ui, 5).isActivated());
        assertEquals(1, FrameworkUI.currentTab());
        // the Find tab reads its title in its header
        TextView title = ui.findViewById(R.id.common_header).findViewById(R.id.textView4);
        assertEquals(ui.getString(R.string.vst_string_find_tabbar_title), title.getText().toString());
        assertTrue(title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);
        // its back icon, which only the B test shows, isn't shown
        assertFalse(ui.findViewById(R.id.meet_back_icon).isShown());
    }

    /** The rooms tab shows its network bar with its text while offline; once the network is back both go. */
    @Test
    public void theNetworkTextGoesOnceTheNetworkIsBack() {
        NetworkStateManager.resetState();  // (offline, as the app starts)
        FrameworkUI ui = restoreOnTab(3);
        TextView text = ui.findViewById(R.id.home_network_unavailable_text);
        assertEquals(ui.getString(R.string.vst_string_common_network_unavailable), text.getText().toString());
        assertTrue(text.isShown());
        NetworkStateManager.updateNetworkState(true);
        ShadowLooper.idleMainLooper();
        assertFalse(text.isShown());
    }
}
