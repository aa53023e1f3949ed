/*
 * Checks SelvoVexDialog, the horse race reached from the room's lucky-draw icon and game list. In
 * the first test a horse shows once the horse list arrives. A click on it is refused while the
 * user's coins are unknown. After coins arrive, a click raises a confirmation, and confirming
 * sends selectHorseID with gold 10 for horse 1. The second test pushes a 10,000 stake by user 1001
 * on horse 1 and checks that a click raises no confirmation and sends nothing.
 */
package chatroom.selvovex;

import static chatroom.core.RoomFrameworkUITest.reply;
import static chatroom.core.RoomFrameworkUITest.request;
import static chatroom.core.RoomFrameworkUITest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The horse race, chosen among the room's lucky games: a horse picked once the user's coins are known. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class SelvoVexDialogTest {

    @Test
    public void theHorseRaceOpensFromTheLuckyGamesAndAPickedHorseIsSent() throws Exception {
        FragmentActivity room = (FragmentActivity) RoomFrameworkUITest.enter(0, 0);
        // The room's lottery is open to all; the bar is laid out again when someone takes a seat
        reply("onGetRoomLotteryDrawCfg", "{\"_isOpen\":1,\"_gradeLimit\":0,\"_wealthLimit\":0}");
        reply("onMemberSeatStateChanged", "{\"_userID\":4004,\"_userName\":\"u4004\",\"_userSeat\":2}");
        room.findViewById(R.id.chat_room_lucky_draw_icon).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_dialog_game_horse).performClick();
        settle();
        // The race dialog is registered under the activity's class name as its tag.
        DialogFragment race = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(room.getClass().getName());
        assertTrue(race instanceof SelvoVexDialog);
        assertTrue(race.getDialog().isShowing());

        // Two horses arrive; horseViewLayout1 shows horse 1.
        reply("onMemberHorseChg", "{\"_horseList\":[{\"_horseID\":1,\"_odds\":250,\"_totalPerson\":1,\"_totalGold\":100},"
                + "{\"_horseID\":2,\"_odds\":300,\"_totalPerson\":0,\"_totalGold\":0}]}");
        View horse = race.requireView().findViewById(R.id.horseViewLayout1).findViewById(R.id.singleHorse);
        assertTrue(horse.isShown());
        // Without coins known the pick is refused (the recharge offer instead)
        horse.performClick();
        settle();
        // A null request proves that the refused click sent nothing.
        assertNull(request("selectHorseID"));
        // _currencyInfo is itself a JSON string, hence the escaped quotes; 1001 is the user whose
        // coins are being reported.
        reply("onGetCurrencyInfo", "{\"_queryUserID\":1001,\"_currencyInfo\":\"{\\\"coin\\\":500}\"}");
        settle();
        horse.performClick();
        settle();
        // The first pick is confirmed once
        DialogFragment confirm = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("showChooseTips");
        confirm.getDialog().findViewById(R.id.dialog_positive_button).performClick();
        settle();
        // The request body is compared as an exact string, so the field order _gold then _horseID
        // is part of the check.
        assertEquals("{\"_gold\":10,\"_horseID\":1}", request("selectHorseID"));
    }

    @Test
    public void aStakeAlreadyAtTheCapTakesNoFurtherBet() throws Exception {
        FragmentActivity room = (FragmentActivity) RoomFrameworkUITest.enter(0, 0);
        reply("onGetRoomLotteryDrawCfg", "{\"_isOpen\":1,\"_gradeLimit\":0,\"_wealthLimit\":0}");
        reply("onMemberSeatStateChanged", "{\"_userID\":4004,\"_userName\":\"u4004\",\"_userSeat\":2}");
        room.findViewById(R.id.chat_room_lucky_draw_icon).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_dialog_game_horse).performClick();
        settle();
        DialogFragment race = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(room.getClass().getName());
        // 50,000 coins, so a lack of coins cannot be why the later click is refused.
        reply("onGetCurrencyInfo", "{\"_queryUserID\":1001,\"_currencyInfo\":\"{\\\"coin\\\":50000}\"}");
        settle();

        // The user has already staked the single-bet cap of 10,000 on horse 1
        reply("onMemberHorseChg", "{\"_horseList\":[{\"_horseID\":1,\"_odds\":250,\"_totalPerson\":1,\"_totalGold\":10000,"
                + "\"_memberList\":[{\"_userID\":1001,\"_order\":1,\"_gold\":10000}]},"
                + "{\"_horseID\":2,\"_odds\":300,\"_totalPerson\":0,\"_totalGold\":0}]}");
        View horse = race.requireView().findViewById(R.id.horseViewLayout1).findViewById(R.id.singleHorse);
        horse.performClick();
        settle();
        // Neither the confirmation nor a selectHorseID request appears for a horse whose stake is
        // at the cap.
        assertNull(room.getSupportFragmentManager().findFragmentByTag("showChooseTips"));
        assertNull(request("selectHorseID"));
        // The coins go back to none known, as the other case starts with them
        reply("onGetCurrencyInfo", "{\"_queryUserID\":1001,\"_currencyInfo\":\"{\\\"coin\\\":0}\"}");
        settle();
    }
}
