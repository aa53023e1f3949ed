/*
 * Text view that paints its glyphs with a two-colour linear gradient. Colours and direction come
 * from XML attributes in the two-argument constructor or from setColors. onLayout rebuilds the
 * shader to span the current width or height whenever the bounds change or the colours change. The
 * one-argument constructor leaves both colours at 0 and orientation at 0, which is drawn
 * horizontally.
 */
package common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.velmeria.pengpeng.R;

/*
* Gradient TextView
*/
public class GradientTextView extends AppCompatTextView {

    private LinearGradient gradient;
    private boolean needsUpdate = false;

    private Context context;

    private int startColor;
    private int endColor;
    private int orientation;

    public GradientTextView(Context context) {
        super(context);
        this.context = context;
    }

    public GradientTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        startColor = a.getColor(R.styleable.GradientTextView_start_color, 0xffffffff);
        endColor = a.getColor(R.styleable.GradientTextView_end_color, 0xffffffff);
        // Value 2 means a vertical gradient; every other value gives a horizontal one.
        orientation = a.getInt(R.styleable.GradientTextView_color_orientation, 1);
        a.recycle();

    }

    public void setColors(int startColor, int endColor) {
        // The flag is raised only for a real change, so setting the same colours does not force a
        // new shader.
        if (this.startColor != startColor || this.endColor != endColor)
            needsUpdate = true;

        this.startColor = startColor;
        this.endColor = endColor;
        // The shader is built in onLayout, so the layout request is what applies new colours.
        this.requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The gradient's end point depends on the view size, so it is rebuilt after any bounds
        // change as well as after a colour change.
        if (changed || needsUpdate) {
            if (orientation == 2) {
                // vertical
                gradient = new LinearGradient(0, 0, 0, this.getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
            } else {
                // horizontal
                // default
                gradient = new LinearGradient(0, 0, this.getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP);
            }

            // reset flag
            needsUpdate = false;

            // set the shader
            this.getPaint().setShader(gradient);
        }
    }
}
