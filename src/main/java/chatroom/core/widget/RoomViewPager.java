/*
 * A pager whose swiping can be switched off with setCanScrollable. While it is disabled, the pager
 * neither intercepts nor handles touches, so they stay with the children. If the superclass throws
 * IllegalArgumentException or ArrayIndexOutOfBoundsException while handling a touch, the stack
 * trace is printed and false is returned.
 */
package chatroom.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import common.widget.SafeViewPager;

public class RoomViewPager extends SafeViewPager {

    private boolean canScrollable = true;

    public RoomViewPager(Context context) {
        super(context);
    }

    public RoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean getCanScrollable() {
        return canScrollable;
    }

    public void setCanScrollable(boolean canScrollable) {
        this.canScrollable = canScrollable;
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // The flag is checked first, so while disabled the superclass never sees the event and
            // builds up no drag state from it.
            return canScrollable && super.onInterceptTouchEvent(ev);
        }catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return canScrollable && super.onTouchEvent(ev);
        }catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e){
            e.printStackTrace();
            return false;
        }
    }
}// end RoomViewPager
