/*
 * Stacks four centred layers: a circular avatar image, an image ornament, an animated SVGA
 * ornament and a hidden mask. The avatar and mask are inset by avatarPadding and both ornaments by
 * ornamentPadding, and child clipping is turned off so ornaments can draw past the bounds. The
 * clear and release methods reset different sets of the ornament layers, tags and stored ids. The
 * avatar can be spun endlessly by an ObjectAnimator, which either a delayed stop task or
 * stopRotation ends, and detaching from the window also stops it. from, userId and ornamentId are
 * stored only for callers to read back.
 */
package common.widget;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import cn.velmeria.pengpeng.R;

import common.svga.YWSVGAView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

/**
 * 带头像挂件功能图像View
 */

public class OrnamentAvatarView extends RelativeLayout {
    private final static int attrs[] = {R.attr.avatarPadding};

    private Context context;
    private CircleWebImageProxyView avatarView;
    private WebImageProxyView ornamentView;

    private int avatarPadding = 0;
    private int ornamentPadding = 0;
    private int ornamentId = 0;
    private int from = 0;
    private int userId;

    private YWSVGAView svgaOrnamentView;

    private boolean loadSvga;

    private View maskView;

    /**
     * Only one rotation exists at a time, because each start first stops the previous one.
     */
    private ObjectAnimator rotationAnimator;  // 旋转动画
    /**
     * Delayed task that ends the current rotation. stopRotation removes it, so an old task cannot
     * stop a newer spin.
     */
    private Runnable stopTask;  // 停止任务

    public OrnamentAvatarView(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    public OrnamentAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The paddings are read before initViews because initViews uses them as child margins; the
        // one-argument constructor leaves both at 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OrnamentAvatarView);
        this.avatarPadding = ta.getDimensionPixelSize(R.styleable.OrnamentAvatarView_avatarPadding, 0);
        this.ornamentPadding = ta.getDimensionPixelSize(R.styleable.OrnamentAvatarView_ornamentPadding, 0);
        ta.recycle();
        this.context = context;
        this.initViews();
    }

    private void initViews() {
        this.loadSvga = true;

        // Children are added in this order, so later ones draw on top: avatar, image ornament,
        // SVGA ornament, then the mask.
        this.avatarView = new CircleWebImageProxyView(this.context);
        this.ornamentView = new WebImageProxyView(this.context);
        this.svgaOrnamentView = new YWSVGAView(this.context);
        this.maskView = new View(this.context);
        this.maskView.setBackgroundResource(R.drawable.chat_room_owner_avatar_mask);

        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LayoutParams layoutParams4 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // 头像
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams1.setMargins(this.avatarPadding, this.avatarPadding, this.avatarPadding, this.avatarPadding);
        this.addView(this.avatarView, layoutParams1);

        // 图片挂件
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams2.setMargins(this.ornamentPadding, this.ornamentPadding, this.ornamentPadding, this.ornamentPadding);
        addView(ornamentView, layoutParams2);

        // svga 动画挂件
        layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams3.setMargins(this.ornamentPadding, this.ornamentPadding, this.ornamentPadding, this.ornamentPadding);
        addView(svgaOrnamentView, layoutParams3);

        layoutParams4.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams4.setMargins(this.avatarPadding, this.avatarPadding, this.avatarPadding, this.avatarPadding);
        addView(maskView, layoutParams4);
        // The mask starts hidden; setMaskVisible toggles it.
        this.maskView.setVisibility(GONE);
        //子View可超出自身边界绘制
        setClipChildren(false);
        // Together with setClipChildren, this lets ornaments larger than the avatar draw outside
        // this view's bounds and padding.
        setClipToPadding(false);

    }

    public void resetOrnament() {
        if (this.ornamentView != null) {
            // Only the image ornament is reset here; unlike clearOrnament, the SVGA layer and the
            // tags are left as they are.
            WebImageManager.INSTANCE.getPresenter().reset(this.ornamentView);
        }
    }

    public void clearOrnament() {
        if (this.ornamentView != null) {
            WebImageManager.INSTANCE.getPresenter().reset(this.ornamentView);
        }
        if (this.svgaOrnamentView != null) {
            this.svgaOrnamentView.stopAnimation(true);
            this.svgaOrnamentView.setImageDrawable(null);
            this.svgaOrnamentView.setTag(null);
        }
        // Also clears this view's own tag, which clearSvgaView does not.
        this.setTag(null);
    }

