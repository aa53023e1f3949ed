/*
 * An ImageView drawn as a filled oval of the given color, lifted by 4 dp of elevation.
 */
package app.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.ImageView;

public class OvalDotView extends ImageView {
    int dotSize;

    public OvalDotView(Context context, int color) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // 3.5 dp converted to pixels and truncated; at density 3 this is 10 px.
        dotSize = (int) (density * 3.5f);

        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        setElevation(density * 4);
        circle.getPaint().setColor(color);

        setBackground(circle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
