/*
 * Runs phone sign-in through the real screens after replacing the protocol client, by reflection,
 * with one that only records each request. Replies are injected by calling PpcpBridge's private
 * dispatchToListener. The test then polls for the effects: request searches the recorded list for
 * a function name, and next takes the next started activity, both idling the main looper between
 * tries. The sign-up test reuses these helpers, together with the sent list and the reply
 * templates.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import booter.ShadowLocalServerSocket;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.facebook.internal.FacebookInitProvider;
import com.obdefen.manger.PpcpInterface;
import home.FrameworkUI;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * An existing account signs in by phone from the login guide (Next off until a number is typed, "Forget password"
 * shown); the server's replies come in where the
 * protocol client hands them to the app (PpcpBridge.dispatchToListener).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowLocalServerSocket.class)
public class SignInByPhoneTest {

    /**
     * Auth reply template; format fills in the user id and then the reason, and each test passes
     * its own pair.
     */
    static final String AUTHORIZED = "{\"_userID\":%d,\"_pesPort\":0,\"_pesAddr\":\"[]\",\"_loginAuthKey\":\"key\",\"_reason\":%d}";
    /**
     * Login reply with every config and client version field set to zero.
     */
    static final String LOGGED_IN = "{\"_configState\":0,\"_clientVersionLimit\":0,\"_clientVersionLatest\":0,"
            + "\"_clientVersionLatestWizard\":0,\"_clientAudioModeValue\":0}";
    /**
     * Each recorded request as a function name and its JSON; the recorder and every reader
     * synchronize on the list itself.
     */
    static final List<String[]> sent = new ArrayList<>();

    @Test
    public void anExistingAccountSignsInWithItsPasswordAndHomeOpens() throws Exception {
        enterNumber();
        // A result of 1020040 on the account query leads on to the password screen here, while the
        // sign-up test replies 0 to the same query and gets a verify code request instead.
        reply(1020040, "onQueryAccountEx", "{}");
        PasswordSetUI password = Robolectric.buildActivity(PasswordSetUI.class, next()).setup().get();
        assertEquals(password.getString(R.string.login_input_password_title), ((TextView) password.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, password.findViewById(R.id.btn_forget_password).getVisibility());
        ((EditText) password.findViewById(R.id.password_edit_text)).setText("secret1");
        password.findViewById(R.id.btn_next_step).performClick();
        // The auth request must carry the full number, the country code shown followed by the
        // digits typed.
        assertEquals("+15550100", request("authAccount").getString("_account"));

        reply(0, "onAuthAccount", String.format(AUTHORIZED, 10002, 0));
        reply(0, "onPesSessionConnected", "");
        // The login request is looked for only after both replies, and it must carry the user id
        // from the auth reply.
        assertEquals(10002, request("login").getInt("_userID"));
        reply(0, "onLogin", LOGGED_IN);
        FrameworkUI home = Robolectric.buildActivity(FrameworkUI.class, next()).setup().get();
        assertFalse(home.isFinishing());
        // Signed-in state is read from MasterManager: the master id must equal the auth reply's
        // user id, and the user must be online.
        assertEquals(10002, MasterManager.getMasterId());
        assertTrue(MasterManager.isUserOnline());
    }

    /** From the guide's register button: the number goes out after the country code shown; an emptied field can't go. */
    static void enterNumber() throws Exception {
        BehindTheGuard.startedApp();
        // The system starts the Facebook SDK through its init provider before the app; Robolectric leaves that out.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "cn.velmeria.pengpeng.FacebookInitProvider");
        // The static client field of PpcpBridge is overwritten, so every request the app makes
        // reaches the recorder below.
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                synchronized (sent) {
                    sent.add(new String[]{func, json});
                }
                return "";
            }
        });
        GuideUI guide = Robolectric.buildActivity(GuideUI.class).setup().get();
        guide.findViewById(R.id.btn_login_register).performClick();
        RequestVerifyCodeUI ui = Robolectric.buildActivity(RequestVerifyCodeUI.class, next()).setup().get();
        // The default country code must be +1, which is why the 5550100 typed below goes out as
        // the full number checked at the end.
        assertEquals("+1", ((TextView) ui.findViewById(R.id.tv_countryrules)).getText().toString());
        EditText phone = ui.findViewById(R.id.et_input_phone);
        assertFalse(ui.findViewById(R.id.btn_next_step).isEnabled());
        // Typing a digit and then deleting it checks that an emptied field turns the next button
        // off again, not only a field that was never filled.
        phone.setText("5");
        phone.setText("");
        assertFalse(ui.findViewById(R.id.btn_next_step).isEnabled());
        phone.setText("5550100");
        ui.findViewById(R.id.btn_next_step).performClick();
        assertEquals("+15550100", request("queryAccountEx").getString("_account"));
    }

    static void reply(int result, String func, String json) throws Exception {
        // dispatchToListener is private, so it is looked up by its int, String, String signature
        // and made accessible; the null receiver works because it is static.
        Method dispatch = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        dispatch.setAccessible(true);
        dispatch.invoke(null, result, func, json);
    }

    /** The first request sent under func, waiting a few seconds at most (requests go out on the single thread). */
    static JSONObject request(String func) throws Exception {
        // Up to 100 tries, each an idle of about 50 ms plus looper work, so roughly five seconds
        // pass before the assertion error.
        for (int i = 0; i < 100; i++) {
            synchronized (sent) {
                for (String[] s : sent) {
                    if (s[0].equals(func)) {
                        // The first recorded request under that name is returned, so a later
                        // request with the same function name is never seen here.
                        return new JSONObject(s[1]);
                    }
                }
            }
            idle();
        }
        throw new AssertionError("no request " + func);
    }

    /** The next screen started, waiting a few seconds at most (replies are handled on the app's pools). */
    static Intent next() throws Exception {
        for (int i = 0; i < 100; i++) {
            // Each call consumes one started intent, so two calls in a row return two different
            // screens in the order they were started.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            idle();
        }
        throw new AssertionError("no screen started");
    }

    static void idle() throws InterruptedException {
        // Runs whatever is queued on the main looper, then sleeps 50 ms so work on other threads
        // can post more.
        ShadowLooper.idleMainLooper();
        Thread.sleep(50);
    }
}
