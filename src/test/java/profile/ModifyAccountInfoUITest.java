/*
 * Opens the account screen from a host activity and checks which dialog activity it starts next,
 * reading each started intent's class name through next(). The password-check reply is injected by
 * calling RegisterResponse.onCheckPwd directly with a code and a JSON body. The main looper is
 * then idled so the screen's reaction runs before the check. setUp also sets the user card's last
 * refresh time to 0 before the screen is built.
 */
package profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import api.cpp.response.booter.RegisterResponse;
import app.analytics.UserCardManager;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Changing the bound phone: the password is checked first, and a wrong one locks the change for 30 seconds. */
@RunWith(RobolectricTestRunner.class)
public class ModifyAccountInfoUITest {

    /**
     * Every test sends the same body, so only the code tells the outcomes apart.
     */
    private static final String CHECK_REPLY = "{\"_account\":\"13800000000\",\"_accountType\":1,\"_pwd\":\"x\"}";

    private ModifyAccountInfoUI screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        UserCardManager.setLastRefreshTime(0);
        androidx.fragment.app.FragmentActivity profile = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        ModifyAccountInfoUI.startActivity(profile);
        Intent next = Shadows.shadowOf(profile).getNextStartedActivity();
        screen = Robolectric.buildActivity(ModifyAccountInfoUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private String next() {
        // Each call takes the next intent off the shadow's queue, so successive calls see
        // successive launches. If nothing was started it returns null and getComponent throws.
        return Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void changingThePhoneAsksForThePasswordFirst() {
        screen.findViewById(R.id.modify_bind_mobile).performClick();
        assertEquals(VerifyPasswordDialogUI.class.getName(), next());
    }

    @Test
    public void aRightPasswordOpensThePhoneBinding() {
        // Code 0 leads to the phone-binding dialog.
        RegisterResponse.onCheckPwd(0, CHECK_REPLY);
        ShadowLooper.idleMainLooper();
        assertEquals(VerifyBindPhoneDialogUI.class.getName(), next());
    }

    @Test
    public void aWrongPasswordLocksTheChangeForAWhile() {
        // With code 1020011 the incorrect-password dialog opens.
        RegisterResponse.onCheckPwd(1020011, CHECK_REPLY);
        ShadowLooper.idleMainLooper();
        assertEquals(PasswordIncorrectDialogUI.class.getName(), next());

        // The tap right after is still answered with the incorrect-password dialog rather than the
        // password check.
        screen.findViewById(R.id.modify_bind_mobile).performClick();
        assertEquals(PasswordIncorrectDialogUI.class.getName(), next());
    }
}
