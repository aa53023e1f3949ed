/*
 * Binds MusicFolder rows to a reused item layout showing the folder name, its track count and
 * path, and how many tracks are chosen. The chosen count adds the folder's tracks flagged as old
 * selections to its new-selection counter. A non-zero count activates the row and selects the
 * icon.
 */
package common.music.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.music.model.Music;
import common.music.model.MusicFolder;
import common.ui.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MusicFolderListAdapter extends BaseListAdapter<MusicFolder> {

    public MusicFolderListAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public View getView(MusicFolder folder, int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Views are built once per recycled row and cached in a ViewHolder tag, so later calls
            // only rebind text and state.
            convertView = getLayoutInflater().inflate(R.layout.item_music_folder, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = convertView.findViewById(R.id.folder_icon);
            viewHolder.nameText = convertView.findViewById(R.id.folder_name);
            viewHolder.infoText = convertView.findViewById(R.id.folder_info);
            viewHolder.countText = convertView.findViewById(R.id.choose_count);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.nameText.setText(folder.getName());
        viewHolder.infoText.setText(getContext().getString(R.string.chat_room_music_folder_info_label,
                String.valueOf(folder.getMusics().size()),
                folder.getPath()));

        // Old selections are counted by scanning the folder's tracks rather than taken from the
        // folder's stored old count.
        List<Music> oldSelectedList = new ArrayList<>();
        for (Music music : folder.getMusics()) {
            if (music.isOldSelected()) {
                oldSelectedList.add(music);
            }
        }

        // For example, three tracks flagged old plus a new count of 2 give 5, which activates the
        // row.
        int countCheckedFromOldAndNew = oldSelectedList.size() + folder.getNewSelectedCount();
        if (countCheckedFromOldAndNew > 0) {
            viewHolder.countText.setText(getContext().getString(R.string.chat_room_music_choose_music, countCheckedFromOldAndNew));
            convertView.setActivated(true);
            viewHolder.icon.setSelected(true);
        } else {
            // The text and both states are reset explicitly, because a recycled view may carry an
            // earlier folder's values.
            viewHolder.countText.setText("");
            convertView.setActivated(false);
            viewHolder.icon.setSelected(false);
        }

        return convertView;
    }

    private static class ViewHolder {
        View icon;
        TextView nameText;
        TextView infoText;
        TextView countText;
    }
}
