/*
 * Checks the texts FamilyMainFragment shows once a Family, parsed from reply JSON with the app's
 * Gson, is set on the FamilyViewModel held by the host activity. setUp adds a fresh fragment to a
 * plain FragmentActivity before each test, showFamily pushes the parsed family and idles the main
 * looper, and text reads a TextView from the fragment's view. The fragment must be added before a
 * family is shown, and the assertions rely on it observing that same activity-scoped view model.
 */
package family.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import app.apiurl.GsonUtils;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import family.model.Family;
import family.viewmodel.FamilyViewModel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The family's main tab: its level, the combat points still needed to rise or to keep the level (shortened from
 * a thousand on) and the level's expiry for members, as the family reply gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMainFragmentTest {

    private FragmentActivity host;
    private FamilyMainFragment tab;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = FamilyMainFragment.Companion.newInstance();
        // commitNow creates the fragment's view at once, so text() can look views up right after
        // setUp.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    }

    private void showFamily(String json) {
        Family family = GsonUtils.getGson().fromJson(json, Family.class);
        // setValue delivers at once on the test's main thread, and the idle then runs whatever the
        // fragment queued in response.
        new ViewModelProvider(host).get(FamilyViewModel.class).getFamilyState().setValue(family);
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void memberSeesLevelProgressAndPointsStillNeeded() {
        // 3000 points into a level that needs 1500 more to rise and 500 more to be kept.
        showFamily("{\"_familyID\":9,\"_familyLevel\":3,\"_combatPoints\":13000,\"_levelBeginPoints\":10000,"
                + "\"_upCombatPoints\":1500,\"_proCombatPoints\":500,\"_isMember\":1,\"_levelExpireDT\":1800000000}");
        assertEquals(host.getString(R.string.vst_string_family_level, "3"), text(R.id.levelTv));
        // 1500 points to rise come out as "1.5K" while the 500 below stays "500", since shortening
        // starts at a thousand.
        assertEquals(host.getString(R.string.vst_string_family_up_combat_points, "1.5K"), text(R.id.upCombatPointsTv));
        assertEquals(host.getString(R.string.vst_string_family_pro_combat_points, "500"), text(R.id.proCombatPointsTv));
        // A member (_isMember 1) whose reply carries _levelExpireDT sees the expiry line.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.levelExpireTimeTv).getVisibility());
    }

    @Test
    public void topLevelAndNoLevelShowTheirOwnTexts() {
        showFamily("{\"_familyID\":9,\"_familyLevel\":10,\"_combatPoints\":90000,\"_levelBeginPoints\":80000,"
                + "\"_upCombatPoints\":0,\"_proCombatPoints\":0,\"_isMember\":0}");
        // Zero points to rise at level 10 give the max-level text, zero points to keep give the
        // kept-level text, and a non-member has the expiry line GONE.
        assertEquals(host.getString(R.string.vst_string_family_up_max_level), text(R.id.upCombatPointsTv));
        assertEquals(host.getString(R.string.vst_string_family_pro_level), text(R.id.proCombatPointsTv));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.levelExpireTimeTv).getVisibility());

        showFamily("{\"_familyID\":9,\"_familyLevel\":0,\"_combatPoints\":0,\"_upCombatPoints\":200,\"_proCombatPoints\":0}");
        // Level 0, with no _levelBeginPoints in the reply, puts "--" in place of the points still
        // needed to keep the level.
        assertEquals(host.getString(R.string.vst_string_family_pro_combat_points, "--"), text(R.id.proCombatPointsTv));
    }
}
