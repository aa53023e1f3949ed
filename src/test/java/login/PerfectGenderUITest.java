/*
 * Opens the gender step through its companion start helper and makes it visible, so its views have
 * a place on screen to be tapped at. Each choice container's first child must read its gender
 * label. Tapping a container must start the profile form with a gender extra: 2 for the female
 * choice and 1 for the male one.
 */
package login;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The gender step on a phone's window: two choices that read apart, each tapped opening the profile form with its gender. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PerfectGenderUITest {

    @Test
    public void eachChoiceReadsItsGenderAndOpensTheProfileFormWithIt() {
        BehindTheGuard.startedApp();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PerfectGenderUI.Companion.start(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // visible() attaches the window, giving the views the sizes and positions a tap at their
        // place relies on.
        Activity screen = Robolectric.buildActivity(PerfectGenderUI.class, intent).setup().visible().get();

        ViewGroup female = screen.findViewById(R.id.clFemale);
        ViewGroup male = screen.findViewById(R.id.clMale);
        assertEquals("Female", ((TextView) female.getChildAt(0)).getText().toString());
        assertEquals("Male", ((TextView) male.getChildAt(0)).getText().toString());

        tap(female);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PerfectInfoUI.class.getName(), next.getComponent().getClassName());
        // The default of 0 means a missing extra fails the check instead of passing as either
        // gender.
        assertEquals(2, next.getIntExtra(PerfectInfoUI.TYPE_GENDER, 0));
        tap(male);
        // The second tap is made on the same screen instance, and its started intent is read
        // separately from the first.
        assertEquals(1, shadowOf(screen).getNextStartedActivity().getIntExtra(PerfectInfoUI.TYPE_GENDER, 0));
    }
}
