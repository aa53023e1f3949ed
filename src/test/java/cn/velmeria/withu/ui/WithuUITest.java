/*
 * Robolectric tests of WithuUI, started through its own startActivity so the screen receives the
 * Intent that method builds. setUp captures that Intent from the caller's shadow and builds
 * WithuUI with it. One test checks that the header's right button starts BlackListUI; the other
 * posts message 40030018 through MessageProxy and checks that the no-data tip becomes visible.
 */
package cn.velmeria.withu.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The "played with" list: the header button opens its black list; an empty answer shows the no-data tip. */
@RunWith(RobolectricTestRunner.class)
public class WithuUITest {

    private WithuUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WithuUI.startActivity(caller);
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        ui = Robolectric.buildActivity(WithuUI.class, started).setup().get();
        // Runs work posted during creation before any test touches the screen.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theHeaderButtonOpensTheBlackList() {
        ui.findViewById(R.id.common_header_right_icon_btn).performClick();
        assertEquals("cn.velmeria.withu.ui.BlackListUI", Shadows.shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyAnswerShowsTheNoDataTip() {
        MessageProxy.sendEmptyMessage(40030018);
        // Delivers the posted message to its handlers before the visibility check.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, ui.findViewById(R.id.accompany_no_data_tip).getVisibility());
    }
}
