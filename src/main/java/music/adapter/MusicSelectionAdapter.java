/*
 * Binds Music items to rows of a name and a checkbox. Selection is read from a caller-supplied map
 * keyed by song path, and a separate set lists paths that cannot be chosen. Disabled rows show the
 * old-select marker and a disabled checkbox. Other rows are enabled and checked when their path is
 * a key in the map. The adapter never changes either collection, so the code that owns the map has
 * to do the toggling. Items start as an empty list, and the disabled set stays null until
 * setDisabledPaths is called.
 */
package music.adapter;

import app.context.FileUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.music.model.Music;
import common.ui.BaseListAdapter;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * des:选择歌曲列表适配器
 */
public class MusicSelectionAdapter extends BaseListAdapter {
    /**
     * Null until setDisabledPaths is called; null means no row is disabled.
     */
    private Set disabledPaths;//不能选择的歌曲路径
    /**
     * Only the keys are consulted here; the values are never read by this adapter.
     */
    private Map selectedMap;//已经选择的歌曲，以歌曲路径为key

    public MusicSelectionAdapter(Context context, Map selectedMap) {
        super(context);
        this.selectedMap = selectedMap;
        setItems(new ArrayList());
    }

    public View bindView(Music music, int position, View convertView, ViewGroup parent) {
        MusicSelectionViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_music_list, null);
            holder = new MusicSelectionViewHolder();
            holder.name = convertView.findViewById(R.id.item_music_list_name);
            holder.checkBox = convertView.findViewById(R.id.item_music_list_checkbox);
            holder.oldSelect = convertView.findViewById(R.id.item_music_list_oldselect);
            convertView.setTag(holder);
        } else {
            holder = (MusicSelectionViewHolder) convertView.getTag();
        }

        String name = music.getName();
        // TextUtils.isEmpty covers both null and empty names, so either falls back to the file
        // name taken from the path.
        if (TextUtils.isEmpty(name)) {
            name = FileUtils.getFileName(music.getPath());
        }

        holder.name.setText(name);


        // Disabled rows are always shown unchecked.
        if (isDisabled(music)) {//如果不能选中
            holder.checkBox.setChecked(false);
            holder.checkBox.setEnabled(false);
            holder.oldSelect.setVisibility(View.VISIBLE);
        } else {
            holder.oldSelect.setVisibility(View.GONE);
            holder.checkBox.setEnabled(true);
            holder.checkBox.setChecked(isSelected(music));
        }

        return convertView;
    }

    /**
     * A null set makes every song selectable.
     */
    public boolean isDisabled(Music music) {
        if (disabledPaths == null) {
            return false;
        } else {
            return disabledPaths.contains(music.getPath());
        }
    }

    public boolean isSelected(Music music){
        // Selection is by path key, so two Music objects with the same path share one selected
        // state.
        return selectedMap.containsKey(music.getPath());
    }

    /**
     * The set is stored by reference and takes effect only when rows are next bound; nothing here
     * triggers a refresh.
     */
    public void setDisabledPaths(Set disabledPaths) {
        this.disabledPaths = disabledPaths;
    }

    @Override
    public View getView(Object item, int position, View convertView, ViewGroup parent) {
        // The cast assumes the item list holds only Music objects.
        return bindView((Music) item, position, convertView, parent);
    }

    private static class MusicSelectionViewHolder {
        TextView name;
        CheckBox checkBox;
        View oldSelect;
    }
}
