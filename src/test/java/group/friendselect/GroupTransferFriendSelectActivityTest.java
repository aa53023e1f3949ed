/*
 * Drives the group-transfer picker from outside. setUp opens it the way another screen would. Each
 * test then feeds it a members reply through the shared GroupManager, taps rows, posts messages
 * through MessageProxy, and checks the transfer button and whether the screen closes. The master
 * user's id is put in the members list so the tests can check that it is left out of the rows.
 */
package group.friendselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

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

/** Handing a group to another member: the members reply lists everyone but the owner, one may be picked, success closes. */
@RunWith(RobolectricTestRunner.class)
public class GroupTransferFriendSelectActivityTest {

    private static final int GROUP = 77;

    /**
     * The picker under test, rebuilt for each test from the intent that its own starter produced.
     */
    private GroupTransferFriendSelectActivity screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        // A bare host activity, used only to capture the intent that startActivity fires, so the
        // picker gets the same extras a real caller would give it.
        FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GroupTransferFriendSelectActivity.startActivity(detail, GROUP);
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        screen = Robolectric.buildActivity(GroupTransferFriendSelectActivity.class, next).setup().get();
        // Lets the picker's startup work that was posted to the main looper finish before the
        // tests act.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theMembersReplyListsOthersAndTheTransferResultClosesTheScreen() {
        GroupMembers members = new Gson().fromJson("{\"_groupID\":" + GROUP + ",\"_list\":["
                + "{\"member_id\":" + MasterManager.getMasterId() + "},"
                + "{\"member_id\":3101},{\"member_id\":3102}]}", GroupMembers.class);
        // The reply has three members, one of them the master user, and the list below holds 2
        // rows, so the owner is the one filtered out.
        GroupManager.INSTANCE.onGroupMembers(0, members);
        ShadowLooper.idleMainLooper();

        RecyclerView list = screen.findViewById(R.id.recyclerFriendSelect);
        assertEquals(2, list.getAdapter().getItemCount());
        Button transfer = screen.findViewById(R.id.btnInvite);

        // The list is measured and laid out at 480 by 800 by hand so its view holders exist;
        // without a layout pass findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Tapping row 1 turns the button on, tapping it again turns it off, and tapping row 0
        // turns it on again: a second tap deselects, and one pick is enough.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(transfer.isEnabled());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(transfer.isEnabled());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(transfer.isEnabled());

        // Right after the tap the button is off, before any reply has been posted.
        transfer.performClick();
        assertFalse(transfer.isEnabled());
        // Once this message with 0 is posted and the looper idled, the picker must be finishing.
        MessageProxy.sendMessage(40130070, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailureWithNobodyPickedLeavesTheTransferButtonOff() {
        GroupMembers members = new Gson().fromJson("{\"_groupID\":" + GROUP + ",\"_list\":["
                + "{\"member_id\":" + MasterManager.getMasterId() + "},"
                + "{\"member_id\":3101},{\"member_id\":3102}]}", GroupMembers.class);
        GroupManager.INSTANCE.onGroupMembers(0, members);
        ShadowLooper.idleMainLooper();
        Button transfer = screen.findViewById(R.id.btnInvite);

        // The same kind of message with a different code, with nobody selected: the button must
        // stay off.
        MessageProxy.sendMessage(40130065, 0);
        ShadowLooper.idleMainLooper();
        assertFalse(transfer.isEnabled());
    }
}
