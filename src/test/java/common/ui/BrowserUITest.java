/*
 * Launches the in-app browser with fixed values and reads the last URL its WebView loaded. For a
 * signed-in user the query gains version, client type, user id, session id and language
 * parameters, with a from parameter later on. For a guest the user id and session id are left out.
 * An address without a scheme is loaded over https.
 */
package common.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The in-app browser: it loads the page with the app's parameters, and keeps the user's id out for guests. */
@RunWith(RobolectricTestRunner.class)
public class BrowserUITest {

    private String loaded(boolean guest) {
        return loaded("https://help.svc.example/faq?a=1", guest);
    }

    /**
     * Each call builds a fresh caller and browser and returns the URL given to the WebView after
     * setup and idling. Of the launcher's arguments, 321, 1234 and sid9 come back in the URL as
     * ywver, ywuid and ywsid.
     */
    private String loaded(String address, boolean guest) {
        BehindTheGuard.startedApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BrowserUI.startActivity(caller, address, false, false, 321, 1234, "sid9", guest);
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        BrowserUI ui = Robolectric.buildActivity(BrowserUI.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf((WebView) ui.findViewById(R.id.browser)).getLastLoadedUrl();
    }

    @Test
    public void aUsersPageCarriesTheAppParameters() {
        String url = loaded(false);
        // The app's parameters are joined with & after the existing a=1 query. The language value
        // depends on the test locale, so only the prefix up to lang= is compared.
        assertTrue(url, url.startsWith("https://help.svc.example/faq?a=1&ywver=321&ywctype=1&ywuid=1234&ywsid=sid9&lang="));
        assertTrue(url, url.contains("&ywfrom=0"));
    }

    @Test
    public void aGuestsPageCarriesNoUserId() {
        String url = loaded(true);
        assertTrue(url, url.startsWith("https://help.svc.example/faq?a=1&ywver=321&ywctype=1&lang="));
        assertFalse(url, url.contains("ywuid"));
        assertFalse(url, url.contains("ywsid"));
    }

    @Test
    public void anAddressWithoutASchemeIsLoadedOverHttps() {
        String url = loaded("help.svc.example/faq?a=1", true);
        // Only the prefix matters here: https is added in front, and the parameters still follow
        // the original query.
        assertTrue(url, url.startsWith("https://help.svc.example/faq?a=1&"));
    }
}
