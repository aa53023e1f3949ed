/*
 * Binds each Music entry to a list row showing name, artist, an optional alphabetical section
 * header, a playing marker and a red dot. A header appears only on the row whose position equals
 * the index stored in the section map under that row's key, so the map given to setSectionMap must
 * hold first-row positions that match the adapter's data order. The playing track is read from
 * MomentRecordManager on every bind, so a row's highlight changes only when the list is redrawn.
 */
package moment.adapter;

import app.moment2.MomentRecordManager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.music.model.Music;
import common.ui.BaseListAdapter;
import common.widget.RedDotView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class MomentMusicListAdapter extends BaseListAdapter<Music> {

    /**
     * Section key to first row position; values are cast to int when read, so they must be
     * Integers, and a null map turns headers off entirely.
     */
    private Map sectionMap;
    /**
     * When non-null, any track whose path is absent from this set gets the red dot.
     */
    private Set  localPaths;

    protected static class MusicItemViewHolder {
        MusicItemViewHolder() {
        }

        private View playingTag;
        private TextView nameView;
        private TextView artistView;
        private RedDotView newTagView;
        public TextView sectionView;
    }

    public MomentMusicListAdapter(Context ctx) {
        super(ctx, new ArrayList<Music>());
    }

    @Override
    public View getView(final Music music, final int position, View convertView, ViewGroup arg2) {
        MusicItemViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the item layout's root layout params are not applied.
            convertView = getLayoutInflater().inflate(R.layout.item_moment_record_music_list, null, false);

            holder = new MusicItemViewHolder();
            holder.playingTag = convertView.findViewById(R.id.item_music_playlist_playing_tag);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_music_playlist_name);
            holder.artistView = (TextView) convertView.findViewById(R.id.item_music_playlist_artist);
            holder.newTagView = (RedDotView) convertView.findViewById(R.id.item_music_playlist_new_tag);
            holder.sectionView = (TextView) convertView.findViewById(R.id.alpha);

            convertView.setTag(holder);
        }
        else {
            holder = (MusicItemViewHolder) convertView.getTag();
        }

        // 设置头模
        if (sectionMap != null) {
            // Fallback for sort keys that are empty or don't start with a letter; e.g. sort key
            // "3abc" looks up "#".
            String key = "#";
            // The star entry wins: the row at the star's stored position uses "★" whatever its own
            // sort key is.
            if (sectionMap.containsKey("★") && (int) sectionMap.get("★") == position) {
                key = "★";
            }
            else {
                if (!TextUtils.isEmpty(music.getSortKey())) {
                    char firstChar = music.getSortKey().charAt(0);
                    if (Character.isLetter(firstChar)) {
                        key = String.valueOf(firstChar);
                    }
                }
            }

            // Hidden first because a recycled view may still show an earlier row's header; e.g.
            // with map {A=0, B=4}, row 4 with sort key "Bob" shows "B" and row 5 with "Bill" shows
            // nothing.
            holder.sectionView.setVisibility(View.GONE);
            if (sectionMap.containsKey(key) && (int) sectionMap.get(key) == position) {
                holder.sectionView.setVisibility(View.VISIBLE);
                holder.sectionView.setText(key);
            }
        }

        holder.nameView.setText(music.getName());
        holder.artistView.setText(music.getArtist());

        // 设置背景
        Music playingMusic = MomentRecordManager.getBgMusic();
        // Matching relies on Music.equals, so the playing track need not be the same instance as
        // the list entry.
        if (playingMusic != null && playingMusic.equals(music)) {
            holder.playingTag.setVisibility(View.VISIBLE);
            convertView.setBackgroundColor(Color.parseColor("#FFF9FA"));
        }
        else {
            holder.playingTag.setVisibility(View.GONE);
            convertView.setBackgroundResource(R.drawable.common_list_item_background);
        }

        holder.newTagView.setVisibility(music.isNewest() ? View.VISIBLE : View.GONE);


        // This decides the dot's final visibility: it shows when the track is newest or, if a path
        // set exists, when the track's path is not in it.
        if (music.isNewest() || (localPaths != null && !localPaths.contains(music.getPath()))) {
            holder.newTagView.setVisibility(View.VISIBLE);
        }
        else {
            holder.newTagView.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setSectionMap(Map sectionMap) {
        this.sectionMap = sectionMap;
    }

}
