/*
 * Opens the user's own gift screen through its launcher and checks where three of its rows lead.
 * setUp first asserts that the launcher's intent targets MyGiftUI, then builds the screen from
 * that intent. Each tap is read back through the next started activity.
 */
package gift;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The user's own gifts, opened as the Me page opens it: its rows, tapped where they lie (the notices' row on its
 * text), lead to the rank, notices and generator. */
@RunWith(RobolectricTestRunner.class)
public class MyGiftUITest {

    private MyGiftUI screen;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyGiftUI.startActivity(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MyGiftUI.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(MyGiftUI.class, next).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Taps the view with the given id and returns the class name of the activity it started.
     * getNextStartedActivity removes the intent it returns, so each call sees only what its own
     * tap started.
     */
    private String openedBy(int row) {
        tap(screen.findViewById(row));
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsOpenRankNoticesAndGenerator() {
        assertEquals(GiftRankListUI.class.getName(), openedBy(R.id.gift_rank_layout));
        // The notices row is tapped on its text view rather than on a layout, as the class comment
        // notes.
        assertEquals(GiftNotifyUI.class.getName(), openedBy(R.id.gift_notify_text));
        assertEquals(GiftGeneratorUI.class.getName(), openedBy(R.id.gift_generate_layout));
    }
}
