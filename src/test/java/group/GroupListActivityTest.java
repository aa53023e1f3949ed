/*
 * Robolectric test that opens the group list screen through its starter and pushes a two-group
 * reply into the group manager. It checks that the list fills and that tapping the first row
 * starts the group chat for that row's group id.
 */
package group;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.group.callback.GroupManager;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import com.google.gson.Gson;
import group.model.MyGroups;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The user's groups: the group-list reply fills the list, and a row opens that group's chat. */
@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {

    private GroupListActivity screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupListActivity.startActivity(me);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        screen = Robolectric.buildActivity(GroupListActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theGroupListReplyFillsTheListAndARowOpensTheGroupChat() {
        RecyclerView list = screen.findViewById(R.id.recyclerMyGroups);
        // The screen starts empty, so the rows checked below can come only from the reply.
        assertEquals(0, list.getAdapter().getItemCount());

        MyGroups reply = new Gson().fromJson("{\"_isEnd\":1,\"_list\":["
                + "{\"_groupID\":701,\"_groupName\":\"Hikers\",\"_curMemberCnt\":5},"
                + "{\"_groupID\":702,\"_groupName\":\"Readers\",\"_curMemberCnt\":9}]}", MyGroups.class);
        // Delivers the reply to the shared manager; the open screen picks it up once the main
        // looper runs.
        GroupManager.INSTANCE.onMyGroups(0, reply);
        ShadowLooper.idleMainLooper();

        assertEquals(2, list.getAdapter().getItemCount());
        // The list is measured and laid out at 480 by 800 so row 0 has a view holder to click; a
        // list that was never laid out has none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        Intent chat = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("group.chat.group.ui.GroupChatUINew", chat.getComponent().getClassName());
        // Row 0 is group 701, the first group in the reply.
        assertEquals(701, chat.getIntExtra("group_id", 0));
    }
}
