package booter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import login.GuideUI;

/**
 * The launcher's screen, launched as the launcher does, behind the guard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class SplashUITest {

    @Test
    public void theFirstStartPinsALauncherShortcut() throws Exception {
        Application app = BehindTheGuard.startApp();
        // The user allowed the phone-state permission that SplashUI asks for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashUI.class.getName());
        Robolectric.buildActivity(SplashUI.class, launch).setup();

        // The virtual-space check runs on a new thread and answers on the main thread.
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        for (int i = 0; i < 100 && shortcuts.getPinnedShortcuts().isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals(SplashUI.class.getName(), pinned.get(0).getId());
    }

    @Test
    public void opensTheGuideForAUserNotSignedIn() throws Exception {
        Application app = BehindTheGuard.startApp();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, SplashUI.class.getName());
        SplashUI splash = Robolectric.buildActivity(SplashUI.class, launch).setup().get();

        // AppBootstrap (started by startApp on the single thread, as App.onCreate starts it) and the
        // virtual-space check run on worker threads and answer on the main thread.
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(20);
            }
        }
        assertNotNull("SplashUI opened no screen", next);
        assertEquals(GuideUI.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
