/*
 * Runs phone registration with the sign-in test's recording client and reply injection. After the
 * number is entered, a zero result on the account query leads through a verify code request, the
 * confirm screen, a password screen without its sign-in links, authentication and login. Home and
 * the gender setup are both started, in either order. The gender flow is driven through a back-out
 * so that only the second choice is saved. The final checks count the recorded requests, which
 * must hold exactly one property save and one reward request.
 */
package login;

import static booter.Taps.tap;
import static login.SignInByPhoneTest.AUTHORIZED;
import static login.SignInByPhoneTest.LOGGED_IN;
import static login.SignInByPhoneTest.enterNumber;
import static login.SignInByPhoneTest.idle;
import static login.SignInByPhoneTest.next;
import static login.SignInByPhoneTest.reply;
import static login.SignInByPhoneTest.request;
import static login.SignInByPhoneTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import booter.ShadowLocalServerSocket;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import home.FrameworkUI;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A new number registers from the login guide: verify code, password (no sign-in links), then home and gender setup, where
 * a gender chosen again after backing out of the profile form is the one saved (the sensitive-word tip gone
 * at open); the server's replies come
 * in where the protocol client hands them to the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class SignUpByPhoneTest {

    @Test
    public void aNewNumberRegistersThenSavesTheGenderChosenLast() throws Exception {
        enterNumber();
        reply(0, "onQueryAccountEx", "{}");
        // Request type 0 on the outgoing verify code request matches the type the guide's register
        // button passes.
        assertEquals(0, request("requestVerifyCode").getInt("_requestType"));
        reply(0, "onRequestVerifyCode", "{\"_phoneNum\":\"+15550100\",\"_requestType\":0,\"_verifyCode\":\"\"}");
        ConfirmVerifyCodeUI confirm = Robolectric.buildActivity(ConfirmVerifyCodeUI.class, next()).setup().get();
        ((EditText) confirm.findViewById(R.id.real_input_verify_code)).setText("1234");
        assertEquals("+15550100", request("checkVerifyCode").getString("_phoneNum"));
        reply(0, "onCheckVerifyCode", "{\"_phoneNum\":\"+15550100\",\"_verifyCode\":\"1234\",\"_requestType\":0}");
        PasswordSetUI password = Robolectric.buildActivity(PasswordSetUI.class, next()).setup().get();
        assertEquals(View.GONE, password.findViewById(R.id.btn_forget_password).getVisibility());
        assertEquals(View.GONE, password.findViewById(R.id.btn_sms_login).getVisibility());
        ((EditText) password.findViewById(R.id.password_edit_text)).setText("secret1");
        password.findViewById(R.id.btn_next_step).performClick();
        assertEquals("1234", request("authAccount").getString("_verifyCode"));

        // The auth template gets this user id and reason 1, and the login request must then carry
        // the same id.
        reply(0, "onAuthAccount", String.format(AUTHORIZED, 10001, 1));
        reply(0, "onPesSessionConnected", "");
        assertEquals(10001, request("login").getInt("_userID"));
        reply(0, "onLogin", LOGGED_IN);
        // Home, and over it the gender setup that a new user goes through.
        Intent first = next(), second = next();
        // Compared as a set because the two screens may start in either order.
        Set<String> opened = new HashSet<>(Arrays.asList(first.getComponent().getClassName(), second.getComponent().getClassName()));
        assertEquals(new HashSet<>(Arrays.asList(FrameworkUI.class.getName(), PerfectGenderUI.class.getName())), opened);
        assertEquals(10001, MasterManager.getMasterId());

        // Female, back out of the info step, Male, a name typed and saved: only that save goes out, and one reward.
        Activity gender = Robolectric.buildActivity(PerfectGenderUI.class,
                first.getComponent().getClassName().equals(PerfectGenderUI.class.getName()) ? first : second).setup().visible().get();
        tap(gender.findViewById(R.id.clFemale));
        ActivityController<PerfectInfoUI> female = Robolectric.buildActivity(PerfectInfoUI.class, shadowOf(gender).getNextStartedActivity()).setup().visible();
        // Tapping the header's left icon backs out of the female form, which must finish itself.
        tap(female.get().findViewById(R.id.common_header_left_icon_btn));
        assertTrue(female.get().isFinishing());
        // The finished form is taken through pause, stop and destroy so its lifecycle has ended
        // before the second choice is made.
        female.pause().stop().destroy();
        tap(gender.findViewById(R.id.clMale));
        PerfectInfoUI male = Robolectric.buildActivity(PerfectInfoUI.class, shadowOf(gender).getNextStartedActivity()).setup().visible().get();
        assertEquals(View.GONE, male.findViewById(R.id.tv_sensitive).getVisibility());
        ((EditText) male.findViewById(R.id.edit_name)).setText("Garnet");
        tap(male.findViewById(R.id.btn_next_step));
        // The typed name goes first to a sensitive word check, and the property save read below is
        // awaited only after that reply.
        assertEquals("Garnet", request("checkSensitiveWord").getString("_checkStr"));
        reply(0, "onCheckSensitiveWord", "{\"_taskID\":0}");
        JSONObject card = new JSONObject(request("setProperty").getString("_property"));
        assertEquals("Garnet", card.getString("name"));
        // Gender 1 is the male choice's value, so the saved card follows the second choice, not
        // the first.
        assertEquals(1, card.getInt("gender"));
        reply(0, "onSetProperty", "{\"_propertyToken\":1,\"_forbidDuration\":0}");
        request("getTaskReward");
        // One more idle lets any duplicate request still queued be recorded before the counts are
        // taken.
        idle();
        synchronized (sent) {
            assertEquals(1, sent.stream().filter(s -> s[0].equals("setProperty")).count());
            assertEquals(1, sent.stream().filter(s -> s[0].equals("getTaskReward")).count());
        }
    }
}
