/*
 * Drives a five-column share grid with a separate item layout and full-width cells; only the icon,
 * name and position tag are bound per row. addItems appends non-null models, and setRecyclerView
 * wires up the grid adapter. Clicks come back through OnItemClickListener2 with the tapped
 * position and model.
 */
package share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

import share.model.ShareModel;

public class ShareRecycleViewAdapterNew {
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ShareGridAdapter adapter;
    private int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private List<ShareModel> items = new ArrayList<>();

    /**
     * Keeps existing entries and skips nulls; the refresh only happens once setRecyclerView has
     * created the adapter.
     */
    public void addItems(List<ShareModel> items) {
        for (ShareModel item : items) {
            if (item == null) {
                continue;
            }
            this.items.add(item);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position, ShareModel item);
    }

    public ShareRecycleViewAdapterNew(Context context) {
        this.context = context;
        this.itemWidth = ViewHelper.dp2px(context, 80.0F);
    }

    /**
     * Must be called before setOnItemClickListener, because the listener is stored on the adapter
     * created here; the final notify shows any items added earlier.
     */
    public void setRecyclerView(RecyclerView rv) {
        this.recyclerView = rv;

        adapter = new ShareGridAdapter();
        recyclerView.setAdapter(adapter);

        // Five columns per row, so ten items form two rows.
        layoutManager = new GridLayoutManager(context, 5);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter.notifyDataSetChanged();
    }

    /**
     * Exposes the live list rather than a copy.
     */
    public List<ShareModel> getItems() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        if (adapter != null) {
            adapter.setItemClickListener(listener);
        }
    }

    class ShareGridAdapter extends RecyclerView.Adapter<ShareItemHolder> implements View.OnClickListener {
        private OnItemClickListener2 listener;

        public void setItemClickListener(OnItemClickListener2 listener) {
            this.listener = listener;
        }

        @Override
        public ShareItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_share_grid_new, viewGroup, false);
            ShareItemHolder holder = new ShareItemHolder(view);
            // Every created view uses this adapter as its click handler.
            view.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(ShareItemHolder viewHolder, int i) {
            bindItem(viewHolder, i);
        }

        public void bindItem(ShareItemHolder holder, int position) {
            ShareModel item = items.get(position);
            holder.icon.setImageResource(item.getIconRes());
            holder.name.setText(item.getName());
            // The stored position is what onClick reads back to find the tapped item.
            holder.itemView.setTag(position);

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Reads the position tag from bindItem and looks the model up in the current list.
                int pos = (int) v.getTag();
                listener.onItemClick(pos, items.get(pos));
            }
        }
    }

    class ShareItemHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        AppCompatImageView newTag;

        public ShareItemHolder(View itemView) {
            super(itemView);
            // Cells fill their grid column instead of using a fixed width.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            icon = itemView.findViewById(R.id.share_icon);
            name = itemView.findViewById(R.id.share_name);
            newTag = itemView.findViewById(R.id.newIv);
        }
    }
}
