/*
 * Lists Music items by name on top of BaseListAdapter, starting from an empty list. getView reuses
 * convertView through a tag-held MusicItemHolder, and when an item's name is empty it shows the
 * file name taken from its path.
 */
package moment.adapter;

import app.context.FileUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.music.model.Music;
import common.ui.BaseListAdapter;

import java.util.ArrayList;

public class RecordMusicListAdapter extends BaseListAdapter<Music> {


    public RecordMusicListAdapter(Context context) {
        super(context);
        setItems(new ArrayList<>());
    }

    @Override
    public View getView(Music item, int position, View convertView, ViewGroup parent) {
        MusicItemHolder holder = null;
        // Only a fresh view is inflated and searched with findViewById; reused views get the
        // holder back from their tag.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_record_local_music_list, null);
            holder = new MusicItemHolder();
            holder.nameView = convertView.findViewById(R.id.item_music_list_name);

            convertView.setTag(holder);
        } else {
            holder = (MusicItemHolder) convertView.getTag();
        }
        String name = item.getName();
        // TextUtils.isEmpty treats both null and an empty name as missing.
        if (TextUtils.isEmpty(name)) {
            name = FileUtils.getFileName(item.getPath());
        }
        holder.nameView.setText(name);

        return convertView;
    }


    private static class MusicItemHolder {

        TextView nameView;
    }
}
