/*
 * Drives the call screen from start to finish without the native layer. Each test uses reflection
 * to replace PpcpBridge's static client with a stub PpcpInterface that records or answers
 * requests. It then feeds JSON events to a CallbackListener in the order the call layer raises
 * them, idling the main looper after each batch so posted UI work runs. The voice test builds
 * CallUI from the app's next started intent, checks the ringing and talking controls, checks that
 * the answer and hang-up taps send callMgrInterface requests, and checks that the end events
 * finish the screen. The video test checks that the caller card hides once talking. The last test
 * checks that writing the call log stores a message for the caller.
 */
package call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.pengpeng.R;
import com.ixtetor.callconvert.CallbackListener;
import com.obdefen.manger.PpcpInterface;
import database.table.function.MessageTable;
import farm.friend.diff.AppDatabase;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * An incoming voice call: the call layer's events (fed as the native call manager hands them to CallbackListener)
 * open the ringing call screen; answering sends the answer, and the call comes to talking.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallUITest {

    /**
     * Each request is kept as "func json" so the assertions can match one exact string; the list
     * belongs to one test instance.
     */
    private final List<String> requests = new ArrayList<>();

    @Test
    public void incomingCallRingsAndIsAnswered() throws Exception {
        Application app = BehindTheGuard.startedApp();
        // Field.set with a null receiver only works on a static field, so the stub serves every
        // caller of the bridge until another test replaces it.
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                requests.add(func + " " + json);
                // The only non-empty reply is "true" for isVoiceStateIdle; every other function,
                // callAnswer and callHangUp included, gets an empty string and is only recorded.
                return "isVoiceStateIdle".equals(func) ? "true" : "";
            }
        });
        CallbackListener callLayer = new CallbackListener();
        // onPreCallIn must accept the call, and isvideo 0 makes it a voice call.
        assertTrue(callLayer.onPreCallIn("{\"isvideo\":0}"));
        // The call unit has one member, userID 1002, who stands as the caller.
        callLayer.onNewCallUnit("{\"memberlist\":[{\"userID\":1002}]}");
        callLayer.onCallIn("{}");
        // Idling runs what the events posted to the main thread, after which the call screen's
        // intent is expected among the app's started activities.
        ShadowLooper.idleMainLooper();
        // The intent is taken from the Application's shadow rather than an activity's, because the
        // call layer starts the screen from the app context.
        CallUI screen = Robolectric.buildActivity(CallUI.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        // A second idle lets work posted during setup and visible run before the ringing state is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.answerWithForbidLayout).getVisibility());
        assertEquals(screen.getString(R.string.notification_incoming_call),
                ((TextView) screen.findViewById(R.id.callStateTv)).getText().toString());

        // only the answer and refuse buttons: no hang-up of a call-out, no talking controls
        assertTrue(screen.findViewById(R.id.calledHanupTv).isShown());
        // isShown needs every ancestor visible, and each failure message is the id's resource
        // entry name, so a wrongly shown control is named.
        for (int id : new int[] {R.id.callingHangupTv, R.id.callingSpeakerOn, R.id.talkingMute, R.id.call_ui_hangup}) {
            assertFalse(screen.getResources().getResourceEntryName(id), screen.findViewById(id).isShown());
        }
        Taps.tap(screen.findViewById(R.id.calledAnswerTv));
        // The answer tap must send exactly this JSON; on failure the message lists every recorded
        // request.
        assertTrue(requests.toString(), requests.contains("callMgrInterface {\"function\":\"callAnswer\"}"));
        // Pre-start-voice and then talk-begin, in that order, move the screen from ringing to
        // talking.
        callLayer.onPreStartVoice("{}");
        callLayer.onTalkBegin("{}");
        ShadowLooper.idleMainLooper();
        // Talking shows the function panel and removes the answer/refuse layout entirely (GONE,
        // not merely hidden).
        assertEquals(View.VISIBLE, screen.findViewById(R.id.functionLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.answerWithForbidLayout).getVisibility());
        // the talking panel's hang-up ends the call
        Taps.tap(screen.findViewById(R.id.call_ui_hangup));
        assertTrue(requests.toString(), requests.contains("callMgrInterface {\"function\":\"callHangUp\"}"));
        // One member is left when the call ends, then clean-up completes; only after both and an
        // idle is the screen expected to be finishing.
        callLayer.onCallEnd("{\"membercount\":1}");
        callLayer.onCallCleanUpDone("{}");
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    /** A video call shows the caller's card (avatar, state, name: videoUserInfoGroup) while it rings, and hides it talking. */
    @Test
    public void incomingVideoCallHidesTheCallerCardWhileTalking() throws Exception {
        Application app = BehindTheGuard.startedApp();
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        // This stub records nothing: the video test checks only views, so it needs just the idle
        // reply.
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                return "isVoiceStateIdle".equals(func) ? "true" : "";
            }
        });
        CallbackListener callLayer = new CallbackListener();
        // isvideo 1 makes the same event sequence ring as a video call.
        assertTrue(callLayer.onPreCallIn("{\"isvideo\":1}"));
        callLayer.onNewCallUnit("{\"memberlist\":[{\"userID\":1002}]}");
        callLayer.onCallIn("{}");
        ShadowLooper.idleMainLooper();
        CallUI screen = Robolectric.buildActivity(CallUI.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        ShadowLooper.idleMainLooper();
        // While ringing, the three card views are checked one by one.
        int[] card = {R.id.videoSingleAvatar, R.id.videoStateTv, R.id.videoUserNameTv};
        for (int id : card) {
            assertTrue(screen.getResources().getResourceEntryName(id), screen.findViewById(id).isShown());
        }
        callLayer.onPreStartVoice("{}");
        callLayer.onTalkBegin("{}");
        ShadowLooper.idleMainLooper();
        // After talking begins the whole group is GONE, which makes each child not shown.
        assertEquals(View.GONE, screen.findViewById(R.id.videoUserInfoGroup).getVisibility());
        for (int id : card) {
            assertFalse(screen.getResources().getResourceEntryName(id), screen.findViewById(id).isShown());
        }
        // the other side hangs up (the call ends, its talk clock stops)
        callLayer.onCallEnd("{\"membercount\":1}");
        // No assertion follows; the call is ended with the same two events as in the voice test.
        callLayer.onCallCleanUpDone("{}");
        ShadowLooper.idleMainLooper();
    }

    /** An answered incoming call, once ended, leaves its call record in the caller's chat. */
    @Test
    public void endedIncomingCallIsRecorded() throws Exception {
        Application app = BehindTheGuard.startedApp();
        // The signed-in user is set to 1001 and the database is opened for that user, so the
        // message table read below is that user's.
        MasterManager.getMaster().setUserId(1001);
        DatabaseManager.init(new AppDatabase(app, 1001));
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                // Replies are matched on the JSON payload, not on func, because the queried names
                // sit inside the JSON. The member history gives userid 1003, direction "1", a
                // fixed start value and a 30 duration.
                if (json.contains("getCallMemberHistoryList")) return "{\"memberlist\":[{\"userid\":1003}]}";
                if (json.contains("getCallDirection")) return "1";
                if (json.contains("getCallDT")) return "1700000000";
                if (json.contains("getCallDuration")) return "30";
                return "";
            }
        });
        // onWriteCallLog is called with no call events before it, so the record is built from the
        // stubbed queries alone.
        new CallbackListener().onWriteCallLog("{}");
        // The record is expected under 1003, the member from the history list, not the 1002 used
        // in the ringing tests.
        assertTrue(DatabaseManager.getDataTable(AppDatabase.class, MessageTable.class).hasUserMessages(1003));
    }
}
