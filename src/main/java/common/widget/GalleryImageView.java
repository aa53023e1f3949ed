/*
 * Image view for a gallery that zooms and pans a bitmap through an image matrix. Each new bitmap
 * or drawable records the image size once, computes a fit-to-screen scale and zooms to it. Zoom
 * changes go through zoomTo, which clamps the scale, scales drawMatrix about a point and then
 * calls fitImage. fitImage re-centres or re-aligns the result against the screen size held in
 * screenWidth and screenHeight, not the view size. A back press while zoomed in returns the image
 * to scale 1 instead of being passed on.
 */
package common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Gallery;

import androidx.appcompat.widget.AppCompatImageView;

import logging.Logger2;

public class GalleryImageView extends AppCompatImageView {

    /**
     * Base matrix; the shown code never changes it, so the combined matrix equals drawMatrix
     * applied after it.
     */
    protected Matrix supportMatrix = new Matrix();
    /**
     * Holds every zoom and pan applied so far; getScale reads its X scale.
     */
    protected Matrix drawMatrix = new Matrix();
    private final Matrix imageMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    protected Bitmap bitmap = null;
    private int pendingWidth = -1;
    private int pendingHeight = -1;
    private float maxScale = 5;
    /**
     * Recomputed on every getMatrixValue call as half the screen width over the image width, e.g.
     * 1080 / 2 / 2160 = 0.25.
     */
    private float minScale = 0;
    private int imageWidth, imageHeight;
    /**
     * Read once at construction and used as the frame for centring and fitting.
     */
    private int screenWidth = getResources().getDisplayMetrics().widthPixels;
    private int screenHeight = getResources().getDisplayMetrics().heightPixels;
    float spare = 0;
    protected Handler handler = new Handler();
    /**
     * 默认图片缩放比例
     */
    private float scaleRate;

    /**
     * 更新图片默认缩放比例
     */
    private void updateScaleRate() {
        // Fit scale that shows the whole image, e.g. a 1080x1920 screen and a 2160x1080 image give
        // min(0.5, 1.78) = 0.5.
        this.scaleRate = Math.min((float) screenWidth / (float) imageWidth, (float) screenHeight / (float) imageHeight);
    }

    public GalleryImageView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setScaleType(ScaleType.MATRIX);
        setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
    }

    /**
     * Layout requests from this view are dropped, so swapping the image or matrix never triggers a
     * new layout pass.
     */
    @Override
    public void requestLayout() {
    }

    protected void fitImage(boolean px, boolean py) {
        if (bitmap == null) {
            return;
        }
        Matrix m = getImageViewMatrix();
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        m.mapRect(rect);
        float height = rect.height();
        float width = rect.width();
        float deltaX = 0, deltaY = 0;
        // A side smaller than the screen is centred, e.g. height 800 on 1920 with top 100 gives
        // deltaY = 560 - 100 = 460; a larger side is shifted only to close a gap at either edge.
        if (py) {
            if (height < screenHeight) {
                deltaY = ((screenHeight - height) / 2) - rect.top;
            } else if (rect.top > 0) {
                deltaY = -rect.top;
            } else if (rect.bottom < screenHeight) {
                deltaY = screenHeight - rect.bottom;
            }
        }
        if (px) {
            if (width < screenWidth) {
                deltaX = ((screenWidth - width) / 2) - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < screenWidth) {
                deltaX = screenWidth - rect.right;
            }
        }
        translateImage(deltaX, deltaY);
    }

    protected float getMatrixScale(Matrix m) {
        return getMatrixValue(m, Matrix.MSCALE_X);
    }

    protected float getMatrixValue(Matrix m, int valueIndex) {
        // Also refreshes minScale as a side effect, so any scale read updates the lower zoom
        // bound.
        m.getValues(matrixValues);
        minScale = (float) screenWidth / 2f / (float) imageWidth;
        return matrixValues[valueIndex];
    }

    public int getImageHeight() {
        return imageHeight;
    }

    protected Matrix getImageViewMatrix() {
        imageMatrix.set(supportMatrix);
        imageMatrix.postConcat(drawMatrix);
        return imageMatrix;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    protected float getScale() {
        return getMatrixScale(drawMatrix);
    }

    public float getScaleRate() {
        return scaleRate;
    }

    public void translateImage(float deltaX, float deltaY) {
        drawMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(getImageViewMatrix());
    }

    protected void zoomBy(float scaleDelta) {
        zoomTo(scaleDelta, getWidth() / 2f, getHeight() / 2f);
    }

    protected void zoomTo(float scale, float centerX, float centerY) {
        float origScale = getScale();
        // The target is an absolute scale; it is clamped to [minScale, maxScale] first.
        if (scale > maxScale) {
            scale = maxScale;
        } else if (scale < minScale) {
            scale = minScale;
        }
        // A NaN target leaves the matrix unchanged.
        if (!Float.isNaN(scale) && !Float.isInfinite(scale)) {
            // Turns the absolute target into a factor on the current scale, e.g. current 2 and
            // target 3 give postScale(1.5).
            scale /= origScale;
            drawMatrix.postScale(scale, scale, centerX, centerY);
            fitImage(true, true);
        }
    }

    protected void animateZoomTo(float scale, final float centerX, final float centerY, float duration) {
        // Scale change per millisecond; going from 1 to 3 over 200 ms gives 0.01, so the scale is
        // 2 after 100 ms.
        final float deltaScale = (scale - getScale()) / duration;
        final float startScale = getScale();
        final long startTime = System.currentTimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                // Capping at duration makes the last frame land exactly on the target scale.
                float spent = Math.min(duration, now - startTime);
                float endScale = startScale + (deltaScale * spent);
                zoomTo(endScale, centerX, centerY);
                if (spent < duration) {
                    // Reposts with no delay, so each pass of the handler's queue takes the next
                    // step until the duration has elapsed.
                    handler.post(this);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // on back key  pressed
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            // Tracking the first back press is what lets onKeyUp see isTracking and handle the
            // release.
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
            if (getScale() > 1.0f) {
                // zoomBy hands its value to zoomTo as an absolute target, so this returns to scale
                // 1 about the view centre and consumes the key.
                zoomBy(1.0f);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            this.bitmap = bm;
            // The size is captured only while a dimension is still zero, so values given to
            // setImageWidth and setImageHeight, or taken from the first bitmap, stay in effect.
            if (imageWidth == 0 || imageHeight == 0) {
                imageWidth = bm.getWidth();
                imageHeight = bm.getHeight();
                initView();
            }
            updateScaleRate();
            // Zooms to the fit scale about the screen centre before the base class gets the
            // bitmap; a null bitmap skips this step and goes straight to the base class.
            zoomTo(scaleRate, screenWidth / 2f, screenHeight / 2f);
        }
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Any drawable that is not a BitmapDrawable, or a null drawable, is passed on without
        // scaling.
        BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
        if (bitmapDrawable != null && bitmapDrawable.getBitmap() != null) {
            Bitmap bm = bitmapDrawable.getBitmap();
            this.bitmap = bm;
            if (imageWidth == 0 || imageHeight == 0) {
                imageWidth = bm.getWidth();
                imageHeight = bitmap.getHeight();
                initView();
            }
            Logger2.debug("dly", "w:" + imageWidth + " h:" + imageHeight, false);
            updateScaleRate();
            zoomTo(scaleRate, screenWidth / 2f, screenHeight / 2f);
        }
        super.setImageDrawable(drawable);
    }

    /**
     * Takes effect on the scale only at the next setImageBitmap or setImageDrawable call.
     */
    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }
}
