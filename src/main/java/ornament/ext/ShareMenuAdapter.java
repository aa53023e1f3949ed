/*
 * Binds menu items into list rows, each showing a name, an icon, an optional state badge and an
 * optional lock badge. Rows are recycled through a holder stored in the view tag. Each click is
 * forwarded with the item, the row view and the position to the listener given to setListener.
 */
package ornament.ext;

import app.menu.MenuItem2;
import app.menu.MenuItemClickListener;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import java.util.List;

public class ShareMenuAdapter extends BaseListAdapter<MenuItem2> {

    private MenuItemClickListener listener;

    private static class MenuViewHolder {
        TextView nameText;
        ImageView iconImage, stateIcon, lockIcon;

        public MenuViewHolder(View itemView) {
            nameText = itemView.findViewById(R.id.share_name);
            iconImage = itemView.findViewById(R.id.share_icon);
            stateIcon = itemView.findViewById(R.id.state_icon);
            lockIcon = itemView.findViewById(R.id.ivToolLock);
        }
    }

    public ShareMenuAdapter(Context context, List<MenuItem2> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(MenuItem2 item, final int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder;
        // A row is inflated only when none is recycled; the holder is cached in the view tag so
        // later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_ornament_glide_type_recycle, parent, false);
            holder = new MenuViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        // The state badge shows only for state 2 and is hidden for any other value; both branches
        // are needed because a recycled row keeps its old visibility.
        if (item.getState() == 2) {
            holder.stateIcon.setVisibility(View.VISIBLE);
        } else {
            holder.stateIcon.setVisibility(View.GONE);
        }
        holder.lockIcon.setVisibility(item.getShowLock() ? View.VISIBLE : View.GONE);
        holder.nameText.setText(item.getMenuName());
        holder.iconImage.setImageResource(item.getMenuResId());
        final View itemView = convertView;
        convertView.setOnClickListener(v -> dispatchMenuClick(item, itemView, position, v));

        return convertView;
    }

    private void dispatchMenuClick(MenuItem2 item, View convertView, int position, View v) {
        // setListener must have been called before any click, since the listener is used without a
        // null check.
        listener.onMenuItemClick(item, convertView, position);
    }

    public void setListener(MenuItemClickListener listener) {
        this.listener = listener;
    }
}
