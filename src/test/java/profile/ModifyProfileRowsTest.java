package profile;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The profile editor's nickname row holds its own text, and a tap where it lies opens the nickname editor. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ModifyProfileRowsTest {

    @Test
    public void theNicknameRowHoldsItsTextAndATapOnItOpensTheEditor() {
        BehindTheGuard.startedApp();
        ModifyProfileUI ui = Robolectric.buildActivity(ModifyProfileUI.class).setup().get();
        ShadowLooper.idleMainLooper();
        while (Shadows.shadowOf(ui).getNextStartedActivity() != null) {
            // what the screen opened before the user's tap
        }
        View row = ui.findViewById(R.id.layout_nickname);
        assertSame(row, ui.findViewById(R.id.text_nickname).getParent());
        tap(row);
        assertEquals("profile.SetupEditTextUI",
                Shadows.shadowOf(ui).getNextStartedActivity().getComponent().getClassName());
    }
}
