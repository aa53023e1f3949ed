package accuse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Reporting a user from a chat: no report goes out without a reason; with one, report_user is sent and its reply closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class AccuseUITest {

    @Test
    public void aReasonIsNeededAndTheReportIsSent() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        Interceptor server = chain -> {
            asked.add(chain.request().url().encodedPath() + " " + chain.request().url().queryParameter("json"));
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{\"code\":0}", MediaType.get("application/json"))).build();
        };
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        AccuseUI.startActivity(chat, 3101, 1);
        Intent next = Shadows.shadowOf(chat).getNextStartedActivity();
        AccuseUI ui = Robolectric.buildActivity(AccuseUI.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();

        assertFalse(ui.findViewById(R.id.accuse_submit).isEnabled());
        Taps.tap(ui.findViewById(R.id.accuse_type_2));
        Taps.tap(ui.findViewById(R.id.accuse_submit));
        for (int i = 0; i < 40 && !ui.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(asked.toString(), asked.stream().anyMatch(s -> s.startsWith("/report/report_user ")
                && s.contains("\"report_id\":3101") && s.contains("\"reason\":1") && s.contains("\"report_type\":\"2\"")));
        assertEquals(ui.getString(R.string.vst_string_accuse_success), ShadowToast.getTextOfLatestToast());
        assertTrue(ui.isFinishing());
    }
}
