/*
 * Row view for a music entry with a checkbox, a name and an artist. It implements Checkable by
 * passing every call to the checkbox, so a list that reads or sets row state through Checkable
 * works on the box.
 */
package chatroom.music.widget;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

public class LocalMusicItemView extends RelativeLayout implements Checkable {

    public CheckBox checkBox;
    public TextView nameText;
    public TextView artistText;

    public LocalMusicItemView(Context context) {
        super(context);
        findViews();
    }

    private void findViews() {
        // Inflates into this view itself, so the lookups below search the inflated children.
        View.inflate(getContext(), R.layout.item_chat_room_music_add, this);
        checkBox = findViewById(R.id.item_music_add_list_checkbox);
        nameText = findViewById(R.id.item_music_add_list_name);
        artistText = findViewById(R.id.item_music_add_list_artist);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public void toggle() {
        checkBox.toggle();
    }
}
