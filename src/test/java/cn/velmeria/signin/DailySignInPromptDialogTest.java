package cn.velmeria.signin;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The daily sign-in prompt, opened as the home screen and the family's sign-in task open it: the week's days, a sign-in sent and its reply. */
@RunWith(RobolectricTestRunner.class)
public class DailySignInPromptDialogTest {

    private final List<String> requests = new ArrayList<>();
    private Method reply;

    private void reply(int result, String func, String json) throws Exception {
        reply.invoke(null, result, func, json);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void showsTheWeekAndSignsIn() throws Exception {
        BehindTheGuard.startedApp();
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                requests.add(func + " " + json);
                return "";
            }
        });
        reply = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        reply.setAccessible(true);
        reply(0, "onQuerySignIn", "{\"_attendInfo\":\"{\\\"lst\\\":1700000000,\\\"ad\\\":3,\\\"rc\\\":1,\\\"rsc\\\":2}\"}");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DailySignInPromptDialog prompt = new DailySignInPromptDialog();
        prompt.show(home, "showDailySignInPrompt");
        ShadowLooper.idleMainLooper();
        View root = prompt.getDialog().getWindow().getDecorView();
        // the page shown holds the first six days, the seventh beside them
        assertEquals(6, ((androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.signInRewardRecyclerView)).getChildCount());
        TextView signIn = root.findViewById(R.id.signIn);
        assertEquals(home.getString(R.string.vst_string_sign_replenish_add_count, 1), signIn.getText().toString());

        requests.clear();
        signIn.performClick();
        assertEquals("[dailySignIn ]", requests.toString());
        reply(5, "onDailySignIn", ""); // a failed sign-in changes nothing
        assertEquals(home.getString(R.string.vst_string_sign_replenish_add_count, 1), signIn.getText().toString());
        reply(0, "onDailySignIn", "{\"_attendInfo\":\"{\\\"lst\\\":1700000100,\\\"ad\\\":4,\\\"rc\\\":1,\\\"rsc\\\":1}\"}");
        assertEquals(home.getString(R.string.vst_string_task_register), signIn.getText().toString());
    }
}
