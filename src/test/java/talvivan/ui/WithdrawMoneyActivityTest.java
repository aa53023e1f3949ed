package talvivan.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The withdrawal screen: the header opens the balance details. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawMoneyActivityTest {

    @Test
    public void theHeaderOpensTheBalanceDetails() {
        BehindTheGuard.startedApp();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WithdrawMoneyActivity.startActivity(caller);
        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        WithdrawMoneyActivity ui = Robolectric.buildActivity(WithdrawMoneyActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();

        ui.findViewById(R.id.common_header_right_text_btn).performClick();
        assertEquals("talvivan.ui.BalanceDetailActivity",
                Shadows.shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
    }
}
