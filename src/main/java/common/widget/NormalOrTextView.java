/*
 * Text view that forces plain sans-serif text at 14 sp every time it draws, overriding the
 * typeface and size set in XML or in code.
 */
package common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class NormalOrTextView extends TextView {
    public NormalOrTextView(Context context) {
        super(context);
    }

    public NormalOrTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Set after drawing, so the first draw still uses the earlier style; each setter asks for
        // a redraw when its value actually changes.
        setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);//设置默认类型
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);//设置默认字体大小
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
