/*
 * Robolectric test of SignInProgressView. Two gift rewards are saved to the config database and
 * SignInConfigManager loads them; then two views are compared. The missed-days bar of a view with
 * 5 signed and 3 missed days, 8 in all and past the day-7 gift, must be exactly as wide as the
 * current bar of a view at 7 signed days with none missed.
 */
package cn.velmeria.signin.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.pengpeng.R;
import cn.velmeria.signin.manager.SignInConfigManager;
import cn.velmeria.signin.model.SignInRewardInfo;
import database.DbConfig;
import database.table.config.SignInRewardTable;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sign-in progress toward the next gift, as the task page's sign-in card draws it. */
@RunWith(RobolectricTestRunner.class)
public class SignInProgressViewTest {

    /**
     * Builds a gift reward numbered id that falls on sign-in day `day`.
     */
    private static SignInRewardInfo gift(int id, int day) {
        SignInRewardInfo reward = new SignInRewardInfo();
        reward.setRewardId(id);
        reward.setSignInNum(day);
        reward.setType(SignInRewardInfo.TYPE_GIFT);
        return reward;
    }

    @Test
    public void missedDaysUpToTheGiftReachAsFarAsAFullBar() {
        BehindTheGuard.startedApp();
        // Gifts on day 3 and day 7, as the stored reward config gives them.
        DatabaseManager.getDataTable(DbConfig.class, SignInRewardTable.class).saveAll(Arrays.asList(gift(1, 3), gift(2, 7)));
        // init runs after saveAll, so the manager reads both stored gifts.
        SignInConfigManager.INSTANCE.init();
        Activity tasks = Robolectric.buildActivity(Activity.class).setup().get();

        SignInProgressView full = new SignInProgressView(tasks);
        full.setSignInDays(7, 0);
        SignInProgressView missed = new SignInProgressView(tasks);
        missed.setSignInDays(5, 3);
        assertEquals(full.findViewById(R.id.current_progress).getLayoutParams().width,
                missed.findViewById(R.id.wnr_progress).getLayoutParams().width);
    }
}
