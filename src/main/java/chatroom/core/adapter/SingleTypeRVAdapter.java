/*
 * Generic RecyclerView adapter for a single row type built on ViewBinding. Subclasses supply
 * createBinding to build a row and bindItem to fill it. The base class handles holders, the item
 * count and list replacement. Each holder keeps its binding, which is cast back to VB when bound.
 */
package chatroom.core.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

public abstract class SingleTypeRVAdapter<T, VB extends ViewBinding> extends RecyclerView.Adapter<SingleTypeRVAdapter.BaseViewHolder<VB>> {

    private final LayoutInflater inflater;
    /**
     * Null until setItems is called, and the count is zero while it is null.
     */
    private List<T> items;

    protected SingleTypeRVAdapter(LayoutInflater inflater
    ) {
        this.inflater = inflater;

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<VB> holder, int position) {
        T item = items.get(position);
        bindItem((VB) holder.binding, item);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        // Always 0, so createBinding always receives viewType 0.
        return 0;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public BaseViewHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VB binding = createBinding(inflater, parent, viewType);
        return new BaseViewHolder<>(binding);
    }


    protected abstract VB createBinding(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract void bindItem(VB binding, T item);

    /**
     * Stores the given list by reference and redraws everything. Later changes to that list appear
     * only after another notify.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public static class BaseViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {

        /**
         * Stored as a plain ViewBinding, which is why onBindViewHolder needs an unchecked cast to
         * VB.
         */
        public final ViewBinding binding;

        public BaseViewHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
