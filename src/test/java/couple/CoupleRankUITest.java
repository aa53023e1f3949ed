package couple;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The couple rankings: the tab strip takes the ranking colour and a tab's page is shown when picked. */
@RunWith(RobolectricTestRunner.class)
public class CoupleRankUITest {

    @Test
    public void theRankingsOpenWithTheirTabStripAndPages() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CoupleRankUI.start(me);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        CoupleRankUI screen = Robolectric.buildActivity(CoupleRankUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        GradientDrawable strip = (GradientDrawable) screen.findViewById(R.id.pager_indicator).getBackground();
        assertEquals(ContextCompat.getColor(screen, R.color.cp_rank_table), strip.getColor().getDefaultColor());
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
    }
}
