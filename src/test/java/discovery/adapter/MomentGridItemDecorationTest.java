/*
 * Lays out a RecyclerView of three items on a three-column GridLayoutManager, decorated with
 * MomentGridItemDecoration(12, 4), then asks the decoration for the first cell's offsets. The
 * adapter makes plain 100 by 100 views with no binding, since only the cell's place in the grid
 * matters. Setting the list as the activity's content view and idling the looper creates the
 * children that getChildAt reads.
 */
package discovery.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A three-column grid spaced by MomentGridItemDecoration. */
@RunWith(RobolectricTestRunner.class)
public class MomentGridItemDecorationTest {

    @Test
    public void cellsGetTheGivenSpacing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        MomentGridItemDecoration decoration = new MomentGridItemDecoration(12, 4);
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(cell) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();

        Rect first = new Rect();
        // Called directly with a fresh State; the rect is filled as left, top, right and bottom.
        decoration.getItemOffsets(first, list.getChildAt(0), list, new RecyclerView.State());
        // The first cell sits in the top row and leftmost column. It gets 12 on the left and top,
        // 4 on the right and nothing below.
        assertEquals(new Rect(12, 12, 4, 0), first);
    }
}
