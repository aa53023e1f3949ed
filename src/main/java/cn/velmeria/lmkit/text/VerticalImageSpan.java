/*
 * Lays out and draws an image span so that the drawable's middle lines up with the middle of the
 * font's ascent-to-descent box. getSize stretches the line metrics around that center so the line
 * is tall enough for the drawable. draw then shifts the canvas to the same center before drawing.
 */
package cn.velmeria.lmkit.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span centered on the line's text rather than sitting on its baseline.
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    /**
     * Centers the drawable on the font's middle. With ascent -40 and descent 10, fontHeight is 50
     * and centerY is -15, so a 30-pixel-tall drawable sets ascent and top to -30 and descent and
     * bottom to 0. The width returned is the bounds' right edge, so it equals the drawable's width
     * only when its bounds start at x 0.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        android.graphics.Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }

    /**
     * The same center, reached from the baseline y: y + descent - fontHeight/2 is the text's
     * middle, for example y - 15 with the numbers above. The canvas is moved there, less half the
     * drawable's height, and restored afterwards so later drawing is not shifted.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        int centerY = y + fmPaint.descent - fontHeight / 2;
        int transY = centerY - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
