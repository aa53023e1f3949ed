package login;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import booter.BehindTheGuard;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.pengpeng.R;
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
        View register = guide.findViewById(R.id.btn_login_register);
        assertTrue(RoomFrameworkUITest.shows((View) register.getParent(), "Register"));
        tap(register);
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(RequestVerifyCodeUI.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("extra_request_type", -1));
    }
}
