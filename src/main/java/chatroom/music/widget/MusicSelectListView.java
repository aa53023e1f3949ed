/*
 * ListView that swallows clicks on Music rows whose canChecked is false, returning true so no
 * selection changes. Null items, and items whose cast to Music fails (the exception is printed),
 * are clicked normally.
 */
package chatroom.music.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import common.music.model.Music;

public class MusicSelectListView extends ListView {
    public MusicSelectListView(Context context) {
        super(context);
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        Music listItem = null;
        try {
            listItem = (Music) getItemAtPosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listItem == null || listItem.canChecked()) {
            return super.performItemClick(view, position, id);
        } else {
            return true;
        }
    }
}
