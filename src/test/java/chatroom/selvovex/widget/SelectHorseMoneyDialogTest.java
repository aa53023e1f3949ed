/*
 * Shows SelectHorseMoneyDialog on a bare activity that is registered as AppContext's top activity,
 * with the bet preset to 10. The dialog marks the current amount by disabling its chip. At bet 10
 * the first chip is the disabled one. Tapping the fourth chip, 100, makes 100 the bet, disables
 * that chip and re-enables the first. Closing removes the dialog's fragment.
 */
package chatroom.selvovex.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.context.AppContext;
import app.ui.BetAmountManager;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The horse race's bet chooser: six amounts, the current one marked, a tap makes another the bet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SelectHorseMoneyDialogTest {

    private FragmentActivity room;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // showDialog takes no activity, and its fragment turns up in this activity's manager,
        // which is why room is registered as the top activity.
        AppContext.setTopActivity(room);
        // BetAmountManager is a single shared instance, so each test resets the bet to 10.
        BetAmountManager.INSTANCE.updateBetAmount(10);
    }

    /**
     * Inner background view of an amount item; its enabled state is the mark the tests read.
     */
    private static View chip(View root, int id) {
        return root.findViewById(id).findViewById(R.id.item_horse_money_bg);
    }

    @Test
    public void tappedAmountBecomesTheBetAndTheOnlyMarkedOne() {
        SelectHorseMoneyDialog.showDialog();
        ShadowLooper.idleMainLooper();
        SelectHorseMoneyDialog dialog = (SelectHorseMoneyDialog) room.getSupportFragmentManager().findFragmentByTag("SelectHorseMoneyDialog");
        View root = dialog.getView();
        assertEquals("100", ((TextView) root.findViewById(R.id.hsvSelectMoney4).findViewById(R.id.item_horse_money_name)).getText().toString());
        // With the bet at 10, chip 1 is the marked one and chip 4 is still tappable.
        assertFalse(chip(root, R.id.hsvSelectMoney1).isEnabled());
        assertTrue(chip(root, R.id.hsvSelectMoney4).isEnabled());

        root.findViewById(R.id.hsvSelectMoney4).performClick();
        assertEquals(100, BetAmountManager.getBetAmount());
        assertFalse(chip(root, R.id.hsvSelectMoney4).isEnabled());
        assertTrue(chip(root, R.id.hsvSelectMoney1).isEnabled());

        root.findViewById(R.id.ivClose).performClick();
        ShadowLooper.idleMainLooper();
        // Dismissal is committed through the main looper, so the fragment is gone only after
        // idling.
        assertNull(room.getSupportFragmentManager().findFragmentByTag("SelectHorseMoneyDialog"));
    }
}
