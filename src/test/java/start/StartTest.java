package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import booter.ShadowLocalServerSocket;

/**
 * The start: Robolectric, as the host, creates the application that the manifest names
 * (booter.ReleaseApp), launches the launcher activity booter.SplashUI as the launcher does, lets the
 * main thread run, follows each screen that the last one opens, prints the screens reached and
 * writes a PNG of each screen's window to target/screens. Robolectric lacks the local sockets of a device;
 * ShadowLocalServerSocket gives it those (SplashUI's virtual-space check binds one).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class StartTest {

    @Test
    public void launcherStartsTheSplashScreen() throws Exception {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), "booter.SplashUI");
        List<String> reached = new ArrayList<>();
        // An intent without a component is the system's (its permission request), not a screen of the app.
        while (next != null && next.getComponent() != null && reached.size() < 5) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            reached.add(type.getName());
            System.out.println("screen reached: " + type.getName());
            writePng(screen, reached.size() + "-" + type.getSimpleName() + ".png");
            next = shadowOf(screen).getNextStartedActivity();
        }
        if (next != null) {
            System.out.println("system screen asked for: " + next.getAction());
        }
        assertEquals("booter.SplashUI", reached.get(0));
    }

    private static void writePng(Activity screen, String name) throws Exception {
        View decor = screen.getWindow().getDecorView();
        assertTrue(decor.getWidth() > 0 && decor.getHeight() > 0);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens", name);
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("wrote " + out.getPath());
    }
}
