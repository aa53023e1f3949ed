package login;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import booter.BehindTheGuard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The login guide on a phone's window: its register button reads its word and, tapped where it lies, opens the registration. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GuideTapsTest {

    @Test
    public void registerTappedOpensTheVerifyCodeScreenForRegistration() {
        BehindTheGuard.startedApp();
        GuideUI guide = Robolectric.buildActivity(GuideUI.class, new Intent()).setup().visible().get();
        while (shadowOf(guide).getNextStartedActivity() != null) {
            // what the guide opened on its own
        }
        ArrayList<View> register = new ArrayList<>();  // (where a user reads "Register")
        guide.getWindow().getDecorView().findViewsWithText(register, "Register", View.FIND_VIEWS_WITH_TEXT);
        tap(register.get(0));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(RequestVerifyCodeUI.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("extra_request_type", -1));
    }
}
