/*
 * A bottom-navigation tab view that inflates an icon, large icon, label, badge, Lottie view and a
 * "connecting" overlay, then hands its animation states to an AnimationCallback delegate.
 * BottomTabBuilder collects the settings, and build() applies them in order: icon and text, tab
 * model, click listener, refresh icon, then the delegate through applyBuilder. After that,
 * setActivated, startSelectAnimation, stopRefresh and setIsShowRefresh only forward to the
 * delegate, while bounce and startSelectAnimation also scale the Lottie view. startSelectAnimation
 * needs a delegate to exist already, because it calls tabImpl without a null check.
 */
package home.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.transitionseverywhere.utils.FloatProperty;

import common.widget.RedCompoundView;

import animres.AnimRes;
import animres.AnimationCallback;
import animres.AnimationType;
import animres.BottomTabIconView;
import animres.BottomTabLottieView;

import logging.Logger2;

public class BottomTab extends RelativeLayout {

    public static class BottomTabBuilder {
        private Context context;
        private int iconRes;
        private int textRes;
        private int tabModel;
        private int refreshIconRes;
        /**
         * Lottie resource handed to BottomTabLottieView when the type is not ICON.
         */
        private AnimRes.LottieAnimRes callback;
        /**
         * Defaults to NONE, which buildTab treats like LOTTIE because only ICON picks the icon
         * delegate.
         */
        private AnimationType type = AnimationType.NONE;
        private View.OnClickListener clickListener;
        public AnimRes.ImageAnimRes refreshCallback;

        public BottomTabBuilder(Context context) {
            this.context = context;
        }

        /**
         * Static accessor that lets BottomTab.buildTab read the private callback field.
         */
        static AnimRes.LottieAnimRes getBuilderCallback(BottomTabBuilder builder) {
            return builder.callback;
        }

        /**
         * Static accessor that lets BottomTab.buildTab read the private tab model.
         */
        static int getBuilderTabModel(BottomTabBuilder builder) {
            return builder.tabModel;
        }

        public BottomTabBuilder setType(AnimationType type) {
            this.type = type;
            return this;
        }

        public BottomTabBuilder setIconAndText(int iconRes, int textRes) {
            this.iconRes = iconRes;
            this.textRes = textRes;
            return this;
        }

        public BottomTabBuilder setRefreshCallback(AnimRes.ImageAnimRes refreshCallback) {
            this.refreshCallback = refreshCallback;
            return this;
        }

        public BottomTabBuilder setCallback(AnimRes.LottieAnimRes callback) {
            this.callback = callback;
            return this;
        }

        public BottomTabBuilder setOnClickListener2(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public BottomTabBuilder setRefreshIconRes(int res) {
            refreshIconRes = res;
            return this;
        }

        public BottomTabBuilder setTabModel2(int tabModel) {
            this.tabModel = tabModel;
            return this;
        }

        /**
         * The delegate is built last, after the views are inflated and filled in, because both
         * delegate kinds receive the already-bound icon, text and Lottie views.
         */
        public BottomTab build() {
            BottomTab tab = new BottomTab(context);
            tab.setIconAndText(type, iconRes, textRes);
            tab.setTabModel(tabModel);
            tab.setOnTabClickListener(clickListener);
            tab.setRefreshResIconId(refreshIconRes);
            tab.applyBuilder(type, this);
            // Lets the bounce scale draw outside this tab's bounds.
            tab.setClipChildren(false);
            return tab;
        }
    }

    public ImageView bigIcon;
    public ImageView icon;
    public CCLottieAnimationView lottieView;
    public TextView text;
    public RedCompoundView badge;
    public RelativeLayout tabBar;
    public RelativeLayout connectLayout;
    public ImageView connectScan;
    /**
     * Holds the most recent bounce animator; each call to playBounceAnimation creates and stores a
     * new one.
     */
    private ObjectAnimator animator;

    private boolean showRefresh = false;
    private int refreshIconRes;
    private int iconRes;
    private int textRes;
    private int tabModel;
    /**
     * Animation delegate; it is null until applyBuilder or applyRoomBuilder has run, which is why
     * most forwarding methods check for null.
     */
    private AnimationCallback tabImpl;
    private View.OnClickListener clickListener;

    /**
     * Click entry point registered on the view itself; it forwards to whatever listener is stored
     * at click time.
     */
    private void dispatchClick(View view) {
        clickListener.onClick(view);
    }

