/*
 * Robolectric tests, with native graphics so that text measuring and drawing use real rendering,
 * of taps in a room entered through RoomFrameworkUITest.enter with the server faked by
 * ShadowLocalServerSocket and reply(). Each test taps a view with Taps.tap, lets settle() run the
 * queued work, then checks the latest dialog or the requests sent. They cover leaving through the
 * close button and its confirm dialog, the header's room name fitting whole, the gift button
 * opening the gift panel, and the lucky-games menu naming its four games.
 */
package chatroom.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import booter.ShadowLocalServerSocket;
import booter.Taps;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A user's taps in a chat room entered from the room list: its header, its bar and their menus, where they lie. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomTapsTest {

    @Test
    public void theCloseButtonLeavesTheRoom() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(0, 0);
        // The close button does not leave at once; it opens the dialog read below as the latest
        // ShadowDialog.
        Taps.tap(ui.findViewById(R.id.ivClose));
        RoomFrameworkUITest.settle();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit != null && quit.isShowing());
        Taps.tap(quit.findViewById(R.id.dialog_positive_button));
        RoomFrameworkUITest.settle();
        // Confirming sends exitChatRoom, but the activity stays open until the server's answer
        // below.
        assertNotNull(RoomFrameworkUITest.request("exitChatRoom"));
        // The server's answer: the room closes onto the home screen below it
        RoomFrameworkUITest.reply("onSelfExitChatRoom", "{}");
        assertTrue(ui.isFinishing());
    }

    @Test
    public void theRoomNameReadsWhole() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(0, 0);
        TextView name = ui.findViewById(R.id.tvRoomName);
        // shows() looks for the text anywhere under the decor view.
        assertTrue(RoomFrameworkUITest.shows(ui.getWindow().getDecorView(), "Night Talk"));
        int[] at = new int[2];
        name.getLocationInWindow(at);
        // The width the full name needs is the measured text plus the view's total left and right
        // padding; a narrower view would cut the name.
        float need = name.getPaint().measureText("Night Talk") + name.getTotalPaddingLeft() + name.getTotalPaddingRight();
        assertTrue(name.getWidth() + " < " + need, name.getWidth() >= need);
        // The view must also lie wholly inside the window from left to right.
        assertTrue(at[0] >= 0 && at[0] + name.getWidth() <= ui.getWindow().getDecorView().getWidth());
    }

    @Test
    public void theGiftButtonOnTheBarOpensTheGiftPanel() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(0, 0);
        // The button shows where it lies: its movie's placeholder, with its word
        View gift = ui.findViewById(R.id.chat_room_send_all_user_gift);
        // The image must have a drawable set, not just be visible, and must lie inside the window.
        assertTrue(gift.isShown() && ((android.widget.ImageView) gift).getDrawable() != null && RoomFrameworkUITest.inWindow(gift));
        assertTrue(RoomFrameworkUITest.shows(ui.findViewById(R.id.chat_room_send_all_user_gift_layout), "User gift"));
        Taps.tap(ui.findViewById(R.id.chat_room_send_all_user_gift_layout));
        RoomFrameworkUITest.settle();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel != null && panel.isShowing());
        // The view pager marks the dialog as the gift panel and not some other dialog.
        assertNotNull(panel.findViewById(R.id.gift_send_view_pager));
    }

    @Test
    public void theLuckyGamesMenuNamesItsGames() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(0, 0);
        // The server's lottery setting: open, no threshold, so the master may play the lucky games; the bar shows their icon
        RoomFrameworkUITest.reply("onGetRoomLotteryDrawCfg", "{\"_isOpen\":1,\"_gradeLimit\":0,\"_wealthLimit\":0}");
        Taps.tap(ui.findViewById(R.id.chat_room_lucky_draw_icon));
        RoomFrameworkUITest.settle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu != null && menu.isShowing());
        View root = menu.getWindow().getDecorView();
        // Each game name is checked on its own, so a failure names the game that is missing.
        for (String game : new String[]{"Horse", "Paradise", "Slot", "Tiger"}) {
            assertTrue(game, RoomFrameworkUITest.shows(root, game));
        }
    }
}
