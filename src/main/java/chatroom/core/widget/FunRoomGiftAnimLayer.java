/*
 * Gift animation layer for fun rooms. It only overrides getResLayout with its own layout, and both
 * constructors pass straight through to RoomGiftAnimLayer.
 */
package chatroom.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.velmeria.pengpeng.R;

public class FunRoomGiftAnimLayer extends RoomGiftAnimLayer {

    public FunRoomGiftAnimLayer(Context context) {
        super(context);
    }

    public FunRoomGiftAnimLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getResLayout() {
        return R.layout.ui_fun_room_gift_anim_layer;
    }
}
