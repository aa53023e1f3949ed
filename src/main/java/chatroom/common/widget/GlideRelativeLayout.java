/*
 * A RelativeLayout that can take a touch gesture away from its children once the finger has
 * travelled far enough vertically. onInterceptTouchEvent records the Y at down and tracks it on
 * each move. On release it compares the distance with slideThreshold, a fifth of the display
 * height worked out once in the constructor. setBanMoveView(true) turns all interception off,
 * including the superclass's.
 */
package chatroom.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import cn.velmeria.lmkit.ui.ViewHelper;

public class GlideRelativeLayout extends RelativeLayout {

    private float downY;
    private float currentY;

    private int slideThreshold;

    private boolean banMoveView;

    public GlideRelativeLayout(Context context) {
        this(context,null);
    }

    public GlideRelativeLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public GlideRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        computeSlideThreshold();

    }

    private void computeSlideThreshold(){
        // Integer division: a 1920-pixel display gives a threshold of 384 pixels.
        slideThreshold = ViewHelper.getDefaulDisplayHeight(getContext())/5;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (banMoveView){
            return false;
        }
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                currentY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                currentY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Returning true here makes the framework send the child ACTION_CANCEL instead of
                // this UP, so a child's click does not fire after a long drag. With a 384
                // threshold, a 400-pixel drag either down or up is intercepted.
                if (currentY-downY > 0 && Math.abs(currentY-downY) > slideThreshold){
                    //下滑动
                    return true;
                }

                if (currentY-downY < 0 && Math.abs(currentY-downY) > slideThreshold){
                    //上滑动
                    return true;
                }
                break;
        }
        // For other actions, and for an UP below the threshold, RelativeLayout's own interception
        // decides.
        boolean result = super.onInterceptTouchEvent(ev);
        if (!result)
            return false;

        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnGestureGlideListener(GestureGlideListener listener) {

    }

    public void setBanMoveView(boolean banMoveView) {
        this.banMoveView = banMoveView;
    }

    public interface GestureGlideListener{
    }
}
