/*
 * Drives the ShareToFriend entry activity with ACTION_SEND intents and reads what it starts before
 * it finishes itself. Plain text must come out as a chain of nested intents, each carried in the
 * "extra_intent" extra of the one before. The chain is SplashUI, then Router, then
 * FriendSelectorUI, which holds the text as "extra_share_text". Any other type starts nothing.
 */
package share.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import booter.BehindTheGuard;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Text another app shares goes to the friend picker; before the app is up and logged in, through the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class ShareToFriendTest {

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
    }

    @Test
    public void sharedTextWaitsForTheStartThenOpensTheFriendPicker() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look at this");
        // setup() runs the whole create, start and resume sequence, and by its end the entry must
        // already have acted on the intent and be finishing.
        ShareToFriend entry = Robolectric.buildActivity(ShareToFriend.class, share).setup().get();

        assertTrue(entry.isFinishing());
        Intent splash = Shadows.shadowOf(entry).getNextStartedActivity();
        assertEquals("booter.SplashUI", splash.getComponent().getClassName());
        Intent router = splash.getParcelableExtra("extra_intent");
        assertEquals("booter.router.Router", router.getComponent().getClassName());
        Intent picker = router.getParcelableExtra("extra_intent");
        assertEquals("friend.FriendSelectorUI", picker.getComponent().getClassName());
        assertEquals("look at this", picker.getStringExtra("extra_share_text"));
    }

    @Test
    public void otherSharesAreDropped() {
        // A non-text type with no EXTRA_TEXT: the entry must still finish, but it must leave no
        // started activity behind.
        Intent share = new Intent(Intent.ACTION_SEND).setType("audio/mpeg");
        ShareToFriend entry = Robolectric.buildActivity(ShareToFriend.class, share).setup().get();
        assertTrue(entry.isFinishing());
        assertNull(Shadows.shadowOf(entry).getNextStartedActivity());
    }
}
