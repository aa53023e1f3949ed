/*
 * Sets up one scrolling comment with bounds, a right-to-left direction, a duration and an empty
 * TextView. It then checks that the comment can still be made visible with a measured width of
 * zero.
 */
package common.widget.danmaku;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.RectF;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One scrolling comment: it is measured and placed at the entry edge when it starts. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuItemTest {

    @Test
    public void aCommentWithEmptyTextStillStarts() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DanmakuItem item = new DanmakuItem();
        item.setBounds(new RectF(0, 0, 1000, 100));
        item.setDirection(DanmakuItem.DIRECTION_RIGHT_TO_LEFT);
        item.setDuration(5000L);
        item.setView(new TextView(host));
        // update runs after the view and bounds are set, so the item's width comes from an empty
        // text.
        item.update();
        item.setState(DanmakuItem.STATE_VISIBLE);
        // The width is zero, and the state change still holds.
        assertEquals(0f, item.getItemWidth(), 0f);
        assertEquals(DanmakuItem.STATE_VISIBLE, item.getState());
    }
}
