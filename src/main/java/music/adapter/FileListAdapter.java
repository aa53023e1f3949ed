/*
 * Binds File items into rows of a music file browser, where directories show an icon and arrow and
 * files show a selection checkbox. Selection state is kept by MusicFileManager's static methods,
 * and a click on the checkbox area flips the checkbox and adds or removes the file there. Files
 * found in the explorer's old selected musics get a disabled checkbox and a visible old-select
 * marker. Directories that MusicFileManager reports as excluded also get a disabled checkbox. Rows
 * are reused through a view holder stored in each view's tag.
 */
package music.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.music.MusicExplorerUI;
import common.ui.BaseListAdapter;

import java.io.File;
import java.util.ArrayList;

import music.scan.MusicFileManager;

/**
 * 文件列表适配器
 */

public class FileListAdapter extends BaseListAdapter {

    /**
     * Kept so each file row can be checked against the explorer's list of previously selected
     * paths.
     */
    private MusicExplorerUI explorer;

    public FileListAdapter(MusicExplorerUI music) {
        // The adapter starts with an empty item list.
        super(music, new ArrayList());
        this.explorer = music;
    }

    public View bindFileView(final File file, int position, View convertView, ViewGroup parent) {
        FileViewHolder holder;
        // Reused rows keep the previous item's visibility and enabled flags, so every bind below
        // has to set them again for the current file.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_music_all_file, null);
            holder = new FileViewHolder();
            holder.name = convertView.findViewById(R.id.file_name);
            holder.icon = convertView.findViewById(R.id.file_icon);
            holder.checkBox = convertView.findViewById(R.id.file_checkbox);
            holder.checkBoxLayout = convertView.findViewById(R.id.file_checkbox_layout);
            holder.arrow = convertView.findViewById(R.id.file_arrow);
            holder.oldSelect = convertView.findViewById(R.id.file_oldselect);
            convertView.setTag(holder);
        } else {
            holder = (FileViewHolder) convertView.getTag();
        }

        if (file.isDirectory()) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.name.setText(file.getName());
            holder.arrow.setVisibility(View.VISIBLE);
            // For files, the old-select marker is set in the isFile branch below instead.
            holder.oldSelect.setVisibility(View.GONE);
        } else {
            holder.name.setText(file.getName());
            holder.icon.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.GONE);
        }

        if (file.isFile()) {
            // A match is by full path, so the same song reached through a different path is not
            // treated as old.
            if (explorer.getOldSelectedMusics().contains(file.getPath())) {//如果有老的歌曲
                holder.checkBox.setEnabled(false);
                holder.icon.setSelected(false);
                holder.oldSelect.setVisibility(View.VISIBLE);
            } else {
                holder.oldSelect.setVisibility(View.GONE);
                holder.checkBox.setEnabled(true);
                holder.icon.setSelected(true);
            }
        } else {
            boolean excluded = MusicFileManager.isExcluded(file);
            holder.checkBox.setEnabled(!excluded);
        }

        // Checkbox and icon both mirror MusicFileManager's selection state, whatever kind of row
        // this is.
        holder.checkBox.setChecked(MusicFileManager.isSelected(file));
        holder.icon.setSelected(MusicFileManager.isSelected(file));
        // The listener is replaced on every bind so it captures this row's current file and
        // holder. The checkbox is toggled by hand here, and clicks on a disabled row do nothing.
        holder.checkBoxLayout.setOnClickListener(v -> {
            if (!holder.checkBox.isEnabled()) {
                return;
            }

            if (holder.checkBox.isChecked()) {
                holder.checkBox.setChecked(false);
                holder.icon.setSelected(false);
                MusicFileManager.removeFile(file);
            } else {
                holder.checkBox.setChecked(true);
                holder.icon.setSelected(true);
                MusicFileManager.addFile(file);
            }

        });

        return convertView;
    }

    @Override
    public View getView(Object item, int position, View convertView, ViewGroup parent) {
        // The cast assumes the list holds only File objects.
        return bindFileView((File) item, position, convertView, parent);
    }

    private static class FileViewHolder {
        TextView name;
        ImageView icon;
        CheckBox checkBox;
        View checkBoxLayout;
        View arrow;
        View oldSelect;
    }
}
