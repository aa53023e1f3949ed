/*
 * Opens the visitor screen from a host activity, then hands a visitor reply straight to the shared
 * VisitorTransactionModel's onCompleted. It idles the looper so the screen redraws. The reply
 * carries two VisitorInfo rows and extra string data with today, yesterday and sum counts. The
 * test reads the today and total labels, the order of the list rows, and the intent a row click
 * starts.
 */
package profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import api.web.HttpResult;
import app.room.VisitorTransactionModel;
import booter.BehindTheGuard;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import profile.model.VisitorInfo;

/** Who visited the user's profile: the visitor reply fills the counts and the list; a row opens the visitor's profile. */
@RunWith(RobolectricTestRunner.class)
public class VisitorNewUITest {

    private VisitorNewUI screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VisitorNewUI.startActivity(me, 0);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        screen = Robolectric.buildActivity(VisitorNewUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theVisitorReplyFillsCountsAndListAndARowOpensTheVisitor() {
        // The rows share 5001 and differ in the second value, which the list exposes as getPeerId.
        // Rows keep the reply's order, so 3102 sits one below 3101.
        HttpResult reply = new HttpResult(true, new ArrayList<>(Arrays.asList(
                new VisitorInfo(5001, 3101, 1000L), new VisitorInfo(5001, 3102, 900L))));
        HashMap<String, String> extra = new HashMap<>();
        extra.put("symbol", "next");
        extra.put("today", "3");
        extra.put("yesterday", "1");
        extra.put("sum", "12");
        // Only today and sum are checked below; symbol and yesterday are set but not asserted.
        reply.setExtraData(extra);
        reply.setEnd(true);
        VisitorTransactionModel.getInstance().onCompleted(reply);
        ShadowLooper.idleMainLooper();

        // Each label is its formatted string resource filled with the count as a string: 3 for
        // today and 12 for the total.
        assertEquals(screen.getString(R.string.vst_string_room_visitor_today_an, "3"),
                ((TextView) screen.findViewById(R.id.today_visitor_num)).getText().toString());
        assertEquals(screen.getString(R.string.vst_string_room_visitor_total, "12"),
                ((TextView) screen.findViewById(R.id.total_visitor_num)).getText().toString());

        ListView list = ((PtrWithListView) screen.findViewById(R.id.list)).getListView();
        // Data rows start after the list's header views, so every position is offset by
        // getHeaderViewsCount().
        int first = list.getHeaderViewsCount();
        assertEquals(3102, ((VisitorInfo) list.getItemAtPosition(first + 1)).getPeerId());
        // performItemClick with a null view and id 0 still reaches the item click listener for
        // that position. The listener opens FriendHomeUI with the first row's peer id 3101 under
        // the userId extra.
        list.performItemClick(null, first, 0);
        Intent profile = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("friend.FriendHomeUI", profile.getComponent().getClassName());
        assertEquals(3101, profile.getIntExtra("userId", 0));
    }
}
