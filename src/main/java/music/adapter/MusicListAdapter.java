/*
 * Shows Music items as rows of a name and a checkbox. A box is checked when the song's path is in
 * the set of selected paths passed in. The adapter only reads that set and handles no clicks, so a
 * checkbox changes only when the set changes and the row is bound again.
 */
package music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.music.model.Music;
import common.ui.BaseListAdapter;

import java.util.List;
import java.util.Set;

/**
 * des:选择歌曲列表适配器
 */
public class MusicListAdapter extends BaseListAdapter {
    /**
     * The caller's set is held by reference and matched against Music.getPath().
     */
    private Set selectedPaths;

    public MusicListAdapter(Context context, List items, Set selectedPaths) {
        super(context, items);
        this.selectedPaths = selectedPaths;
    }

    public View bindMusicView(Music music, int position, View convertView, ViewGroup parent) {
        MusicListViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_music_list, null);
            holder = new MusicListViewHolder();
            holder.name = convertView.findViewById(R.id.item_music_list_name);
            holder.checkBox = convertView.findViewById(R.id.item_music_list_checkbox);
            // The old-select marker is hidden once, when the row is inflated. No bind shows it
            // again, so reused rows stay hidden too.
            convertView.findViewById(R.id.item_music_list_oldselect).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (MusicListViewHolder) convertView.getTag();
        }

        holder.name.setText(music.getName());
        holder.checkBox.setChecked(selectedPaths.contains(music.getPath()));
        return convertView;
    }

    @Override
    public View getView(Object item, int position, View convertView, ViewGroup parent) {
        // The cast assumes the list holds only Music objects.
        return bindMusicView((Music) item, position, convertView, parent);
    }

    private static class MusicListViewHolder {
        TextView name;
        CheckBox checkBox;
    }
}
