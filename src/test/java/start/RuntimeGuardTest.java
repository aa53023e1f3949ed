package start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import booter.ReleaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import runtime.RuntimeGuard;

/**
 * Why the start stops at the guard here: the app Robolectric installs is the app's own class, but the APK it
 * runs from carries no signing certificates, so it does not count as the app as installed.
 */
@RunWith(RobolectricTestRunner.class)
public class RuntimeGuardTest {

    @Test
    public void theAppOnThisHostIsNotTheAppAsInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ReleaseApp);
        assertFalse(RuntimeGuard.isValid(app));
    }
}
