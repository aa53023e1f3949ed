/*
 * Checks that Invitation.onGainGold stamps each mission with a gold time in seconds, bounded by
 * clock reads taken just before and after the call.
 */
package invitation.model;

import static org.junit.Assert.assertTrue;

import java.util.Collections;

import invitation.model.bean.InvitationBean;
import invitation.model.bean.InvitationInfo;
import org.junit.Test;

/** An invited user's card and its missions. */
public class InvitationTest {

    @Test
    public void gainingGoldStampsEachMissionWithTheTimeInSecondsAsTheServerGivesIt() {
        Invitation invitation = new Invitation(new InvitationInfo(7));
        InvitationMission mission = new InvitationMission();
        InvitationBean bean = invitation.getDataBean();
        bean.setMissionList(Collections.singletonList(mission));
        // Dividing milliseconds by 1000 gives seconds; a stamp in milliseconds would land far
        // above the after bound.
        long before = System.currentTimeMillis() / 1000;
        invitation.onGainGold(10);
        long after = System.currentTimeMillis() / 1000;
        assertTrue(mission.getGoldTime() >= before && mission.getGoldTime() <= after);
    }
}
