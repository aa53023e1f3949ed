/*
 * Shows collections in a quick-add list. getView reuses the QuickCollectViewHolder stored in a
 * recycled row's tag, or inflates a row and creates one. It then either fills the entry whose id
 * is -999 with fixed text and an add icon, or shows a normal collection's name, formatted count
 * and icon.
 */
package chatroom.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.music.model.MusicCollect;
import common.ui.BaseListAdapter;

import java.util.ArrayList;

/**
 * 快速添加的音乐合集Adapter
 */

public class QuickAddCollectAdapter extends BaseListAdapter<MusicCollect> {


    public QuickAddCollectAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public View getView(MusicCollect musicCollect, int position, View view, ViewGroup viewGroup) {
        QuickCollectViewHolder holder;
        if (view == null) {
            // Inflating against the parent, without attaching, lets the root's XML layout
            // parameters apply.
            view = getLayoutInflater().inflate(R.layout.quick_add_collect_item, viewGroup, false);
            holder = new QuickCollectViewHolder();
            holder.nameText = view.findViewById(R.id.collect_name);
            holder.countText = view.findViewById(R.id.music_count);
            holder.iconView = view.findViewById(R.id.collect_icon);
            view.setTag(holder);
        } else {
            holder = (QuickCollectViewHolder) view.getTag();
        }

        if (musicCollect != null) {
            // The -999 entry gets fixed text and the add icon and hides its count; the early
            // return skips the normal fill below.
            if (musicCollect.getId() == -999) {
                holder.nameText.setText(R.string.vst_string_chat_room_music_new_collect_list);
                holder.iconView.setImageResource(R.drawable.quick_add_collect_add);
                holder.countText.setVisibility(View.GONE);
                return view;
            }
            holder.nameText.setText(musicCollect.getName());
            holder.countText.setText(String.format(getContext().getResources().getString(R.string.vst_string_chat_room_music_collect_music_count),
                    musicCollect.getMusicCount()));
            // The icon and count visibility are set again on normal rows because a row recycled
            // from the -999 entry would otherwise keep the add icon and a hidden count.
            holder.iconView.setImageResource(R.drawable.music_collect_icon);
            holder.countText.setVisibility(View.VISIBLE);
        }

        return view;
    }


    protected static class QuickCollectViewHolder {
        TextView nameText;
        TextView countText;
        ImageView iconView;
    }
}
