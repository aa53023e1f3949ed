// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android): the drawable of one movie frame, in the
// movie's view-box coordinates (the hosting ImageView scales it). Each sprite's image (or its dynamic replacement)
// is drawn with the frame's transform, layout size and alpha, dynamic texts centred on it; hidden keys and matte
// layers are skipped. Vector shapes and clip paths are not drawn.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Draws nothing while cleared is true, and setCleared and setCurrentFrame invalidate only when the
 * value really changes. A sprite is drawn only if it has a frame at currentFrame and that frame's
 * alpha, width and height are all positive. For such a sprite, draw loads a, c, tx / b, d, ty into
 * a 3x3 matrix and scales the bitmap (the dynamic one, else the movie's) to the frame's width and
 * height. It paints at the frame's alpha, so 0.5 gives 128. A StaticLayout for the key wins over
 * plain text with a TextPaint.
 */
public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private boolean cleared = true;
    private int currentFrame;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    public SVGADynamicEntity getDynamicItem() {
        return dynamicItem;
    }

    public boolean getCleared() {
        return cleared;
    }

    public void setCleared(boolean cleared) {
        if (this.cleared != cleared) {
            this.cleared = cleared;
            invalidateSelf();
        }
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int currentFrame) {
        if (this.currentFrame != currentFrame) {
            this.currentFrame = currentFrame;
            invalidateSelf();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) videoItem.getVideoSize().getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) videoItem.getVideoSize().getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (cleared) {
            return;
        }
        paint.setAntiAlias(videoItem.getAntiAlias());
        for (SVGAVideoEntity.Sprite sprite : videoItem.sprites) {
            String key = sprite.imageKey;
            if (key == null || key.endsWith(".matte") || currentFrame >= sprite.frames.size()) {
                continue;
            }
            if (dynamicItem != null && dynamicItem.isHidden(key)) {
                continue;
            }
            SVGAVideoEntity.Frame frame = sprite.frames.get(currentFrame);
            if (frame.alpha <= 0f || frame.width <= 0f || frame.height <= 0f) {
                continue;
            }
            Bitmap bitmap = dynamicItem == null ? null : dynamicItem.getImage(key);
            if (bitmap == null) {
                bitmap = videoItem.images.get(key);
            }
            values[0] = frame.a;
            values[1] = frame.c;
            values[2] = frame.tx;
            values[3] = frame.b;
            values[4] = frame.d;
            values[5] = frame.ty;
            values[6] = 0f;
            values[7] = 0f;
            values[8] = 1f;
            matrix.setValues(values);
            int save = canvas.save();
            canvas.concat(matrix);
            int alpha = Math.round(frame.alpha * 255);
            if (bitmap != null && !bitmap.isRecycled()) {
                canvas.save();
                canvas.scale(frame.width / bitmap.getWidth(), frame.height / bitmap.getHeight());
                paint.setAlpha(alpha);
                canvas.drawBitmap(bitmap, 0f, 0f, paint);
                canvas.restore();
            }
            if (dynamicItem != null) {
                drawText(canvas, key, frame, alpha);
            }
            canvas.restoreToCount(save);
        }
    }

    private void drawText(Canvas canvas, String key, SVGAVideoEntity.Frame frame, int alpha) {
        StaticLayout layout = dynamicItem.getStaticLayout(key);
        if (layout != null) {
            int save = canvas.save();
            canvas.translate((frame.width - layout.getWidth()) / 2f, (frame.height - layout.getHeight()) / 2f);
            layout.getPaint().setAlpha(alpha);
            layout.draw(canvas);
            canvas.restoreToCount(save);
            return;
        }
        String text = dynamicItem.getText(key);
        TextPaint textPaint = dynamicItem.getTextPaint(key);
        if (text == null || textPaint == null) {
            return;
        }
        TextPaint drawPaint = new TextPaint(textPaint);
        drawPaint.setAlpha(alpha);
        drawPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = drawPaint.getFontMetrics();
        float baseline = frame.height / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, frame.width / 2f, baseline, drawPaint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
