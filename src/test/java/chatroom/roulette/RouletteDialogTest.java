/*
 * Drives the roulette dialog through the room test harness. enter(0, 1) opens a room screen, reply
 * pushes a server message by name with a JSON body, settle lets the UI catch up, and request
 * returns what the client sent for a call, or null if it sent nothing. Each test finds the dialog
 * by scanning the activity's support fragment manager for a RouletteDialog. The tests cover four
 * cases: a state push opens the dialog, re-entering a room after leaving it opens none, the raise
 * button sends raiseRoulette, and after one raise the button turns off.
 */
package chatroom.roulette;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import booter.ShadowLocalServerSocket;
import booter.Taps;
import cn.velmeria.pengpeng.R;
import chatroom.core.RoomFrameworkUITest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The roulette dialog a fun room opens when the server starts a roulette in it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class RouletteDialogTest {

    @Test
    public void aRouletteStartedInTheRoomOpensItsDialog() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(0, 1);
        // A step of 1 and two members are enough to open the dialog; no duration or gold fields
        // are sent here.
        RoomFrameworkUITest.reply("onMemberRouletteState",
                "{\"_step\":1,\"_memberList\":[{\"_memberID\":1001},{\"_memberID\":3003}]}");
        RouletteDialog dialog = null;
        // Keeps the last matching fragment; if none matches, dialog stays null and assertNotNull
        // fails.
        for (Fragment f : ((FragmentActivity) ui).getSupportFragmentManager().getFragments()) {
            if (f instanceof RouletteDialog) {
                dialog = (RouletteDialog) f;
            }
        }
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void aRoomEnteredAfterLeavingOneOpensNoRouletteDialog() throws Exception {
        Activity left = RoomFrameworkUITest.enter(0, 1);
        // Leaving takes three steps: the close icon, the positive button of the confirmation it
        // raises, and the server's onSelfExitChatRoom reply. The settle after each tap lets the
        // next dialog or request appear.
        Taps.tap(left.findViewById(R.id.ivClose));
        RoomFrameworkUITest.settle();
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button));
        RoomFrameworkUITest.settle();
        RoomFrameworkUITest.reply("onSelfExitChatRoom", "{}");
        // The same room entered again: no round runs in it, so no roulette dialog
        Activity ui = RoomFrameworkUITest.enter(0, 1);
        for (Fragment f : ((FragmentActivity) ui).getSupportFragmentManager().getFragments()) {
            // Checks every fragment of the new screen, so the test also passes when there are
            // none.
            assertFalse(f instanceof RouletteDialog);
        }
    }

    @Test
    public void theRaiseButtonOfARunningRoundSendsARaise() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(0, 1);
        // The coin balance of 1000 arrives before the round. _currencyInfo is a JSON string nested
        // inside the JSON body, hence the escaped quotes.
        RoomFrameworkUITest.reply("onCurrencyChg", "{\"_currencyInfo\":\"{\\\"coin\\\":1000}\"}");
        // A round in its raise step: the master holds 100 of the 600 staked, a raise costs 100
        String members = "[{\"_memberID\":1001,\"_goldCnt\":100,\"_colour\":\"#FF5A5A\"},"
                + "{\"_memberID\":3003,\"_goldCnt\":500,\"_colour\":\"#5A8CFF\"}]";
        RoomFrameworkUITest.reply("onMemberRouletteState", "{\"_step\":1,\"_duration\":15,\"_memberMaxCnt\":8,"
                + "\"_rouletteGold\":100,\"_totalGold\":600,\"_rewardGold\":540,\"_initList\":" + members
                + ",\"_memberList\":" + members + "}");
        RouletteDialog dialog = null;
        for (Fragment f : ((FragmentActivity) ui).getSupportFragmentManager().getFragments()) {
            if (f instanceof RouletteDialog) {
                dialog = (RouletteDialog) f;
            }
        }
        assertNotNull(dialog);
        // Before the tap no raiseRoulette has been sent, so the non-null request after it can only
        // come from the tap.
        assertNull(RoomFrameworkUITest.request("raiseRoulette"));
        // The raise button lies in the dialog's window as it opens, no scrolling first
        View raise = dialog.getView().findViewById(R.id.raiseBtnImage);
        assertTrue(RoomFrameworkUITest.inWindow(raise));
        Taps.tap(raise);
        RoomFrameworkUITest.settle();
        assertNotNull(RoomFrameworkUITest.request("raiseRoulette"));
    }

    @Test
    public void aRaiseSentDisablesTheRaiseButtonForTheRestOfTheStep() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(0, 1);
        RoomFrameworkUITest.reply("onCurrencyChg", "{\"_currencyInfo\":\"{\\\"coin\\\":1000}\"}");
        String members = "[{\"_memberID\":1001,\"_goldCnt\":100,\"_colour\":\"#FF5A5A\"},"
                + "{\"_memberID\":3003,\"_goldCnt\":500,\"_colour\":\"#5A8CFF\"}]";
        RoomFrameworkUITest.reply("onMemberRouletteState", "{\"_step\":1,\"_duration\":15,\"_memberMaxCnt\":8,"
                + "\"_rouletteGold\":100,\"_totalGold\":600,\"_rewardGold\":540,\"_initList\":" + members
                + ",\"_memberList\":" + members + "}");
        RouletteDialog dialog = null;
        for (Fragment f : ((FragmentActivity) ui).getSupportFragmentManager().getFragments()) {
            if (f instanceof RouletteDialog) {
                dialog = (RouletteDialog) f;
            }
        }
        assertNotNull(dialog);
        View raise = dialog.getView().findViewById(R.id.raiseBtnImage);
        // The button starts enabled while the round is in its raise step.
        assertTrue(raise.isEnabled());
        Taps.tap(raise);
        // Settles after the tap so that any state change the tap posts has run before the button
        // is checked.
        RoomFrameworkUITest.settle();
        // One raise a step: the button turns off until the round leaves its raise step
        assertFalse(raise.isEnabled());
    }
}
