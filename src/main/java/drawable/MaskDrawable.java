/*
 * Paints a solid colour over an offscreen ARGB bitmap the size of its bounds and then draws that
 * bitmap onto the target canvas. A second paint in CLEAR mode is set up to cut transparent holes
 * into the fill. setBounds must run before draw because it allocates the bitmap and its canvas.
 * clearPairs empties the list of pairs and requests a redraw.
 */
package drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MaskDrawable extends Drawable {
    private Canvas maskCanvas;
    private Bitmap maskBitmap;
    private Paint fillPaint;
    private Paint clearPaint;
    private List pairs = new ArrayList<>();

    /**
     * @param color 挖空区域外填充底的颜色
     */
    public MaskDrawable(int color) {
        // 创建画笔，用于填充创作区域外的所有画布
        fillPaint = new Paint();
        fillPaint.setColor(color);

        // 创建画笔，用于挖空
        clearPaint = new Paint();
        clearPaint.setColor(Color.TRANSPARENT);
        // CLEAR makes destination pixels fully transparent whatever the paint's colour, and
        // anti-aliasing softens the cut edges.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    public void clearPairs() {
        pairs.clear();
        invalidateSelf(); //通知重绘
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the fill is affected, and cleared areas stay fully transparent.
        fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Translucent because the bitmap can hold transparent or partly transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (maskBitmap == null) {
            return;
        }
        // 首先创建一个画布填充颜色
        maskBitmap.eraseColor(Color.TRANSPARENT);
        maskCanvas.drawPaint(fillPaint);

        Iterator iterator = pairs.iterator();
        if (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            RectF rectF = (RectF) pair.first;
            Objects.requireNonNull(pair.second);
            throw null;
        }
        // The bitmap is drawn at the canvas origin, not at the bounds' left and top, and with no
        // paint.
        canvas.drawBitmap(maskBitmap, 0, 0, null);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // The bitmap is rebuilt on every bounds change, so `draw` needs `setBounds` to have run
        // first. Zero width or height leaves no bitmap, and `draw` then paints nothing.
        if (right - left <= 0 || bottom - top <= 0) {
            maskBitmap = null;
            maskCanvas = null;
            return;
        }
        // For bounds (10, 20, 110, 70) this allocates a 100 x 50 bitmap.
        maskBitmap = Bitmap.createBitmap(right - left, bottom - top, Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
    }
}
