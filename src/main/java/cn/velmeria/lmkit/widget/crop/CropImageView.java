/*
 * Draws a bitmap scaled to fit and centred in the view, shades the image outside a crop rectangle,
 * and lets one finger drag that rectangle or resize it by a corner. setImage stores the bitmap and
 * aspect, and onSizeChanged calls layoutImage, which derives mImageRect and a starting mCropRect
 * from the view size, so there is no crop until the view has a non-zero size. ACTION_DOWN picks a
 * mode. Each ACTION_MOVE delta then goes through moveBy or resizeBy, both of which keep mCropRect
 * within mImageRect. getCropRectInBitmap maps the on-screen crop back to bitmap pixels.
 */
package cn.velmeria.lmkit.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted into the view with a crop rectangle over it that the finger moves (drag
 * inside) or resizes (drag a corner); the aspect, when given, is kept.
 */
class CropImageView extends View {

    /**
     * Touch modes are chosen on ACTION_DOWN and held until the gesture ends. In NONE, moves only
     * redraw.
     */
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int RESIZE = 2;

    /**
     * Filtering smooths the bitmap when drawBitmap scales it into mImageRect.
     */
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint mShadePaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Where the bitmap is drawn, in view coordinates; mCropRect uses the same coordinates and
     * stays inside this rectangle.
     */
    private final RectF mImageRect = new RectF();
    private final RectF mCropRect = new RectF();
    /**
     * Distance in pixels within which a touch grabs a crop edge; 24 dp once the constructor scales
     * it by density.
     */
    private final float mTouchSlop;
    /**
     * Floor for the crop width in resizeBy; the height gets it too unless an aspect then
     * recomputes the height from the width.
     */
    private final float mMinSize;

    private Bitmap mBitmap;
    private int mAspectX;
    private int mAspectY;
    private int mMode = NONE;
    private float mLastX;
    private float mLastY;
    /**
     * Which corner a RESIZE drags: true means the left (top) edge follows the finger while the
     * right (bottom) edge stays put.
     */
    private boolean mResizeFromLeft;
    private boolean mResizeFromTop;

