/*
 * A RecyclerView adapter for function items. Each cell shows an icon, which uses the selected
 * variant in selected mode, and an optional title. It also shows a red-dot flag for two item
 * types, driven by UserSettings keys. Clicks are forwarded to the listener with the bound item.
 * setItemHeight must be called before cells are created to take effect, and setSelectedMode
 * rebinds every cell.
 */
package common.widget.inputbox.adapter;

import app.context.AppContext;

import inputfunc.FuncItem;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

import app.prefs.UserSettings;

public class FuncAdapter extends RecyclerView.Adapter<FuncAdapter.FuncViewHolder> {

    /**
     * Looks up the icon, title and flag views once per cell so binding does not search the layout
     * again.
     */
    public static class FuncViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;

        public View flagView;
        public FuncViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_func_img);
            titleView = itemView.findViewById(R.id.item_func_text);
            flagView = itemView.findViewById(R.id.item_func_flag);
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(FuncItem funcItem);
    }

    /**
     * Held by reference: setItems stores the caller's list and getItems returns this same list.
     */
    private List<FuncItem> items = new ArrayList<>();
    /**
     * Zero keeps the height from the item layout XML.
     */
    private int itemHeight;
    private OnItemClickListener2 listener;
    private boolean selectedMode;

    private void dispatchItemClick(FuncItem itemData, View view) {
        if (listener != null) {
            listener.onItemClick(itemData);
        }
    }

    public List<FuncItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(FuncViewHolder holder, int position) {
        FuncItem item = items.get(position);
        holder.iconView.setImageBitmap(null);
        // A selectedIconResId of 0 means there is no selected variant, so the normal icon is used
        // even in selected mode.
        if (selectedMode && item.selectedIconResId != 0) {
            holder.iconView.setImageResource(item.selectedIconResId);
        } else {
            holder.iconView.setImageResource(item.iconResId);
        }

        if (selectedMode) {
            holder.titleView.setTextColor(AppContext.getColorOfTop(R.color.v5_font_level_1_color));
        } else {
            holder.titleView.setTextColor(AppContext.getColor(holder.titleView.getContext(), R.color.vst_title));
        }
        // Hidden first and shown only for a non-empty title, so a recycled cell never keeps an old
        // title visible; null and "" both hide it.
        holder.titleView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.title)) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(item.title);
        }

        //跟新动出现红点状态
        if (item.type == 10) {
            if (!UserSettings.getBooleanByKey("have_show_chat_scene_random_dice", false)) {
                holder.flagView.setVisibility(View.VISIBLE);
            } else {
                holder.flagView.setVisibility(View.GONE);
            }
        } else if (item.type == 5) {
            if (!UserSettings.getBooleanByKey("have_show_chat_scene_red_dot", false)) {
                holder.flagView.setVisibility(View.VISIBLE);
            } else {
                holder.flagView.setVisibility(View.GONE);
            }
        } else {
            holder.flagView.setVisibility(View.GONE);
        }

        // A new listener per bind captures the item at this position at bind time.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(item, v));
    }

    @Override
    public FuncViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for correct layout params but not attached, because
        // RecyclerView attaches it.
        FuncViewHolder holder = new FuncViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_input_new_box_func, parent, false));
        if (itemHeight > 0) {
            // Replaces the params with full width and fixed height, for example 200 px, only for
            // cells created after setItemHeight.
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        return holder;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public void setItems(List<FuncItem> items) {
        // A null list is ignored and the current items stay.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public void setSelectedMode(boolean selectedMode) {
        this.selectedMode = selectedMode;
        notifyDataSetChanged();
    }
}
