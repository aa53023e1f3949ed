/*
 * Feeds roulette server messages straight into RouletteResponse's static handlers, then reads the
 * shared RouletteViewModel3 from ClientHolder. Each handler takes a result code and a JSON body: 0
 * for the normal pushes and 5 for a refused invite. The view model is shared across tests, so
 * setUp resets its idle flags and result. setUp also makes ME the logged-in user, so member lists
 * can include or leave out the user.
 */
package chatroom.roulette2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import api.cpp.response.RouletteResponse;
import app.refresh.state.RefreshState;
import app.roulette2.RouletteViewModel3;
import booter.BehindTheGuard;
import client.ClientHolder;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The room roulette's broadcasts and replies, fed in as the protocol bridge's response mapper hands them on. */
@RunWith(RobolectricTestRunner.class)
public class RouletteRepliesTest {

    /**
     * User ID put into or left out of member lists to drive the self-joined flag.
     */
    private static final int ME = 7001;
    private RouletteViewModel3 roulette;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(ME);
        roulette = ClientHolder.getRoulette();
        roulette.resetIdleFlags();
        roulette.clearResult();
    }

    @Test
    public void stateBroadcastSetsTheStepAndWhetherIAmIn() {
        // Step numbers map to states: 1 to RAISE here and 2 to TURNING below. Self-joined is true
        // only while ME appears in _memberList.
        RouletteResponse.onMemberRouletteState(0, "{\"_step\":1,\"_memberList\":[{\"_memberID\":" + ME + "},{\"_memberID\":8}]}");
        assertEquals(RefreshState.RAISE, roulette.getStepFlow().getValue());
        assertTrue(roulette.getSelfJoinedFlow().getValue());

        RouletteResponse.onMemberRouletteState(0, "{\"_step\":2,\"_memberList\":[{\"_memberID\":8}]}");
        assertEquals(RefreshState.TURNING, roulette.getStepFlow().getValue());
        assertFalse(roulette.getSelfJoinedFlow().getValue());
    }

    @Test
    public void resultWithOneMemberLeftIsHeldForShowing() {
        // Step 3 becomes a pending RESULT only once one member is left; with two members the
        // pending step stays NONE.
        RouletteResponse.onMemberRouletteState(0, "{\"_step\":3,\"_memberList\":[{\"_memberID\":8},{\"_memberID\":9}]}");
        assertEquals(RefreshState.NONE, roulette.getPendingStepFlow().getValue());

        RouletteResponse.onMemberRouletteState(0, "{\"_step\":3,\"_memberList\":[{\"_memberID\":8}]}");
        assertEquals(RefreshState.RESULT, roulette.getPendingStepFlow().getValue());
    }

    @Test
    public void memberChangeReturnsToReadyAndStopEndsTheRoulette() {
        RouletteResponse.onMemberRouletteState(0, "{\"_step\":1,\"_memberList\":[{\"_memberID\":8}]}");
        // A member change during RAISE sets the step back to READY, and because the new list holds
        // ME, self-joined turns true.
        RouletteResponse.onMemberRouletteChg(0, "{\"_memberList\":[{\"_memberID\":" + ME + "}]}");
        assertEquals(RefreshState.READY, roulette.getStepFlow().getValue());
        assertTrue(roulette.getSelfJoinedFlow().getValue());

        // A stop with an empty body clears both the step and the self-joined flag.
        RouletteResponse.onMemberStopRoulette(0, "");
        assertEquals(RefreshState.NONE, roulette.getStepFlow().getValue());
        assertFalse(roulette.getSelfJoinedFlow().getValue());
    }

    @Test
    public void refusedInviteIsReportedAndAnOkOneGoesBackToReady() {
        RouletteResponse.onSelfInviteRoulette(5, "{\"_lastRoomID\":321}");
        // The failure reaches the live data through the main looper, so the test idles it before
        // reading. take() returns the event, whose first value is the code 5 passed in.
        ShadowLooper.idleMainLooper();
        kotlin.Pair<Integer, ?> failure = roulette.getJoinFailLiveData().getValue().take();
        assertEquals(5, (int) failure.getFirst());

        // Code 0 with an empty body counts as an accepted invite and sets the step to READY.
        RouletteResponse.onSelfInviteRoulette(0, "{}");
        assertEquals(RefreshState.READY, roulette.getStepFlow().getValue());
    }
}
