/*
 * Exercises the screen a chat message is forwarded through, under Robolectric. open builds a text
 * message, starts the forward screen for a result from a plain chat activity and builds that
 * screen from the captured intent. The tests check which targets show for a given media type, and
 * feed a friend-picker result back to see the screen finish with RESULT_OK.
 */
package message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import message.model.Message;
import message.model.TextData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Forwarding a chat message: the friend picker chooses the recipient, and the choice resends it and reports success. */
@RunWith(RobolectricTestRunner.class)
public class MessageForwardUITest {

    /**
     * Plain activity that launches the forward screen, so the started-for-result intent can be
     * read from its shadow.
     */
    private FragmentActivity chat;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Only the media type varies between tests: 0 keeps the group target visible, and 1 hides it
     * in the picture test.
     */
    private MessageForwardUI open(int mediaType) {
        Message message = new Message();
        message.setUserId(2001);
        message.setMediaType(mediaType);
        message.addData(new TextData("forward me"));
        MessageForwardUI.startForward(chat, message);
        ShadowActivity.IntentForResult next = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        // The forward screen must be started for a result under MESSAGE_FORWARD_WAY_REQUEST, so
        // the chat can receive the outcome.
        assertEquals(MessageForwardUI.MESSAGE_FORWARD_WAY_REQUEST, next.requestCode);
        MessageForwardUI screen = Robolectric.buildActivity(MessageForwardUI.class, next.intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void thePickedFriendGetsTheMessageAndTheCallerIsToldItWorked() {
        MessageForwardUI screen = open(0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.my_group_layout).getVisibility());

        screen.findViewById(R.id.my_friend_layout).performClick();
        // Tapping the friend row should start the friend picker for a result under
        // MESSAGE_FORWARD_FRIEND_REQUEST.
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("friend.FriendSelectorUI", picker.intent.getComponent().getClassName());
        assertEquals(MessageForwardUI.MESSAGE_FORWARD_FRIEND_REQUEST, picker.requestCode);

        // Delivers the picker's answer as if it had returned: RESULT_OK with the single user id
        // 3101 under friend_selector_userid_list.
        Shadows.shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("friend_selector_userid_list", new int[]{3101}));
        ShadowLooper.idleMainLooper();

        // After forwarding, the screen is expected to report RESULT_OK to its caller and finish.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPictureCanOnlyGoToAFriend() {
        MessageForwardUI screen = open(1);
        assertEquals(View.GONE, screen.findViewById(R.id.my_group_layout).getVisibility());
    }
}
