/*
 * Checks the debug process page, a support-library fragment, by attaching it to a bare activity
 * and reading its views. It asserts that one row shows the current process id. It also asserts
 * that tapping each of three stack rows starts a different stack activity, and these are read back
 * in click order from the host's queue of started intents.
 */
package common.debug.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The debug process page: it shows the process id, and its stack rows open the three stack screens. */
@RunWith(RobolectricTestRunner.class)
public class ProcessInfoUITest {

    @Test
    public void itShowsThePidAndOpensTheStackScreens() {
        BehindTheGuard.startedApp();
        // The fragment needs an AppCompatActivity because it is added through the support fragment
        // manager. The container gets a generated id so the transaction has a place to put it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(View.generateViewId());
        host.setContentView(root);
        ProcessInfoUI page = new ProcessInfoUI();
        // commitNow attaches the fragment synchronously, and idling the main looper then runs any
        // posted work before the view is read.
        host.getSupportFragmentManager().beginTransaction().add(root.getId(), page).commitNow();
        ShadowLooper.idleMainLooper();

        View view = page.requireView();
        // The process_id row holds an item layout, so its text is found inside that row by the
        // shared debug_item_content id.
        assertEquals(String.valueOf(android.os.Process.myPid()),
                ((TextView) view.findViewById(R.id.process_id).findViewById(R.id.debug_item_content)).getText().toString());
        // getNextStartedActivity removes the intent it returns, so the three checks see the three
        // clicks in order.
        view.findViewById(R.id.threads_stack_1).performClick();
        assertEquals("common.debug.ui.ThreadStackUI", Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        view.findViewById(R.id.threads_stack_2).performClick();
        assertEquals("common.debug.ui.ThreadStackUI2", Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        view.findViewById(R.id.threads_stack_3).performClick();
        assertEquals("common.debug.ui.ThreadStackUI3", Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
