/*
 * Opens LabelChooseUI from a plain host Activity through its start method and the Intent the host
 * recorded, then runs posted work. Both RecyclerViews must have adapters by then, which needs the
 * ConstraintLayout page with its Guideline to inflate and lay out. The header's right text button
 * acts as skip and must finish the screen.
 */
package build.layouts;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import profile.label.LabelChooseUI;

/** A generated ConstraintLayout page with a Guideline measures and lays out (the guideline keeps to its own axis). */
@RunWith(RobolectricTestRunner.class)
public class GuidelineLayoutTest {

    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void labelChoiceLaysOutItsPageThenFillsTheMenusAndItsSkipFinishesIt() {
        LabelChooseUI.startActivity(host);
        LabelChooseUI choose = Robolectric.buildActivity(LabelChooseUI.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Adapters may be set by posted work, so the main looper is idled before they are read.
        ShadowLooper.idleMainLooper();
        // The cast to RecyclerView fails if circleMenu is inflated as any other view type.
        assertNotNull(((RecyclerView) choose.findViewById(R.id.circleMenu)).getAdapter());
        assertNotNull(((RecyclerView) choose.findViewById(R.id.labelGroup)).getAdapter());

        // The right text button is the skip action in the test's name; its click must finish the
        // screen.
        choose.getHeader().getRightTextButton().performClick();
        assertTrue(choose.isFinishing());
    }
}
