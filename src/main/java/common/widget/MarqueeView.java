/*
 * Scrolls the text of its single child TextView sideways in an endless loop. On the first changed
 * layout, the child is moved into a ScrollView and a text watcher is attached. Each new text is
 * then handled in two passes. The first pass builds a unit from the text plus eight spaces,
 * repeats that unit until the result is wider than twice this view, and sets the repeated string;
 * if the raw text fits, it sets a single unit instead. The second pass is triggered by that same
 * setText: it builds the animations from the final width and sizes the TextView, after which the
 * scroll and loop animations start each other from their end listeners, with startOffset ms before
 * each scroll, until stopScrolling sets stopped.
 */
package common.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeView extends LinearLayout {
    /**
     * Used only for measuring text; each measurement first copies the TextView's text size and
     * typeface, so the widths match what is drawn.
     */
    private Paint paint;


    /**
     * 表示当前的动画
     */
    private Animation scrollAnimation = null;
    /**
     * 下一个滚动的动画
     */
    private Animation loopAnimation = null;

    private ScrollView scrollView;
    private TextView textView;
    /**
     * 滚动速度，默认为 35 ms / px
     */
    private int speed = 35;

    /**
     * 初始停顿的时间，默认为 0ms
     */
    private int startOffset = 0;

    /**
     * 滚动的加速器
     */
    private Interpolator interpolator = new LinearInterpolator();

    /**
     * 空格为一组的固定分隔符，固定为 8 个空格
     */
    private String separator = "        ";

    /**
     * 一组文字
     */
    private String unitText = "";

    /**
     * 一组文字的宽
     */
    private float unitWidth = 0;

    /**
     * 循环的文字
     */
    private String repeatedText = "";

    /**
     * 循环的一组文字
     */
    private String extraText = "";

    /**
     * 原始文字的宽
     */
    private float originalWidth = 0;

    private float startX = 0;    // 滚动开始的位置
    private float endX = 0;    // 滚动结束的位置
    /**
     * Chosen so that the text at loopStartX looks the same as at endX shifted by whole units,
     * which lets the loop continue without a visible jump.
     */
    private float loopStartX = 0;    // 下次循环文字开始滚动的位置
    private float loopEndX = 0;   // 下次循环文件结束滚动的位置
    /**
     * The last delayed scroll posted by scheduleScroll; it stays null until the first schedule,
     * and stopScrolling does nothing while it is null.
     */
    private Runnable scrollTask;
    /**
     * Set by stopScrolling and cleared by restartScroll; both animation end listeners check it
     * before starting the next step.
     */
    private boolean stopped = false;
    /**
     * Width of repeatedText as measured in the last first pass; resizeTextView also uses it as the
     * TextView width.
     */
    private float contentWidth;// 文字宽度

    public MarqueeView(Context context) {
        super(context);
        initPaint(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    /**
     * 设置文字宽度
     * 设置宽度的目的是，防止文字没有终点仅有起点
     * 如果文字没有终点，在 UI 上将非常的不好看
     */
    private void resizeTextView() {
        // The TextView is added with width 0 inside the ScrollView (see setupViews), so this
        // explicit width is what gives the long string room to lay out.
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        params.width = (int) contentWidth + 5;
        textView.setLayoutParams(params);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setStrokeCap(Paint.Cap.ROUND);
        interpolator = new LinearInterpolator();
    }

    /**
     * 从 UI 获取起始的设置
     */
    private void setupViews(Context context) {
        // Matches this view's width and wraps the text's height; the ScrollView takes the place of
        // the original child.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        scrollView = new ScrollView(context);
        // Assumes the first child is the TextView, as onLayout checks. Afterwards the TextView
        // lives inside the ScrollView, so later onLayout calls find the ScrollView at index 0 and
        // do not wrap again.
        textView = (TextView) getChildAt(0);
        removeView(textView);

        FrameLayout.LayoutParams textLayout = new FrameLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        scrollView.addView(textView, textLayout);
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the width of the marquee itself, not of the text; it decides whether the
                // text overflows.
                final float textWidth = getMeasuredWidth();
                // First pass for any string other than the one this watcher last set. The setText
                // calls in this branch re-enter the watcher with repeatedText, which then takes
                // the else branch.
                if (!repeatedText.equals(s.toString())) {
                    String text = s.toString();

                    paint.setTextSize(textView.getTextSize());
                    paint.setTypeface(textView.getTypeface());

                    // Measured once per setText, because setText resets it to 0; later passes keep
                    // the raw text's width rather than the repeated one.
                    if (originalWidth == 0) {
                        originalWidth = paint.measureText(s.toString());
                    }

                    // Example: raw text of 320 px plus a 40 px separator gives a 360 px unit. With
                    // a 300 px view, repeating stops after two units, because 720 > 600.
                    unitText = text + separator;
                    unitWidth = paint.measureText(unitText);// 第一个单位文字宽度

                    repeatedText = unitText;
                    contentWidth = unitWidth;
                    // 至少需要生成两行文字的宽度，保证滚动有效果
                    while (contentWidth <= getMeasuredWidth() * 2) {
                        repeatedText = repeatedText + unitText;
                        contentWidth = paint.measureText(repeatedText);
                    }

                    // 比较即将展示的文字宽度与屏幕宽度，来决定是否生成尾行的文字
                    if (originalWidth >= textWidth) {
                        textView.setText(repeatedText);
                    } else {
                        repeatedText = unitText;
                        textView.setText(unitText);
                    }
                } else {
                    // Second pass: the TextView now holds repeatedText. Any running cycle is
                    // dropped first, then the animations are rebuilt from the final width.
                    stopScrolling();
                    setupAnimations();
                    resizeTextView();
                    // 生成动画
                    // 在文字滚动滚动前，需要收集一些数据才能展示出效果
                    if (originalWidth >= textWidth) {
                        // Posted so the restart runs after this callback and after the layout
                        // change from resizeTextView; restartScroll then waits startOffset ms
                        // before the first scroll.
                        post(() -> {
                            restart();
                        });
                    }
                }
            }

            private void restart() {
                restartScroll();
            }
        });

        addView(scrollView, layoutParams);
    }

    /**
     * 直接启动滚动
     * 这样的效果是重新滚动一次
     */
    private void startScrolling() {
        textView.startAnimation(scrollAnimation);
    }

    /**
     * 设置动画
     * 设置动画的初始值和结束值（偏移）
     * 设置循环动画的偏移值
     */
    private void setupAnimations() {
        paint.setTextSize(textView.getTextSize());
        paint.setTypeface(textView.getTypeface());

        float originLength = paint.measureText(textView.getText().toString());
        float containerWidth = getMeasuredWidth();

        // Continuing the example: an originLength of 720 and a containerWidth of 300 give endX
        // -420, loopStartX -(420 % 360) = -60 and loopEndX -420. The scroll then lasts 420 × 35 =
        // 14700 ms and the loop 360 × 35 = 12600 ms.
        this.startX = 0;
        this.endX = -originLength + containerWidth;
        this.loopStartX = -(originLength - containerWidth) % unitWidth;
        this.loopEndX = endX;

        int duration = ((int) Math.abs(startX - endX)) * speed;

        scrollAnimation = new TranslateAnimation(startX, endX, 0, 0);
        scrollAnimation.setDuration(duration);
        scrollAnimation.setInterpolator(interpolator);
        // Fill-after keeps the text at its end offset until the next animation takes over.
        scrollAnimation.setFillAfter(true);

        loopAnimation = new TranslateAnimation(this.loopStartX, this.loopEndX, 0, 0);
        loopAnimation.setDuration(((int) Math.abs(this.loopStartX - this.loopEndX)) * speed);
        loopAnimation.setStartOffset(startOffset);
        loopAnimation.setInterpolator(interpolator);
        loopAnimation.setFillAfter(true);

        scrollAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Skipped after stopScrolling, so an end callback that arrives late does not
                // restart the cycle.
                if (stopped)
                    return;
                textView.startAnimation(loopAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        loopAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (stopped)
                    return;
                // Closes the cycle: after the loop, the full scroll starts again from 0 once
                // startOffset ms have passed.
                scheduleScroll();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 开启下一次滚动计划
     */
    private void scheduleScroll() {
        // The task is stored so that stopScrolling can remove it before it runs.
        postDelayed(scrollTask = () -> startScrolling(), startOffset);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only a layout change rebuilds the views; re-setting the text afterwards makes the
        // watcher run both passes with a measured width.
        if (!changed) {
            return;
        }

        final View child = getChildAt(0);
        if (child.getClass().getName().equals(AppCompatTextView.class.getName()) || (child instanceof TextView)) {
            setupViews(getContext());
            textView.setText(textView.getText());
        }
    }

    public void setText(String text) {
        // Clearing the cached widths and repeatedText makes the watcher treat the new text as a
        // first pass. If onLayout has not wrapped the child yet, textView is taken straight from
        // child 0.
        originalWidth = 0;
        repeatedText = "";
        contentWidth = 0;
        unitText = "";
        unitWidth = 0;
        if (this.textView == null)
            this.textView = (TextView) getChildAt(0);
        this.textView.setText(text);
    }


    public void stopScrolling() {
        if (scrollTask == null)
            return;
        // Set before clearing: the end callback of a running animation may arrive later, posted
        // to the handler, and must not start the next step.
        stopped = true;
        removeCallbacks(scrollTask);
        textView.clearAnimation();
        scrollAnimation.reset();
        loopAnimation.reset();
        invalidate();
    }

    public void restartScroll() {
        // Clears stopped before scheduling, so the end listeners keep chaining; the first scroll
        // starts after startOffset ms.
        stopped = false;
        scheduleScroll();
    }
}
