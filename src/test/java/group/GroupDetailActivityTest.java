/*
 * Robolectric tests that open the detail screen for group 77 through its own starter, then feed
 * group-info and members replies straight into the event handler and manager. The first test
 * checks the title, the owner options fragment and the member grid, then hands ownership to
 * another member and checks that the grid and options change. The second replaces the bridge's
 * static client by reflection so it records request names, then checks that the owner's mute
 * toggle sends a send-message-state request.
 */
package group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.PpcpBridge;
import app.group.callback.GroupEventHandler;
import app.group.callback.GroupManager;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.google.gson.Gson;
import com.obdefen.manger.PpcpInterface;
import group.model.Group;
import group.model.GroupMembers;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A group's details: the group info and members replies fill title and member grid, and the owner's tools follow who owns it. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest {

    private static final int GROUP = 77;

    private GroupDetailActivity screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        FragmentActivity chat = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Starting through the real starter builds the intent with the extras the screen reads;
        // the shadow captures that intent instead of launching it.
        GroupDetailActivity.startActivity(chat, GROUP, 0);
        Intent next = Shadows.shadowOf(chat).getNextStartedActivity();
        screen = Robolectric.buildActivity(GroupDetailActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Looks up whichever fragment the options container holds at the moment, which changes with
     * ownership.
     */
    private Fragment options() {
        return screen.getSupportFragmentManager().findFragmentById(R.id.optionViewContainer);
    }

    @Test
    public void theRepliesFillTheDetailsAndAnOwnerChangeSwitchesToTheMembersTools() {
        // The master id is the signed-in user's id, so this user owns the group.
        Group group = new Gson().fromJson("{\"_groupID\":" + GROUP + ",\"_groupName\":\"Hikers\",\"_curMemberCnt\":3,"
                + "\"_masterID\":" + MasterManager.getMasterId() + "}", Group.class);
        new GroupEventHandler().onGroupInfo(0, group);
        GroupMembers members = new Gson().fromJson("{\"_groupID\":" + GROUP + ",\"_list\":["
                + "{\"member_id\":" + MasterManager.getMasterId() + "},"
                + "{\"member_id\":3101},{\"member_id\":3102}]}", GroupMembers.class);
        new GroupEventHandler().onGroupMembers(0, members);
        ShadowLooper.idleMainLooper();

        assertEquals("Hikers(3)", ((TextView) screen.getHeader().getTitleText()).getText().toString());
        assertTrue(options() instanceof GroupDetailOwnerFragment);
        RecyclerView grid = screen.findViewById(R.id.recyclerMemberList);
        // The owner's grid holds the three members plus two more items; after the owner change
        // below, it holds one more item than the members.
        assertEquals(3 + 2, grid.getAdapter().getItemCount());

        // Reports that group 77's owner became 3101 with result 0, so the signed-in user is no
        // longer the owner.
        GroupManager.INSTANCE.onChangeOwnerResult(0, GROUP, 3101);
        ShadowLooper.idleMainLooper();

        assertTrue(options() instanceof GroupDetailMemberFragment);
        assertEquals(3 + 1, grid.getAdapter().getItemCount());
        // As a plain member, the user also loses the link to see all members.
        assertEquals(View.GONE, screen.findViewById(R.id.tvCheckAllMembers).getVisibility());
    }

    @Test
    public void theOwnersMuteSwitchChangesTheSendMessageState() throws Exception {
        Group group = new Gson().fromJson("{\"_groupID\":" + GROUP + ",\"_masterID\":" + MasterManager.getMasterId() + "}", Group.class);
        new GroupEventHandler().onGroupInfo(0, group);
        ShadowLooper.idleMainLooper();
        List<String> sent = new ArrayList<>();
        // The bridge's static client field is replaced so outgoing requests are recorded and
        // answered with an empty string.
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func);
                return "";
            }
        });

        // The mute toggle lives in the owner fragment's view, not in the activity's own layout.
        options().getView().findViewById(R.id.ivAllSilent).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(sent.toString(), sent.contains("modifyGroupSendMessageState"));
    }
}
