/*
 * Checks the noble page that NobleActivity.startActivity opens. The helper launches it from a
 * plain host, asserts the intent targets NobleActivity, and builds the activity from that intent.
 * Remote pages must load with user and session parameters appended. They are joined with "&" when
 * the URL already has a query and with "?" when it has none. A local asset URL loads unchanged,
 * and an empty URL starts nothing. The help button shows on the main page and opens the rules
 * page; on the rules page it is hidden, and back finishes the screen.
 */
package noble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The noble privileges page: a web page opened through NobleActivity.startActivity with the user's parameters. */
@RunWith(RobolectricTestRunner.class)
public class NobleActivityTest {

    /**
     * The launching activity, rebuilt before each test so started intents do not carry over.
     */
    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private NobleActivity open(String url) {
        NobleActivity.startActivity(host, url);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NobleActivity.class.getName(), next.getComponent().getClassName());
        NobleActivity screen = Robolectric.buildActivity(NobleActivity.class, next).setup().get();
        // Idling lets the WebView load that was posted during setup run before the loaded URL is
        // read.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void pageLoadsWithTheUserAndSessionAppendedAndHelpOpensTheRules() {
        NobleActivity screen = open("https://example.invalid/noble/index?from=room");
        WebView web = screen.findViewById(R.id.webView);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The URL already carries ?from=room, so the first appended parameter, ywver, follows an
        // "&".
        assertTrue(loaded, loaded.startsWith("https://example.invalid/noble/index?from=room&ywver="));
        // The ywuid value must equal MasterManager.getMasterId().
        assertTrue(loaded, loaded.contains("&ywctype=1&ywuid=" + MasterManager.getMasterId() + "&ywsid="));
        assertTrue(loaded, loaded.contains("&region="));

        View help = screen.findViewById(R.id.btnHelp);
        assertEquals(View.VISIBLE, help.getVisibility());
        help.performClick();
        Intent rules = shadowOf(screen).getNextStartedActivity();
        // The help button starts another activity whose "url" extra ends with the rules path.
        assertTrue(rules.getStringExtra("url").endsWith("/nobleService/RuleNoble"));
    }

    @Test
    public void rulesPageHidesHelpAndBackCloses() {
        NobleActivity screen = open("https://example.invalid/nobleService/RuleNoble");
        assertEquals(View.GONE, screen.findViewById(R.id.btnHelp).getVisibility());
        String loaded = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
        // This URL has no query, so the appended parameters start with "?ywver=".
        assertTrue(loaded, loaded.startsWith("https://example.invalid/nobleService/RuleNoble?ywver="));
        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void localPagesLoadAsGivenAndEmptyUrlsOpenNothing() {
        NobleActivity screen = open("file:///android_asset/noble.html");
        assertEquals("file:///android_asset/noble.html", shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        NobleActivity.startActivity(host, "");
        // An empty URL starts nothing, so getNextStartedActivity returns null.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
