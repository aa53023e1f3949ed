package login;

import static login.SignInByPhoneTest.AUTHORIZED;
import static login.SignInByPhoneTest.LOGGED_IN;
import static login.SignInByPhoneTest.enterNumber;
import static login.SignInByPhoneTest.next;
import static login.SignInByPhoneTest.reply;
import static login.SignInByPhoneTest.request;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import booter.ShadowLocalServerSocket;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import home.FrameworkUI;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A new number registers from the login guide: verify code, password, then home and gender setup; the
 * server's replies come in where the protocol client hands them to the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class SignUpByPhoneTest {

    @Test
    public void aNewNumberRegistersAndOpensHomeThenGenderSetup() throws Exception {
        enterNumber();
        reply(0, "onQueryAccountEx", "{}");
        assertEquals(0, request("requestVerifyCode").getInt("_requestType"));
        reply(0, "onRequestVerifyCode", "{\"_phoneNum\":\"+15550100\",\"_requestType\":0,\"_verifyCode\":\"\"}");
        ConfirmVerifyCodeUI confirm = Robolectric.buildActivity(ConfirmVerifyCodeUI.class, next()).setup().get();
        ((EditText) confirm.findViewById(R.id.real_input_verify_code)).setText("1234");
        assertEquals("+15550100", request("checkVerifyCode").getString("_phoneNum"));
        reply(0, "onCheckVerifyCode", "{\"_phoneNum\":\"+15550100\",\"_verifyCode\":\"1234\",\"_requestType\":0}");
        PasswordSetUI password = Robolectric.buildActivity(PasswordSetUI.class, next()).setup().get();
        ((EditText) password.findViewById(R.id.password_edit_text)).setText("secret1");
        password.findViewById(R.id.btn_next_step).performClick();
        assertEquals("1234", request("authAccount").getString("_verifyCode"));

        reply(0, "onAuthAccount", String.format(AUTHORIZED, 10001, 1));
        reply(0, "onPesSessionConnected", "");
        assertEquals(10001, request("login").getInt("_userID"));
        reply(0, "onLogin", LOGGED_IN);
        // Home, and over it the gender setup that a new user goes through.
        Set<String> opened = new HashSet<>(Arrays.asList(next().getComponent().getClassName(), next().getComponent().getClassName()));
        assertEquals(new HashSet<>(Arrays.asList(FrameworkUI.class.getName(), PerfectGenderUI.class.getName())), opened);
        assertEquals(10001, MasterManager.getMasterId());
    }
}
