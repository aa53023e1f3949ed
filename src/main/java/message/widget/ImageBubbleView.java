/*
 * Clips its child views to the shape of a nine-patch bubble. dispatchDraw draws the children into
 * a separate layer and then draws the bubble over them with DST_IN, so only pixels covered by the
 * bubble's opaque areas remain. onSizeChanged keeps the bubble bounds equal to the view size. The
 * side attribute falls back to "left" when it is absent.
 */
package message.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.velmeria.pengpeng.R;

public class ImageBubbleView extends FrameLayout {

    private final NinePatchDrawable bubbleDrawable;

    public ImageBubbleView(Context context) {
        this(context, null);
    }

    /**
     * The separate layer stops DST_IN from also cutting into what is already drawn behind this
     * view; restoring the layer composites the clipped result back onto the canvas.
     */
    protected void dispatchDraw(final Canvas canvas) {
        int saveLayer = canvas.saveLayer(null, null, 0x1f);
        super.dispatchDraw(canvas);
        this.bubbleDrawable.draw(canvas);
        canvas.restoreToCount(saveLayer);
    }

    protected void onSizeChanged(final int w, final int h, final int pw, final int ph) {
        super.onSizeChanged(w, h, pw, ph);
        this.bubbleDrawable.setBounds(0, 0, w, h);
    }

    public ImageBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Expects layout params to be set already, as they are once the view has a parent; the new
     * size applies on the next layout pass.
     */
    public void setSize(Point size) {
        ViewGroup.LayoutParams lps = getLayoutParams();
        lps.width = size.x;
        lps.height = size.y;
        setLayoutParams(lps);
    }

    public ImageBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageBubbleView);
        String s = a.getString(R.styleable.ImageBubbleView_side);
        if(s == null) {
            s = "left";
        }

        if ("left".equals(s)) {
            bubbleDrawable = (NinePatchDrawable) getResources().getDrawable(R.drawable.message_image_bubble);
        } else {
            bubbleDrawable = (NinePatchDrawable) getResources().getDrawable(R.drawable.message_image_bubble);
        }
        // DST_IN keeps the destination pixels, which are the children, only where the bubble has
        // alpha, scaled by that alpha.
        bubbleDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // The TypedArray goes back to the shared pool here and must not be read afterwards.
        a.recycle();
    }
}