    /**
     * Scales the view from 1.0 to 0.8 over 200 ms, then reverses back to 1.0 once, so one bounce
     * lasts 400 ms and ends at normal size.
     */
    private void playBounceAnimation(View view) {
        animator = ObjectAnimator.ofFloat(view, new FloatProperty() {
            @Override
            public void setValue(Object object, float value) {
                applyScale((View) object, value);
            }

            public void applyScale(View view, float scale) {
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        }, 1.0f, 0.8f).setDuration(200);

        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // A failure in start() is logged and reported to Crashlytics instead of being thrown to
        // the caller.
        try {

            animator.start();
        } catch (Exception e) {
            Logger2.exception(e, "BottomTab", true);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * ICON builds an icon delegate from the tab model, big icon, icon, text, Lottie view and
     * refresh callback; any other type builds a Lottie delegate from the icon, text, Lottie view
     * and Lottie callback.
     */
    protected AnimationCallback buildTab(AnimationType type, BottomTabBuilder builder) {
        if (type == AnimationType.ICON)
            return new BottomTabIconView(this, BottomTabBuilder.getBuilderTabModel(builder), bigIcon, icon, text, lottieView, builder.refreshCallback);
        else
            return new BottomTabLottieView(icon, text, lottieView, BottomTabBuilder.getBuilderCallback(builder));
    }

    /**
     * Does the same as buildTab, but reads the public fields of the room builder directly.
     */
    protected AnimationCallback buildRoomTab(AnimationType type, BottomTabRoom.RoomBottomTabBuilder builder) {
        if (type == AnimationType.ICON)
            return new BottomTabIconView(this, builder.tabModel, bigIcon, icon, text, lottieView, builder.refreshCallback);
        else
            return new BottomTabLottieView(icon, text, lottieView, builder.callback);
    }

    public void applyRoomBuilder(AnimationType type, BottomTabRoom.RoomBottomTabBuilder builder) {
        tabImpl = buildRoomTab(type, builder);
    }

    public void applyBuilder(AnimationType type, BottomTabBuilder builder) {
        tabImpl = buildTab(type, builder);
    }

    /**
     * Runs from the three-argument constructor, so a subclass override executes before that
     * subclass's own constructor body. The layout must contain every id looked up here, because
     * the badge is configured right away with no null check.
     */
    public void inflateLayout(int layout) {
        LayoutInflater.from(getContext()).inflate(layout, this);
        icon = findViewById(R.id.framework_tabbar_icon);
        bigIcon = findViewById(R.id.ivTabBarIconBig);
        text = findViewById(R.id.framework_tabbar_text);
        badge = findViewById(R.id.framework_tabbar_badge);
        // Badge styling: 8 sp text, no padding, and a minimum width of 12.
        badge.setTextSize(8);
        badge.setPad(0);
        badge.setMinW(12);
        tabBar = findViewById(R.id.framework_tabbar);
        connectLayout = findViewById(R.id.framework_tabbar_connect);
        connectScan = findViewById(R.id.framework_tabbar_connect_scan);
        lottieView = findViewById(R.id.tabBarLottieView);
    }

    public BottomTab(Context context) {
        this(context, null);
    }

    public BottomTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(R.layout.bottom_tab);
    }

    public int getTabModel() {
        return tabModel;
    }

    public void startSelectAnimation() {
        tabImpl.onStop();
        playBounceAnimation(lottieView);
    }

    /**
     * Called when the tab becomes activated; it forwards onPause to the delegate.
     */
    public void onActivated() {
        if (tabImpl != null)
            tabImpl.onPause();
    }

    /**
     * The icon image is set here only for LOTTIE; the label text is set for every type.
     */
    public void setIconAndText(AnimationType type, int iconResId, int textResId) {
        this.iconRes = iconResId;
        this.textRes = textResId;
        if (type == AnimationType.LOTTIE)
            icon.setImageResource(iconResId);
        text.setText(textResId);
    }

    /**
     * The overlay and the tab bar swap visibility with INVISIBLE, so both keep their layout space.
     * The scan icon spins with a linear interpolator while connecting, and its animation is
     * cleared when connecting ends.
     */
    public void setConnecting(boolean connecting) {
        if (connecting) {
            connectLayout.setVisibility(VISIBLE);
            tabBar.setVisibility(INVISIBLE);
            Animation scanAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_connecting);
            scanAnim.setInterpolator(new LinearInterpolator());
            connectScan.startAnimation(scanAnim);
        } else {
            tabBar.setVisibility(VISIBLE);
            connectLayout.setVisibility(INVISIBLE);
            connectScan.clearAnimation();
        }
    }

    /**
     * Called when the tab is deactivated; it forwards onStart to the delegate.
     */
    public void onDeactivated() {
        if (tabImpl != null)
            tabImpl.onStart();
    }

    public void setDotVisibility(int visibility) {
        badge.setVisibility(visibility);
    }

    public void stopRefresh() {
        if (tabImpl != null) {
            tabImpl.onComplete();
        }
    }

    public void bounce() {
        playBounceAnimation(lottieView);
    }

    @Override
    public void setActivated(boolean activated) {
        // The super call comes first so that isActivated already reports the new state when the
        // delegate is notified.
        super.setActivated(activated);
        if (activated)
            onActivated();
        else
            onDeactivated();
    }


    /**
     * A positive count shows the number, for example 3 shows "3". Zero or a negative count shows a
     * plain dot instead.
     */
    public void setCountOrDots(int count) {
        if (count > 0)
            badge.setCount(count);
        else
            badge.showDot();
    }

    /**
     * Forwards the refresh state to the delegate as a play-state change; this is separate from
     * setShowRefresh, which only stores a flag.
     */
    public void setIsShowRefresh(boolean showRefresh) {
        if (tabImpl != null)
            tabImpl.onPlayStateChanged(showRefresh);
    }

    public void setOnTabClickListener(OnClickListener listener) {
        clickListener = listener;
        // Registers dispatchClick once, so a later call replaces the target listener without
        // registering the view again.
        setOnClickListener(this::dispatchClick);
    }

    public void setRefreshResIconId(int res) {
        refreshIconRes = res;
    }

    public void setShowRefresh(boolean showRefresh) {
        this.showRefresh = showRefresh;
    }

    public void setTabModel(int tabModel) {
        this.tabModel = tabModel;
    }
}
