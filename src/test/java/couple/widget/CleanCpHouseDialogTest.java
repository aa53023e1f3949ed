/*
 * Drives CleanCpHouseDialog inside a Robolectric FragmentActivity. A helper puts gold and bound
 * coin counts on the MasterManager master, shows the dialog and checks the price on its button.
 * Each test then clicks the clean button and checks which dialogs exist afterwards. The counts are
 * set before show, and they are the only input that differs between the two outcomes.
 */
package couple.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Master;
import cn.velmeria.pengpeng.R;
import dialog.ConfirmDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Unlocking a locked couple house costs coins: the price shows on the button, a balance (gold plus bound coins)
 * below it opens the buy-coins prompt and keeps the dialog, enough coins send the unlock and close it.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanCpHouseDialogTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Sets the balance first, then shows the dialog and idles the main looper so its view exists
     * before findViewById. The button text must be the price as a plain number, so 520 gives
     * "520".
     */
    private CleanCpHouseDialog open(int cost, long gold, long bound) {
        Master master = MasterManager.getMaster();
        master.setGoldCoinCount(gold);
        master.setBindCoinCount(bound);
        CleanCpHouseDialog dialog = new CleanCpHouseDialog();
        dialog.setCostCoins(cost);
        dialog.show(host, "CleanCpRoomDialog");
        ShadowLooper.idleMainLooper();
        assertEquals(String.valueOf(cost), ((TextView) dialog.getView().findViewById(R.id.tvContentOfBtn)).getText().toString());
        return dialog;
    }

    @Test
    public void balanceBelowThePriceOpensTheBuyCoinsPromptAndKeepsTheDialog() {
        // 300 + 219 = 519, one coin short of the 520 price.
        CleanCpHouseDialog dialog = open(520, 300, 219);
        // Captured before the click so that a newly shown prompt can be told apart from the dialog
        // that was already the latest.
        Dialog before = ShadowDialog.getLatestDialog();
        dialog.getView().findViewById(R.id.btnClean).performClick();
        ShadowLooper.idleMainLooper();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotSame(before, prompt);
        assertTrue(prompt instanceof ConfirmDialog);
        // Still added: a short balance must not close the dialog.
        assertTrue(dialog.isAdded());
    }

    @Test
    public void goldAndBoundCoinsTogetherPayAndTheDialogCloses() {
        // 300 + 220 = 520 exactly meets the price, so an equal balance counts as enough.
        CleanCpHouseDialog dialog = open(520, 300, 220);
        Dialog before = ShadowDialog.getLatestDialog();
        dialog.getView().findViewById(R.id.btnClean).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
        // The latest dialog is still the one from before the click, so no buy-coins prompt was
        // shown.
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
