package chatroom.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The full-screen layer of the interactive gift (stub_chat_room_interact_gift_anim_layer): it holds
 * the gift's SVGA, the countdown and the four gift slots that app.room.ui.InteractGiftPresenter
 * finds in it and drives. While shown it takes every touch, so the room below stays untouched until
 * the presenter hides it.
 */
public class RoomInteractGiftAnimLayer extends FrameLayout {

    public RoomInteractGiftAnimLayer(Context context) {
        super(context);
    }

    public RoomInteractGiftAnimLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomInteractGiftAnimLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no slot took end here (a click listener on the layer still gets them).
        super.onTouchEvent(event);
        return true;
    }
}
