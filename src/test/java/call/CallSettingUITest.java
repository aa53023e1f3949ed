/*
 * Sets the chat open state on the master card, then opens CallSettingUI as the profile settings do
 * and runs its posted work. State 4 shows the friend switch off with the favourite row visible and
 * its switch on, and state 2 shows the friend switch on. Focus status replies from
 * ServerResponseListener make the screen toast a failure or reload the saved state. With state 0
 * and nothing changed, the header's back closes the screen.
 */
package call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.analytics.ServerResponseListener;
import app.analytics.UserCardManager;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Who may call the user: the call settings screen, opened as the profile settings open it. */
@RunWith(RobolectricTestRunner.class)
public class CallSettingUITest {

    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private CallSettingUI open() {
        // Every test sets the state on the master card before this, because the screen reads it
        // during setup.
        CallSettingUI.startActivity(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CallSettingUI.class.getName(), next.getComponent().getClassName());
        CallSettingUI screen = Robolectric.buildActivity(CallSettingUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void favouritesOnlyStateShowsTheFavouriteSwitchOnAndTheFriendSwitchTurnsItAway() {
        // With state 4 the friend switch is off while the favourite-only row shows with its own
        // switch on.
        UserCardManager.getMasterCard().setChatOpenState(4);
        CallSettingUI screen = open();
        View friendSwitch = screen.findViewById(R.id.allow_friend_call_switch);
        View favouriteRow = screen.findViewById(R.id.layout_allow_favorite_friend_call);
        assertFalse(friendSwitch.isSelected());
        assertEquals(View.VISIBLE, favouriteRow.getVisibility());
        assertTrue(screen.findViewById(R.id.allow_favorite_friend_call_switch).isSelected());

        // Turning the friend switch on hides the favourite row; friends-only calling covers the
        // narrower favourites case.
        friendSwitch.performClick();
        assertTrue(friendSwitch.isSelected());
        assertEquals(View.GONE, favouriteRow.getVisibility());
    }

    @Test
    public void failedReplyToastsAndSuccessfulReplyReloadsTheSavedState() {
        UserCardManager.getMasterCard().setChatOpenState(2);
        CallSettingUI screen = open();
        View friendSwitch = screen.findViewById(R.id.allow_friend_call_switch);
        assertTrue(friendSwitch.isSelected());
        // The replies below carry the master's own id, so the screen treats them as answers about
        // its user.
        int master = MasterManager.getMasterId();

        // A first argument of 1 is a failed reply: only the poor-network toast follows, and the
        // switch keeps its state.
        new ServerResponseListener().onFocusStatusChanged(1, master, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.common_network_poor), ShadowToast.getTextOfLatestToast());

        friendSwitch.performClick();
        assertFalse(friendSwitch.isSelected());
        // A first argument of 0 is a success, and the screen reloads the saved state 2, which
        // turns the switch that the click turned off back on.
        new ServerResponseListener().onFocusStatusChanged(0, master, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(friendSwitch.isSelected());
    }

    @Test
    public void backWithoutChangeClosesTheScreen() {
        UserCardManager.getMasterCard().setChatOpenState(0);
        CallSettingUI screen = open();
        // The handler is called with a null view directly; with no change made it must simply
        // finish.
        screen.onHeaderLeftButtonClick(null);
        assertTrue(screen.isFinishing());
    }
}
