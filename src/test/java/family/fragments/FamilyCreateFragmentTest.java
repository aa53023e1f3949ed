package family.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.friend.manager.UserHonorCache;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import renlalia.RenlaliaRankUI;

/** The family rank's create button, for a signed-in user whose login named no region yet, opens the create form. */
@RunWith(RobolectricTestRunner.class)
public class FamilyCreateFragmentTest {

    @Test
    public void createButtonOfTheFamilyRankOpensTheForm() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        MasterManager.getMaster().setRegRegion(0);
        UserHonor honor = new UserHonor();
        honor.setUserId(1001);
        honor.setWealth(2000);
        UserHonorCache.saveHonor(honor);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RenlaliaRankUI.startActivity(host, RenlaliaRankUI.TAB_FAMILY_POWER);
        Intent next = shadowOf(host).getNextStartedActivity();
        RenlaliaRankUI rank = Robolectric.buildActivity(RenlaliaRankUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        rank.findViewById(R.id.header_options_create).performClick();
        ShadowLooper.idleMainLooper();
        FamilyCreateFragment form = null;
        for (Fragment f : rank.getSupportFragmentManager().getFragments()) {
            if (f instanceof FamilyCreateFragment) form = (FamilyCreateFragment) f;
        }
        assertNotNull(form);
        // the form lies over the rank page: the page neither shows through nor takes the form's taps
        assertEquals(PixelFormat.OPAQUE, form.getView().getBackground().getOpacity());
        assertTrue(form.getView().isClickable());
        assertEquals(rank.getString(R.string.vst_string_family_create_title),
                ((TextView) form.getView().findViewById(R.id.common_header_text_title)).getText().toString());
        // the condition the region's wealth level sets (the fallback level 10 without a region), for the user's honor
        assertEquals(rank.getString(R.string.vst_string_family_create_codi, "Lv.10"),
                ((TextView) form.getView().findViewById(R.id.codi)).getText().toString());
    }
}
