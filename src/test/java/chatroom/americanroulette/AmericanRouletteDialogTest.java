package chatroom.americanroulette;

import static booter.Taps.tap;
import static chatroom.core.RoomFrameworkUITest.reply;
import static chatroom.core.RoomFrameworkUITest.request;
import static chatroom.core.RoomFrameworkUITest.settle;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The roulette of a room the user listens in: opened by the room's game push, a number bet on, its history opened. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class AmericanRouletteDialogTest {

    @Test
    public void theRoomsBettingStepOpensItAndATappedNumberIsBet() throws Exception {
        FragmentActivity room = (FragmentActivity) RoomFrameworkUITest.enter(0, 0);
        reply("onMemberAmericanRouletteState", "{\"_step\":2,\"_duration\":20,\"_isStop\":0,\"_reason\":0,\"_list\":[]}");
        DialogFragment dialog = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(room.getClass().getName());
        assertTrue(dialog instanceof AmericanRouletteDialog);
        assertTrue(dialog.getDialog().isShowing());
        ViewGroup desk = dialog.requireView().findViewById(R.id.roulette_raise_desk_layout);
        View number = ((ViewGroup) desk.getChildAt(0)).getChildAt(0);
        assertTrue(number.isShown());

        // Before the user's coins are known, a bet is refused
        number.performClick();
        settle();
        assertNull(request("raiseAmericanRoulette"));
        reply("onGetCurrencyInfo", "{\"_queryUserID\":1001,\"_currencyInfo\":\"{\\\"coin\\\":500}\"}");
        number.performClick();
        settle();
        String raise = request("raiseAmericanRoulette");
        assertNotNull(raise);
        assertTrue(raise, raise.contains("\"_gold\":10"));

        // The history button, tapped where it lies, opens the history panel over the dialog, its list a visible size
        tap(dialog.requireView().findViewById(R.id.btn_game_roulette_history));
        View history = dialog.requireView().findViewById(R.id.rv_roulette_history);
        assertTrue(history.isShown() && history.getHeight() > desk.getHeight() / 2);
    }
}
