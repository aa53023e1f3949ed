/*
 * Builds BannerIndicatorRecyclerView from an attribute set, as inflation would, with colour
 * drawables for both dots and a 4px radius, and checks its measured height.
 */
package invitation.ui.widget;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The banner dots, set up from layout attributes as an inflated layout gives them. */
@RunWith(RobolectricTestRunner.class)
public class BannerIndicatorRecyclerViewTest {

    @Test
    public void colourDrawablesForTheDotsGiveCircleDots() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.normalDrawable, "@color/white")
                .addAttribute(R.attr.selectDrawable, "@color/transparent")
                .addAttribute(R.attr.indicatorRadius, "4px")
                .build();
        BannerIndicatorRecyclerView dots = new BannerIndicatorRecyclerView(BehindTheGuard.startedApp(), attrs);
        // Measure specs of 0 mean UNSPECIFIED with size 0, so the view picks its own height; a 4px
        // radius gives dots 8px across, the expected height.
        dots.measure(0, 0);
        assertEquals(8, dots.getMeasuredHeight());
    }
}
