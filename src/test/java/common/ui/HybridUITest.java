/*
 * Covers the full-screen web page launched through HybridUI.startActivity. setUp opens it on an
 * address with surrounding spaces and no scheme. The tests check several behaviours: the loaded
 * URL is trimmed, prefixed with https and ends with the default locale's language tag; the return
 * button closes a page with no history; and a posted message opens a user's home screen with the
 * user id from the message.
 */
package common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The full-screen web page: it loads the given address with the language added, and opens a user's home on the page's call. */
@RunWith(RobolectricTestRunner.class)
public class HybridUITest {

    private HybridUI ui;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The leading and trailing spaces are part of the input; the loaded URL shows they are
        // trimmed before https is added.
        HybridUI.startActivity(caller, " game.svc.example/play?x=1 ", false);
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        ui = Robolectric.buildActivity(HybridUI.class, started).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theAddressIsLoadedWithTheLanguage() {
        WebView web = ui.findViewById(R.id.browser);
        assertEquals("https://game.svc.example/play?x=1&lang=" + Locale.getDefault().toLanguageTag(),
                Shadows.shadowOf(web).getLastLoadedUrl());
        // The progress bar is GONE once the page has been set up and the looper idled.
        assertEquals(View.GONE, ui.findViewById(R.id.loading_progressbar).getVisibility());
    }

    @Test
    public void anAddressWithAWebAddressInItsQueryGetsAScheme() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HybridUI.startActivity(caller, "game.svc.example/play?next=https://game.svc.example/home", false);
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        HybridUI other = Robolectric.buildActivity(HybridUI.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        WebView web = other.findViewById(R.id.browser);
        assertEquals("https://game.svc.example/play?next=https://game.svc.example/home&lang=" + Locale.getDefault().toLanguageTag(),
                Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void returnWithoutHistoryClosesThePage() {
        // A fresh page has no back history, so return finishes the activity instead of going back
        // in the WebView.
        ui.findViewById(R.id.browser_header_return).performClick();
        assertTrue(ui.isFinishing());
    }

    @Test
    public void thePagesUserCallOpensTheUsersHome() {
        // Message 11000 with argument 1234 is what the page sends; the screen turns it into an
        // intent for the friend home with 1234 as userId.
        MessageProxy.sendMessage(11000, 1234);
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(ui).getNextStartedActivity();
        assertEquals("friend.FriendHomeUI", next.getComponent().getClassName());
        assertEquals(1234, next.getIntExtra("userId", -1));
    }
}
