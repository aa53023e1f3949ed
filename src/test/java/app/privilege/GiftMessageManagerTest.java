/*
 * Registers a LinearLayout with the GiftMessageManager singleton, dispatches three bulletins at
 * once and, after the main looper runs, expects exactly two of them visible.
 */
package app.privilege;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import booter.BehindTheGuard;
import chatroom.core.model.GiftMessageBulletinBO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GiftMessageManagerTest {

    /**
     * Counts only VISIBLE children, so children that are present but hidden do not count as shown
     * bulletins.
     */
    private static int visibleChildren(LinearLayout layout) {
        int count = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void showsAtMostTwoBulletinsAtOnce() {
        BehindTheGuard.startedApp();
        LinearLayout bulletinLayout = new LinearLayout(RuntimeEnvironment.getApplication());
        GiftMessageManager manager = GiftMessageManager.getInstance();
        // The manager is a shared singleton, so the layout is unregistered in the finally block
        // even when the assertion fails, and later tests do not dispatch into it.
        manager.registerGroup(bulletinLayout);
        try {
            // Three gifts arrive together, as RoomStateResponse dispatches them.
            for (long id = 1; id <= 3; id++) {
                // Each bulletin gets its own id, 1 to 3.
                manager.dispatch(new GiftMessageBulletinBO.Builder(id).content("gift " + id).build());
            }
            // The bulletins are expected to appear only once the main looper runs, so the count is
            // taken after idling it.
            ShadowLooper.idleMainLooper();
            assertEquals(2, visibleChildren(bulletinLayout));
        } finally {
            manager.unregisterGroup(bulletinLayout);
        }
    }
}
