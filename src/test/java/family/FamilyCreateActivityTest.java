package family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Creating a family, opened as the family rank page opens it for a user without one. */
@RunWith(RobolectricTestRunner.class)
public class FamilyCreateActivityTest {

    private FamilyCreateActivity screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FamilyCreateActivity.Companion.start(host, false);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FamilyCreateActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(FamilyCreateActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheCreateTitleAndTheBackIconCloses() {
        assertEquals(screen.getString(R.string.vst_string_family_create_title),
                ((TextView) screen.findViewById(R.id.common_header_text_title)).getText().toString());
        screen.findViewById(R.id.common_header_left_icon_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wealthThresholdFollowsTheRegionEntryOfTheDefaultConfig() {
        assertEquals(2, screen.getVipCondi(2));
        assertEquals(10, screen.getVipCondi(1));
        assertEquals(10, screen.getVipCondi(0));
        assertEquals(10, screen.getVipCondi(6));
    }
}