    CropImageView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = 24 * density;
        mMinSize = 48 * density;
        // Alpha 0x99 is about 60 % black over the image outside the crop.
        mShadePaint.setColor(0x99000000);
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
    }

    void setImage(Bitmap bitmap, int aspectX, int aspectY) {
        mBitmap = bitmap;
        mAspectX = aspectX;
        mAspectY = aspectY;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change rebuilds both rectangles, so a crop the user had set is replaced by the
        // starting one.
        layoutImage();
    }

    private void layoutImage() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit-inside scale: the smaller ratio, so the whole bitmap shows. A 2000x1000 bitmap in a
        // 1000x1000 view gives 0.5, drawn 1000x500 with 250 px above and below.
        float scale = Math.min(getWidth() / (float) mBitmap.getWidth(), getHeight() / (float) mBitmap.getHeight());
        float w = mBitmap.getWidth() * scale;
        float h = mBitmap.getHeight() * scale;
        mImageRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
        // the starting crop: 80 % of the image, with the aspect when one is asked for
        float cropW = w * 0.8f;
        float cropH = h * 0.8f;
        if (mAspectX > 0 && mAspectY > 0) {
            // A box wider than the aspect is narrowed, otherwise it is shortened, so it only
            // shrinks and stays inside the image. With an 800x400 box and 1:1, 2 > 1, so the width
            // becomes 400.
            if (cropW / cropH > mAspectX / (float) mAspectY) {
                cropW = cropH * mAspectX / mAspectY;
            } else {
                cropH = cropW * mAspectY / mAspectX;
            }
        }
        mCropRect.set(mImageRect.centerX() - cropW / 2f, mImageRect.centerY() - cropH / 2f,
                mImageRect.centerX() + cropW / 2f, mImageRect.centerY() + cropH / 2f);
    }

    /** The crop in the bitmap's pixels. */
    Rect getCropRectInBitmap() {
        // One factor serves both axes because layoutImage scales uniformly. A 2000 px bitmap drawn
        // 1000 px wide gives 2, turning view pixels into bitmap pixels.
        float scale = mBitmap.getWidth() / mImageRect.width();
        Rect rect = new Rect(Math.round((mCropRect.left - mImageRect.left) * scale),
                Math.round((mCropRect.top - mImageRect.top) * scale),
                Math.round((mCropRect.right - mImageRect.left) * scale),
                Math.round((mCropRect.bottom - mImageRect.top) * scale));
        // Rounding can push an edge a pixel past the bitmap; the intersection clips it to the
        // bitmap bounds.
        rect.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        return rect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, null, mImageRect, mBitmapPaint);
        // With EVEN_ODD the area inside both rectangles, the crop, is a hole, so only the image
        // around the crop is darkened.
        Path shade = new Path();
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(mImageRect, Path.Direction.CW);
        shade.addRect(mCropRect, Path.Direction.CW);
        canvas.drawPath(shade, mShadePaint);
        canvas.drawRect(mCropRect, mFramePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false with no bitmap leaves the gesture to other views, since DOWN is not
        // taken.
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A corner is grabbed when the touch is within mTouchSlop of one vertical and one
                // horizontal edge. That check comes first, so near a corner a touch resizes even
                // inside the crop; near an edge alone, a touch inside moves the crop.
                boolean nearLeft = Math.abs(x - mCropRect.left) < mTouchSlop;
                boolean nearRight = Math.abs(x - mCropRect.right) < mTouchSlop;
                boolean nearTop = Math.abs(y - mCropRect.top) < mTouchSlop;
                boolean nearBottom = Math.abs(y - mCropRect.bottom) < mTouchSlop;
                if ((nearLeft || nearRight) && (nearTop || nearBottom)) {
                    mMode = RESIZE;
                    mResizeFromLeft = nearLeft;
                    mResizeFromTop = nearTop;
                } else if (mCropRect.contains(x, y)) {
                    mMode = MOVE;
                } else {
                    mMode = NONE;
                }
                mLastX = x;
                mLastY = y;
                // DOWN is consumed even in NONE mode, so the view keeps receiving the rest of the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Deltas are taken from the previous event, not from DOWN, so each move applies
                // only its own step.
                float dx = x - mLastX;
                float dy = y - mLastY;
                if (mMode == MOVE) {
                    moveBy(dx, dy);
                } else if (mMode == RESIZE) {
                    resizeBy(dx, dy);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            // UP, CANCEL and every other action end the gesture.
            default:
                mMode = NONE;
                return true;
        }
    }

    private void moveBy(float dx, float dy) {
        // dx is clamped between the gaps to the image's left and right edges, so the crop stops
        // flush with the image. If the crop is 10 px right of the image's left edge and dx is -30,
        // dx becomes -10.
        dx = Math.max(mImageRect.left - mCropRect.left, Math.min(mImageRect.right - mCropRect.right, dx));
        dy = Math.max(mImageRect.top - mCropRect.top, Math.min(mImageRect.bottom - mCropRect.bottom, dy));
        mCropRect.offset(dx, dy);
    }

    private void resizeBy(float dx, float dy) {
        // Dragging the left or top edge grows the box as the finger moves left or up, hence the
        // negated delta.
        float width = mCropRect.width() + (mResizeFromLeft ? -dx : dx);
        float height = mCropRect.height() + (mResizeFromTop ? -dy : dy);
        if (mAspectX > 0 && mAspectY > 0) {
            // With an aspect, the width alone sets the size, and the vertical delta is ignored.
            height = width * mAspectY / mAspectX;
        }
        width = Math.max(mMinSize, width);
        height = Math.max(mMinSize, height);
        if (mAspectX > 0 && mAspectY > 0) {
            // Recomputed after the floor, so a width raised to mMinSize keeps the aspect.
            height = width * mAspectY / mAspectX;
        }
        // The opposite corner stays fixed. A left-side resize keeps right and takes left = right -
        // width.
        float left = mResizeFromLeft ? mCropRect.right - width : mCropRect.left;
        float top = mResizeFromTop ? mCropRect.bottom - height : mCropRect.top;
        RectF next = new RectF(left, top, left + width, top + height);
        // A resize that would leave the image is dropped whole rather than clamped, so the crop
        // stays as it was for that move.
        if (mImageRect.contains(next)) {
            mCropRect.set(next);
        }
    }
}
