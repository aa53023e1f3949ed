/*
 * A ViewPager whose gesture interception is switched by setSlide. By default it never takes
 * touches from its pages, and its own touch handling turns two base-class exceptions into an
 * unhandled result.
 */
package com.torvedor.imageeditelib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Keep;
import androidx.viewpager.widget.ViewPager;

@Keep
public class CustomViewpager extends ViewPager {

    private boolean isSlide = false;

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // True intercepts every event before the pages see it; false leaves all touches to the
        // pages.
        return isSlide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        }catch (IllegalArgumentException ex) {
            return false;
        }catch (ArrayIndexOutOfBoundsException ex) {
            return false;
        }
    }

    public void setSlide(boolean b) {
        this.isSlide = b;
    }
}
