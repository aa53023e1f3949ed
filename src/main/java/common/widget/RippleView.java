/*
 * Draws two circles that grow outward past the view's bounds while fading, with an optional oval
 * background drawn over them. Each circle is a ShapeDrawable with its own endless one-second
 * animator. The second circle starts rippleInterval ms after the first, so the rings alternate.
 * Circles need bounds from onSizeChanged before they can animate, so a startRipple before layout
 * only sets a flag, and the real start happens when the size arrives. stopRipple, also run on
 * detach, ends both animators, hides the circles and restores the stop background colour.
 */
package common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import cn.velmeria.pengpeng.R;

import com.transitionseverywhere.utils.FloatProperty;

public class RippleView extends View {
	
	private int rippleColor;
	//波纹的放大比例
	private float rippleScale;
	//波纹不同circle的延迟时间
	private int rippleInterval;
	//第一圈波纹
	private RippleCircle ripple1;
	//第二圈波纹
	private RippleCircle ripple2;
	
	private boolean hasStopBackground;
	private ShapeDrawable stopBackgroundDrawable;
	private int stopBackgroundColor;

	/**
	 * True only once both circles have started; onDraw paints circles only while it is set.
	 */
	private boolean rippleStarted;
	/**
	 * Marks a start requested before bounds existed; onSizeChanged retries it.
	 */
	private boolean rippling;

