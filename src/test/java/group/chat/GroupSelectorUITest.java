/*
 * Robolectric test for the group picker opened to share a moment. Each opening starts the picker
 * for result from the same bare host and builds it from the recorded intent. With no groups known,
 * it shows the empty view. After a group query and a group-list reply for group 701 reach the
 * manager, a second picker lists that group, and a tap returns the group's id in an int array and
 * finishes the picker.
 */
package group.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.group.callback.GroupManager;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import com.google.gson.Gson;
import group.model.Group;
import group.model.MyGroups;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Choosing a group to share a moment with: without groups an empty tip shows; the user's groups are listed and a tap hands the chosen one back. */
@RunWith(RobolectricTestRunner.class)
public class GroupSelectorUITest {

    private FragmentActivity moment;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        moment = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Builds a fresh picker on each call, so the second call sees whatever the manager holds by
     * then.
     */
    private GroupSelectorUI open() {
        GroupSelectorUI.startActivityForResult(moment, GroupSelectorUI.REANSON_FOR_SHARE_MOMENT, 0,
                GroupSelectorUI.REQ_CODE, null, 0);
        ShadowActivity.IntentForResult next = Shadows.shadowOf(moment).getNextStartedActivityForResult();
        GroupSelectorUI screen = Robolectric.buildActivity(GroupSelectorUI.class, next.intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void theUsersGroupsAreListedAndATapHandsTheGroupBackToTheMoment() {
        // No group replies have reached the manager yet, so the list is hidden and the empty tip
        // shows.
        GroupSelectorUI none = open();
        assertEquals(View.GONE, none.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.VISIBLE, none.findViewById(R.id.emptyView).getVisibility());

        Gson gson = new Gson();
        // The query reply gives group 701 its name, while the list reply below carries only the
        // id.
        GroupManager.INSTANCE.onGroupQuery(701, gson.fromJson("{\"_groupID\":701,\"_groupName\":\"Hikers\"}", Group.class));
        // Even with _isEnd 0, the one known group is listed below.
        GroupManager.INSTANCE.onMyGroups(0, gson.fromJson("{\"_isEnd\":0,\"_list\":[{\"_groupID\":701}]}", MyGroups.class));
        GroupSelectorUI screen = open();

        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        // The chosen ids come back as an int array under group_selector_groupid_list; a single tap
        // gives one id.
        assertArrayEquals(new int[]{701}, Shadows.shadowOf(screen).getResultIntent().getIntArrayExtra("group_selector_groupid_list"));
        assertTrue(screen.isFinishing());
    }
}
