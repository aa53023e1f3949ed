/*
 * Draws two circles over the view's normal content, both centered in the view and sized from its
 * measured width. The first is a faint white 1-pixel ring, and the second is a filled radial
 * gradient fading from opaque white at the center to nearly transparent white at the edge. The
 * paints are created in the constructors, and their style, color and shader are set on each draw.
 */
package chatroom.zenlario.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ShadowImageView extends View {
	private Paint fillPaint;
	private Paint strokePaint;

	public ShadowImageView(Context context) {
		this(context, null);
		initPaints();
	}

	private void initPaints() {
		fillPaint = new Paint();
		strokePaint = new Paint();
		fillPaint.setAntiAlias(true);
		strokePaint.setAntiAlias(true);
	}

	@Override
	public void draw(Canvas canvas) {
		// super.draw runs first, so both circles land on top of whatever the view itself draws.
		super.draw(canvas);

		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(0x18FFFFFF);
		strokePaint.setStrokeWidth(1);

		// Integer division gives the center and radius. The ring radius is one pixel less than
		// half the width so the stroke stays inside: a 100-pixel width gives center x 50 and ring
		// radius 49. Height only sets the center y.
		canvas.drawCircle(getMeasuredWidth()/2, getMeasuredHeight()/2, getMeasuredWidth()/2-1, strokePaint);

		fillPaint.setStyle(Paint.Style.FILL);
		// The gradient is rebuilt on every draw from the current measured width, so it follows
		// size changes. Its radius is half the width, so it reaches the view's side edges.
		RadialGradient radialGradient = new RadialGradient(getMeasuredWidth()/2, getMeasuredHeight()/2, getMeasuredWidth()/2, new int[]{Color.WHITE, 0x0DFFFFFF}, null, Shader.TileMode.CLAMP);
		fillPaint.setShader(radialGradient);
		canvas.drawCircle(getMeasuredWidth()/2, getMeasuredHeight()/2, getMeasuredWidth()/2, fillPaint);
	}

	public ShadowImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		initPaints();
	}

	public ShadowImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

}
