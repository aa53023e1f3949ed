/*
 * Draws a TextView's text with a horizontal two-color linear gradient that spans the view's
 * measured width. The shader is rebuilt on every onDraw from the current width and set on the
 * view's own paint, so the superclass draw picks it up.
 */
package chatroom.roomlist.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.lmkit.ui.ViewHelper;

@SuppressLint("AppCompatCustomView")
public class GradientTextView extends TextView {
    private LinearGradient linearGradient;
    private Paint textPaint;
    private int measuredWidth = 0;
    private Rect textRect = new Rect();

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measuredWidth = getMeasuredWidth();
        textPaint = getPaint();
        String text = getText().toString();
        // 得到使用该paint写上text的时候,像素为多少
        textRect = ViewHelper.getLocalVisibleRect(this);
        textPaint.getTextBounds(text, 0, text.length(), textRect);

        // 设置字体渐变效果
        linearGradient = new LinearGradient(0, 0, measuredWidth, 0, new int[]{0xffff6fab, 0xffff7e5b}, null,
                Shader.TileMode.REPEAT);

        textPaint.setShader(linearGradient);
        // 设置字体大小
        textPaint.setTextSize(getTextSize());
        // The superclass draws the text with getPaint(), the same paint that now carries the
        // shader, which is how the gradient reaches the text.
        super.onDraw(canvas);
        canvas.drawText("", 0, 0, textPaint);
    }


}
