/*
 * Base RecyclerView adapter for online room lists, holding the room items, an optional header and
 * footer view, and a click listener. Subclasses build the view holders. This class keeps the
 * counters that getItemCount adds to the item count. addHeader, addFooter and removeFooter update
 * those counters and call notifyDataSetChanged so the list redraws.
 */
package chatroom.roomlist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import chatroom.core.model.Room;

import java.util.ArrayList;
import java.util.List;

public abstract class OnlineRoomAdapterNew extends RecyclerView.Adapter {

    /**
     * Room items, created empty in the constructor; getItems returns this same list, so callers
     * that edit it must notify the adapter themselves.
     */
    protected List                  items;
    protected View                  headerView;
    protected View                  emptyView;
    protected View footerView;
    protected OnRoomItemClickListener itemClickListener;
    /**
     * Extra rows added to the item count; addHeader and addFooter each raise it by one.
     */
    protected int headerCount;

    protected int                   footerCount;

    private Context                 context;

    protected OnlineRoomAdapterNew(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.headerCount = 0;
        this.footerCount = 0;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Looks up an inflater on each call, from the context given at construction.
     */
    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // With 5 items, a header and no footer, the count is 5 + 1 + 0 = 6; when items is null,
        // only headerCount is returned.
        return items == null ? headerCount : items.size() + headerCount + footerCount;
    }

    public List getItems() {
        return items;
    }

    /**
     * Does nothing when no footer is set; otherwise it clears the footer and lowers headerCount by
     * one, undoing the raise made in addFooter.
     */
    public void removeFooter() {
        if (footerView != null) {
            footerView = null;
            headerCount--;
            notifyDataSetChanged();
        }
    }

    public void addFooter(View footerView) {
        if (footerView == null) {
            return;
        }
        // An existing footer is removed first, so swapping footers leaves headerCount unchanged:
        // for example, 1 drops to 0 in removeFooter and goes back to 1 below.
        if (this.footerView != null) {
            removeFooter();
        }
        this.footerView = footerView;
        this.headerCount++;
        notifyDataSetChanged();
    }

    /**
     * 添加头部视图至适配器
     * @param headerView 将要添加的头部视图
     */
    public void addHeader(View headerView) {
        // A null view is ignored. A non-null call adds one to headerCount only when no header
        // was already set; otherwise it replaces the existing header.
        if (headerView == null) {
            return;
        }
        if (this.headerView == null) {
            this.headerCount++;
        }
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnRoomItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnRoomItemClickListener {
        /**
         * item被点击事件响应
         * @param position 点击的是第几个item
         * @param room 点击的item的room对象
         */
        void onItemClick(int position, Room room);
    }

}
