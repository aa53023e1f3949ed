/*
 * A RecyclerView that lets an outside listener claim touch gestures before normal scroll
 * interception and reports each size change to a second listener. Each listener is held in a
 * single field that a setter replaces, and either may be null, in which case the view behaves like
 * a plain RecyclerView. Exceptions thrown while drawing are printed and not rethrown.
 */
package ui.recyclerview.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 拦截触摸事件，回调尺寸变化
 */

public class ObservableRecyclerView extends RecyclerView {

    private OnSizeChangedListener sizeChangedListener;
    private OnInterceptTouchListener interceptTouchListener;

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any exception from the normal draw pass is printed and swallowed, so that frame's drawing
     * may be left incomplete.
     */
    @Override
    public void draw(Canvas c) {
        try {
            super.draw(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A true result from the listener takes the gesture at once; otherwise RecyclerView's own
     * scroll interception decides.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (null != interceptTouchListener) {
            if (interceptTouchListener.onInterceptTouchEvent(e)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * The listener is called after the superclass has handled the change and receives the same new
     * and old sizes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != sizeChangedListener) {
            sizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        interceptTouchListener = listener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        sizeChangedListener = listener;
    }

    public static interface OnInterceptTouchListener {

        public boolean onInterceptTouchEvent(MotionEvent e);
    }

    public static interface OnSizeChangedListener {

        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

}
