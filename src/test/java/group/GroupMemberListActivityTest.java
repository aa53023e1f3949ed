/*
 * Robolectric test that first opens the detail screen for group 77 and loads its info and three
 * members through the event handler. It then starts the member list from that detail screen. It
 * checks that the list shows the members the detail screen loaded, with no new reply, and that
 * tapping one opens the friend profile screen with that member's id.
 */
package group;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.group.callback.GroupEventHandler;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.google.gson.Gson;
import group.model.Group;
import group.model.GroupMembers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** All members of a group, opened from its details: the members the details loaded are listed, and a member opens their profile. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberListActivityTest {

    private static final int GROUP = 77;

    @Test
    public void theMembersLoadedByTheDetailsAreListedAndAMemberOpensTheirProfile() {
        BehindTheGuard.startedApp();
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupDetailActivity.startActivity(chat, GROUP, 0);
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                Shadows.shadowOf(chat).getNextStartedActivity()).setup().get();
        Gson gson = new Gson();
        new GroupEventHandler().onGroupInfo(0, gson.fromJson("{\"_groupID\":" + GROUP + ",\"_curMemberCnt\":3,"
                + "\"_masterID\":" + MasterManager.getMasterId() + "}", Group.class));
        // The three members listed here do not include the signed-in owner.
        new GroupEventHandler().onGroupMembers(0, gson.fromJson("{\"_groupID\":" + GROUP + ",\"_list\":["
                + "{\"member_id\":3101},{\"member_id\":3102},{\"member_id\":3103}]}", GroupMembers.class));
        ShadowLooper.idleMainLooper();

        // Started from the live detail activity; no members reply is sent after this, so the grid
        // must reuse what the detail screen loaded.
        GroupMemberListActivity.startActivity(detail, GROUP, 0);
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        GroupMemberListActivity screen = Robolectric.buildActivity(GroupMemberListActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView grid = screen.findViewById(R.id.recyclerViewMemberList);
        // Three members plus two further items, the same shape as the detail screen's owner grid.
        assertEquals(3 + 2, grid.getAdapter().getItemCount());
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        // Position 1 is 3102, the second member in the reply, so the first member sits at position
        // 0.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent profile = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("friend.FriendHomeUI", profile.getComponent().getClassName());
        assertEquals(3102, profile.getIntExtra("userId", 0));
    }
}
