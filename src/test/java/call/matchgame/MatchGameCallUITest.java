/*
 * Opens MatchGameCallUI as the app would, from a plain host activity, then checks its waiting and
 * talking states and its mute and minimize buttons. setUp checks that the started intent names the
 * screen and carries userId 7001, builds the activity from that intent and idles the looper, so
 * each test acts on a fresh, set-up screen. The talk-begin test raises its event through
 * MessageProxy and checks CallSwitch.
 */
package call.matchgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.log.CallSwitch;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The match game's call screen: waiting, then the call controls once the talk begins. */
@RunWith(RobolectricTestRunner.class)
public class MatchGameCallUITest {

    private MatchGameCallUI screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MatchGameCallUI.startActivity(host, 7001);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MatchGameCallUI.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing extra fail rather than pass.
        assertEquals(7001, next.getIntExtra("userId", 0));
        screen = Robolectric.buildActivity(MatchGameCallUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void waitsForTheCallThenShowsTheControlsWhenTheTalkBegins() {
        // Before the talk, the waiting wave shows and the call controls are GONE.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.calling_wave).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.call_layout_function).getVisibility());

        // what CallSwitch.onTalkBegin sends once the voice channel is up
        MessageProxy.sendEmptyMessage(40250018);
        // Idling delivers the posted message to the screen; without it the views would not have
        // switched yet.
        ShadowLooper.idleMainLooper();
        assertTrue(CallSwitch.isConnected());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.call_layout_function).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.calling_wave).getVisibility());
    }

    @Test
    public void muteTogglesAndToasts() {
        // CallSwitch is read through static calls, so the test compares against whatever mute
        // state it finds rather than assuming unmuted.
        boolean before = CallSwitch.isMute();
        View mute = screen.findViewById(R.id.mute);
        mute.performClick();
        assertEquals(!before, CallSwitch.isMute());
        // The button's selected state must follow the new mute state.
        assertEquals(!before, mute.isSelected());
        ShadowLooper.idleMainLooper();
        // The toast is chosen from the state before the click: if muted before, the click unmutes
        // and the mute-off text is expected.
        assertEquals(screen.getString(before ? R.string.vst_string_chat_room_toggle_mute_off
                : R.string.vst_string_chat_room_toggle_mute_on), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void minimizeClosesTheScreenWithoutHangingUp() {
        screen.findViewById(R.id.ui_toggle).performClick();
        // Only finishing is checked; nothing here asserts a hang-up request.
        assertTrue(screen.isFinishing());
    }
}
