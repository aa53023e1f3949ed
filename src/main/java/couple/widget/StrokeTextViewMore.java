/*
 * Outlines multi-line text by drawing each line of the TextView's Layout with a stroke-only paint
 * before the normal fill. It uses the same StokeTextView attributes, but keeps the width as a
 * float. Each line is placed at the Layout's own left edge and baseline, shifted by the total
 * padding, so alignment and wrapping match the fill.
 */
package couple.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.velmeria.pengpeng.R;

public class StrokeTextViewMore extends AppCompatTextView {

    private int strokeColor; // 描边颜色
    private float strokeWidth; // 描边宽度
    private TextPaint strokePaint; // 描边画笔

    public StrokeTextViewMore(Context context) {
        this(context, null);
    }

    public StrokeTextViewMore(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadStrokeAttrs(attrs);
    }

    private void loadStrokeAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StokeTextView);
        strokeColor = a.getColor(R.styleable.StokeTextView_stokeColor, Color.WHITE);
        // Kept as a float, so fractional pixel widths are not truncated.
        strokeWidth = a.getDimension(R.styleable.StokeTextView_stokeSize, 2f);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Before the first layout pass getLayout returns null. Then only the normal text is drawn.
        if (layout != null) {
            if (strokePaint == null) {
                // Copied once from the text paint. Size and typeface are refreshed on every draw
                // below.
                strokePaint = new TextPaint(getPaint());
            }

            // 设置描边画笔属性
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(strokeColor);
            strokePaint.setTextSize(getTextSize());
            strokePaint.setTypeface(getTypeface());

            int lineCount = layout.getLineCount();
            for (int i = 0; i < lineCount; i++) {
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);

                // 绘制描边文本
                String line = getText().toString().substring(lineStart, lineEnd);
                // getLineLeft includes the line's alignment inside the layout. For example, a left
                // of 10 with total padding 12 gives x = 22.
                float x = layout.getLineLeft(i) + getTotalPaddingLeft();
                float y = layout.getLineBaseline(i) + getTotalPaddingTop();

                canvas.drawText(line, x, y, strokePaint);
            }
        }

        // 调用父类 onDraw 方法，绘制填充文本
        super.onDraw(canvas);
    }
}
