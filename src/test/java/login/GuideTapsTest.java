package login;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import booter.BehindTheGuard;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The login guide on a phone's window: its register button reads its word and, tapped where it lies, opens the registration; the Facebook button the guide hides takes its word with it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GuideTapsTest {

    private GuideUI open() {
        BehindTheGuard.startedApp();
        GuideUI guide = Robolectric.buildActivity(GuideUI.class, new Intent()).setup().visible().get();
        while (shadowOf(guide).getNextStartedActivity() != null) {
            // what the guide opened on its own
        }
        return guide;
    }

    @Test
    public void registerTappedOpensTheVerifyCodeScreenForRegistration() {
        GuideUI guide = open();
        ArrayList<View> register = new ArrayList<>();  // (where a user reads "Register")
        guide.getWindow().getDecorView().findViewsWithText(register, "Register", View.FIND_VIEWS_WITH_TEXT);
        tap(register.get(0));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(RequestVerifyCodeUI.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("extra_request_type", -1));
    }

    @Test
    public void withNoLastAccountTheFacebookButtonHidesWithItsWord() {
        GuideUI guide = open();  // (the main button is then the Facebook login)
        assertFalse(guide.findViewById(R.id.btn_login_facebook).isShown());
        assertFalse(RoomFrameworkUITest.shows(guide.getWindow().getDecorView(), "Facebook"));
    }
}
