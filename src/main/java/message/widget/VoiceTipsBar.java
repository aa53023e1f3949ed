/*
 * A tip banner with an icon and text that slides down, hides itself three seconds after arriving,
 * or hides when its close button is tapped. showTips slides the inner layout in from one height
 * above and schedules hideRunnable only when that slide ends. hideTips slides the layout back up,
 * and only then sets the whole bar GONE. The bar also stores a speaker-mode integer that only its
 * getter and setter touch.
 */
package message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.SimpleAnimationListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

public class VoiceTipsBar extends LinearLayout implements View.OnClickListener {

    private View accuseTipsLayout;
    private ImageView tipsIcon;
    private TextView tipsText;

    /**
     * Stored for callers; nothing here interprets the value.
     */
    private int speakerMode = 2;

    /**
     * One shared Runnable, so removeCallbacks can cancel exactly the hide that was posted.
     */
    private Runnable hideRunnable = this::hideTips;

    public VoiceTipsBar(Context context) {
        super(context);
        initView();
    }

    public VoiceTipsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_chat_tips_voice_mode, this);
        accuseTipsLayout = findViewById(R.id.layout_accuse_tips);
        tipsIcon = ViewHelper.findView(this, R.id.tips_icon);
        tipsText = ViewHelper.findView(this, R.id.tips_text);
        findViewById(R.id.tips_close).setOnClickListener(this);
    }

    public void hideTips() {
        // Drops any slide still running before the exit slide starts.
        accuseTipsLayout.clearAnimation();
        // Moves from its own position to one full height above it, out of view.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(500);
        // Fill-after keeps the layout at the off-screen end position until the bar is gone.
        animation.setFillAfter(true);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the finished exit hides the whole bar, so the slide stays visible while it
                // runs.
                setVisibility(GONE);
            }
        });
        accuseTipsLayout.startAnimation(animation);
    }

    /**
     * 展示tipView
     */
    public void showTips(int icon, int resId) {
        accuseTipsLayout.clearAnimation();
        // Cancels a hide pending from an earlier tip, so the new tip gets its full three seconds.
        removeCallbacks(hideRunnable);
        tipsIcon.setImageResource(icon);
        tipsText.setText(resId);
        // Starts one own height above and ends in place, sliding the tip down into view.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0);
        animation.setFillAfter(true);
        animation.setDuration(500);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The countdown starts only after the slide-in, so the tip hides about 3.5 seconds
                // after showTips.
                postDelayed(hideRunnable, 3000);
            }
        });
        accuseTipsLayout.startAnimation(animation);
        // The bar is made visible at once so the entry slide can be seen.
        setVisibility(View.VISIBLE);
    }

    public int getVoiceSpeakerMode() {
        return speakerMode;
    }

    public void setVoiceSpeakerMode(int speakerMode) {
        this.speakerMode = speakerMode;
    }

    @Override
    public void onClick(View v) {
        // Cancels the pending auto-hide so a manual close does not run hideTips a second time.
        removeCallbacks(hideRunnable);
        hideTips();
    }
}
