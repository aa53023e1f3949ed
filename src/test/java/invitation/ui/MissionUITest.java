/*
 * Replaces PpcpBridge's static client with a recorder that stores each function name and JSON and
 * returns an empty string. This lets the test check MissionUI's request without a real backend.
 * The reply is then fed straight into InvitationResponse.onGetInviteUserRewardList as if the
 * server had answered. The test checks one row per reward, their gold values, the hidden empty
 * view, and that back finishes the page.
 */
package invitation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import api.cpp.response.InvitationResponse;
import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import booter.Taps;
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
import org.robolectric.shadows.ShadowLooper;

/** An invited user's rewards, opened from the invitation list: the page the server gives, without the empty view. */
@RunWith(RobolectricTestRunner.class)
public class MissionUITest {

    private final List<String> sent = new ArrayList<>();

    @Test
    public void showsTheRewardsOfTheInvitedUserAndBackCloses() throws Exception {
        BehindTheGuard.startedApp();
        // The field is static, so set takes null as the target object.
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + " " + json);
                // An empty answer means the rewards only arrive through the direct callback below.
                return "";
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MissionUI.startActivity(host, 2001);
        MissionUI screen = Robolectric.buildActivity(MissionUI.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // On open, the page must ask for user 2001's rewards starting from last trade id 0; on
        // failure, the message shows everything sent.
        assertTrue(sent.toString(), sent.contains("getInviteUserRewardList {\"_peerID\":2001,\"_lastTradeID\":0}"));

        // the second reward has a reason the reward table doesn't know: it shows with no name
        InvitationResponse.onGetInviteUserRewardList(0, "{\"_lastTradeID\":77,\"_list\":["
                + "{\"reward_cnt\":50,\"reason\":1,\"receive_dt\":0,\"remark\":3,\"reward_dt\":1700000000},"
                + "{\"reward_cnt\":20,\"reason\":99,\"receive_dt\":1700000500,\"remark\":0,\"reward_dt\":0}]}");
        // Idling lets the reply's work reach the list before it is read.
        ShadowLooper.idleMainLooper();
        PtrWithListView rewards = screen.findViewById(R.id.list_mission_detail);
        ListView list = rewards.getListView();
        // Subtracting footer views leaves one row per reward, 2 in all.
        assertEquals(2, list.getCount() - list.getFooterViewsCount());
        assertEquals("+50", ((TextView) list.getChildAt(0).findViewById(R.id.gold_value)).getText().toString());
        // The reward with the unknown reason still gets a row and its +20 amount.
        assertEquals("+20", ((TextView) list.getChildAt(1).findViewById(R.id.gold_value)).getText().toString());
        // The empty view stays hidden once the list has rows.
        assertFalse(rewards.findViewById(R.id.ptr_with_list_view_empty_text).isShown());

        Taps.tap(screen.findViewById(R.id.common_header_left_icon_btn));
        assertTrue(screen.isFinishing());
    }
}
