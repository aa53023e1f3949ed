/*
 * Music-room variant of RoomGiftAnimLayer. Its constructors pass straight through, and
 * getResLayout returns the music-room gift animation layout instead of the base one.
 */
package chatroom.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.velmeria.pengpeng.R;

/**
 * 音乐房礼物飞屏
 */
public class FunZenlaRioGiftAnimLayer extends RoomGiftAnimLayer {

    public FunZenlaRioGiftAnimLayer(Context context) {
        super(context);
    }

    public FunZenlaRioGiftAnimLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getResLayout() {
        return R.layout.ui_fun_music_room_gift_anim_layer;
    }
}
