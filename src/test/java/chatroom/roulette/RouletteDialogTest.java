package chatroom.roulette;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The roulette dialog a fun room opens when the server starts a roulette in it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class RouletteDialogTest {

    @Test
    public void aRouletteStartedInTheRoomOpensItsDialog() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(0, 1);
        RoomFrameworkUITest.reply("onMemberRouletteState",
                "{\"_step\":1,\"_memberList\":[{\"_memberID\":1001},{\"_memberID\":3003}]}");
        RouletteDialog dialog = null;
        for (Fragment f : ((FragmentActivity) ui).getSupportFragmentManager().getFragments()) {
            if (f instanceof RouletteDialog) {
                dialog = (RouletteDialog) f;
            }
        }
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
    }
}
