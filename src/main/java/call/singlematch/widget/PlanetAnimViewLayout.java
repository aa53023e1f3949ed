/*
 * Lays its children out on a ring seen in perspective and spins them. A 50 second linear animator
 * sweeps angle from 0 to 360 without end. On every frame, layoutChildren turns each child's place
 * on the ring into a scale, where nearer means larger, and a translation, then restacks the
 * children so the larger ones sit in front. A changed layout pass cancels the animators, rebuilds
 * the child list and starts the radius and spin animations again.
 */
package call.singlematch.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class PlanetAnimViewLayout extends RelativeLayout {

    private static final long REST_DURATION_TIME = 50000L;
    /**
     * A zero duration makes the radius animation reach its end value at once.
     */
    private static final long RADIUS_ANIMATION_DURATION_TIME = 0;
    private List children;
    private int childCount;
    private float distance;//摄像点到中心点的距离（screen）
    private float radius; // 半径（screen）
    private int rotationX;//X轴旋转角度
    private int rotationZ;//Z周旋转角度
    private ValueAnimator restAnimator;
    //0到360度循环
    private float angle;//当前旋转的角度
    private ValueAnimator animationR;
    private ValueAnimator animationX;
    private ValueAnimator animationZ;

    public PlanetAnimViewLayout(Context context) {
        this(context, null);
    }

    public PlanetAnimViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanetAnimViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // distance starts at twice the radius attribute until setDistance is called.
        angle = 0;
        children = new ArrayList();
        // This must run before the next line, since distance is derived from the radius read here.
        initAttributes(context, attrs);
        distance = radius * 2;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlanetAnimViewLayout);
        // Falls back to 200 pixels when the r attribute is absent.
        radius = typedArray.getDimension(R.styleable.PlanetAnimViewLayout_r, 200f);
        typedArray.recycle();
    }

    private void onRestUpdate(ValueAnimator valueAnimator) {
        angle = (float) valueAnimator.getAnimatedValue();
        layoutChildren();
    }

    private void onRadiusUpdate(ValueAnimator valueAnimator) {
        radius = (float) valueAnimator.getAnimatedValue();
        layoutChildren();
    }

    /**
     * Sorts by ascending scale and brings each view to the front in that order, so the largest,
     * nearest child ends up drawn on top.
     */
    private void sortChildrenByScale(List viewList) {
        Object[] views = viewList.toArray(new Object[viewList.size()]);
        Arrays.sort(views, new ViewScaleComparator());
        int i = 0;
        for (ListIterator iterator = viewList.listIterator(); iterator.hasNext(); ) {
            iterator.next();
            iterator.set(views[i++]);
        }
        for (int j = 0; j < viewList.size(); j++) {
            ((View) viewList.get(j)).bringToFront();
        }
    }

    private void startRestAnimation() {
        // The RESTART loop jumps from 360 back to 0, and sine and cosine are equal at both, so the
        // ring turns without a visible jump.
        restAnimator = ValueAnimator.ofFloat(0f, 360f);
        restAnimator.setInterpolator(new LinearInterpolator());
        restAnimator.setDuration(REST_DURATION_TIME);
        restAnimator.setRepeatCount(ValueAnimator.INFINITE);
        restAnimator.setRepeatMode(ValueAnimator.RESTART);
        restAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        PlanetAnimViewLayout.this.onRestUpdate(animation);
                    }
                }
        );
        restAnimator.start();
    }

    public void collectChildren() {
        children.clear();
        // childCount is set together with the list, so the divisor in layoutChildren matches the
        // list size and is nonzero whenever the list has entries.
        childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            children.add(child);
        }
    }

    public boolean isRestPaused() {
        if (restAnimator != null) {
            return restAnimator.isPaused();
        }
        return false;
    }

    public ValueAnimator getAnimationR() {
        return animationR;
    }

    public ValueAnimator getAnimationX() {
        return animationX;
    }

    public ValueAnimator getAnimationZ() {
        return animationZ;
    }

    public float getR() {
        return radius;
    }

    public ValueAnimator getRestAnimator() {
        return restAnimator;
    }

    public void pauseRest() {
        if (restAnimator != null) {
            restAnimator.pause();
        }
    }

    public void layoutChildren() {
        for (int i = 0; i < children.size(); i++) {
            // Integer division spaces the children: with 7 children, offsets are 0, 51, 102 and so
            // on. The +180 offset gives child 0 scale 1 at angle 0.
            double angelRotate = angle + 180 - i * 360 / childCount;
            // The ring's depth offset, r sin a, is reused below as the horizontal shift.
            float translationZ = radius * (float) Math.sin(Math.toRadians(angelRotate));//Z轴转化的距离
            // Scale is (distance - r cos a)/(distance + r). With distance = 2r it runs from 1/3 at
            // a = 0 (farthest) to 1 at a = 180 (nearest).
            float scale = (distance - radius * (float) Math.cos(Math.toRadians(angelRotate))) / (distance + radius);
            ((View) children.get(i)).setScaleX(scale);
            ((View) children.get(i)).setScaleY(scale);
            // When rotationX is 0 this is 0, so children get no vertical shift. Otherwise the
            // vertical shift follows cos a.
            float translationX = radius * (float) Math.sin(Math.toRadians(rotationX * Math.cos(Math.toRadians(angelRotate))));//X轴转化的距离
            float translationY0 = -(float) Math.sin(Math.toRadians(-rotationZ)) * translationZ;//Y轴转化的距离
            // When rotationZ is 0 both corrections are 0, and a child moves sideways by r sin a: r
            // 200 and a 90 move it 200 pixels right.
            float translationX0 = (float) Math.cos(Math.toRadians(-rotationZ)) * translationZ - translationZ;//x轴转化的距离
            ((View) children.get(i)).setTranslationX(translationZ + translationX0);
            ((View) children.get(i)).setTranslationY(translationX + translationY0);
        }
        // Sorting a copy keeps children in ring order, so each child's slot index i stays fixed
        // between frames.
        List lA = new ArrayList();
        lA.clear();
        lA.addAll(children);
        sortChildrenByScale(lA);
        postInvalidate();
    }

    /**
     * Only the rest and radius animators are cancelled. Their listeners are removed as well, so a
     * cancelled animator no longer moves the children.
     */
    public void cancelAnimations() {
        if (restAnimator != null) {
            restAnimator.cancel();
            restAnimator.removeAllUpdateListeners();
        }
        if (animationR != null) {
            animationR.cancel();
            animationR.removeAllUpdateListeners();
        }
    }

    public void resumeRest() {
        if (restAnimator != null) {
            restAnimator.resume();
        }
    }

    public void startRadiusAnimation() {
        // Grows the radius from 1 to its current value, so the children spread outward from near
        // the centre.
        animateRadius(1.0F, radius);
    }

    /**
     * Overrides View.getRotationX, so callers get this int field as a float rather than the view's
     * own rotation property.
     */
    @Override
    public float getRotationX() {
        return rotationX;
    }

    public int getRotationZ() {
        return rotationZ;
    }

    public void setAnimationX(ValueAnimator animationX) {
        this.animationX = animationX;
    }

    public void animateRadius(float min, float max) {
        animationR = ValueAnimator.ofFloat(min, max);
        animationR.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        PlanetAnimViewLayout.this.onRadiusUpdate(animation);
                    }
                }
        );
        animationR.setInterpolator(new DecelerateInterpolator());
        animationR.setDuration(RADIUS_ANIMATION_DURATION_TIME);
        animationR.start();
    }

    public void setAnimationZ(ValueAnimator animationZ) {
        this.animationZ = animationZ;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only a changed layout restarts the animation. The child list is rebuilt before the
        // animators start, so the first frames lay out the current children.
        if (changed) {
            cancelAnimations();
            collectChildren();
            startRadiusAnimation();
            startRestAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An existing animator that is not started has been cancelled, for example on detach, so
        // reattaching rebuilds the list and starts a fresh spin. Before the first layout
        // restAnimator is null, and onLayout starts it instead.
        if (restAnimator != null && !restAnimator.isStarted()) {
            collectChildren();
            startRestAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimations();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before collectChildren has run, the child list is empty and this call does nothing.
        layoutChildren();
    }

    private static class ViewScaleComparator implements Comparator {
        public int compareScale(View v1, View v2) {
            return Float.compare(v1.getScaleX() * 1000, v2.getScaleX() * 1000);
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareScale((View) o1, (View) o2);
        }
    }
}
