/*
 * A touch-tracking view that turns each touch event into a point plus an action code and hands it
 * to a PointListener: 0 for press, 2 for move, 1 for release, cancel or outside. Its window
 * position and measured size are captured during measuring and exposed through the two getters;
 * the view draws nothing itself here.
 */
package com.torvedor.particle;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.particle.PointListener;

public class YWParticleView extends View implements View.OnTouchListener {
    /**
     * Null until setCallBack is called; while it is null, touches are still consumed but not
     * forwarded.
     */
    private PointListener callback = null;
    private int viewWidth = 0;//通过onMeasure()获取控件宽度
    private int viewHeight = 0;//通过onMeasure()获取控件高度
    private int[] windowLocation; // 记录控件位于窗口的位置

    public YWParticleView(Context context) {
        super(context);
    }

    public YWParticleView(Context context,AttributeSet attributeSet){
        super(context, attributeSet);
    }

    public int getViewHeight() {
        return this.viewHeight;
    }

    public int getViewWidth() {
        return this.viewWidth;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Allocated once and reused on every measure pass; getLocationInWindow overwrites both
        // slots each time.
        if (this.windowLocation == null) {
            this.windowLocation = new int[]{0, 0};
        }
        this.getLocationInWindow(this.windowLocation);
        // viewWidth and viewHeight read what setMeasuredDimension just stored from the two spec
        // ints, before super.onMeasure measures again.
        this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Coordinates are relative to the touched view, not to the window.
        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (this.callback != null) {
                    this.callback.addPoint(new PointF(eventX, eventY), 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.callback != null) {
                    this.callback.addPoint(new PointF(eventX, eventY), 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (this.callback != null) {
                    this.callback.addPoint(new PointF(eventX, eventY), 1);
                }
                break;
            default:
                break;
        }
        // Returns true for every action, so the gesture is always consumed and its MOVE and UP
        // events keep arriving.
        return true;
    }

    public void setCallBack(PointListener listener) {
        this.callback = listener;
    }
}
