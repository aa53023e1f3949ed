/*
 * Replaces the private static client of PpcpBridge with a fake that records every request, grants
 * audio and camera, and starts a voice call to user 1002 from a settings screen. It then feeds
 * call-layer events through CallbackListener in the order a call runs: call out, ringback,
 * pre-start, talk begin, call end and clean-up. After each step it checks which buttons the call
 * screen shows. Taps, not performClick, drive mute and hang-up, so those views must really be on
 * screen.
 */
package call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import app.bridge.PpcpBridge;
import app.call.CallLauncher;
import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.pengpeng.R;
import com.ixtetor.callconvert.CallbackListener;
import com.obdefen.manger.PpcpInterface;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * An outgoing voice call: the call-out goes to the call layer, whose events (fed as the native call manager hands
 * them to CallbackListener) open the call screen, ring back and bring it to talking.
 */
@RunWith(RobolectricTestRunner.class)
public class CallUITest {

    /**
     * Each request the fake client receives, stored as its function name, a space, then its JSON.
     */
    private final List<String> requests = new ArrayList<>();

    @Test
    public void outgoingCallRingsBackThenTalks() throws Exception {
        Application app = BehindTheGuard.startedApp();
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        // Every request returns an empty string, so no native client is needed for the call-out or
        // hang-up.
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                requests.add(func + " " + json);
                return "";
            }
        });
        // Granted up front so starting the call asks for no permissions.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // the permission request needs a screen of the app on top
        CallSettingUI top = Robolectric.buildActivity(CallSettingUI.class).setup().get();
        // 1002 is the callee; the call-out request must carry that id in its JSON.
        CallLauncher.startVoiceCall(top, 7, 1002, null);
        ShadowLooper.idleMainLooper();
        // Any recorded request may match; the full list is printed in the failure message.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("callMgrInterface")
                && r.contains("\"function\":\"callOut\"") && r.contains("1002")));

        CallbackListener callLayer = new CallbackListener();
        callLayer.onCallOut("{\"calltype\":0,\"multicall\":0,\"isvideo\":0}");
        ShadowLooper.idleMainLooper();
        // CallUI is started by the app from the call-out event; visible() attaches its window,
        // which isShown and Taps rely on.
        CallUI screen = Robolectric.buildActivity(CallUI.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        callLayer.onRingback("{\"memberlist\":[{\"userID\":1002}]}");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hangupLayout).getVisibility());
        assertEquals(screen.getString(R.string.call_waitting_accept),
                ((TextView) screen.findViewById(R.id.callStateTv)).getText().toString());
        // only the calling-out buttons show: no answer or refuse of one's own call, no talking controls
        assertTrue(screen.findViewById(R.id.callingHangupTv).isShown());
        assertTrue(screen.findViewById(R.id.callingSpeakerOn).isShown());
        for (int id : new int[] {R.id.calledAnswerTv, R.id.calledHanupTv, R.id.talkingMute, R.id.talkingSpeakerOn,
                R.id.call_ui_hangup}) {
            // The failure message names the resource entry of the offending id.
            assertFalse(screen.getResources().getResourceEntryName(id), screen.findViewById(id).isShown());
        }

        callLayer.onPreStartVoice("{}");
        callLayer.onTalkBegin("{}");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.functionLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.hangupLayout).getVisibility());
        // talking: the talking controls alone; a tap on mute mutes
        assertFalse(screen.findViewById(R.id.callingHangupTv).isShown());
        assertFalse(screen.findViewById(R.id.calledAnswerTv).isShown());
        // Taps dispatches real touch events at the view's centre, so the mute button must be shown
        // and inside the window to be selected.
        Taps.tap(screen.findViewById(R.id.talkingMute));
        assertTrue(screen.findViewById(R.id.talkingMute).isSelected());
        // the talking panel's hang-up ends the call
        Taps.tap(screen.findViewById(R.id.call_ui_hangup));
        // The hang-up must be this exact request string, with callHangUp as its only field.
        assertTrue(requests.toString(), requests.contains("callMgrInterface {\"function\":\"callHangUp\"}"));
        callLayer.onCallEnd("{\"membercount\":1}");
        callLayer.onCallCleanUpDone("{}");
        ShadowLooper.idleMainLooper();
        // Only after call end and clean-up done does the screen finish.
        assertTrue(screen.isFinishing());
    }
}
