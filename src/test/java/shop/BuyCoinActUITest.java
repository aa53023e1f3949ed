package shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Buying coins, from the wallet: the header's right text shows the purchase details link, and a user's tap where it lies in the header opens the records. */
@RunWith(RobolectricTestRunner.class)
public class BuyCoinActUITest {

    @Test
    public void theHeaderDetailsLinkOpensTheTradeRecords() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BuyCoinActUI.startActivity(me);
        Intent next = Shadows.shadowOf(me).getNextStartedActivity();
        BuyCoinActUI screen = Robolectric.buildActivity(BuyCoinActUI.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();

        TextView details = screen.findViewById(R.id.tv_common_header_right_text);
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals(screen.getString(R.string.vst_string_buy_coin_detail), details.getText().toString());
        Taps.tap(details);
        assertEquals("shop.WalletTradeRecordActUI",
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
