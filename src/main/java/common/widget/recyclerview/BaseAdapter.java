/*
 * An adapter over a SortedList that takes each item's view type from the shared registry and falls
 * back to subclass hooks for unregistered classes. Binding casts the item to T and hands it to the
 * holder. Type 65536 gets the built-in footer holder, which starts a load on bind when the item
 * allows.
 */
package common.widget.recyclerview;

import android.view.ViewGroup;

import androidx.privacysandbox.ads.adservices.customaudience.e_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import ca.MusicCallback;
import cn.velmeria.lmkit.R;

/**
 * item1 特定类型可以在类型注册器注册类型->对应ViewHolder->布局->属性等
 * item2 未注册的类型需要子类实现不同类型的holder
 */
public abstract class BaseAdapter<T extends MusicCallback> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Not assigned in this class, so a subclass must set it before RecyclerView asks for the
     * count.
     */
    protected SortedList items;

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind((T) items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // indexOfValue compares Class objects by identity, so the item's exact runtime class must
        // be registered; a miss returns -1.
        int type =AdvancedRecyclerView.typeRegistry.indexOfValue(items.get(position).getClass());
        if (type < 0) {
            return getCustomItemViewType(position);
        }
        // Converts the found index back to its key, e.g. index 0 gives 65536.
        return AdvancedRecyclerView.typeRegistry.keyAt(type);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Registered types other than 65536 still go to createCustomViewHolder.
        if (viewType == 65536) {
            return new LoadMoreViewHolder(parent);
        } else {
            return createCustomViewHolder(parent, viewType);
        }
    }

    protected abstract int getCustomItemViewType(int position);

    abstract BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType);

    static class LoadMoreViewHolder extends BaseViewHolder {

        LoadMoreViewHolder(ViewGroup parent) {
            super(parent, R.layout.load_more_default_footer);
        }

        @Override
        protected void bind(MusicCallback item) {
            e_2.a(item);
            LoadMore loadMore = (LoadMore) item;
            tryLoadMore(loadMore);
        }

        protected void tryLoadMore(LoadMore loadMore) {
            // Skips the call while a load is running or when nothing more can load, so repeated
            // binds don't start overlapping loads.
            if (loadMore.canLoadMore() && !loadMore.isLoading()) {
                loadMore.loadMore();
            }
        }
    }
}
