/*
 * Opens the horse race as the other race tests do, gives the user 500 coins and pushes a
 * five-horse list. It then taps the fifth horse and checks that the pick confirmation tagged
 * showChooseTips appears. No request is checked; the pick only has to reach its confirmation.
 */
package chatroom.selvovex;

import static booter.Taps.tap;
import static chatroom.core.RoomFrameworkUITest.reply;
import static chatroom.core.RoomFrameworkUITest.settle;
import static org.junit.Assert.assertNotNull;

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

/** The horse race on a phone's window: the last horse, tapped where it lies, is picked (the pick is confirmed first). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class HorseTapTest {

    @Test
    public void theLastHorseTappedWhereItLiesIsPicked() throws Exception {
        FragmentActivity room = (FragmentActivity) RoomFrameworkUITest.enter(0, 0);
        reply("onGetRoomLotteryDrawCfg", "{\"_isOpen\":1,\"_gradeLimit\":0,\"_wealthLimit\":0}");
        reply("onMemberSeatStateChanged", "{\"_userID\":4004,\"_userName\":\"u4004\",\"_userSeat\":2}");
        room.findViewById(R.id.chat_room_lucky_draw_icon).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_dialog_game_horse).performClick();
        settle();
        DialogFragment race = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(room.getClass().getName());
        // Coins are made known first; SelvoVexDialogTest shows that a pick is refused while they
        // are unknown.
        reply("onGetCurrencyInfo", "{\"_queryUserID\":1001,\"_currencyInfo\":\"{\\\"coin\\\":500}\"}");
        // Shared prefix ending at _horseID, so each horse gets odds 250 and no stakes, and the
        // list differs only by the appended ID and closing brace.
        String horse = "{\"_odds\":250,\"_totalPerson\":0,\"_totalGold\":0,\"_horseID\":";
        reply("onMemberHorseChg", "{\"_horseList\":[" + horse + "1}," + horse + "2}," + horse + "3}," + horse + "4}," + horse + "5}]}");
        settle();
        // horseViewLayout5 holds the fifth horse of the list.
        tap(race.requireView().findViewById(R.id.horseViewLayout5).findViewById(R.id.singleHorse));
        settle();
        assertNotNull(room.getSupportFragmentManager().findFragmentByTag("showChooseTips"));
    }
}
