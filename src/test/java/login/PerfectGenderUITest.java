package login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PerfectGenderUITest {

    @Test
    public void choosingFemaleOpensTheProfileFormWithThatGender() {
        BehindTheGuard.startedApp();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PerfectGenderUI.Companion.start(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(PerfectGenderUI.class, intent).setup().get();

        screen.findViewById(R.id.clFemale).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PerfectInfoUI.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(PerfectInfoUI.TYPE_GENDER, 0));
    }
}
