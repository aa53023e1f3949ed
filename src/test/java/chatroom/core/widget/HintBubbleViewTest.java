package chatroom.core.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import booter.BehindTheGuard;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The seat tip of a room, shown over each seat that starts speaking for 3000 ms (ChatRoomPresenter, RoomOwnerPanel). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HintBubbleViewTest {

    @Test
    public void aTipShownAgainStaysForItsWholeNewDuration() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HintBubbleView tip = new HintBubbleView(host, null);
        host.setContentView(tip);
        tip.showForDuration(3000);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // A second seat starts speaking: the tip is shown over it for another 3000 ms
        tip.showForDuration(3000);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, tip.getVisibility());
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, tip.getVisibility());
    }
}
