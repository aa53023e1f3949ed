/*
 * Binds one OrnamentItemView to two ornaments in turn, as a recycled grid cell would be bound. The
 * first is a locked exchange item: get type 8, locked to user 2002, worth 50, duration 7. The
 * second is a paid item: get type 1, price 300, no duration set. After the second bind, the stop
 * image and duration must be hidden and the top layout enabled.
 */
package ornament.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ornament.model.beans.Ornament;

/** A shop grid cell, bound to one ornament after another as the grid recycles it. */
@RunWith(RobolectricTestRunner.class)
public class OrnamentItemViewTest {

    @Test
    public void aCellOfALockedExchangeItemReusedForAPaidItemDoesNotLookLocked() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        // The cell is built directly on a visible activity instead of through the shop grid's
        // adapter.
        OrnamentItemView cell = new OrnamentItemView(host);
        Ornament locked = new Ornament(701, 1);
        locked.setOrnamentName("Locked crown");
        locked.setGetType(8);
        locked.setLockUserId(2002);
        locked.setGoldValue(50);
        locked.setDuration(7);
        cell.bindOrnament(locked, 0);

        Ornament paid = new Ornament(702, 1);
        paid.setOrnamentName("Halo");
        paid.setGetType(1);
        paid.setGoldValue(300);
        // The same cell is bound again with the same second argument, so any view state left by
        // the locked item must be reset by this bind.
        cell.bindOrnament(paid, 0);

        assertEquals(View.GONE, cell.findViewById(R.id.img_stop).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.duration).getVisibility());
        assertTrue(cell.findViewById(R.id.layout_top).isEnabled());
    }
}
