/*
 * Base RecyclerView adapter that keeps DiffItem elements in a synchronized list, from which item
 * count and access come; subclasses supply the view holders.
 */
package ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import diff2.DiffItem;

@SuppressWarnings("unchecked")
public abstract class YwRecyclerViewAdapter<T extends DiffItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> items = Collections.synchronizedList(new ArrayList<>());

    /**
     * A null argument leaves the current items unchanged; otherwise the list is cleared and
     * refilled in order.
     */
    public void setItems2(List newItems) {
        if (newItems == null) {
            return;
        }
        items.clear();
        items.addAll(newItems);
    }

    /**
     * Replaces the contents in place, as setItems2 does.
     */
    public void setItems(List<T> newItems) {
        setItems2(newItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live list, so changes made through it change what getItemCount reports.
     */
    public List<T> getItems() {
        return items;
    }
}
