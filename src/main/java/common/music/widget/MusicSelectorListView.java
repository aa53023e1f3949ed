/*
 * Lets a list row ignore taps when its item is a Music that was already selected earlier. Rows
 * whose item is not such a Music get the normal ListView click handling.
 */
package common.music.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import common.music.model.Music;

public class MusicSelectorListView extends ListView{

    public MusicSelectorListView(Context context) {
        super(context);
    }

    public MusicSelectorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        Music music;
        // If the adapter item at this position is not a Music, the cast throws, the error is
        // printed and music stays null, so the click falls through to the normal handling below.
        try{
            music=(Music) getItemAtPosition(position);
        }catch(Exception e){
            e.printStackTrace();
            music=null;
        }
        // 之前已选中的音乐不响应点击
        if(music!=null&&music.isOldSelected()){
            // Returning true reports the click as handled, so the item-click listener is never
            // told about taps on these rows.
            return true;
        }
        return super.performItemClick(view, position, id);
    }
}
