/*
 * Robolectric tests for the screen that picks members to remove from group 77. Setup opens it from
 * a bare detail activity and feeds a three-member reply, the signed-in user among them, into the
 * group manager. One test checks the search by typed id. The other selects a member, presses the
 * header delete and answers through MessageProxy with the result message, first with 1 and then
 * with 0.
 */
package group.friendselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.group.callback.GroupManager;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import com.google.gson.Gson;
import group.model.GroupMembers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Removing members from a group: the members reply lists everyone but the owner, the search narrows it, a kick result closes or retries. */
@RunWith(RobolectricTestRunner.class)
public class GroupKickOutMemberSelectActivityTest {

    private static final int GROUP = 77;

    private GroupKickOutMemberSelectActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupKickOutMemberSelectActivity.startActivity(detail, GROUP);
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        screen = Robolectric.buildActivity(GroupKickOutMemberSelectActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        GroupMembers members = new Gson().fromJson("{\"_groupID\":" + GROUP + ",\"_list\":["
                + "{\"member_id\":" + MasterManager.getMasterId() + "},"
                + "{\"member_id\":3101},{\"member_id\":3102}]}", GroupMembers.class);
        GroupManager.INSTANCE.onGroupMembers(0, members);
        ShadowLooper.idleMainLooper();
        list = screen.findViewById(R.id.recyclerFriendSelect);
    }

    /**
     * Lays the list out at 480 by 800 so its rows have view holders to click.
     */
    private void layOut() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void theSearchNarrowsTheMembersToTheTypedId() {
        // Two rows, because the signed-in user is left out of the three members.
        assertEquals(2, list.getAdapter().getItemCount());
        EditText search = screen.findViewById(R.id.searchHeader).findViewById(R.id.searchEditText);
        // Typing an id narrows the list to the matching members; 3102 matches one.
        search.setText("3102");
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedKickAllowsARetryAndASuccessfulOneClosesTheScreen() {
        View delete = screen.findViewById(R.id.common_header_right_text_btn);
        // Delete stays disabled until a member is selected.
        assertFalse(delete.isEnabled());
        layOut();
        // Row 1 is 3102; tapping the row selects it.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(delete.isEnabled());

        delete.performClick();
        // Pressing delete disables the button until a result comes back.
        assertFalse(delete.isEnabled());
        // A result of 1 re-enables delete and keeps the screen open for another try.
        MessageProxy.sendMessage(40130009, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(delete.isEnabled());
        assertFalse(screen.isFinishing());

        delete.performClick();
        // A result of 0 finishes the screen.
        MessageProxy.sendMessage(40130009, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }
}
