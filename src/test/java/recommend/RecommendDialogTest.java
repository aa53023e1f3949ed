/*
 * Shows the recommend dialog for three user ids and checks that it holds one tile per id, fills
 * the count line with 3, stays open after a back press, and closes only when its exit button is
 * tapped.
 */
package recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The new user's "say hello" dialog that FriendManager opens when the recommended-friends reply has ids. */
@RunWith(RobolectricTestRunner.class)
public class RecommendDialogTest {

    private FragmentActivity top;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        // The dialog is built on a FragmentActivity, created and resumed by setup before each
        // test.
        top = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void showsOneTilePerRecommendedUserAndOnlyItsButtonsCloseIt() {
        RecommendDialog dialog = new RecommendDialog(top, Arrays.asList(101, 102, 103));
        dialog.show();
        // Idles the main looper so the tiles the dialog posts are in place before the child count
        // is read.
        ShadowLooper.idleMainLooper();

        assertEquals(3, ((LinearLayout) dialog.findViewById(R.id.content)).getChildCount());
        assertEquals(top.getString(R.string.vst_string_say_hello_popup_detail_tips, 3),
                ((TextView) dialog.findViewById(R.id.recommend_count)).getText().toString());

        // Back presses are ignored, so only the dialog's own buttons can close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rookie_exit).performClick();
        assertFalse(dialog.isShowing());
    }
}
