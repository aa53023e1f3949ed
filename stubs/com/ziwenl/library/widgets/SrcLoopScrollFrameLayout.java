// Stand-in for SrcLoopScrollFrameLayout (com.github.ziwenL:SrcLoopScrollFrameLayout), not served by any reachable
// registry: a FrameLayout whose background image scrolls in an endless loop under its children. Attributes
// (app: namespace): srcImage, speed, isScroll, scrollOrientation (0 up, 1 down, 2 left, 3 right), maskLayerColor.
package com.ziwenl.library.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SrcLoopScrollFrameLayout extends FrameLayout {
    private static final String NS = "http://schemas.android.com/apk/res-auto";

    public static final int UP = 0;
    public static final int DOWN = 1;
    public static final int LEFT = 2;
    public static final int RIGHT = 3;

    private Bitmap mSrcBitmap;
    private int mSpeed = 3;
    private int mScrollOrientation = UP;
    private int mMaskLayerColor;
    private boolean mIsScroll;
    private float mOffset;

    public SrcLoopScrollFrameLayout(Context context) {
        this(context, null);
    }

    public SrcLoopScrollFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SrcLoopScrollFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // The attributes are read straight from the XML tag in this namespace, so values set
        // through a style or theme are not seen here. A colour given as a resource reference,
        // rather than as a literal, leaves no mask colour in this stub. The library reads its
        // attributes as styled attributes.
        if (attrs != null) {
            int src = attrs.getAttributeResourceValue(NS, "srcImage", 0);
            if (src != 0) {
                mSrcBitmap = BitmapFactory.decodeResource(getResources(), src);
            }
            mSpeed = attrs.getAttributeIntValue(NS, "speed", mSpeed);
            mScrollOrientation = attrs.getAttributeIntValue(NS, "scrollOrientation", mScrollOrientation);
            mMaskLayerColor = attrs.getAttributeIntValue(NS, "maskLayerColor", 0);
            mIsScroll = attrs.getAttributeBooleanValue(NS, "isScroll", false);
        }
    }

    public int getSpeed() {
        return mSpeed;
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    public void setScrollOrientation(int orientation) {
        mScrollOrientation = orientation;
        mOffset = 0;
        invalidate();
    }

    public void setSrcBitmap(Bitmap bitmap) {
        mSrcBitmap = bitmap;
        mOffset = 0;
        invalidate();
    }

    public void startScroll() {
        if (!mIsScroll) {
            mIsScroll = true;
            postInvalidateOnAnimation();
        }
    }

    public void stopScroll() {
        mIsScroll = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = mSrcBitmap;
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            boolean vertical = mScrollOrientation == UP || mScrollOrientation == DOWN;
            // The image is scaled to fill the cross axis and repeated along the scroll axis.
            float scale = vertical ? getWidth() / (float) bitmap.getWidth() : getHeight() / (float) bitmap.getHeight();
            float tile = (vertical ? bitmap.getHeight() : bitmap.getWidth()) * scale;
            float extent = vertical ? getHeight() : getWidth();
            float start = mOffset % tile;
            if (start > 0) {
                start -= tile;
            }
            canvas.save();
            canvas.scale(scale, scale);
            for (float pos = start; pos < extent; pos += tile) {
                if (vertical) {
                    canvas.drawBitmap(bitmap, 0, pos / scale, null);
                } else {
                    canvas.drawBitmap(bitmap, pos / scale, 0, null);
                }
            }
            canvas.restore();
            if (mMaskLayerColor != 0) {
                canvas.drawColor(mMaskLayerColor);
            }
        }
        if (mIsScroll) {
            mOffset += (mScrollOrientation == UP || mScrollOrientation == LEFT) ? -mSpeed : mSpeed;
            postInvalidateOnAnimation();
        }
    }
}
