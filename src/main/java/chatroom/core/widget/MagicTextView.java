/*
 * Draws text with a coloured outline by keeping a hidden second TextView built from the same
 * attributes. That copy paints with a four-pixel stroke in the bord_color attribute. On each draw
 * it is painted first and the normal text on top, so only the stroke edge shows around the glyphs.
 * Measure, layout and layout params are copied to it so both texts line up.
 */
package chatroom.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.velmeria.pengpeng.R;

/**
 * 给文字设置描边的view。
 */

public class MagicTextView extends AppCompatTextView {

    private TextView shadowView = null;

    public MagicTextView(Context context) {
        this(context, null);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initShadow(context, attrs);
    }

    private void initShadow(Context context, AttributeSet attrs) {
        shadowView = new TextView(context, attrs);
        Paint tp1 = shadowView.getPaint();
        tp1.setStrokeWidth(4);
        tp1.setStyle(Paint.Style.STROKE);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MagicTextView);
        // If the attribute is not set, this colour literal is used instead.
        int bord_color = arr.getColor(R.styleable.MagicTextView_bord_color, Color.parseColor("#00000000"));
        arr.recycle();
        shadowView.setTextColor(bord_color);
        // Gravity is copied once here, so a later gravity change on this view does not reach the
        // outline copy.
        shadowView.setGravity(getGravity());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        shadowView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        shadowView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Text is copied to the outline view only when it differs. The redraw is posted so the
        // outline follows the next setText.
        if (shadowView.getText() == null || !shadowView.getText().equals(getText())) {
            shadowView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        shadowView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        shadowView.setLayoutParams(params);
    }
}
