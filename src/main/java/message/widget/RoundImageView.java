package message.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose content is clipped to a rounded rectangle. A radius of at least half the
 * shorter side draws a circle (the danmaku avatars use 500); 0 draws square corners.
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int roundPx = 0;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRoundPx(int roundPx) {
        if (this.roundPx != roundPx) {
            this.roundPx = roundPx;
            invalidate();
        }
    }

    public int getRoundPx() {
        return roundPx;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (roundPx <= 0) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        // The radius never goes past half the shorter side, so a large value gives a circle.
        float radius = Math.min(roundPx, Math.min(getWidth(), getHeight()) / 2f);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
