/*
 * Opens PhoneFeeUI through its start helper and checks its header. The title must be the
 * recharge-record title string, and clicking the right text button must start RechargeRecordUI.
 */
package wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Phone-fee top-up, opened as the currency page opens it: the header's record button lists past top-ups. */
@RunWith(RobolectricTestRunner.class)
public class PhoneFeeUITest {

    @Test
    public void recordButtonOpensTheRechargeRecords() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneFeeUI.start(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PhoneFeeUI.class.getName(), next.getComponent().getClassName());
        // Building from the captured intent gives the screen the extras that start put there.
        PhoneFeeUI screen = Robolectric.buildActivity(PhoneFeeUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(screen.getString(R.string.vst_string_recharge_record_title),
                ((TextView) screen.findViewById(R.id.common_header_text_title)).getText().toString());
        // The button is taken from getHeader() rather than by view id, so the test follows
        // whichever view the header uses for its right text.
        screen.getHeader().getRightTextButton().performClick();
        Intent records = shadowOf(screen).getNextStartedActivity();
        assertEquals(RechargeRecordUI.class.getName(), records.getComponent().getClassName());
    }
}
