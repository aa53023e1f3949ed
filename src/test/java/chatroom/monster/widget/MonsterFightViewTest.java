/*
 * Checks that releasing a MonsterFightView does not remove delayed work that a sibling view posted
 * in the same window. A runnable posted 500 ms ahead on another TextView must still run after the
 * release and one second of looper time.
 */
package chatroom.monster.widget;

import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MonsterFightViewTest {

    @Test
    public void releasingTheFightLeavesOtherViewsPostedWorkInTheWindow() {
        BehindTheGuard.startedApp();
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout content = new LinearLayout(room);
        MonsterFightView fight = new MonsterFightView(room);
        TextView other = new TextView(room);
        content.addView(fight);
        content.addView(other);
        room.setContentView(content);
        // Lets the layout attach first, so the post below goes to the window's handler rather than
        // the view's pending queue.
        ShadowLooper.idleMainLooper();
        AtomicBoolean ran = new AtomicBoolean();
        other.postDelayed(() -> ran.set(true), 500);

        // As MonsterControlView does when the monster dies
        fight.release();
        // Advances the looper clock one second, past the 500 ms delay of the posted runnable.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(ran.get());
    }
}
