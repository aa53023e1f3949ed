/*
 * Lists custom bubble entries in a debug list. Each row shows the bubble's name as its title, and
 * as its content the owning user id formatted through a string resource.
 */
package common.debug.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.velmeria.pengpeng.R;

import common.debug.model.CustomBubble;
import common.debug.widget.DebugItemView;
import common.ui.BaseListAdapter;

import java.util.ArrayList;

public class CustomBubbleAdapter extends BaseListAdapter<CustomBubble> {

    public CustomBubbleAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public View getView(CustomBubble item, int index, View convertView, ViewGroup parent) {
        // Recycled rows are cast back to DebugItemView, which holds because every row this adapter
        // creates is one; getBubble() must not be null here.
        DebugItemView itemView = convertView == null ? new DebugItemView(getContext()) : (DebugItemView) convertView;

        itemView.setTitle(item.getBubble().getName());
        itemView.setContent(String.format(getContext().getString(R.string.custom_bubble), item.getUserId()));

        return itemView;
    }
}
