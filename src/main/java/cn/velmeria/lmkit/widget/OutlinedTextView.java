package cn.velmeria.lmkit.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.velmeria.lmkit.R;

/**
 * A TextView whose letters have an outline (textStrokeColor, textStrokeWidth) drawn under the
 * fill.
 */
public class OutlinedTextView extends AppCompatTextView {

    private int mStrokeColor;
    private float mStrokeWidth;
    private boolean mDrawingStroke;

    public OutlinedTextView(Context context) {
        this(context, null);
    }

    public OutlinedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public OutlinedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OutlinedTextView);
        try {
            mStrokeColor = a.getColor(R.styleable.OutlinedTextView_textStrokeColor, 0);
            mStrokeWidth = a.getDimension(R.styleable.OutlinedTextView_textStrokeWidth, 0f);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void invalidate() {
        // the stroke pass changes the text color, which must not start another draw
        if (!mDrawingStroke) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStrokeWidth > 0) {
            ColorStateList textColors = getTextColors();
            Paint paint = getPaint();
            mDrawingStroke = true;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(mStrokeWidth);
            setTextColor(mStrokeColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColors);
            mDrawingStroke = false;
        }
        super.onDraw(canvas);
    }
}
