package chatroom.luckdraw.dialog2;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import booter.BehindTheGuard;
import chatroom.core.model.LuckyDrawRewardBean;
import cn.velmeria.pengpeng.R;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The super draw's result: several rewards, the user picks one and confirms it on a card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LuckDrawSuperResultDialogTest {

    @Test
    public void aPickedOrnamentShowsOnTheCardAsThatOrnament() {
        BehindTheGuard.startedApp();
        FragmentActivity ui = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LuckyDrawRewardBean ornament = reward(3, 11, 0);
        LuckyDrawRewardBean gift = reward(1, 22, 1);
        // As LuckyPanelView.showResultDialog opens it for a super draw's rewards
        LuckDrawSuperResultDialog dialog = new LuckDrawSuperResultDialog(ui, Arrays.asList(ornament, gift));
        dialog.show();
        ShadowLooper.idleMainLooper();

        RecyclerView grid = dialog.findViewById(R.id.more_results);
        tap(grid.getChildAt(0));
        tap(dialog.findViewById(R.id.next_sure_ic));

        // The ornament loader marks the view with the ornament it shows (OrnamentImageHelper's tag key)
        assertEquals(11, dialog.findViewById(R.id.awardImage).getTag(2 << 25));
    }

    private static LuckyDrawRewardBean reward(int type, int id, int position) {
        LuckyDrawRewardBean bean = new LuckyDrawRewardBean();
        bean.setEwardType(type);
        bean.setRewardID(id);
        bean.setRewardCnt(7);
        bean.setPosition(position);
        return bean;
    }
}
