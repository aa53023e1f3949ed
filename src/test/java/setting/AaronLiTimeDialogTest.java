/*
 * Builds the do-not-disturb picker through its Builder with a listener that records the start and
 * end strings, shows it, and presses its button without moving the wheels. The listener must get
 * 23:00 then 08:00, and the dialog must still be showing afterwards.
 */
package setting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import setting.widget.AaronLiTimeDialog;

/** The do-not-disturb period picker, built as the remind settings build it (Builder, listener, create, show). */
@RunWith(RobolectricTestRunner.class)
public class AaronLiTimeDialogTest {

    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void confirmingUntouchedReportsTheDefaultPeriod() {
        List<String> chosen = new ArrayList<>();
        AaronLiTimeDialog.Builder builder = new AaronLiTimeDialog.Builder(host);
        // Start is added before end, so the list's order shows which value came in which argument.
        builder.setOnTimeSelectedListener((start, end) -> {
            chosen.add(start);
            chosen.add(end);
        });
        AaronLiTimeDialog dialog = builder.create();
        dialog.show();
        ShadowLooper.idleMainLooper();

        dialog.findViewById(R.id.dialog_aaronLi_btn).performClick();
        assertEquals(List.of("23:00", "08:00"), chosen);
        // The button reports the period but does not dismiss the dialog.
        assertEquals(true, dialog.isShowing());
    }
}
