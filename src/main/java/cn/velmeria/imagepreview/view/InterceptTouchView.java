/*
 * Covers the views beneath it and swallows every touch that reaches it, so nothing behind receives
 * input while it is shown. enable and disable switch it by visibility, and isEnable reads that
 * visibility back.
 */
package cn.velmeria.imagepreview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;

/**
 * 一个不做任何处理直接消耗事件的 空界面UI，用来禁用后面UI的事件
 */
public final class InterceptTouchView extends ViewGroup {
    
    public InterceptTouchView(Context context) {
        super(context);
    }
    
    public InterceptTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public InterceptTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public InterceptTouchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming every event here means any children added to this group never see a touch.
        return true;
    }
    
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for the first down event keeps the rest of the gesture coming here
        // instead of reaching the views underneath.
        return true;
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {}
    
    public final void enable() {
        setVisibility(VISIBLE);
    }
    
    public final void disable() {
        setVisibility(GONE);
    }
    
    public final boolean isEnable() {
        return getVisibility() == VISIBLE;
    }
}
