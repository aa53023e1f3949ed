/*
 * Lays out a three-column RecyclerView with two 100 by 100 cells spaced by a
 * GridSpaceItemDecoration, then removes both items and lays out again. The last assert only
 * confirms the adapter is empty. The real check is that the second layout pass throws nothing,
 * even though the decoration still works on cells whose items have left the adapter.
 */
package vip;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A grid spaced by GridSpaceItemDecoration, as the room theme and card face pages use it. */
@RunWith(RobolectricTestRunner.class)
public class GridSpaceItemDecorationTest {

    @Test
    public void removingTheLastItemsLaysOutWithoutCrashing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> items = new ArrayList<>(Arrays.asList("a", "b"));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.addItemDecoration(new GridSpaceItemDecoration(0, 0, 0, 0, 16, 14));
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
                // Reads the live list, so clearing items below drops the count to zero before the
                // removal is announced.
                return items.size();
            }
        });
        // Setting the content view and draining the looper runs the first layout, after which both
        // cells are attached.
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getChildCount());

        items.clear();
        // The data is already empty when positions 0 and 1 are reported removed, so during this
        // layout the removed cells can still be laid out while the adapter reports zero items, and
        // offsets computed from an item's position must cope with that.
        list.getAdapter().notifyItemRangeRemoved(0, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
