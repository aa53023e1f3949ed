package booter.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import common.ui.BrowserUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A vostic:// link opens the Router, which opens the screen that the link names and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void anActivityLinkOpensTheBrowserForThatActivity() {
        BehindTheGuard.startedApp();
        // As AppBootstrap.initApp does; the bridge counts as set up without its native client.
        PpcpBridge.initClient();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("vostic://pengpeng/activity?id=7"));
        Activity router = Robolectric.buildActivity(Router.class, link).setup().get();

        Intent next = shadowOf(router).getNextStartedActivity();
        assertEquals(BrowserUI.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").endsWith("?id=7"));
        assertTrue(router.isFinishing());
    }
}
