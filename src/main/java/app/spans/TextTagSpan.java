/*
 * Replacement span that draws its covered characters in one fixed color with underline off, and
 * reports their plain measured width so layout reserves exactly that space.
 */
package app.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * 以指定颜色、无下划线绘制的文本标签样式
 */
public class TextTagSpan extends ReplacementSpan {
    
    private int spanId;
    private int color;
    private String text;
    
    public TextTagSpan(int spanId, String text, int color) {
        this.spanId = spanId;
        this.color = color;
        this.text = text;
        
    }
    
    public int getSpanId() {
        return spanId;
    }
    
    public String getText() {
        return text;
    }
    
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
            float x, int top, int y, int bottom, Paint paint) {
        paint.setUnderlineText(false);
        paint.setColor(color);
        // Draws the CharSequence passed in for start..end, not the stored text field, which only
        // getText returns.
        canvas.drawText(text, start, end, x, y, paint);
    }
    
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
        // Filling fm with the paint's own metrics keeps the line height the same as for plain
        // text.
        if (fm != null)
            paint.getFontMetricsInt(fm);
        
        return (int) paint.measureText(text, start, end);
    }
}
