/*
 * Opens MatchGameEnterUI through startActivityCompat from a host activity and checks when it stays
 * open and when it closes. open() asserts that the started intent names the screen and builds it
 * fully. One test instead builds it only through resume, so the reply arrives before layout.
 * Replies are fed by calling MatchGameCallback.onJoinMaskedBall directly and then idling the main
 * looper. The network test clears the active network before opening.
 */
package call.matchgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import app.log.MatchGameCallback;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The waiting screen of the voice match game: back does not leave it; the match reply or a missing network ends it. */
@RunWith(RobolectricTestRunner.class)
public class MatchGameEnterUITest {

    /**
     * The host is rebuilt in setUp, so each test reads only the intents its own screen start
     * produced.
     */
    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds the screen only after checking that startActivityCompat started MatchGameEnterUI and
     * not something else.
     */
    private MatchGameEnterUI open() {
        MatchGameEnterUI.startActivityCompat(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MatchGameEnterUI.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MatchGameEnterUI.class, next).setup().get();
    }

    @Test
    public void failedMatchReplyClosesWithoutOpeningTheGame() {
        MatchGameEnterUI screen = open();
        // Three seconds of scheduled time run first, so delayed work has had its turn, and the
        // screen must still be open.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertFalse(screen.isFinishing());
        // Back is consumed (onKeyDown returns true) and still leaves the screen open.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(screen.isFinishing());

        // This reply, with an empty member list, is also used in the next test; after it the
        // screen must finish.
        new MatchGameCallback().onJoinMaskedBall(1050003, 0, 0, 0, 0, Collections.emptyList());
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        // No activity is started from the screen, so the game does not open.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aReplyBeforeTheScreenIsDrawnClosesIt() {
        MatchGameEnterUI.startActivityCompat(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        // created and resumed, but not yet laid out: the orbit animator is not built
        MatchGameEnterUI screen = Robolectric.buildActivity(MatchGameEnterUI.class, next).create().start().resume().get();

        // The same reply on a screen that skipped setup must still close it.
        new MatchGameCallback().onJoinMaskedBall(1050003, 0, 0, 0, 0, Collections.emptyList());
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutNetworkItClosesWithAnError() {
        ConnectivityManager connectivity = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen's connectivity check find no network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MatchGameEnterUI screen = open();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // After the idle the screen has closed itself and shown the network error toast.
        assertTrue(screen.isFinishing());
        assertEquals(screen.getString(R.string.common_network_error), ShadowToast.getTextOfLatestToast());
    }
}
