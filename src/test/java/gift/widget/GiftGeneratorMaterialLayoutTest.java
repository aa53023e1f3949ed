/*
 * Builds the generator's material layout directly, gives it two materials, and checks that each
 * row shows its own count prefixed by X. It then checks that updateCounts multiplies every row by
 * the number generated.
 */
package gift.widget;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import gift.model.Gift;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The materials of the gift generator: one row per material, its count times the number generated. */
@RunWith(RobolectricTestRunner.class)
public class GiftGeneratorMaterialLayoutTest {

    /**
     * Reads the count text in the given child row; the rows are in the order of the list passed to
     * setMaterials.
     */
    private static String count(GiftGeneratorMaterialLayout layout, int row) {
        return ((TextView) layout.getChildAt(row).findViewById(R.id.material_count)).getText().toString();
    }

    @Test
    public void eachMaterialShowsItsOwnCountInItsOwnRow() {
        GiftGeneratorMaterialLayout layout = new GiftGeneratorMaterialLayout(BehindTheGuard.startedApp());
        layout.setMaterials(Arrays.asList(new Gift(101, 3), new Gift(102, 2)));
        assertEquals(2, layout.getChildCount());
        assertEquals("X3", count(layout, 0));
        assertEquals("X2", count(layout, 1));
        // Each row's base count is multiplied by 5: 3 gives X15 and 2 gives X10.
        layout.updateCounts(5);
        assertEquals("X15", count(layout, 0));
        assertEquals("X10", count(layout, 1));
    }
}
