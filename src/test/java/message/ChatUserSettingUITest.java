/*
 * Checks the settings screen of a private chat with a peer, under Robolectric on a fixed
 * phone-sized configuration. setUp opens it through its static starter from a plain host and idles
 * the main looper. The first test checks that two rows are hidden and looks at the intents or the
 * dialog fragment the other rows produce. The second signs in, rebuilds the screen as visible and
 * follows the add-to-blacklist confirmation down to the request it sends.
 */
package message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import booter.Taps;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The settings of a private chat with a stranger: friend-only rows hidden, rows open the peer's profile and the history search, clearing asks first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatUserSettingUITest {

    /**
     * Peer id passed to the starter; the profile and history intents must carry it back under
     * userId.
     */
    private static final int PEER = 2001;

    private ChatUserSettingUI screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatUserSettingUI.startActivity(chat, PEER);
        Intent next = Shadows.shadowOf(chat).getNextStartedActivity();
        screen = Robolectric.buildActivity(ChatUserSettingUI.class, next).setup().get();
        // Lets work the screen posts while it starts up finish before any row is checked.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theRowsOpenTheProfileAndTheHistorySearchAndClearingAsksFirst() {
        // The background and mute rows are expected to be GONE for this peer.
        assertEquals(View.GONE, screen.findViewById(R.id.chat_setting_change_bg).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.chat_setting_message_mute).getVisibility());

        screen.findViewById(R.id.chat_setting_username).performClick();
        Intent profile = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("friend.FriendHomeUI", profile.getComponent().getClassName());
        assertEquals(PEER, profile.getIntExtra("userId", 0));

        screen.findViewById(R.id.chat_setting_search_history).performClick();
        Intent history = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatSearchHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(PEER, history.getIntExtra("userId", 0));

        screen.findViewById(R.id.chat_setting_clear_msg).performClick();
        // The alert goes up as a fragment committed through the main looper, so the looper is
        // idled before looking it up by tag.
        ShadowLooper.idleMainLooper();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("clearAllMsg-Alert"));
    }

    @Test
    public void addToBlacklistReadsItsLabelAndATapConfirmedSendsTheRequest() throws Exception {
        // Signing in comes before the rebuild, so the new screen is created for a signed-in user.
        RoomFrameworkUITest.signIn();
        // Rebuilt from the same intent; visible() attaches the window, so the row has a real size
        // and place to be read and tapped.
        screen = Robolectric.buildActivity(ChatUserSettingUI.class, screen.getIntent()).setup().visible().get();
        View row = screen.findViewById(R.id.chat_setting_add_black);
        assertTrue(RoomFrameworkUITest.shows(row, "Add black"));
        Taps.tap(row);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Taps.tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        // Reads back the request recorded under addBlackList; the peer id must appear in it.
        String sent = RoomFrameworkUITest.request("addBlackList");
        assertNotNull(sent);
        assertTrue(sent, sent.contains(String.valueOf(PEER)));
    }
}
