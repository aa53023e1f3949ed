/*
 * Gives a MomentInfo two rewards, opens RewardUI from a host through its `startActivity` helper,
 * checks the list has one row per giver, and clicks a row to see that the giver's profile screen
 * starts.
 */
package moment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import booter.BehindTheGuard;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;
import friend.FriendHomeUI;
import moment.model.MomentInfo;
import moment.model.RewardInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A moment's rewards, as the moment's details open them: one row per giver; a row opens the giver's profile. */
@RunWith(RobolectricTestRunner.class)
public class RewardUITest {

    @Test
    public void listsTheMomentsRewardsAndOpensAGiver() {
        BehindTheGuard.startedApp();
        MomentInfo moment = new MomentInfo();
        // Two rewards from users 2001 and 2002 with the same product and commit time, so only the
        // giver differs.
        for (int user : new int[]{2001, 2002}) {
            RewardInfo reward = new RewardInfo();
            reward.setUserId(user);
            reward.setProductId(5);
            reward.setCommitDT(1700000000L);
            moment.getMomentReward().getRewardList().add(reward);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RewardUI.startActivity(host, moment);
        Intent next = shadowOf(host).getNextStartedActivity();
        RewardUI screen = Robolectric.buildActivity(RewardUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        ListView list = ((PtrWithListView) screen.findViewById(R.id.list)).getListView();
        // Header and footer views are excluded from the count, leaving exactly the reward rows.
        assertEquals(2, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Positions passed to `performItemClick` include header views, so `headerCount + 1` is the
        // second reward row. No row view is passed.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        // Only the started component is checked, not which giver's profile opens.
        assertEquals(FriendHomeUI.class.getName(), profile.getComponent().getClassName());
    }
}
