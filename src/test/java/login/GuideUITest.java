/*
 * Opens the login guide from a built intent carrying the has-return flag, then checks what it
 * shows and what it starts. setUp starts the app through BehindTheGuard before each test, and open
 * builds a fresh guide. The tests then click a view or post a MessageProxy message and read the
 * next started activity from the guide's shadow. Without a saved account, the main button must
 * carry the Facebook login text while the separate Facebook button and the avatar row stay gone.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import home.FrameworkUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The login guide, opened as SplashUI opens it for a user not signed in (no saved account).
 */
@RunWith(RobolectricTestRunner.class)
public class GuideUITest {

    /**
     * Rebuilt by open in every test; null until open runs.
     */
    private GuideUI guide;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
    }

    private void open(boolean hasReturn) {
        Intent intent = new Intent().putExtra(GuideUI.EXTRA_HAS_RETURN, hasReturn);
        guide = Robolectric.buildActivity(GuideUI.class, intent).setup().get();
        // Drains the work the guide posted during setup so its views are settled before the
        // assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void withoutASavedAccountTheMainButtonLogsInWithFacebook() {
        open(false);
        Button login = guide.findViewById(R.id.btn_login);
        assertEquals(guide.getString(R.string.vst_string_login_by_facebook_an), login.getText().toString());
        assertEquals(View.GONE, guide.findViewById(R.id.btn_login_facebook).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.rl_login_avatar).getVisibility());
    }

    @Test
    public void registerOpensTheVerifyCodeScreenForRegistration() {
        open(false);
        guide.findViewById(R.id.btn_login_register).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(RequestVerifyCodeUI.class.getName(), next.getComponent().getClassName());
        // Request type 0 is what the register button must pass; the default of -1 makes a missing
        // extra fail the check.
        assertEquals(0, next.getIntExtra("extra_request_type", -1));
    }

    @Test
    public void helpOpensFeedback() {
        open(false);
        guide.findViewById(R.id.tv_login_help).performClick();
        assertEquals(FeedbackUI.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSuccessfulLoginOpensHome() {
        open(false);
        // After an empty message with this id, the guide must start home and finish itself.
        MessageProxy.sendEmptyMessage(40020009);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(FrameworkUI.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void openedWithReturnTheBackButtonShowsAndCloses() {
        // With the flag true, the back button must be visible, and clicking it must finish the
        // guide.
        open(true);
        View back = guide.findViewById(R.id.btn_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(guide.isFinishing());
    }
}
