/*
 * Signs in, pushes two friend-apply entries as a server reply, waits until FriendManager holds
 * both, then opens the new-friend list. It taps the first row's action button and checks the deal
 * request that was sent.
 */
package friend;

import static booter.Taps.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import booter.BehindTheGuard;
import app.friend.manager.FriendManager;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** New friends on a phone's window, texts measured as on a device: a request the server announces is accepted by a tap on its button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewFriendUITest {

    @Test
    public void aRequestsAcceptTappedSendsTheAcceptance() throws Exception {
        BehindTheGuard.startedApp();
        RoomFrameworkUITest.signIn();
        RoomFrameworkUITest.reply("onFriendApplyChg", "[{\"_friendID\":3201,\"_friendName\":\"Ann\",\"_applyDT\":1700000000,"
                + "\"_remark\":\"hi\",\"_applyType\":1},{\"_friendID\":3202,\"_friendName\":\"Bo\",\"_applyDT\":1700000100,"
                + "\"_remark\":\"hello\",\"_applyType\":1}]");
        // The reply is applied off the main thread, so settle rounds repeat, up to 100, until two
        // entries are held.
        for (int i = 0; i < 100 && FriendManager.getApplyInfoList().size() < 2; i++) {
            RoomFrameworkUITest.settle();  // (the reply is handled on the app's worker threads)
        }
        NewFriendUI ui = Robolectric.buildActivity(NewFriendUI.class).setup().visible().get();
        ListView list = ui.findViewById(R.id.list_friend_apply);
        // Rows exist only once the list has laid out its adapter's data. This uses the same
        // bounded wait.
        for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
            RoomFrameworkUITest.settle();
        }
        tap(list.getChildAt(0).findViewById(R.id.btn_action));
        String sent = RoomFrameworkUITest.request("dealFriendApply");
        assertNotNull(sent);
        // Row 0 carries 3202, the later-fed entry, so the list shows it first. The tap is expected
        // to send _reason 0.
        assertTrue(sent, sent.contains("\"_friendID\":3202") && sent.contains("\"_reason\":0"));
    }
}
