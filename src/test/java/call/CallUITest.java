package call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.call.CallManager;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The voice call screen, started by CallManager: the panel follows the call's state. */
@RunWith(RobolectricTestRunner.class)
public class CallUITest {

    private Application app;

    @Before
    public void setUp() {
        app = BehindTheGuard.startedApp();
    }

    private CallUI open(int uiType) {
        CallManager.getInstance().startCallActivity(uiType, 0, false);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CallUI.class.getName(), next.getComponent().getClassName());
        CallUI screen = Robolectric.buildActivity(CallUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static String state(CallUI screen) {
        return ((TextView) screen.findViewById(R.id.callStateTv)).getText().toString();
    }

    @Test
    public void incomingCallOffersAnswerAndRefuse() {
        CallUI screen = open(CallUI.UI_TYPE_CALLED);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.answerWithForbidLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.hangupLayout).getVisibility());
        assertEquals(screen.getString(R.string.notification_incoming_call), state(screen));
    }

    @Test
    public void outgoingCallWaitsThenTalkingShowsTheCallControls() {
        CallUI screen = open(1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.hangupLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.answerWithForbidLayout).getVisibility());
        assertEquals(screen.getString(R.string.call_waitting_accept), state(screen));

        CallManager.getInstance().onTalking();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.functionLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.hangupLayout).getVisibility());
    }
}
