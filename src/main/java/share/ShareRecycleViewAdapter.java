/*
 * Drives a four-column RecyclerView grid of share targets. setRecyclerView creates the inner
 * ShareGridAdapter and the layout manager, setItems appends items, and taps are reported as
 * position and model to an OnItemClickListener2. Each bound view stores its position as its tag,
 * so the shared click handler can look the item up. Items that are UIShareModel instances can
 * override icon size, item width, text size, colour and visibility.
 */
package share;

import android.content.Context;
import android.util.TypedValue;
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
import share.model.UIShareModel;

public class ShareRecycleViewAdapter {
    private Context context;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ShareGridAdapter adapter;
    /**
     * Pixel width given to every item view when its holder is created; the one-argument
     * constructor sets it to 80dp.
     */
    private int itemWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private List<ShareModel> items = new ArrayList<>();

    /**
     * Appends rather than replaces, skipping nulls; items added before setRecyclerView still show,
     * because that method refreshes the new adapter.
     */
    public void setItems(List<ShareModel> items) {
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

    public ShareRecycleViewAdapter(Context context) {
        this.context = context;
        this.itemWidth = ViewHelper.dp2px(context, 80.0F);
    }

    public ShareRecycleViewAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    /**
     * Must run before setOnItemClickListener, which is ignored while no adapter exists.
     */
    public void setRecyclerView(RecyclerView rv) {
        this.recyclerView = rv;

        adapter = new ShareGridAdapter();
        recyclerView.setAdapter(adapter);

        layoutManager = new GridLayoutManager(context, 4);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; changes made through it are not shown until the adapter is
     * notified.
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
            View view = LayoutInflater.from(context).inflate(R.layout.item_share_grid, viewGroup, false);
            ShareItemHolder holder = new ShareItemHolder(view);
            // One listener serves all rows; onClick finds the row through the position tag set in
            // bindItem.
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
            holder.itemView.setTag(position);

            if (item instanceof UIShareModel) {
                UIShareModel uiShareModel = (UIShareModel) item;
                // A negative icon size keeps the layout's own size; a value of 48 makes the icon
                // 48 by 48 pixels.
                if (uiShareModel.getIconMaxSize() >= 0) {
                    holder.icon.getLayoutParams().width = uiShareModel.getIconMaxSize();
                    holder.icon.getLayoutParams().height = uiShareModel.getIconMaxSize();
                }

                // The width is treated as dp, so 60 becomes dp2px(60) pixels.
                if (uiShareModel.getItemWidth() >= -2) {
                    holder.itemView.getLayoutParams().width = ViewHelper.dp2px(context, uiShareModel.getItemWidth());
                }

                // The text size is applied in raw pixels, not sp.
                if (uiShareModel.getTextSize() >= 0) {
                    holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, uiShareModel.getTextSize());
                }
                // Colour and both visibilities are set on every UIShareModel bind, with no
                // sentinel value to skip them.
                holder.name.setTextColor(uiShareModel.getTextColor());

                holder.name.setVisibility(uiShareModel.isTextVisible() ? View.VISIBLE : View.GONE);
                holder.newTag.setVisibility(uiShareModel.isNewVisible() ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The tag holds the position from the last bind, so the item passed is the one
                // that row currently shows.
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
            // Replaces the inflated layout params so each cell gets the adapter's fixed width.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            icon = itemView.findViewById(R.id.share_icon);
            name = itemView.findViewById(R.id.share_name);
            newTag = itemView.findViewById(R.id.newIv);
        }
    }
}
