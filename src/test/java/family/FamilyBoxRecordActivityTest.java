/*
 * Opens FamilyBoxRecordActivity twice from the same host with different open counts. The first
 * page is finished, but destroyed only after the second page is up. The second page's box list is
 * then laid out, and each row must still show the counts that page was started with. Tearing down
 * the old page must therefore not change what the new one shows.
 */
package family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import family.model.FamilyBoxProgressBean;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The box open record page, opened from the family's treasure chest. */
@RunWith(RobolectricTestRunner.class)
public class FamilyBoxRecordActivityTest {

    /**
     * Two boxes, shared by both openings; only the open-count strings differ.
     */
    private static final List<FamilyBoxProgressBean> BOXES = Arrays.asList(
            new FamilyBoxProgressBean(1, 100, false), new FamilyBoxProgressBean(0, 300, false));

    @Test
    public void reopenedPageShowsItsOwnOpenCountsAfterTheOldPageIsDestroyed() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<FamilyBoxRecordActivity> old = open(host, Arrays.asList("1/5", "0/5"));
        // back, then the record page is opened again before the old page is destroyed
        old.get().finish();
        FamilyBoxRecordActivity again = open(host, Arrays.asList("3/5", "1/5")).get();
        // Destroyed only now, after the new page has been set up.
        old.pause().stop().destroy();

        RecyclerView boxes = again.findViewById(R.id.box_type_recyclerview);
        // Rebinds the rows so they are read after the old page's destroy has run.
        boxes.getAdapter().notifyDataSetChanged();
        // Measuring with unspecified specs and a fixed 1080 by 400 layout makes the list create
        // the row views that getChildAt reads.
        boxes.measure(0, 0);
        boxes.layout(0, 0, 1080, 400);
        ShadowLooper.idleMainLooper();
        assertEquals("3/5", ((TextView) boxes.getChildAt(0).findViewById(R.id.item_box_open_num_tv)).getText().toString());
        assertEquals("1/5", ((TextView) boxes.getChildAt(1).findViewById(R.id.item_box_open_num_tv)).getText().toString());
    }

    /**
     * Starts the page through its own starter, builds it from the intent the host recorded and
     * idles the looper. It returns the controller so the caller can drive the later lifecycle
     * steps.
     */
    private static ActivityController<FamilyBoxRecordActivity> open(Activity host, List<String> openCounts) {
        FamilyBoxRecordActivity.startActivity(host, openCounts, null, BOXES, 5);
        ActivityController<FamilyBoxRecordActivity> page =
                Robolectric.buildActivity(FamilyBoxRecordActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        return page;
    }
}
