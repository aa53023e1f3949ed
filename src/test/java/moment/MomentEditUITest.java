/*
 * Drives MomentEditUI through real taps in two tests. The first launches the editor through its
 * `startActivity` helper, checks that the content field lies fully inside the window, commits text
 * through an input connection, taps the header's right button, and polls the user's moments until
 * that text appears. The second opens the editor directly, opens the emoji panel, taps the first
 * face in the first shown grid, and checks that the field is no longer empty.
 */
package moment;

import static booter.Taps.tap;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import app.moment2.MomentManager;
import app.prefs.PrefsStore;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Publishing a moment: the editor opens with its field in the window, and the text typed there, published, is among the user's moments (then it uploads); a face tapped in its emoji panel goes into the field. */
@RunWith(RobolectricTestRunner.class)
public class MomentEditUITest {

    @Test
    public void publishingSendsTheTypedText() throws Exception {
        PrefsStore.setLastLoginId(1001);  // signed in before: the app opens the user's databases as it starts
        BehindTheGuard.startedApp();
        // The master id is set to the same 1001 that `published()` reads the moments of.
        MasterManager.getMaster().setUserId(1001);
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MomentEditUI.startActivity(me);
        // The intent the helper started is replayed to build the screen, so the editor receives
        // the same extras a real launch would give it.
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        MomentEditUI screen = Robolectric.buildActivity(MomentEditUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        EditText field = screen.findViewById(R.id.content);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        View window = field.getRootView();
        // All four conditions are required: the field is shown, has height, its top is not above
        // the window, and its bottom is not below it.
        assertTrue("the field lies in the window at open", field.isShown() && field.getHeight() > 0 && at[1] >= 0
                && at[1] + field.getHeight() <= window.getHeight());
        // The field must take focus from a tap before text is committed into it.
        tap(field);
        assertTrue(field.hasFocus());
        field.onCreateInputConnection(new EditorInfo()).commitText("hello moments", 1);  // (as a keyboard types)
        // The header's right text button is the publish action this test triggers.
        tap(screen.getHeader().getRightTextButton());
        // Up to 60 rounds, each idling the main looper and then sleeping 50 ms, about 3 s in all.
        // This gives work on other threads time to post its result back.
        for (int i = 0; i < 60 && !published(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(published());
    }

    @Test
    public void aTappedFaceGoesIntoTheField() throws Exception {
        BehindTheGuard.startedApp();
        MomentEditUI screen = Robolectric.buildActivity(MomentEditUI.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Tapping the emoji control opens the panel whose grid is searched next.
        tap(screen.findViewById(R.id.emoji));
        GridView faces = firstGrid(screen.findViewById(R.id.emoji_container));
        tap(faces.getChildAt(0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);  // (a list's item click runs once the press shows)
        assertTrue(((EditText) screen.findViewById(R.id.content)).getText().length() > 0);
    }

    /**
     * Depth-first search in child order. It returns the first GridView that is shown; a hidden
     * grid is not returned, but its children are still searched. It returns null when nothing
     * below the view qualifies.
     */
    private static GridView firstGrid(View view) {
        if (view instanceof GridView && view.isShown()) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView grid = firstGrid(((ViewGroup) view).getChildAt(i));
            if (grid != null) {
                return grid;
            }
        }
        return null;
    }

    private static boolean published() {
        // Reads the user's moment list while holding that list's lock and matches the exact typed
        // content.
        synchronized (MomentManager.getMomentsByUser(1001)) {
            return MomentManager.getMomentsByUser(1001).stream().anyMatch(m -> "hello moments".equals(m.getContent()));
        }
    }
}
