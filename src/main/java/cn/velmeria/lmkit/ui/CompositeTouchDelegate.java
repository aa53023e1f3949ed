package cn.velmeria.lmkit.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A touch delegate that hands each event to several delegates of one parent, the first that takes
 * it wins.
 */
public class CompositeTouchDelegate extends TouchDelegate {

    private final List<TouchDelegate> mDelegates = new ArrayList<>();

    public CompositeTouchDelegate(View view) {
        super(new Rect(), view);
    }

    public void add(TouchDelegate delegate) {
        mDelegates.add(delegate);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (TouchDelegate delegate : mDelegates) {
            float x = event.getX();
            float y = event.getY();
            if (delegate.onTouchEvent(event)) {
                return true;
            }
            event.setLocation(x, y);
        }
        return false;
    }
}
