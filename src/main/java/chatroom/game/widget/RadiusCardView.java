/*
 * Draws the card through a rounded-rectangle clip whose four corner radii are read once from the
 * layout's attributes when the view is built. Each draw call rebuilds the clip from the view's
 * current size, clips the canvas, lets CardView draw itself and its children, then restores the
 * canvas.
 */
package chatroom.game.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import cn.velmeria.pengpeng.R;

/**
 * A CardView whose four corners take their own radius (rcv_topLeftRadiu, rcv_topRightRadiu,
 * rcv_bottomLeftRadiu, rcv_bottomRightRadiu): the card and its children are clipped to that shape.
 */
public class RadiusCardView extends CardView {

    /**
     * Pixel values from getDimension; each stays 0, a square corner, when its attribute is unset
     * or the view is built without attributes.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * Holds x,y radius pairs in clockwise order from top-left, as Path.addRoundRect expects; a
     * top-left radius of 8 sets radii[0] and radii[1] to 8, a circular corner.
     */
    private final float[] radii = new float[8];

    public RadiusCardView(Context context) {
        this(context, null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The card's own (equal) corner radius would round the corners the clip leaves square.
        setRadius(0f);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView);
            try {
                topLeftRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_topLeftRadiu, 0f);
                topRightRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_topRightRadiu, 0f);
                bottomLeftRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_bottomLeftRadiu, 0f);
                bottomRightRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_bottomRightRadiu, 0f);
            } finally {
                typedArray.recycle();
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Rebuilt on every draw, so the clip follows size changes.
        bounds.set(0f, 0f, getWidth(), getHeight());
        radii[0] = topLeftRadius;
        radii[1] = topLeftRadius;
        radii[2] = topRightRadius;
        radii[3] = topRightRadius;
        radii[4] = bottomRightRadius;
        radii[5] = bottomRightRadius;
        radii[6] = bottomLeftRadius;
        radii[7] = bottomLeftRadius;
        // Without the reset, each draw would add another rectangle to the path.
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        // Restoring to this count removes the clip, so drawing after the card is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
