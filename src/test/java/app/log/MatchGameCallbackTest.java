/*
 * Passes member-join and member-selected events straight to a MatchGameCallback, then reads the
 * grid positions that MatchGameManager gives the members.
 */
package app.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import booter.BehindTheGuard;
import call.matchgame.model.MatchGameMember;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The match game's seat grid as the server's events fill it while the game screen is not open. */
@RunWith(RobolectricTestRunner.class)
public class MatchGameCallbackTest {

    @Test
    public void twoLikersOfOneMemberTakeTwoRowsOfItsColumn() {
        BehindTheGuard.startedApp();
        MatchGameCallback events = new MatchGameCallback();
        // Three members, 201 to 203, join with second arguments 1 to 3.
        events.onMemberJoin(0, new MatchGameMember(201, 1));
        events.onMemberJoin(0, new MatchGameMember(202, 2));
        events.onMemberJoin(0, new MatchGameMember(203, 3));

        // Members 202 and 203 both select 201, and the test expects them to share column 0 but sit
        // on different rows.
        events.onMemberSelected(0, 202, 201, 10);
        events.onMemberSelected(0, 203, 201, 10);

        MatchGameMember first = MatchGameManager.findActiveMemberById(202);
        MatchGameMember second = MatchGameManager.findActiveMemberById(203);
        assertEquals(0, first.getUIx());
        assertEquals(0, second.getUIx());
        assertNotEquals(first.getUIy(), second.getUIy());
    }
}
