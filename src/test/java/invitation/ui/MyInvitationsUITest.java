/*
 * Opens MyInvitationsUI through its startActivity helper with a RegCodeInfo, then feeds
 * invite-list replies straight into InvitationResponse.onGetInviteRegList. setUp checks that the
 * helper starts this screen, builds the screen and idles, so each test begins from a shown page.
 * text reads a TextView's text by id for the count and reward checks.
 */
package invitation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import api.cpp.response.InvitationResponse;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import invitation.model.RegCodeInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** My invitations: the counts and rewards of the server's invite list, and the empty view when nobody came. */
@RunWith(RobolectricTestRunner.class)
public class MyInvitationsUITest {

    private MyInvitationsUI screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyInvitationsUI.startActivity(host, new RegCodeInfo("AB12CD", 1, 3));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MyInvitationsUI.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(MyInvitationsUI.class, next).setup().get();
        // Runs work posted during setup so both tests see the opened state.
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void inviteListReplyShowsCountsAndRewardsAndAnEmptyList() {
        // The reply holds counts and rewards but no list of invited users.
        InvitationResponse.onGetInviteRegList(0,
                "{\"_inviteRechargeCnt\":2,\"_inviteRechargeReward\":40,\"_inviteRegCnt\":5,\"_inviteRegReward\":100}");
        ShadowLooper.idleMainLooper();
        assertEquals("5", text(R.id.invited_count));
        assertEquals("100", text(R.id.invitation_reward));
        assertEquals("2", text(R.id.recharge_count));
        assertEquals("40", text(R.id.recharge_reward));
        // With no users in the reply, the empty view replaces the list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void opensWithTheInvitedListAndBackCloses() {
        // Before any reply arrives, the list is shown rather than the empty view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recycler_view).getVisibility());
        screen.findViewById(R.id.back_btn).performClick();
        assertTrue(screen.isFinishing());
    }
}
