/*
 * Walks from the room's lucky-draw icon through the game list to the horse race dialog and its bet
 * chooser. The test then taps the third amount in the chooser's RecyclerView and checks that the
 * stored bet becomes 50. Before the icon is clicked, the two replies open the room's lottery to
 * all and seat a user, as in the other horse race tests.
 */
package chatroom.selvovex;

import static booter.Taps.tap;
import static chatroom.core.RoomFrameworkUITest.settle;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BetAmountManager;
import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The horse chooser on a phone's window: a bet amount of its strip, tapped where it lies, becomes the bet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class ChooseHorseDialogTest {

    @Test
    public void aBetAmountTappedWhereItLiesIsTheBet() throws Exception {
        FragmentActivity room = (FragmentActivity) RoomFrameworkUITest.enter(0, 0);
        RoomFrameworkUITest.reply("onGetRoomLotteryDrawCfg", "{\"_isOpen\":1,\"_gradeLimit\":0,\"_wealthLimit\":0}");
        RoomFrameworkUITest.reply("onMemberSeatStateChanged", "{\"_userID\":4004,\"_userName\":\"u4004\",\"_userSeat\":2}");
        room.findViewById(R.id.chat_room_lucky_draw_icon).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_dialog_game_horse).performClick();
        settle();
        // The race dialog is registered under the activity's class name as its tag.
        DialogFragment race = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(room.getClass().getName());
        race.requireView().findViewById(R.id.select_horse).performClick();
        settle();
        DialogFragment chooser = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("ChooseHorseDialog");
        RecyclerView amounts = chooser.requireView().findViewById(R.id.selectMoneyRv);
        // findViewByPosition returns only views that are laid out, so position 2 must be scrolled
        // into place and settled first.
        amounts.scrollToPosition(2);  // (the strip scrolls to it, as under a finger)
        settle();
        tap(amounts.getLayoutManager().findViewByPosition(2));
        settle();
        // The amount at position 2 of the strip is 50.
        assertEquals(50, BetAmountManager.INSTANCE.getBetAmount());
    }
}
