package cn.velmeria.lmkit.widget.circleindicator.holder;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * A dot of the indicator: its shape drawable and where it is drawn (x, y is its top left).
 */
public class ShapeHolder {

    private float x = 0;
    private float y = 0;
    private final ShapeDrawable shape;
    private Paint paint;

    public ShapeHolder(ShapeDrawable shape) {
        this.shape = shape;
    }

    public ShapeDrawable getShape() {
        return shape;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public float getWidth() {
        Shape s = shape.getShape();
        return s != null ? s.getWidth() : 0;
    }

    public float getHeight() {
        Shape s = shape.getShape();
        return s != null ? s.getHeight() : 0;
    }

    /** Gives the dot its size, width by height. */
    public void resizeShape(float width, float height) {
        Shape s = shape.getShape();
        if (s != null) {
            s.resize(width, height);
        }
        shape.setBounds(0, 0, Math.round(width), Math.round(height));
    }
}
