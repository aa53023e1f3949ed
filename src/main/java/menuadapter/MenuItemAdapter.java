package menuadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.menu.MenuItem2;
import app.menu.MenuItemClickListener;
import cn.velmeria.pengpeng.R;

/**
 * One page of YWGlideMenuView's grid (the room user menu, the ornament card tools): each cell is
 * the item's icon over its name (item_yw_glide_menu_recycle), with the lock mark when
 * {@link MenuItem2#getShowLock()}. A tap reports the item, the cell and its position on this page.
 */
public class MenuItemAdapter extends BaseAdapter {

    private final Context context;
    private final List<? extends MenuItem2> items;
    private MenuItemClickListener listener;

    public MenuItemAdapter(Context context, List<? extends MenuItem2> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(MenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public MenuItem2 getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yw_glide_menu_recycle, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MenuItem2 item = getItem(position);
        holder.icon.setImageResource(item.getMenuResId());
        holder.name.setText(item.getMenuName());
        if (item.getShowLock()) {
            holder.lock.setImageResource(R.drawable.icon_chat_room_lock);
            holder.lock.setVisibility(View.VISIBLE);
        } else {
            holder.lock.setVisibility(View.GONE);
        }
        // The state mark has no known picture; the cell shows the state only through its name
        // (the tool providers pick the name by state).
        holder.state.setVisibility(View.GONE);
        convertView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMenuItemClick(item, v, position);
            }
        });
        return convertView;
    }

    private static final class ViewHolder {
        final ImageView lock;
        final ImageView icon;
        final TextView name;
        final ImageView state;

        ViewHolder(View root) {
            lock = root.findViewById(R.id.ivToolLock);
            icon = root.findViewById(R.id.share_icon);
            name = root.findViewById(R.id.share_name);
            state = root.findViewById(R.id.state_icon);
        }
    }
}
