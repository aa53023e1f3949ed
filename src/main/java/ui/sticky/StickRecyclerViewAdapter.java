/*
 * Abstract adapter that uses each item's own type as the RecyclerView view type and hands holder
 * creation and binding to subclasses. It also makes items of type 2 span the full row in grid and
 * staggered layouts. Type lookup and binding both read from the base adapter's getItems(), so a
 * position always refers to the same item.
 */
package ui.sticky;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.recyclerview.adapter.YwRecyclerViewAdapter;
import ui.stickyitemdecoration.StickyItemHelper;

import app.item.BaseItem;

/**
 * 滞留+滑动悬停
 */
public abstract class StickRecyclerViewAdapter<T, V extends BaseItem> extends YwRecyclerViewAdapter<V> {
    private Context context;

    public StickRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    //将onCreateViewHolder中的内容抽成抽象方法，而holder中的itemView需要在子类中要根据viewType，在构造holder时确定
    public abstract RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType);

    //将onBindViewHolder中的内容抽成抽象方法，子类可以根据每个position所对应的bean的类型，将holder中的view进行动态的bind
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int itemType, int position, V item);

    @Override
    public int getItemViewType(int position) {
        // The value returned here is what StickyItemHelper compares against 2 to decide whether an
        // item gets full span.
        return getItems().get(position).getItemType();
    }

    // 将recyclerView中spanSizeLookup进行一下处理，类型为2的item占满整行
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The helper reads the layout manager at this moment. The grid lookup therefore applies
        // only if the layout manager was set before this adapter is attached.
        StickyItemHelper.attachSpanSizeLookup(recyclerView, this, 2);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is passed along with the item, so subclasses can switch on itemType without
        // calling getItemViewType themselves.
        onBindItemViewHolder(holder, getItemViewType(position), position, getItems().get(position));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        //类型为2的item在瀑布流中占满整行
        StickyItemHelper.setFullSpanForItem(holder, this, 2);
    }
}
