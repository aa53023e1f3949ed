/*
 * Checks the member card dialog from the current user's side. The logged-in user id is set to ME,
 * and open shows a RoomUserMenuDialog for a given user id under a fixed tag, then returns the
 * instance found by that tag. Another member's card must show the bottom bar, and its chat button
 * must start ChatUINew and remove the card. The user's own card must hide that bar.
 */
package chatroom.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import message.c2c.ChatUINew;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomUserMenuDialogTest {

    /**
     * Set as the master user id, so open(ME) gives the user's own card and open(ME + 1) another
     * member's.
     */
    private static final int ME = 3300;
    private FragmentActivity room;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(ME);
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * The instance is looked up by tag after the looper runs, so tests get the attached dialog
     * with its view.
     */
    private RoomUserMenuDialog open(int userId) {
        // As RoomUserMenuDialog.show opens it for a tap on a seat's avatar (its 1.2 s throttle aside).
        new RoomUserMenuDialog(userId).show(room, "RoomUserMenuDialog");
        ShadowLooper.idleMainLooper();
        return (RoomUserMenuDialog) room.getSupportFragmentManager().findFragmentByTag("RoomUserMenuDialog");
    }

    @Test
    public void anotherMembersCardOffersAChatThatOpensTheConversation() {
        RoomUserMenuDialog card = open(ME + 1);
        View chat = card.getView().findViewById(R.id.chat_btn);
        // The bottom bar is shown when the card's user id differs from the logged-in one.
        assertEquals(View.VISIBLE, card.getView().findViewById(R.id.ll_bottom).getVisibility());

        chat.performClick();
        ShadowLooper.idleMainLooper();
        // The shadow records the start instead of launching; its component must name ChatUINew.
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(ChatUINew.class.getName(), next.getComponent().getClassName());
        // Opening the chat also removes the card.
        assertNull(room.getSupportFragmentManager().findFragmentByTag("RoomUserMenuDialog"));
    }

    @Test
    public void myOwnCardHasNoContactBar() {
        RoomUserMenuDialog card = open(ME);
        assertNotNull(card);
        assertEquals(View.GONE, card.getView().findViewById(R.id.ll_bottom).getVisibility());
    }
}
