package common.debug.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics.CachePaths;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The debug config page: the regions row shows the stored regions file in the browser screen. */
@RunWith(RobolectricTestRunner.class)
public class ConfigInfoUITest {

    @Test
    public void theRegionsRowShowsTheRegionsFile() {
        BehindTheGuard.startedApp();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        // The fragment container needs an id; generateViewId gives one that cannot clash with
        // resource ids.
        root.setId(View.generateViewId());
        host.setContentView(root);
        ConfigInfoUI page = new ConfigInfoUI();
        // commitNow attaches the fragment synchronously, so requireView works below.
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), page).commitNow();
        ShadowLooper.idleMainLooper();

        page.requireView().findViewById(R.id.debug_regions).performClick();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals("common.ui.BrowserUI", next.getComponent().getClassName());
        assertEquals("file://" + CachePaths.configTablePath("regions.xml"), next.getStringExtra("url"));
    }
}
