/*
 * Text view for tabs that forces a plain sans-serif typeface every time it draws, overriding any
 * typeface set in XML or in code.
 */
package common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class NormalFamilyTabTextView extends TextView {
    public NormalFamilyTabTextView(Context context) {
        super(context);
    }

    public NormalFamilyTabTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Applied after drawing, so it takes effect from the next draw rather than this one.
        setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);//设置默认类型
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
