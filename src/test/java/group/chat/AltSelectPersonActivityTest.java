/*
 * Robolectric test for picking a member to mention. The members of group 77, the signed-in user
 * among them, are fed into the group manager before the picker opens. The picker is then started
 * for result from a bare chat activity. The test checks that only the two other members are
 * listed, and that tapping the second returns RESULT_OK with that member's id and finishes the
 * picker.
 */
package group.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.group.callback.GroupManager;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.google.gson.Gson;
import group.model.GroupMembers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Mentioning someone in a group chat: the group's other members are listed and a tap hands the member back to the chat. */
@RunWith(RobolectricTestRunner.class)
public class AltSelectPersonActivityTest {

    @Test
    public void theOtherMembersAreListedAndATapHandsTheMemberBack() {
        BehindTheGuard.startedApp();
        // The members reach the manager before the screen exists, so the picker must read them
        // from what the manager already holds.
        GroupManager.INSTANCE.onGroupMembers(0, new Gson().fromJson("{\"_groupID\":77,\"_list\":["
                + "{\"member_id\":" + MasterManager.getMasterId() + "},"
                + "{\"member_id\":3101},{\"member_id\":3102}]}", GroupMembers.class));
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AltSelectPersonActivity.start(chat, 77, 0);
        // The shadow records the start-for-result; its request code must be the picker's own so
        // the chat can match the answer.
        ShadowActivity.IntentForResult next = Shadows.shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(AltSelectPersonActivity.REQUEST_CODE, next.requestCode);
        AltSelectPersonActivity screen = Robolectric.buildActivity(AltSelectPersonActivity.class, next.intent).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView list = screen.findViewById(R.id.groupMemberRecyclerView);
        // Three members minus the signed-in user leave two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Row 1 is 3102, because 3101 takes row 0 once the signed-in user is left out.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertEquals(3102, Shadows.shadowOf(screen).getResultIntent()
                .getIntExtra(AltSelectPersonActivity.RESULT_DATA_AT_PERSON_ID, 0));
        assertTrue(screen.isFinishing());
    }
}
