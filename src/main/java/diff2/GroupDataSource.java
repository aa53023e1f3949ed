/*
 * Holds a synchronized list of DiffItem entries that callers fill. refresh pushes that list into a
 * YwRecyclerViewAdapter through a DiffUtil diff against the adapter's current items.
 */
package diff2;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ui.recyclerview.adapter.YwRecyclerViewAdapter;

public class GroupDataSource {

    private final List<DiffItem> items = Collections.synchronizedList(new ArrayList<>());

    public final void addAll(Collection collection) {
        items.addAll(collection);
    }

    /**
     * Null entries are dropped here, while addAll adds the given elements unchecked.
     */
    public final void add(DiffItem diffItem) {
        if (diffItem == null) return;
        items.add(diffItem);
    }

    public final void clear2() {
        items.clear();
    }

    public final List<DiffItem> getItems() {
        return items;
    }

    public final int size2() {
        return items.size();
    }

    public void refresh(YwRecyclerViewAdapter adapter) {
        if (adapter == null) return;

        List oldList = adapter.getItems();
        List newList = getItems();

        // setItems2 runs before dispatchUpdatesTo so the adapter already holds the new list when
        // the change notifications arrive.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(oldList, newList));
        adapter.setItems2(newList);
        diffResult.dispatchUpdatesTo(adapter);
    }
}
