/*
 * Opens SingleMatchNewUI through startActivityCompat with page 1, after setting the gender type on
 * UserCardManager's master card. Gender type 0 must block the open and show a tip toast. Gender
 * type 1 must start the screen with the page passed in its extra, and back must close it.
 */
package call.singlematch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import app.analytics.UserCardManager;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The random voice match, opened as the discovery page opens it once the permission is granted. */
@RunWith(RobolectricTestRunner.class)
public class SingleMatchNewUITest {

    /**
     * A fresh host is built per test, so getNextStartedActivity sees only that test's start.
     */
    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void withoutAGenderTheMatchDoesNotOpen() {
        // Gender type 0 is the case the test name calls no gender.
        UserCardManager.getMasterCard().setGenderType(0);
        SingleMatchNewUI.startActivityCompat(host, 1);
        ShadowLooper.idleMainLooper();
        // Nothing is started, and the toast asks the user to set a gender.
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(host.getString(R.string.vst_string_random_call_need_set_gender_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensOnTheStartPageAndBackLeaves() {
        UserCardManager.getMasterCard().setGenderType(1);
        SingleMatchNewUI.startActivityCompat(host, 1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(SingleMatchNewUI.class.getName(), next.getComponent().getClassName());
        // The page passed to startActivityCompat travels in the CURRENT_PAGE_SATE extra; the
        // default of 0 makes a missing extra fail.
        assertEquals(1, next.getIntExtra(SingleMatchNewUI.CURRENT_PAGE_SATE, 0));
        SingleMatchNewUI screen = Robolectric.buildActivity(SingleMatchNewUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        // Unlike the match-game waiting screen, back here is consumed and also finishes the
        // screen.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(screen.isFinishing());
    }
}
