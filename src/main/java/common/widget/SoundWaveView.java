/*
 * Draws a two-ring ripple. initAttributes inflates a layout with two shape views and styles them
 * from XML attributes. startWave then runs one endlessly repeating grow-and-fade animator on each
 * shape, with the second held back by sendStartTime so the rings alternate. The animating flag
 * lets only one pair run at a time. stopWave cancels both animators, returns the shapes to full
 * size and opacity, and removes any pending background post. initAttributes must run before the
 * setters, because setColor and setBackGround write to the shape views it looks up.
 */
package common.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;

import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.R;

@Deprecated
public class SoundWaveView extends RelativeLayout {
    private ObjectAnimator firstWaveAnimator;
    private int sendStartTime;
    private ObjectAnimator secondWaveAnimator;
    private View firstShape;
    private View secondShape;

    private int backgroundResource;
    private boolean useBackground;
    private int animationDuration;
    private float scale;
    private boolean animating;
    /**
     * Kept as a single instance because stopWave's removeCallbacks matches by identity, so it can
     * drop the delayed post made in startWave.
     */
    private final Runnable applySecondShapeBackgroundRunnable = this::applySecondShapeBackground;

    public SoundWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Each cycle scales the target from 1 to scale on both axes and fades alpha from 1 to 0, then
     * restarts without end. With the defaults of 1.2 and 1000, the ring grows 20% and vanishes
     * every 1000 ms before snapping back.
     */
    private ObjectAnimator createWaveAnimator(View target) {
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f, scale);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f, scale);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, scaleXHolder, scaleYHolder, alphaHolder);
        objectAnimator.setDuration(animationDuration);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        return objectAnimator;
    }

    private void applySecondShapeBackground() {
        secondShape.setBackgroundResource(backgroundResource);
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.SoundWaveView, 0, 0);
        // These are the fallbacks when the XML leaves an attribute out: the common_text_yellow
        // color, scale 1.2, no background resource, color mode, 1000 ms per cycle and a 500 ms lag
        // for the second ring.
        int circleColor = typedArray.getColor(R.styleable.SoundWaveView_swvColor, getResources().getColor(R.color.common_text_yellow));
        float maxScale = typedArray.getFloat(R.styleable.SoundWaveView_swvScale, 1.2F);
        backgroundResource = typedArray.getResourceId(R.styleable.SoundWaveView_swvbg, 0);
        useBackground = typedArray.getBoolean(R.styleable.SoundWaveView_swvIsBg, false);
        animationDuration = typedArray.getInt(R.styleable.SoundWaveView_swvAnimTime, 1000);
        sendStartTime = typedArray.getInt(R.styleable.SoundWaveView_swvSendStartTime, 500);
        LayoutInflater.from(getContext()).inflate(R.layout.custom_voice_anim_view, this, true);

        firstShape = findViewById(R.id.voice_anim_view_shape_1);
        secondShape = findViewById(R.id.voice_anim_view_shape_2);

        // In background mode only the first shape gets the drawable here. The second gets it when
        // startWave's delayed post runs, at the same delay as its animation.
        if (useBackground) {
            setBackGround(backgroundResource);
        } else {
            setColor(circleColor);
        }
        setScale(maxScale);

        //关键属性设置
        setClipChildren(false);  //重要，防止波动超出控件边界被裁剪，以便允许view在父元素的范围之外扩展
        setAnimationCacheEnabled(false); //重要
        setDrawingCacheEnabled(false); //重要
        setWillNotCacheDrawing(true);
        setChildrenDrawingCacheEnabled(false); //重要
    }

    public void startWave() {
        //当前没有动画，才能启动动画。不能启动多个重复的动画
        if (!animating) {
            firstWaveAnimator = createWaveAnimator(firstShape);
            secondWaveAnimator = createWaveAnimator(secondShape);

            // getHandler() is null until the view is attached, so a start before attachment skips
            // the post and the second shape keeps no background.
            if (useBackground && getHandler() != null) {
                getHandler().postDelayed(applySecondShapeBackgroundRunnable, sendStartTime);
                secondWaveAnimator.setStartDelay(sendStartTime);
            } else {
                secondWaveAnimator.setStartDelay(sendStartTime);
            }
            firstWaveAnimator.start();
            secondWaveAnimator.start();
            animating = true;
        }
    }

    public void stopWave() {
        if (firstWaveAnimator != null) {
            firstWaveAnimator.cancel();
            firstWaveAnimator = null;
        }
        if (secondWaveAnimator != null) {
            secondWaveAnimator.cancel();
            secondWaveAnimator = null;
        }
        // cancel leaves the shapes at whatever scale and alpha the animation had reached, so they
        // are put back to their resting values here.
        firstShape.setScaleX(1.0F);
        firstShape.setScaleY(1.0F);
        firstShape.setAlpha(1.0F);
        secondShape.setScaleX(1.0F);
        secondShape.setScaleY(1.0F);
        secondShape.setAlpha(1.0F);
        animating = false;

        // Removes the delayed background post from startWave.
        if (getHandler() != null) {
            getHandler().removeCallbacks(applySecondShapeBackgroundRunnable);
        }
    }

    /**
     * Ends the endless animators and the pending background post once the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopWave();
    }

    /**
     * Only the first shape changes. The second still takes backgroundResource from the attributes,
     * not this argument.
     */
    public void setBackGround(int backGround) {
        firstShape.setBackgroundResource(backGround);
    }

    public void setColor(@ColorInt int color) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
        shapeDrawable.getPaint().setColor(color);
        // Both shapes get the same ShapeDrawable instance.
        firstShape.setBackgroundDrawable(shapeDrawable);
        secondShape.setBackgroundDrawable(shapeDrawable);
    }

    /**
     * Takes effect only when startWave next builds animators, because running ones already hold
     * their end value.
     */
    public void setScale(float maxScale) {
        this.scale = maxScale;
    }
}
