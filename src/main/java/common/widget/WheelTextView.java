/*
 * TextView drawn rotated. onDraw turns the canvas by degrees around a pivot at a quarter of the
 * measured width and half the measured height, each offset by px and py, and only then draws the
 * text. The three values come from the degrees, px and py styleable attributes when the view is
 * inflated from XML. They can also be set later through the setters.
 */
package common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.velmeria.pengpeng.R;

public class WheelTextView extends AppCompatTextView {
    private float degrees;
    private float px;
    private float py;

    /**
     * Delegates with null attributes, so degrees, px and py all stay 0 and the text is drawn
     * unrotated.
     */
    public WheelTextView(Context context) {
        this(context, null);
    }

    private void init() {
    }

    public float getDegrees() {
        return degrees;
    }

    public float getPx() {
        return px;
    }

    public float getPy() {
        return py;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rotation must come before super.onDraw so the text is drawn on the turned canvas.
        // For example, a 200x60 view with px = py = 0 pivots at (50, 30).
        canvas.rotate(degrees, (getMeasuredWidth() / 4) + px, (getMeasuredHeight() / 2) + py);
        super.onDraw(canvas);
    }

    public void setDegrees(float degrees) {
        this.degrees = degrees;
    }

    public void setmPx(float px) {
        this.px = px;
    }

    public void setmPy(float py) {
        this.py = py;
    }

    public WheelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // The attributes are resolved against the theme with no default style; any that are
            // missing fall back to 0.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WheelTextView, 0, 0);
            try {
                degrees = a.getFloat(R.styleable.WheelTextView_degrees, 0F);
                px = a.getDimension(R.styleable.WheelTextView_px, 0);
                py = a.getDimension(R.styleable.WheelTextView_py, 0);
            } finally {
                a.recycle();//回收
            }
        }
        init();
    }
}
