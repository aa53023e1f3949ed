package chatroom.roomrank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import common.ui.HybridUI;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomRankUITest {

    private RoomRankUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // As the room header's rank entry opens it.
        RoomRankUI.startActivity(host);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ui = Robolectric.buildActivity(RoomRankUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheConsumeRankFirstAndSwitchesOnATab() {
        ViewPager pager = ui.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        ui.onHeaderTabClick(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theHelpIconOpensTheRankRules() {
        ui.getHeader().getRightIconButton().performClick();
        Intent help = Shadows.shadowOf(ui).getNextStartedActivity();
        assertEquals(HybridUI.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("url").endsWith("/help/room_rank_explain"));
    }
}
