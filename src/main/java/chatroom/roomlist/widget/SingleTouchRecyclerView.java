/*
 * A RecyclerView that intercepts every touch event with more than one pointer, so its child views
 * never receive multi-finger gestures and the list handles them itself.
 */
package chatroom.roomlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class SingleTouchRecyclerView extends RecyclerView {

    public SingleTouchRecyclerView(Context context) {
        super(context);
    }

    public SingleTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true takes the gesture from the children for the rest of the stream.
        if (e.getPointerCount() > 1) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }
}
