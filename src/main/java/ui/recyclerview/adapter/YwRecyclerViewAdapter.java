package ui.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import diff2.DiffItem;

public abstract class YwRecyclerViewAdapter<T extends DiffItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each call on this list is synchronized on the list itself.
     */
    private final List items = Collections.synchronizedList(new ArrayList());

    /**
     * A null argument leaves the current items unchanged; otherwise the contents are replaced in
     * place.
     */
    public void setItems2(List newItems) {
        if (newItems == null) {
            return;
        }
        items.clear();
        items.addAll(newItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live backing list, so changes through it change getItemCount.
     */
    public List getItems() {
        return items;
    }
}
