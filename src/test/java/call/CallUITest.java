package call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.bridge.PpcpBridge;
import app.call.CallLauncher;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.ixtetor.callconvert.CallbackListener;
import com.obdefen.manger.PpcpInterface;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A voice call, outgoing and incoming: the requests go to the call layer, whose events (fed here as the native
 * call manager hands them to CallbackListener) open the call screen, ring and bring it to talking.
 */
@RunWith(RobolectricTestRunner.class)
public class CallUITest {

    private static final String PEER = "{\"memberlist\":[{\"userID\":1002}]}";

    private final List<String> requests = new ArrayList<>();
    private final CallbackListener callLayer = new CallbackListener();
    private Application application;

    @Before
    public void setUp() throws Exception {
        application = BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                requests.add(func + " " + json);
                return "isVoiceStateIdle".equals(func) ? "true" : "";
            }
        });
    }

    /** The call layer ends the call, which resets the call state for the next one. */
    @After
    public void callEnds() {
        callLayer.onCallCleanUpDone("{}");
        ShadowLooper.idleMainLooper();
    }

    private CallUI callScreen() {
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(application).getNextStartedActivity();
        assertEquals(CallUI.class.getName(), next.getComponent().getClassName());
        CallUI screen = Robolectric.buildActivity(CallUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static String state(CallUI screen) {
        return ((TextView) screen.findViewById(R.id.callStateTv)).getText().toString();
    }

    private boolean sent(String function) {
        return requests.stream().anyMatch(r -> r.startsWith("callMgrInterface") && r.contains("\"function\":\"" + function + "\""));
    }

    private void talkBegins(CallUI screen) {
        callLayer.onPreStartVoice("{}");
        callLayer.onTalkBegin("{}");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.functionLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.hangupLayout).getVisibility());
    }

    @Test
    public void outgoingCallRingsBackThenTalks() {
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // the permission request needs a screen of the app on top
        CallSettingUI top = Robolectric.buildActivity(CallSettingUI.class).setup().get();
        CallLauncher.startVoiceCall(top, 7, 1002, null);
        ShadowLooper.idleMainLooper();
        assertTrue(requests.toString(), sent("callOut") && requests.toString().contains("1002"));

        callLayer.onCallOut("{\"calltype\":0,\"multicall\":0,\"isvideo\":0}");
        CallUI screen = callScreen();
        callLayer.onRingback(PEER);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hangupLayout).getVisibility());
        assertEquals(screen.getString(R.string.call_waitting_accept), state(screen));

        talkBegins(screen);
    }

    @Test
    public void incomingCallRingsAndIsAnswered() {
        assertTrue(callLayer.onPreCallIn("{\"isvideo\":0}"));
        callLayer.onNewCallUnit(PEER);
        callLayer.onCallIn("{}");
        CallUI screen = callScreen();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.answerWithForbidLayout).getVisibility());
        assertEquals(screen.getString(R.string.notification_incoming_call), state(screen));

        screen.findViewById(R.id.calledAnswerTv).performClick();
        assertTrue(requests.toString(), sent("callAnswer"));
        talkBegins(screen);
    }
}
