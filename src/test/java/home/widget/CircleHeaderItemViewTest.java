/*
 * Builds a circle header item on the application context and checks that a red-dot count of 5
 * shows that number in its count view, visible.
 */
package home.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A circle header item and its red-dot count. */
@RunWith(RobolectricTestRunner.class)
public class CircleHeaderItemViewTest {

    @Test
    public void aNewItemShowsTheRedDotCountItIsGiven() {
        CircleHeaderItemView item = new CircleHeaderItemView(RuntimeEnvironment.getApplication());
        // The count is set right after construction, with no layout pass and no window.
        item.setRedDotCount(5);
        TextView dot = item.findViewById(R.id.circle_header_item_red_count_view);
        assertEquals("5", dot.getText().toString());
        assertEquals(View.VISIBLE, dot.getVisibility());
    }
}
