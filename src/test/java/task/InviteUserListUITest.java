/*
 * Checks the invited-user list that opens from the task centre. The test swaps PpcpBridge's static
 * client for a recorder, so every outgoing request is kept as "func json" and answered with an
 * empty string. It opens TaskUI, feeds it an invite list reply of two users, and then opens
 * InviteUserListUI from that screen. The list is expected to show the users from that reply. The
 * test clears the recorded requests and then drags the list to its end, which must send
 * getInviteList with the last user's id. The fixed 360×200 dp screen keeps the visible area small
 * for the list.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import api.cpp.response.TaskResponse;
import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The invited users, opened from the task centre: the users its reply gave, and more after the last one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h200dp-xhdpi")
public class InviteUserListUITest {

    /**
     * Holds every request sent through the replaced bridge client, as the function name and JSON
     * joined by a space.
     */
    private final List<String> requests = new ArrayList<>();

    @Test
    public void showsTheInvitedUsersAndLoadsMoreAfterTheLast() throws Exception {
        BehindTheGuard.startedApp();
        // The client field is private and static, so reflection makes it accessible and sets it
        // with a null target. The replacement stays in place for the rest of the test run.
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                requests.add(func + " " + json);
                return "";
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TaskUI.startActivity(host);
        TaskUI tasks = Robolectric.buildActivity(TaskUI.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // This reply goes to the task centre before the invited-user screen exists. The list
        // screen then shows these users without needing a reply of its own.
        TaskResponse.onGetInviteList(0, "{\"_totalFetchedCoin\":30,\"_list\":["
                + "{\"user_id\":2001,\"un_fetch_coin\":5,\"fetched_coin\":10,\"grade\":3},"
                + "{\"user_id\":2002,\"fetched_coin\":20,\"grade\":4}]}");
        ShadowLooper.idleMainLooper();

        // The list screen is started from the task centre, as in the app, and built from the
        // intent Robolectric recorded.
        InviteUserListUI.startActivity(tasks);
        InviteUserListUI screen = Robolectric.buildActivity(InviteUserListUI.class,
                shadowOf(tasks).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = ((PtrWithListView) screen.findViewById(R.id.invite_list)).getListView();
        // The load-more footer is excluded from the count, so 2 means exactly the two users in the
        // reply.
        assertEquals(2, list.getCount() - list.getFooterViewsCount());
        // The first row's level shows the first user's grade, 3.
        assertEquals("3", ((TextView) list.getChildAt(0).findViewById(R.id.online_level)).getText().toString());
        // Requests sent while opening the screens are cleared, so the check below sees only what
        // the drag sent.
        requests.clear();

        drag(list, list.getHeight() - 1, 0);
        // The load-more request must carry the id of the last listed user, 2002, as _lastUserID;
        // the message prints every request recorded if it is missing.
        assertTrue(requests.toString(), requests.contains("getInviteList {\"_lastUserID\":2002}"));
    }

    /** A finger drawn up the list, which brings the list to rest at its end. */
    private static void drag(ListView list, int fromY, int toY) {
        // Every event shares this down time, which ties them into one gesture.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Moves upward in 10-pixel steps, and each step's event time grows by one millisecond per
        // pixel moved. For example, dragging from 399 to 0 sends moves at 399, 389, down to 9, at
        // times 0 to 390 ms after the press.
        for (int y = fromY; y >= toY; y -= 10) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + fromY - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, 100, toY, 0));
        // Idling afterwards runs the scroll and any load-more work the list posted after the
        // finger lifted.
        ShadowLooper.idleMainLooper();
    }
}
