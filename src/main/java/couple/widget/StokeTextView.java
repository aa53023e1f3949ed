/*
 * Draws text with an outline by painting a stroke-only copy first, then letting the normal fill
 * draw over it. The colour and width come from the StokeTextView attributes. With no AttributeSet,
 * both stay 0: colour 0 is fully transparent, so no outline shows. The outline is drawn as one
 * line, centred horizontally.
 */
package couple.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.velmeria.pengpeng.R;

public class StokeTextView extends AppCompatTextView {
    private int strokeColor;
    private int strokeWidth;
    private TextPaint strokePaint;

    public StokeTextView(Context context) {
        this(context, null);
    }

    public StokeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadStrokeAttrs(attrs);
    }

    private void loadStrokeAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StokeTextView);
        strokeColor = a.getColor(R.styleable.StokeTextView_stokeColor, Color.WHITE);
        // getDimension returns pixels; the cast truncates, e.g. 2.7 becomes 2. The default of 2 is
        // in pixels, not dp.
        strokeWidth = (int) a.getDimension(R.styleable.StokeTextView_stokeSize, 2);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Created once and reused across draws.
        if (strokePaint == null) {
            strokePaint = new TextPaint();
        }
        TextPaint paint = getPaint();
        // Text size, typeface, flags and alpha are copied on every draw, so changes to the text's
        // appearance carry over to the outline.
        strokePaint.setTextSize(paint.getTextSize());
        strokePaint.setTypeface(paint.getTypeface());
        strokePaint.setFlags(paint.getFlags());
        strokePaint.setAlpha(paint.getAlpha());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        String text = getText().toString();
        float baseLineY = getBaseline();
        float width =  strokePaint.measureText(text);
        // Centres by measured width. For example, a 200px view with 120px of text starts at x =
        // 40.
        canvas.drawText(text, (this.getWidth() - width) / 2, baseLineY, strokePaint);
        // The fill is drawn after the outline, so it sits on top and only the outer edge of the
        // stroke shows.
        super.onDraw(canvas);
    }


}
