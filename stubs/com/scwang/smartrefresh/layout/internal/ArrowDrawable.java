// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), not served by any reachable registry: the downward arrow of the
// classic header.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArrowDrawable extends Drawable {
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public ArrowDrawable() {
        mPaint.setColor(0xffaaaaaa);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width();
        float h = b.height();
        float line = Math.max(1f, w / 8f);
        mPath.reset();
        mPath.moveTo(b.left + w / 2f - line / 2f, b.top);
        mPath.lineTo(b.left + w / 2f + line / 2f, b.top);
        mPath.lineTo(b.left + w / 2f + line / 2f, b.top + h * 0.6f);
        mPath.lineTo(b.left + w * 0.85f, b.top + h * 0.45f);
        mPath.lineTo(b.left + w * 0.85f + line * 0.7f, b.top + h * 0.55f);
        mPath.lineTo(b.left + w / 2f, b.bottom);
        mPath.lineTo(b.left + w * 0.15f - line * 0.7f, b.top + h * 0.55f);
        mPath.lineTo(b.left + w * 0.15f, b.top + h * 0.45f);
        mPath.lineTo(b.left + w / 2f - line / 2f, b.top + h * 0.6f);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
