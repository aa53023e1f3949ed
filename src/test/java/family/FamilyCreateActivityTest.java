/*
 * Opens FamilyCreateActivity through Companion.start from a plain host and builds it from the
 * recorded intent. This happens once in setUp and again after seeding user data where a test needs
 * it. The tests check the wealth condition label and the jump to FamilyInfoEditorActivity. They
 * also check the header title, the back button, and the threshold getVipCondi returns per region.
 */
package family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import app.analytics.UserCardManager;
import app.friend.manager.UserHonorCache;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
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
    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        screen = open();
    }

    private FamilyCreateActivity open() {
        FamilyCreateActivity.Companion.start(host, false);
        Intent next = shadowOf(host).getNextStartedActivity();
        // The starter must target FamilyCreateActivity itself.
        assertEquals(FamilyCreateActivity.class.getName(), next.getComponent().getClassName());
        FamilyCreateActivity screen = Robolectric.buildActivity(FamilyCreateActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void wealthAtTheRegionsLevelShowsItAndOpensTheEditor() {
        // User 1001 in region 2 with card type 0 and wealth 2000. All of it is set before a new
        // screen is opened.
        MasterManager.getMaster().setUserId(1001);
        MasterManager.getMaster().setRegRegion(2);
        UserCardManager.getCard(1001).setCardType(0);
        UserHonor honor = new UserHonor();
        honor.setUserId(1001);
        honor.setWealth(2000);
        UserHonorCache.saveHonor(honor);
        FamilyCreateActivity rich = open();
        // For region 2 the condition line names "Lv.2".
        assertEquals(rich.getString(R.string.vst_string_family_create_codi, "Lv.2"),
                ((TextView) rich.findViewById(R.id.codi)).getText().toString());
        rich.findViewById(R.id.submit).performClick();
        // With this wealth, submit opens the info editor.
        assertEquals(FamilyInfoEditorActivity.class.getName(), shadowOf(rich).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheCreateTitleAndTheBackIconCloses() {
        assertEquals(screen.getString(R.string.vst_string_family_create_title),
                ((TextView) screen.findViewById(R.id.common_header_text_title)).getText().toString());
        screen.findViewById(R.id.common_header_left_icon_btn).performClick();
        // The back icon finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wealthThresholdFollowsTheRegionEntryOfTheDefaultConfig() {
        // Region 2 has its own entry of 2; regions 1, 0 and 6 all give 10.
        assertEquals(2, screen.getVipCondi(2));
        assertEquals(10, screen.getVipCondi(1));
        assertEquals(10, screen.getVipCondi(0));
        assertEquals(10, screen.getVipCondi(6));
    }
}
