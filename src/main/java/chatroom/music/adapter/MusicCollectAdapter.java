/*
 * Shows music collections as list rows. The adapter starts from an empty list handed to
 * BaseListAdapter. For each row, getView either inflates a fresh layout and keeps its views in a
 * CollectViewHolder set as the view's tag, or reuses the holder of a recycled row. It then fills
 * in the collection's name and its formatted song count.
 */
package chatroom.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.music.model.MusicCollect;
import common.ui.BaseListAdapter;

import java.util.ArrayList;

/**
 * 音乐合集Adapter
 */
public class MusicCollectAdapter extends BaseListAdapter<MusicCollect> {


    public MusicCollectAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public View getView(MusicCollect musicCollect, int position, View view, ViewGroup viewGroup) {
        CollectViewHolder holder;
        if (view == null) {
            // Inflating with a null parent means the root's layout parameters from the XML are not
            // applied.
            view = getLayoutInflater().inflate(R.layout.item_chat_room_music_collect_list, null, false);
            holder = new CollectViewHolder();

            holder.layout = view.findViewById(R.id.item_music_collect_layout);
            holder.nameText = view.findViewById(R.id.music_collect_name);
            holder.countText = view.findViewById(R.id.music_num);

            view.setTag(holder);
        } else {
            holder = (CollectViewHolder) view.getTag();
        }

        // A null item leaves a recycled row showing the text of whatever it last held.
        if (musicCollect != null) {
            holder.nameText.setText(musicCollect.getName());
            holder.countText.setText(String.format(getContext().getResources().getString(R.string.vst_string_chat_room_music_collect_music_count), musicCollect.getMusicCount()));
        }
        return view;
    }

    protected static class CollectViewHolder {
        RelativeLayout layout;
        TextView nameText;
        TextView countText;
    }
}
