/*
 * Tests the dice dialog in two ways. In the first, a coupon state JSON pushed through
 * RollDiceResponse plays the reward for a reached step, and DiceRewardManager's notified set keeps
 * that step from playing again. In the second, the test enters a room through
 * RoomFrameworkUITest's helpers, which script server replies and read back requests. A server
 * state opens the dialog, and a tap on a bet cell is refused with a lack-of-coin dialog while
 * coins are zero. After coins arrive, the same tap sends a raiseSicbo request. setUp resets the
 * singleton manager because it outlives each test.
 */
package chatroom.rolldice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import api.cpp.response.RollDiceResponse;
import booter.BehindTheGuard;
import booter.ShadowLocalServerSocket;
import booter.Taps;
import chatroom.core.RoomFrameworkUITest;
import chatroom.dice.DiceRewardManager;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class RollDiceDialogTest {

    private FragmentActivity room;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        // Without the reset and clear, a step already recorded by an earlier test would stop the
        // "+5" from showing.
        DiceRewardManager.INSTANCE.reset();
        DiceRewardManager.INSTANCE.getNotifiedSet().clear();
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void reachedBetStepPlaysItsRewardOnce() {
        // As RoomGameSubPresenter.showRollDiceDialog opens it.
        RollDiceDialog dialog = new RollDiceDialog();
        // Shown on a bare FragmentActivity under this tag.
        dialog.show(room, "RollDiceDialog");
        ShadowLooper.idleMainLooper();
        TextView coins = dialog.getView().findViewById(R.id.reward_tips);

        // A pushed coupon update (no query sequence): step 1 of 2 reached.
        String coupon = "{\"_seqID\":0,\"_couponID\":31,\"_state\":0,\"_reason\":3,\"_successStep\":1,"
                + "\"_list\":[{\"step\":1,\"rewardCnt\":5,\"needBet\":100},{\"step\":2,\"rewardCnt\":10,\"needBet\":300}]}";
        // successStep 1 matches the list entry with rewardCnt 5, which gives the "+5" below.
        RollDiceResponse.onQueryBetRewardCouponState(0, coupon);
        ShadowLooper.idleMainLooper();

        assertEquals("+5", coins.getText().toString());
        // One entry means step 1 is now recorded as played.
        assertEquals(1, DiceRewardManager.INSTANCE.getNotifiedSet().size());

        // The same step again is not played a second time.
        coins.setText("");
        RollDiceResponse.onQueryBetRewardCouponState(0, coupon);
        ShadowLooper.idleMainLooper();
        // The text stays blank because step 1 is already in the notified set.
        assertEquals("", coins.getText().toString());
    }

    @Test
    public void aTapOnABetCellIsRefusedWithoutCoinsAndSentWithThem() throws Exception {
        // Enters a room through RoomFrameworkUITest's helper so that scripted replies and recorded
        // requests work in this test.
        Activity ui = RoomFrameworkUITest.enter(0, 0);
        // The server starts a dice round in the room: its betting step opens the dialog
        RoomFrameworkUITest.reply("onMemberSicboState", "{\"_step\":1,\"_duration\":15,\"_isStop\":0,\"_reason\":0,\"_list\":[]}");
        RollDiceDialog dice = null;
        // The dialog was opened by the room, not by the test, so it is looked up among the
        // activity's fragments; if several match, the last one is kept.
        for (Fragment f : ((FragmentActivity) ui).getSupportFragmentManager().getFragments()) {
            if (f instanceof RollDiceDialog) {
                dice = (RollDiceDialog) f;
            }
        }
        assertNotNull(dice);
        // The first cell of the dice keyboard, which the request below shows bets on sum 3.
        View cell = ((ViewGroup) dice.getView().findViewById(R.id.keyboard_game_dice)).getChildAt(0);

        // No coins: the bet is refused with the lack-of-coin dialog
        RoomFrameworkUITest.reply("onCurrencyChg", "{\"_currencyInfo\":\"{\\\"coin\\\":0,\\\"bind_coin\\\":0}\"}");
        Taps.tap(cell);
        RoomFrameworkUITest.settle();
        Dialog lack = ShadowDialog.getLatestDialog();
        assertTrue(lack.isShowing() && lack.findViewById(R.id.goToBuyCoinText) != null);
        // Null means no bet request was sent.
        assertNull(RoomFrameworkUITest.request("raiseSicbo"));
        // Closing the lack-of-coin dialog leaves the dice dialog in front for the second tap.
        Taps.tap(lack.findViewById(R.id.btn_exit));

        // Coins pushed by the server: the same tap bets the board's smallest stake on sum 3
        RoomFrameworkUITest.reply("onCurrencyChg", "{\"_currencyInfo\":\"{\\\"coin\\\":1000}\"}");
        Taps.tap(cell);
        // The request is polled in real time for up to 10 seconds in 50 ms steps, instead of by
        // idling the main looper.
        long until = System.currentTimeMillis() + 10_000;
        while (RoomFrameworkUITest.request("raiseSicbo") == null && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }
        // 10 is the stake the existing comment calls the board's smallest, on number 3.
        assertEquals("{\"_num\":3,\"_gold\":10}", RoomFrameworkUITest.request("raiseSicbo"));
        // The room stays open after the test: its dialog must not take the next test's pushes
        dice.dismissAllowingStateLoss();
        ShadowLooper.idleMainLooper();
    }
}
