package chatroom.rolldice;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import api.cpp.response.RollDiceResponse;
import booter.BehindTheGuard;
import chatroom.dice.DiceRewardManager;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RollDiceDialogTest {

    private FragmentActivity room;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        DiceRewardManager.INSTANCE.reset();
        DiceRewardManager.INSTANCE.getNotifiedSet().clear();
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void reachedBetStepPlaysItsRewardOnce() {
        // As RoomGameSubPresenter.showRollDiceDialog opens it.
        RollDiceDialog dialog = new RollDiceDialog();
        dialog.show(room, "RollDiceDialog");
        ShadowLooper.idleMainLooper();
        TextView coins = dialog.getView().findViewById(R.id.reward_tips);

        // A pushed coupon update (no query sequence): step 1 of 2 reached.
        String coupon = "{\"_seqID\":0,\"_couponID\":31,\"_state\":0,\"_reason\":3,\"_successStep\":1,"
                + "\"_list\":[{\"step\":1,\"rewardCnt\":5,\"needBet\":100},{\"step\":2,\"rewardCnt\":10,\"needBet\":300}]}";
        RollDiceResponse.onQueryBetRewardCouponState(0, coupon);
        ShadowLooper.idleMainLooper();

        assertEquals("+5", coins.getText().toString());
        assertEquals(1, DiceRewardManager.INSTANCE.getNotifiedSet().size());

        // The same step again is not played a second time.
        coins.setText("");
        RollDiceResponse.onQueryBetRewardCouponState(0, coupon);
        ShadowLooper.idleMainLooper();
        assertEquals("", coins.getText().toString());
    }
}
