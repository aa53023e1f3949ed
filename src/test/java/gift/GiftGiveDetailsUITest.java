package gift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import booter.BehindTheGuard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The gift-giving records: one list, also after the screen is recreated (a rotation). */
@RunWith(RobolectricTestRunner.class)
public class GiftGiveDetailsUITest {

    private static int recordLists(GiftGiveDetailsUI screen) {
        int n = 0;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            n += f instanceof GiftDetailsFragment ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aRecreatedScreenShowsOneRecordList() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GiftGiveDetailsUI.startActivity(host);
        ActivityController<GiftGiveDetailsUI> screen =
                Robolectric.buildActivity(GiftGiveDetailsUI.class, shadowOf(host).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        assertEquals(1, recordLists(screen.get()));
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, recordLists(screen.get()));
    }
}
