/*
 * Image span that centers its drawable vertically within the line box rather than sitting it on
 * the baseline. getSize widens the line metrics around the image, and draw places it midway
 * between the line's top and bottom.
 */
package common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Leaves equal space above and below the drawable: with top 0, bottom 60 and a drawable 40
        // high, transY = (60 - 0 - 40) / 2 + 0 = 10.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        // fm is null when only the width is wanted. Otherwise the metrics are set so half the
        // image lies above and half below a point a quarter font height over the baseline. For a
        // 40-high image and a 20-high font, ascent = -(20 + 5) = -25 and descent = 15.
        if (fm != null) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int fontHeight = fontMetrics.bottom - fontMetrics.top;
            int drHeight = rect.bottom - rect.top;
            int drHeightHalf = drHeight / 2;
            int fontHeightQuarter = fontHeight / 4;
            int dy = drHeightHalf - fontHeightQuarter;
            fm.ascent = -(drHeightHalf + fontHeightQuarter);
            fm.top = fm.ascent;
            fm.bottom = dy;
            fm.descent = dy;
        }
        // The horizontal advance is the right edge of the drawable's bounds.
        return rect.right;
    }
}
