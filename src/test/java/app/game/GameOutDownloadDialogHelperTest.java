package app.game;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import booter.BehindTheGuard;
import chatroom.core.widget.GameOutDownloadDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The game download dialog that the fast game entries and the match flow open. */
@RunWith(RobolectricTestRunner.class)
public class GameOutDownloadDialogHelperTest {

    @Test
    public void twoQuickShowsOpenOneDialog() {
        BehindTheGuard.startedApp();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        GameOutDownloadDialogHelper helper = GameOutDownloadDialogHelper.Companion.getInstance();
        // A double tap on the entry: the second show comes before the main loop runs again
        helper.show(fm, 1001, "packet", "md5");
        helper.show(fm, 1001, "packet", "md5");
        ShadowLooper.idleMainLooper();
        int dialogs = 0;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof GameOutDownloadDialog) {
                dialogs++;
            }
        }
        assertEquals(1, dialogs);
        helper.dismiss(fm);
        ShadowLooper.idleMainLooper();
    }
}
