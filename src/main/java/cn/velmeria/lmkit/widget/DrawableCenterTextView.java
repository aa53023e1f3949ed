/*
 * Draws a text view so that its left or right compound drawable and its text sit together as one
 * centered block. Before the usual drawing, onDraw measures the text, adds the drawable's width
 * and padding, and shifts the canvas by half of the space left over.
 */
package cn.velmeria.lmkit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that centers its left (or right) drawable together with the text, instead of
 * keeping the drawable at the edge.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable right = drawables[2];
        // When both sides have a drawable, only the left one is measured and used to pick the
        // direction of the shift.
        Drawable drawable = left != null ? left : right;
        if (drawable != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            float bodyWidth = textWidth + drawable.getIntrinsicWidth() + drawablePadding;
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            // With 300 pixels available and a 100-pixel body, the offset is 100: the drawing moves
            // 100 pixels right for a left drawable, or 100 pixels left for a right one.
            float offset = (available - bodyWidth) / 2f;
            // A body that fills or overflows the space skips the shift and draws unchanged below.
            if (offset > 0) {
                // The save and restore keep the translation from reaching anything else drawn on
                // this canvas.
                canvas.save();
                canvas.translate(left != null ? offset : -offset, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
