/*
 * Feeds a grid or list of emoji icons from a list of drawable resource ids, showing one ImageView
 * per cell and reusing recycled cells through a view holder.
 */
package app.emoji;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.velmeria.pengpeng.R;

import java.util.ArrayList;

public class EmojiAdapter extends BaseAdapter {
    /**
     * Raw list whose elements must be Integer resource ids, because getItem casts each one and a
     * different type throws ClassCastException.
     */
    private ArrayList emojis;

    public EmojiAdapter(ArrayList emojis) {
        this.emojis = emojis;
    }

    @Override
    public Integer getItem(int position) {
        return (Integer) emojis.get(position);
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmojiViewHolder viewHolder;
        View emoji;
        // A fresh cell is inflated and tagged with its holder only when there is nothing to
        // recycle. A recycled cell reuses the holder stored in its tag, which avoids repeated
        // findViewById calls.
        if (convertView == null) {
            viewHolder = new EmojiViewHolder();
            emoji = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji_dafault, parent, false);
            viewHolder.icon = ((ImageView) emoji.findViewById(R.id.emoji));
            emoji.setTag(viewHolder);
        } else {
            emoji = convertView;
            viewHolder = (EmojiViewHolder) emoji.getTag();
        }
        int icon = getItem(position);
        viewHolder.icon.setImageResource(icon);
        return emoji;
    }

    private static class EmojiViewHolder {
        ImageView icon;
    }
}