    public void clearSvgaView(){
        if (this.svgaOrnamentView != null) {
            this.svgaOrnamentView.stopAnimation(true);
            svgaOrnamentView.setImageDrawable(null);
            this.svgaOrnamentView.setTag(null);
        }
    }

    public void release() {
        // Unlike clearOrnament, this also passes null to ImageLoader2 for both the avatar and the
        // ornament image, and sets ornamentId to 0; the tag on this view is left alone.
        this.loadSvga = false;
        this.ornamentId = 0;
        if (this.avatarView != null) {
            ImageLoader2.getInstance().display((String) null, this.avatarView);
        }
        if (this.ornamentView != null) {
            ImageLoader2.getInstance().display((String) null, this.ornamentView);
        }
        if (this.svgaOrnamentView != null) {
            this.svgaOrnamentView.stopAnimation(true);
            svgaOrnamentView.setImageDrawable(null);
            svgaOrnamentView.setTag(null);
        }
    }

    public void setMaskVisible(boolean isVisible) {
        if (this.maskView != null) {
            this.maskView.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    /**
     * 默认自动停止（参见重载 startRotationTimed）
     */
    public void startRotation(long startTime, long duration) {
        startRotationTimed(startTime, duration, true);
    }

    public void setAvatarRotationSpeed(long duration) {
        // Affects only a running rotation; the next startRotationTimed call sets its own duration.
        if (this.rotationAnimator != null && this.rotationAnimator.isRunning()) {
            this.rotationAnimator.setDuration(duration);
        }
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setLoadSVAGA(boolean loadSVAGA) {
        this.loadSvga = loadSVAGA;
    }

    public void setOrnamentId(int ornamentId) {
        this.ornamentId = ornamentId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * 开始旋转（duration为0时不旋转）
     *
     * @param startTime 开始多久后停止旋转
     * @param duration  每圈所需时间
     */
    public void startRotationTimed(long startTime, long duration, boolean isAutoStop) {
        // 如果存在前置的定时任务和动画，则先停止动画
        stopRotation();
        if (this.avatarView == null) {
            return;
        }

        // Both values must be positive even when isAutoStop is false, or no rotation starts; the
        // stopRotation call above has already reset the angle.
        if (startTime <= 0 || duration <= 0) {
            return;
        }

        // Example: startTime 5000 and duration 2000 turn the avatar once every 2 s, stop it after
        // 5 s at two and a half turns, then reset it to 0 degrees.
        this.rotationAnimator = ObjectAnimator.ofFloat(this.avatarView, "rotation", 0F, 360F);
        this.rotationAnimator.setDuration(duration);
        this.rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.rotationAnimator.setInterpolator(new LinearInterpolator());  // 线性插值器，匀速旋转

        this.rotationAnimator.start();

        if (isAutoStop && startTime > 0) {
            // The task reference is kept so that a later stopRotation or restart can remove it
            // before it fires.
            this.postDelayed(this.stopTask = this::stopRotation, startTime);
        }
    }

    public void stopRotation() {
        // 1. 取消延迟任务
        if (this.stopTask != null) {
            removeCallbacks(this.stopTask);
            this.stopTask = null;
        }

        // 2. 停止动画
        if (this.rotationAnimator != null && this.rotationAnimator.isRunning()) {
            // cancel leaves the view at its current angle, which is why the rotation is set back
            // to 0 below.
            this.rotationAnimator.cancel();
        }
        this.rotationAnimator = null;

        // 3. 恢复头像原始角度
        if (this.avatarView != null) {
            this.avatarView.setRotation(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the infinite animator and removes the pending stop task once the view leaves its
        // window.
        stopRotation();
    }

    public int getFrom() {
        return this.from;
    }

    public CircleWebImageProxyView getAvatarView() {
        return this.avatarView;
    }

    public WebImageProxyView getOrnamentView() {
        return this.ornamentView;
    }

    public YWSVGAView getSVGAOrnamentView() {
        return this.svgaOrnamentView;
    }

    public int getOrnamentId() {
        return this.ornamentId;
    }

    public int getUserId() {
        return this.userId;
    }
}
