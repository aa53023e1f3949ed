/*
 * Checks the friends page of the messages tab by restoring home on that tab and touching it the
 * way a finger would. A real down-up pair goes through the window's decor view, so the touch
 * reaches the search field only if it lies there and nothing covers it. The new-friends row is
 * then read from its shown text views and tapped. Each step is judged by which activity home
 * started next.
 */
package home;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.prefs.UserSettings;
import booter.BehindTheGuard;
import booter.ShadowLocalServerSocket;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import friend.FriendSearchUI;
import friend.NewFriendUI;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The friends page of the messages tab: a tap on its search field, where the user sees it, opens the friend search,
 * and one on the new-friends row, which reads its word, opens the new friends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class CircleUITest {

    @After
    public void tearDown() {
        // Clears the user id set below so it does not carry into other tests that share the
        // master.
        MasterManager.resetMaster();
    }

    @Test
    public void tappingTheSearchFieldOrTheNewFriendsRowOpensIt() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        UserSettings.setCircleMsgLastSelected(1);  // the friends page, the one the user left the tab on
        Bundle saved = new Bundle();
        // Tab 2 is the messages tab; passing the bundle to both create and postCreate makes home
        // restore onto it as it would after being killed.
        saved.putInt("save_state_current_tab", 2);
        FrameworkUI ui = Robolectric.buildActivity(FrameworkUI.class)
                .create(saved).start().postCreate(saved).resume().visible().get();
        ShadowLooper.idleMainLooper();

        View search = ui.findViewById(R.id.friendSearchEdit);
        // A hidden or zero-size field would still take performClick, so its size and visibility
        // are checked before the touch.
        assertTrue(search.isShown() && search.getWidth() > 0 && search.getHeight() > 0);
        int[] at = new int[2];
        search.getLocationInWindow(at);
        // The field's centre in window coordinates; a field at x 40 and 200 wide gives x = 140.
        float x = at[0] + search.getWidth() / 2f, y = at[1] + search.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View decor = ui.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, at the same point, so the pair reads as a tap.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(ui).getNextStartedActivity();
        assertEquals(FriendSearchUI.class.getName(), next.getComponent().getClassName());

        ViewGroup row = ui.findViewById(R.id.view_circle_new_friend_item);
        // Collects each shown text child's text with a trailing space, the way the row reads; the
        // string is also the assert's failure message.
        String read = "";
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof TextView && row.getChildAt(i).isShown()) {
                read += ((TextView) row.getChildAt(i)).getText() + " ";
            }
        }
        assertTrue(read, read.contains("New friend"));
        tap(row);
        assertEquals(NewFriendUI.class.getName(), shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
    }
}