	public RippleView(Context context) {
		super(context);
		initAttributes(context, null);
		
	}

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);		

	}
	
	private void initAttributes(Context context, AttributeSet attrs){
		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.RippleView,
				0, 0);
		
		rippleColor = a.getColor(R.styleable.RippleView_ripColor, getResources().getColor(R.color.v5_theme_color));
		rippleScale = a.getFloat(R.styleable.RippleView_ripScale, 1.2f);
		rippleInterval = a.getInt(R.styleable.RippleView_ripInterval, 500);
		
		hasStopBackground = a.getBoolean(R.styleable.RippleView_hasStopBackground,false);
		stopBackgroundColor = a.getColor(R.styleable.RippleView_StopBackgroundColor, Color.parseColor("#33000000"));

		a.recycle();
		
		ripple1 = new RippleCircle(rippleColor, rippleScale);
		ripple2 = new RippleCircle(rippleColor, rippleScale);
		if (hasStopBackground){
			stopBackgroundDrawable = new ShapeDrawable(new OvalShape());
			stopBackgroundDrawable.setAlpha(255);
			stopBackgroundDrawable.getPaint().setColor(stopBackgroundColor);
		}		
		ripple1.setCallback(this);
		ripple2.setCallback(this);
	}
	
	public void startRipple(){
		// The && short-circuits, so if the first circle has no bounds the second is not tried
		// either. Both get their bounds together in onSizeChanged.
		if(ripple1.startAnimation(0) && ripple2.startAnimation(rippleInterval)){
			rippleStarted = true;
		}else{
			rippling = true;
		}
		if (hasStopBackground){
			// While rippling, the background takes the ripple colour; stopRipple swaps back to
			// stopBackgroundColor.
			stopBackgroundDrawable.getPaint().setColor(rippleColor);
		}

	}
	
	public void stopRipple(){
		if (hasStopBackground){
			stopBackgroundDrawable.getPaint().setColor(stopBackgroundColor);
		}

		rippling = false;
		rippleStarted = false;
		ripple1.stopAnimation();
		ripple2.stopAnimation();
	}

	public int getRippleColor() {
		return rippleColor;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stopping on detach keeps the endless animators from running for a view no longer shown.
		stopRipple();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(rippleStarted){
			ripple1.draw(canvas);
			ripple2.draw(canvas);
		}
		// Drawn after the circles, so it covers them where they overlap.
		if (hasStopBackground){
			stopBackgroundDrawable.draw(canvas);
		}

	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		ripple1.setBaseBounds(new Rect(0, 0, w, h));
		ripple2.setBaseBounds(new Rect(0, 0, w, h));
		if (hasStopBackground){
			stopBackgroundDrawable.setBounds(new Rect(0, 0, w, h));
		}

		// A start requested earlier can now proceed, because the circles have just received
		// bounds.
		if(rippling){
			startRipple();
		}
	}

	public void setColor(String color){
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse. The stop
		// background picks up the new colour on the next startRipple.
		rippleColor = Color.parseColor(color);
		ripple1.setColor2(rippleColor);
		ripple2.setColor2(rippleColor);
	}

	@Override
	protected boolean verifyDrawable(Drawable who) {
		// Each animation frame changes a circle's bounds and alpha, which invalidates the
		// drawable. Accepting the circles here lets that invalidation redraw this view.
		return super.verifyDrawable(who) || who == ripple1 || who == ripple2 || who == stopBackgroundDrawable;
	}
	
	private static class RippleCircle extends ShapeDrawable{

		private float progress;
		private float alpha;
		/**
		 * baseBounds is the scratch rect rewritten each frame; animatedBounds keeps the unscaled
		 * view rect that growth is measured from.
		 */
		private Rect baseBounds;
		private Rect animatedBounds;
		private float scale;
			
		private ObjectAnimator animator;
		
		public RippleCircle(int color, float scale) {
			super(new OvalShape());
			getPaint().setColor(color);
			alpha = 1f;
			this.scale = scale;
		}

		public void setBaseBounds(Rect r){
			super.setBounds(r);
			animatedBounds = r;
			// A copy, so the per-frame edits never change the reference rect.
			baseBounds = new Rect(r);
		}

		public void setColor2(int color){
			getPaint().setColor(color);
		}
		
		public boolean startAnimation(int delay){
			// Returns false until onSizeChanged has given the circle its bounds.
			if(animatedBounds == null){
				return false;
			}

			if(animator == null){		
				// no target: the property applies each value to this circle
				animator = ObjectAnimator.ofFloat(null, new FloatProperty<Object>() {
					@Override
					public void setValue(Object target, float value) {
						applyProgress((RippleCircle) target, value);
					}
				}, 1f, scale);
				animator.setDuration(1000);
				animator.setRepeatMode(ObjectAnimator.RESTART);
				animator.setRepeatCount(ObjectAnimator.INFINITE);
			}
			
			// An already running animator is left alone, so repeated startRipple calls do not
			// reset the pulse.
			if(animator.isRunning()){
				return true;
			}

			animator.setStartDelay(delay);
			// Cancelling before start makes the new delay apply from a fresh start.
			animator.cancel();
			animator.start();
			
			return true;
		}
		
		public void stopAnimation(){
			if(animator != null){
				animator.end();
			}
			
			if(animatedBounds != null){
				super.setBounds(animatedBounds);
			}
			// Alpha 0 keeps the stopped circle invisible even if it is drawn.
			setAlpha(0);
		}

		// grows the circle around its original bounds and fades it out as it grows
		private void applyProgress(RippleCircle drawable, float progress){
			this.progress = progress;
			// Example with 100x100 bounds and scale 1.2: at progress 1.1, dx = dy = 5, the bounds
			// become -5..105 and alpha = 1 - 0.1/0.2 = 0.5 (127). At 1.2 the circle is 120 wide
			// and fully transparent.
			int dx = (int) (animatedBounds.width() * (this.progress - 1f) / 2f);
			int dy = (int) (animatedBounds.height() * (this.progress - 1f) / 2f);
			baseBounds.left = animatedBounds.left - dx;
			baseBounds.top = animatedBounds.top - dy;
			baseBounds.right = animatedBounds.right + dx;
			baseBounds.bottom = animatedBounds.bottom + dy;
			setBounds(baseBounds);
			alpha = 1f - (this.progress - 1f) / (scale - 1f);
			setAlpha((int) (alpha * 255f));
		}
	}
}
