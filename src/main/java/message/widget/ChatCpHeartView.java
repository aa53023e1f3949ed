/*
 * Compound heart widget that shows a CP value as text and as the fill level of a wave progress
 * view, and can play an animation of two small hearts drifting up and fading. The layout and wave
 * shaders are set up in the constructor, so the setters work at once. The fly animation is built
 * on first use and then reused; stopAnimations cancels everything and drops it for a rebuild, and
 * runs automatically on detach. Clicks on the wave view are forwarded to the listener given to
 * setOnHeartClickListener.
 */
package message.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.SimpleAnimatorListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.widget.CpWaveProgressView;

public class ChatCpHeartView extends RelativeLayout {
    private CpWaveProgressView progressView;
    private TextView accompanyValue, cpValueText;
    private ImageView flyHeartView1, flyHeartView2;
    private AnimatorSet flyAnimatorSet;
    private ObjectAnimator heartAnimator;
    private PropertyValuesHolder valuesHolderA, valuesHolderB;
    private OnClickListener heartClickListener;

    public ChatCpHeartView(Context context) {
        this(context, null);
    }

    public ChatCpHeartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatCpHeartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_chat_cp_click_heart, this);
        progressView = (CpWaveProgressView) findViewById(R.id.accompany_click_heart);
        accompanyValue = (TextView) findViewById(R.id.accompany_value);
        cpValueText = (TextView) findViewById(R.id.tvCpValue);
        flyHeartView1 = (ImageView) findViewById(R.id.flyHeartView1);
        flyHeartView2 = (ImageView) findViewById(R.id.flyHeartView2);
        // Both gradients run vertically from 0 to 100 pixels and mirror beyond that; the back wave
        // reuses the front colours with alpha 0x99, so it draws translucent behind the front one.
        LinearGradient frontShader = new LinearGradient(0, 0, 0, 100, 0xffffa2c2, 0xfff55189, Shader.TileMode.MIRROR); //主动水波
        LinearGradient backShader = new LinearGradient(0, 0, 0, 100, 0x99ffa2c2, 0x99f55189, Shader.TileMode.MIRROR);//被动水波
        progressView.setWaveShaders(frontShader, backShader);
        // Starting at 0 fills the text, starts the wave empty and installs the click forwarder.
        setCpValue(0);
    }

    public void startFlyAnimation(int type) {
        // Built once and cached; only stopAnimations clears it, so later runs reuse these
        // distances and durations.
        if (null == flyAnimatorSet) {
            int translationX1 = ViewHelper.dp2px(15f);
            int translationX2 = ViewHelper.dp2px(12f);
            int translationY = ViewHelper.dp2px(20f);
            // Heart 1 drifts 15dp left and 20dp up, heart 2 drifts 12dp right and 20dp up, and
            // both fade from 1 to 0.
            ObjectAnimator heart1X = ObjectAnimator.ofFloat(flyHeartView1, "translationX", 0, -translationX1);
            ObjectAnimator heart1Y = ObjectAnimator.ofFloat(flyHeartView1, "translationY", 0, -translationY);

            ObjectAnimator heart2X = ObjectAnimator.ofFloat(flyHeartView2, "translationX", 0, translationX2);
            ObjectAnimator heart2Y = ObjectAnimator.ofFloat(flyHeartView2, "translationY", 0, -translationY);

            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(flyHeartView1, "alpha", 1, 0.75f, 0.5f, 0);
            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(flyHeartView2, "alpha", 1, 0.75f, 0.5f, 0);

            AnimatorSet heart1Set = new AnimatorSet();
            heart1Set.setDuration(2000);
            heart1Set.playTogether(heart1X, heart1Y, alpha1);

            AnimatorSet heart2Set = new AnimatorSet();
            // The second heart runs 2700 ms against the first's 2000 ms, so the combined set ends,
            // and hides both hearts, after 2.7 seconds.
            heart2Set.setDuration(2700);
            heart2Set.playTogether(heart2X, heart2Y, alpha2);
            flyAnimatorSet = new AnimatorSet();
            flyAnimatorSet.playTogether(heart1Set, heart2Set);
        }
        flyAnimatorSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                flyHeartView1.setVisibility(GONE);
                flyHeartView2.setVisibility(GONE);
            }
        });
        // Hearts are shown just before starting because the end listener hides them after each
        // run.
        flyHeartView1.setVisibility(VISIBLE);
        flyHeartView2.setVisibility(VISIBLE);
        flyAnimatorSet.start();
    }

    /**
     * Cancelling a running AnimatorSet still fires onAnimationEnd, so the hearts get hidden;
     * nulling the set forces a rebuild on the next startFlyAnimation.
     */
    public void stopAnimations() {
        if (null != heartAnimator) {
            heartAnimator.cancel();
            valuesHolderA = null;
            valuesHolderB = null;
            heartAnimator = null;
        }
        if (null != flyAnimatorSet) {
            flyAnimatorSet.cancel();
            flyAnimatorSet = null;
        }
        if (null != progressView) {
            progressView.stopWave();
        }
    }

    /**
     * @param value CP值，按 10000 为满值换算成进度百分比
     */
    public void setCpValue(int value) {
        cpValueText.setText(String.valueOf(value));
        // While the wave is still animating, only the text changes: the bar keeps its earlier
        // level and the click forwarder is not reinstalled.
        if (progressView.isProgressing()) {
            return;
        }
        progressView.stopProgress();
        int max = 100;//wave view动画最大值
        // Scales against 10000 as full: 2500 gives 25 and 15000 gives 150, capped at 100; there is
        // no lower bound, so -500 gives -5.
        int displayValue = Math.min((int) ((value / 10000f) * max), 100);
        // The 1000L operand makes the product a long, so the large third argument does not
        // overflow int.
        progressView.startProgress(max, displayValue, Integer.MAX_VALUE * 1000L);
        progressView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set before or after this call,
                // and while it is null clicks are ignored.
                if (null != heartClickListener) {
                    heartClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimations();
    }

    public void setOnHeartClickListener(OnClickListener heartClickListener) {
        this.heartClickListener = heartClickListener;
    }
}
