/*
 * Opens FruitSlotDialog, not cancelable, on a bare activity and steps its bet multiple up and
 * down. The multiple starts at 1 with the minus control disabled. Five plus clicks climb through
 * 5, 10, 20, 50 and 100, and a sixth leaves it at 100 with plus disabled and minus enabled. One
 * minus click goes back to 50 and re-enables plus.
 */
package chatroom.slots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import chatroom.slots.widget.SlotsCenterNumArtView;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FruitSlotDialogTest {

    /**
     * Bare activity that hosts the dialog's fragment.
     */
    private FragmentActivity room;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private FruitSlotDialog open() {
        // As RoomGameSubPresenter.showFruitSlotDialog opens it.
        FruitSlotDialog dialog = new FruitSlotDialog();
        dialog.setCancelable(false);
        // Shown on the activity with the activity's class name as its tag.
        dialog.show(room, room.getClass().getName());
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void betMultipleClimbsTheLadderAndStopsAtItsEnds() {
        View root = open().getView();
        SlotsCenterNumArtView bet = root.findViewById(R.id.slots_bottom_coins);
        View add = root.findViewById(R.id.slots_coins_add_layout);
        View sub = root.findViewById(R.id.slots_coins_sub_layout);

        // getBell reads the multiple shown in the bottom number view.
        assertEquals(1, bet.getBell());
        assertFalse(root.findViewById(R.id.slots_coins_sub).isEnabled());

        // The second 100 is the click past the top, checking that the ladder stops there instead
        // of wrapping.
        int[] ladder = {5, 10, 20, 50, 100, 100};
        for (int step : ladder) {
            add.performClick();
            assertEquals(step, bet.getBell());
        }
        assertFalse(root.findViewById(R.id.slots_coins_add).isEnabled());
        assertTrue(root.findViewById(R.id.slots_coins_sub).isEnabled());

        // Clicks go to the wrapper layouts, while the enabled state is read from the inner add and
        // sub controls.
        sub.performClick();
        assertEquals(50, bet.getBell());
        assertTrue(root.findViewById(R.id.slots_coins_add).isEnabled());
    }
}
