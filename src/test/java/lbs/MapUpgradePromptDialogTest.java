/*
 * Shows MapUpgradePromptDialog on a FragmentActivity twice, confirming once and cancelling once.
 * Confirm must start MapFindPersonActivity, and cancel must start nothing. Both paths must leave
 * the fragment manager with no fragments, so the dialog has to remove itself either way.
 */
package lbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import lbs.map_find_person.MapFindPersonActivity;
import lbs.map_find_person.MapUpgradePromptDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The map prompt, shown as the home frame shows it (new MapUpgradePromptDialog().show(activity, null)). */
@RunWith(RobolectricTestRunner.class)
public class MapUpgradePromptDialogTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void confirmOpensTheMapAndCancelOnlyCloses() {
        MapUpgradePromptDialog dialog = new MapUpgradePromptDialog();
        dialog.show(host, null);
        // Showing commits a fragment transaction; idling lets it run so getDialog has a dialog to
        // return.
        ShadowLooper.idleMainLooper();
        dialog.getDialog().findViewById(R.id.btnConfirm).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MapFindPersonActivity.class.getName(), next.getComponent().getClassName());
        // No fragments remain, so confirming also dismissed the dialog fragment.
        assertEquals(0, host.getSupportFragmentManager().getFragments().size());

        // A fresh instance is shown for the cancel path rather than reusing the dismissed one.
        MapUpgradePromptDialog again = new MapUpgradePromptDialog();
        again.show(host, null);
        ShadowLooper.idleMainLooper();
        again.getDialog().findViewById(R.id.btnCancel).performClick();
        ShadowLooper.idleMainLooper();
        // Confirm's intent was already taken above, so null here means cancel started nothing.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(0, host.getSupportFragmentManager().getFragments().size());
    }
}
