/*
 * Static helpers that make items of a given view type fill a whole row. For a GridLayoutManager
 * they install a wrapping SpanSizeLookup, and for a StaggeredGridLayoutManager they set a
 * full-span flag on each holder. Any other layout manager is left unchanged. Both helpers ask the
 * adapter for the view type at the moment they run.
 */
package ui.stickyitemdecoration;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 滞留+滑动悬停帮助类
 */
public abstract class StickyItemHelper {
    /** 给GridLayoutManager设置spanSizeLookup，使指定viewType的item占满整行 */
    public static void attachSpanSizeLookup(RecyclerView recyclerView, RecyclerView.Adapter adapter, int itemType) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            //保存原有的spanSizeLookup，其余item沿用它
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();
            //传递一个自定义的spanSizeLookup
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (adapter.getItemViewType(position) == itemType) {
                        // Example: in a 3-column grid, an item of the given type returns 3 and
                        // fills its row. Other items use the previous lookup, or 1 if there was
                        // none.
                        return gridLayoutManager.getSpanCount();
                    }
                    return originalLookup != null ? originalLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    /** 瀑布流中指定viewType的item占满全行 */
    public static void setFullSpanForItem(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int itemType) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null &&
                lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) lp;
            // The flag is set in both directions, so a holder recycled for a different type loses
            // full span. The type is read at the holder's layout position when it attaches.
            sglp.setFullSpan(adapter.getItemViewType(holder.getLayoutPosition()) == itemType);
        }
    }

}
