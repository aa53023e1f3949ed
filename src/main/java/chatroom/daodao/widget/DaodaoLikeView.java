/*
 * Renders a chat room's like button that switches between two layouts, depending on whether
 * RoomUIManager's praise model is open: a plain hand button with a countdown ring, or a gift mode
 * showing the giver's avatar, gift image, per-tap count and remaining count. The host calls
 * setLikeInterval, then setProgress on each tick; setProgress flips setSelected, which sets the
 * praising flag, shakes or stops the hand and shows the gift cover. playFadeAnimation plays the
 * ripple and level webp, and addFlyAnimations launches flying icons. Skin images follow the
 * selected and activated states these methods toggle.
 */
package chatroom.daodao.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chatroom.room.GiftPraiseManager;
import app.chatroom.room.RoomUIManager;
import app.chatroom.skin.SkinImageBinder;
import app.context.AppContext;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;
import app.skin.Skinnable;

import chatroom.core.model.MemberGiftPraisePower;
import chatroom.core.model.PraiseGiftCntModel;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.ui.SimpleAnimatorListener;
import cn.velmeria.lmkit.widget.circleprogress.ArcProgress;
import cn.velmeria.pengpeng.R;

import common.widget.PraiseView;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class DaodaoLikeView extends RelativeLayout implements Skinnable {

    //点赞倒计时TextView
    private TextView textView;
    //点赞倒计时进度
    private ArcProgress progressView;
    //点赞倒计时涟漪动画
    private ImageView alphaView;
    //点赞
    private ImageView goodView;
    private ImageView labelView;
    private ViewGroup textLayout;
    private TextView tipsView;
    private TextView oncePraiseView;
    private WebImageProxyView avatarView;
    private WebImageProxyView flowerView, webpView;
    private RelativeLayout goodViewLayout;
    /**
     * Both are built lazily, repeat until cancelled, and are nulled on detach so the next use
     * builds them again.
     */
    private ObjectAnimator goodViewAnimator, tipsAnimator;
    /**
     * One-shot ripple on alphaView, built on the first playFadeAnimation call.
     */
    private ObjectAnimator fadeAnimator;

    /**
     * Length of one countdown cycle; it is also the arc's max, so setProgress can turn remaining
     * ticks into elapsed ones.
     */
    private int likeInterval;
    /**
     * True while selected; setProgress compares its earlier value to detect the moment praising
     * ends.
     */
    private boolean praising;
    private ImageView coverView;
    private View bgView;

    private WebImageProxyView oncePraiseImage;

    private PropertyValuesHolder alphaHolder, scaleXHolder, scaleYHolder;

    private PraiseView flyAnimView;

    private ImageView x2View;

    /**
     * Held strongly here because fadeAnimator only reaches it through a WeakAnimatorListener;
     * without this field the callbacks could be collected while the view is still in use.
     */
    private SimpleAnimatorListener animatorListener;
    /**
     * Counts at or above this value are shown as 9999+ in refreshView.
     */
    private final int maxCount = 10000;

    public DaodaoLikeView(Context context) {
        this(context, null);
    }

    public DaodaoLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * 触发摇晃效果
     */
    private void startShake() {
        // Built once: rotates the hand from -30 to 30 degrees over 1.5 s and back again, with no
        // end, until stopShake or detach cancels it.
        if (goodViewAnimator == null) {
            goodViewAnimator = ObjectAnimator.ofFloat(goodView, new RotationProperty(), -30f, 30f);
            goodViewAnimator.setDuration(1500);
            goodViewAnimator.setInterpolator(new LinearInterpolator());
            goodViewAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            goodViewAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        }
        goodViewAnimator.start();
    }

    public void playFadeOut() {
        playFadeAnimation();
    }

    private void cancelFade() {
        // Does nothing until playFadeAnimation has built the animator; clearing activated switches
        // alphaView and goodView back to their non-activated skin images.
        if (fadeAnimator != null) {
            alphaView.setActivated(false);
            fadeAnimator.cancel();
            goodView.setActivated(false);
        }
    }

    //停止摇晃
    private void stopShake() {
        if (goodViewAnimator != null) {
            // Cancelling leaves the hand at whatever angle it had reached, so its rotation is set
            // back to upright.
            goodViewAnimator.cancel();
            goodView.setRotation(0);
        }
    }

    public void resetTips() {
        // The room's pending-join flag is cleared on every call, even when no tips animation
        // exists yet.
        RoomUIManager.setPendingJoin(false);
        if (tipsAnimator != null) {
            // Cancelling stops the bounce mid-way, so the tips text is then pinned 5 px above the
            // avatar's top.
            tipsAnimator.cancel();
            tipsView.setY(avatarView.getY() - 5);
        }
    }

    private void showFlowerCover() {
        // Puts the praise gift into flowerView and replaces the avatar's image with the cover
        // drawable; setProgress reloads the real avatar once praising ends.
        flowerView.setVisibility(VISIBLE);
        ImageLoader2.getGiftLoader().displayGift(RoomUIManager.getPraiseModel().getGiftId(), "m", flowerView);
        WebImageManager.imageProxy.getPresenter().displayResource(R.drawable.bg_daodao_like_cover_able, avatarView);
    }

    private void showPraiseTips(boolean flag) {
        if (!flag) {
            return;
        }
        PraiseGiftCntModel praiseGiftModel = RoomUIManager.getPraiseModel();
        if (praiseGiftModel == null) {
            return;
        }
        String name = praiseGiftModel.getPraiseUserName();
        // Names longer than six characters are cut, e.g. "ABCDEFGHI" becomes "ABCDEF..." (9
        // chars); the span then colors that many characters from the start of the formatted text,
        // which covers the name only if the format string begins with it.
        if (name.length() > 6) {
            name = name.substring(0, 6) + "...";
        }
        String tips = String.format(getContext().getString(R.string.chat_room_thumb_up_flower_user_tips), name);
        SpannableString spannableString = new SpannableString(tips);
        spannableString.setSpan(new ForegroundColorSpan(AppContext.getColorOfTop(R.color.common_text_yellow)), 0,
                name.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        Dispatcher.runOnUiThread(() -> showTips(spannableString));
    }

    private void initViews() {
        // 加载点赞视图
        View root = LayoutInflater.from(getContext()).inflate(R.layout.item_daodao_like, this);
        webpView = (WebImageProxyView) root.findViewById(R.id.daodao_like_webp);
        x2View = (ImageView) root.findViewById(R.id.daodao_like_x2_bottom);
        labelView = (ImageView) root.findViewById(R.id.daodao_like_label);
        progressView = (ArcProgress) root.findViewById(R.id.daodao_like_progress);
        goodView = (ImageView) root.findViewById(R.id.daodao_like_good_view);
        goodViewLayout = (RelativeLayout) root.findViewById(R.id.daodao_like_good_view_layout);
        alphaView = (ImageView) root.findViewById(R.id.alpha_view);
        textView = (TextView) root.findViewById(R.id.daodao_like_textview);
        avatarView = (WebImageProxyView) root.findViewById(R.id.daodao_thumb_up_flower_avatar);
        tipsView = (TextView) root.findViewById(R.id.daodao_like_tips_textview);
        coverView = (ImageView) root.findViewById(R.id.daodao_thumb_up_flower_cover);
        bgView = root.findViewById(R.id.daodao_like_bg);
        oncePraiseView = (TextView) root.findViewById(R.id.daodao_like_once_praise);
        oncePraiseImage = (WebImageProxyView) root.findViewById(R.id.daodao_like_once_praise_image);
        textLayout = (ViewGroup) root.findViewById(R.id.like_text_layout);
        // Inflating into this returns this, so searching this finds the same children as root.
        flyAnimView = (PraiseView) findViewById(R.id.like_view_fly_anim);
        // Gift-mode parts start hidden; refreshView, called just below, shows them if the praise
        // model is open.
        avatarView.setVisibility(GONE);
        coverView.setVisibility(GONE);
        textLayout.setVisibility(GONE);
        flowerView = (WebImageProxyView) root.findViewById(R.id.daodao_like_flower_view);
        refreshView();
        setFlyIcon();
        // Without clipping, the shake, the ripple scaled to 1.5x and the flying icons can draw
        // outside this view's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        MemberGiftPraisePower power = GiftPraiseManager.getPraisePower();
        //开启本次加速
        if (power != null && power.getSoarState() == 1) {
            // The badge is only ever shown here, never hidden; setGiftPraiseVis changes it later.
            x2View.setVisibility(VISIBLE);
        }
    }

    private void setFlyIcon() {
        // Default flying icon; setPraiseFlyIcon replaces it once a valid praise level is known.
        flyAnimView.addIcon(R.drawable.icon_room_like_yellow);
    }

    private void showGoodView() {
        // Runs 2 s after showPraiseWebp to swap the level webp back to the hand.
        goodView.setVisibility(VISIBLE);
        webpView.setVisibility(INVISIBLE);
    }

    private void showTips(SpannableString spannableString) {
        textLayout.setVisibility(VISIBLE);
        tipsView.setText(spannableString);
        tipsView.setVisibility(VISIBLE);
        startTipsAnimation();
        // Tips hide after 8 s; HideTipRunnable holds the view weakly so the pending task does not
        // keep it reachable.
        Dispatcher.delayRunOnUiThread(new HideTipRunnable(this), 8000);
    }

    private void startTipsAnimation() {
        if (tipsAnimator == null) {
            // Moves the tips 10 px down and back each second, with no end, until resetTips or
            // detach cancels it.
            tipsAnimator = ObjectAnimator.ofFloat(tipsView, "translationY", 0, 10);
            tipsAnimator.setInterpolator(new LinearInterpolator());
            tipsAnimator.setDuration(1000);
            tipsAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            tipsAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        }
        tipsAnimator.start();
    }

    public void setGiftPraiseVis(int isGone) {
        // Expects a View visibility constant, which is passed straight to the x2 badge.
        x2View.setVisibility(isGone);
    }

    private void showPraiseWebp() {
        MemberGiftPraisePower power = GiftPraiseManager.getPraisePower();
        // For a valid level the hand is hidden and that level's animated webp plays for 2 s before
        // showGoodView swaps back; without a valid level the hand simply stays visible.
        if (power != null && power.isValidPraiseLevel()) {
            DisplayOptions options = new DisplayOptions();
            options.setAutoPlayAnimation(true);
            options.setScaleType(DisplayScaleType.CENTER_CROP);
            goodView.setVisibility(INVISIBLE);
            webpView.setVisibility(VISIBLE);
            if (power.getPraiseLevel() == 1) {
                ImageLoader2.getAnimLoader().displayWebp(R.drawable.icon_like_webp1, webpView, options);
            } else if (power.getPraiseLevel() == 2) {
                ImageLoader2.getAnimLoader().displayWebp(R.drawable.icon_like_webp2, webpView, options);
            } else if (power.getPraiseLevel() == 3) {
                ImageLoader2.getAnimLoader().displayWebp(R.drawable.icon_like_webp3, webpView, options);
            } else if (power.getPraiseLevel() == 4) {
                ImageLoader2.getAnimLoader().displayWebp(R.drawable.icon_like_webp4, webpView, options);
            }
            Dispatcher.delayRunOnUiThread(() -> showGoodView(), 2000);
        } else {
            goodView.setVisibility(VISIBLE);
            webpView.setVisibility(INVISIBLE);
        }

    }

    public void setLikeInterval(int likeInterval) {
        // Call before setProgress, because both the arc's max and the inversion there use this
        // value.
        this.likeInterval = likeInterval;
        progressView.setMax(likeInterval);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        if (goodViewLayout != null) {
            goodViewLayout.setOnClickListener(l);
        }
        if (flowerView != null) {
            flowerView.setOnClickListener(l);
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(l);
        }
        if (textLayout != null) {
            textLayout.setOnClickListener(l);
        }

    }

    public void setProgress(int progress) {
        // Turns remaining ticks into elapsed ones: with likeInterval 10, progress 10 gives 1 and
        // progress 1 gives 10; at 0 it would give 11, but setSelected(true) below resets the arc
        // to 0.
        progressView.setProgress(likeInterval - progress + 1);
        // Captured before setSelected below changes praising.
        boolean formerPraising = praising;
        if (progress > 0) {
            setSelected(false);
        } else {
            setSelected(true);
        }
        // On the change from praising to idle in gift mode the avatar is reloaded, because
        // showFlowerCover had replaced it with the cover drawable.
        if (formerPraising && !praising) {
            if (RoomUIManager.getPraiseModel().isOpen()) {
                ImageLoader2.getAvatarLoader().displayAvatar(
                        RoomUIManager.getPraiseModel().getPraiseGiveGiftUserID(),
                        avatarView, "xxs");
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Pushes the state to the children whose skin images depend on selected; flowerView is
        // hidden on every call and only shown again by showFlowerCover.
        super.setSelected(selected);
        goodView.setSelected(selected);
        goodViewLayout.setSelected(selected);
        avatarView.setSelected(selected);
        flowerView.setVisibility(GONE);
        if (!selected) {
            progressView.setVisibility(View.VISIBLE);
            coverView.setActivated(false);
            stopShake();
            praising = false;
        } else {
            progressView.setVisibility(View.VISIBLE);
            progressView.setProgress(0);
            coverView.setActivated(true);
            praising = true;
            // In gift mode the flower cover replaces the shake, so the method returns before
            // startShake.
            if (RoomUIManager.getPraiseModel() != null && RoomUIManager.getPraiseModel().isOpen()) {
                showFlowerCover();
                return;
            }
            startShake();
        }
    }

    public void playFadeAnimation() {
        // Built once: over 500 ms, played a single time, alphaView fades from opaque to clear
        // while growing to 1.5x its size.
        if (fadeAnimator == null) {
            alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0.0f);
            scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.5f);
            scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.5f);
            fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(alphaView, alphaHolder, scaleXHolder, scaleYHolder);
            // Start marks alphaView and goodView activated, which switches their skin images; end
            // clears that again through cancelFade.
            animatorListener = new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    alphaView.setActivated(true);
                    goodView.setActivated(true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    cancelFade();
                }
            };
            // Wrapped so the animator reaches the listener, and through it this view, only weakly;
            // the field above keeps the listener alive.
            fadeAnimator.addListener(new WeakAnimatorListener(animatorListener));
            fadeAnimator.setDuration(500);
            fadeAnimator.setRepeatCount(0);
            fadeAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
        fadeAnimator.start();
        // The level webp starts together with the ripple, whether the animator was just built or
        // reused.
        showPraiseWebp();
    }

    @Override
    public void applySkin(SkinConfig skinConfig) {
        Map<String, String> map = skinConfig.getFileConfigs();

        // Each map lists specific states first and the empty state array last as a fallback, and
        // LinkedHashMap keeps that order for applyStateImages; alphaView follows the activated
        // state set during the fade, while the other two follow selected.
        LinkedHashMap<int[], String> alphaMap = new LinkedHashMap<>();
        alphaMap.put(new int[]{android.R.attr.state_activated}, "room_skin_icon_praise_enable");
        alphaMap.put(new int[]{-android.R.attr.state_activated}, "room_skin_icon_praise_disable");
        alphaMap.put(new int[]{}, "room_skin_icon_praise_disable");
        SkinImageBinder.applyStateImages(alphaView, map, R.drawable.bg_daodao_like_cover_selecter, alphaMap);

        LinkedHashMap<int[], String> coverMap = new LinkedHashMap<>();
        coverMap.put(new int[]{android.R.attr.state_selected}, "room_skin_icon_praise_enable");
        coverMap.put(new int[]{-android.R.attr.state_selected}, "room_skin_icon_praise_disable");
        coverMap.put(new int[]{}, "room_skin_icon_praise_disable");
        SkinImageBinder.applyStateImages(goodViewLayout, map, R.drawable.bg_daodao_like_view_cover_selecter, coverMap);

        LinkedHashMap<int[], String> goodViewMap = new LinkedHashMap<>();
        goodViewMap.put(new int[]{android.R.attr.state_selected}, "room_skin_icon_praise_enable_hand");
        goodViewMap.put(new int[]{-android.R.attr.state_selected}, "room_skin_icon_praise_disable_hand");
        goodViewMap.put(new int[]{}, "room_skin_icon_praise_disable_hand");
        SkinImageBinder.applyStateImages(goodView, map, R.drawable.icon_daodao_like_disable
                , goodViewMap);

        //设置点赞飞屏礼物图标
        if (GiftPraiseManager.getPraisePower() != null && GiftPraiseManager.getPraisePower().isValidPraiseLevel()) {
            setPraiseFlyIcon();
        }
    }

    public void setPraiseFlyIcon() {
        MemberGiftPraisePower power = GiftPraiseManager.getPraisePower();
        // Any level other than 1 to 4 leaves the fly view with no icons, which also removes the
        // default set by setFlyIcon.
        if (power.getPraiseLevel() == 1) {
            flyAnimView.clearIcons();
            flyAnimView.addIcon(R.drawable.icon_daodao_like_enable_level1);
        } else if (power.getPraiseLevel() == 2) {
            flyAnimView.clearIcons();
            flyAnimView.addIcon(R.drawable.icon_daodao_like_enable_level2);
        } else if (power.getPraiseLevel() == 3) {
            flyAnimView.clearIcons();
            flyAnimView.addIcon(R.drawable.icon_daodao_like_enable_level3);
        } else if (power.getPraiseLevel() == 4) {
            flyAnimView.clearIcons();
            flyAnimView.addIcon(R.drawable.icon_daodao_like_enable_level4);
        } else {
            flyAnimView.clearIcons();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set to null so the next start builds a fresh animator.
        if (tipsAnimator != null) {
            tipsAnimator.cancel();
            tipsAnimator = null;
        }
        if (goodViewAnimator != null) {
            goodViewAnimator.cancel();
            goodViewAnimator = null;
        }
        // cancelFade only acts while fadeAnimator is set, so it has to run before the field is
        // nulled.
        cancelFade();
        fadeAnimator = null;
        // The listener is rebuilt together with the animator on the next playFadeAnimation call.
        animatorListener = null;
    }

    public void addFlyAnimations(int flyCount) {
        // Zero or negative counts do nothing; otherwise praise is called once for each count.
        if (flyCount > 0) {
            for (int i = 0; i < flyCount; i++) {
                flyAnimView.praise();
            }
        }
    }

    public void setFlyAnimation(int flyCount, int praiseModelID) {
        // The count only decides whether the call is made; the icon is chosen by praiseModelID.
        if (flyCount > 0) {
            flyAnimView.showRemoteIcon(praiseModelID);
        }
    }

    public void updateLabel() {
        MemberGiftPraisePower power = GiftPraiseManager.getPraisePower();
        // Levels 1 to 4 get their badge; any other valid level keeps the label visible with its
        // previous background.
        if (power != null && power.isValidPraiseLevel()) {
            labelView.setVisibility(VISIBLE);
            if (power.getPraiseLevel() == 1) {
                labelView.setBackgroundResource(R.drawable.icon_daodao_like_enable_level1);
            } else if (power.getPraiseLevel() == 2) {
                labelView.setBackgroundResource(R.drawable.icon_daodao_like_enable_level2);
            } else if (power.getPraiseLevel() == 3) {
                labelView.setBackgroundResource(R.drawable.icon_daodao_like_enable_level3);
            } else if (power.getPraiseLevel() == 4) {
                labelView.setBackgroundResource(R.drawable.icon_daodao_like_enable_level4);
            }
        } else {
            labelView.setVisibility(GONE);
        }
    }

    public void refreshView() {
        // Gift mode fills the counts, gift image and avatar, hides the plain button and shows the
        // text block; while praising, the flower cover is shown as well.
        if (RoomUIManager.getPraiseModel().isOpen()) {
            updateLabel();
            int cnt = RoomUIManager.getPraiseModel().getGiftCount();
            String countText = AppContext.getString2(R.string.search_room_praise_and_flower)
                    + RoomUIManager.getPraiseModel().getOnceGiftCount();
            // Counts of maxCount or more read 9999+: 12000 shows 9999+, while 9999 shows 9999.
            String leftCountText = AppContext.getApplication().getString(R.string.vst_string_romm_give_gift_surplus_cnt, cnt >= maxCount ? "9999+" : "" + cnt);
            oncePraiseView.setText(countText);
            textView.setText(leftCountText);
            bgView.setVisibility(GONE);
            ImageLoader2.getGiftLoader().displayGift(RoomUIManager.getPraiseModel().getGiftId(), "m", oncePraiseImage);
            ImageLoader2.getAvatarLoader().displayAvatar(RoomUIManager.getPraiseModel().getPraiseGiveGiftUserID(), avatarView, "xxs");
            if (RoomUIManager.getPraiseModel() != null && RoomUIManager.getPraiseModel().isOpen() && praising) {
                showFlowerCover();
            } else {
                flowerView.setVisibility(GONE);
            }
            avatarView.setVisibility(VISIBLE);
            coverView.setVisibility(VISIBLE);
            goodViewLayout.setVisibility(INVISIBLE);
            textLayout.setVisibility(VISIBLE);
            // The tips appear only while the room has a pending like.
            showPraiseTips(RoomUIManager.isPendingLike());
        } else {
            // Plain mode hides every gift-mode part and stops any bouncing tips through resetTips.
            labelView.setVisibility(GONE);
            textLayout.setVisibility(GONE);
            avatarView.setVisibility(GONE);
            bgView.setVisibility(VISIBLE);
            flowerView.setVisibility(GONE);
            goodViewLayout.setVisibility(VISIBLE);
            tipsView.setVisibility(GONE);
            coverView.setVisibility(GONE);
            resetTips();
        }
    }

    /**
     * Drives the hand's rotation; the target is an ImageView.
     */
    private static class RotationProperty extends com.transitionseverywhere.utils.FloatProperty<ImageView> {
        @Override
        public void setValue(ImageView object, float value) {
            setRotationValue(object, value);
        }

        public void setRotationValue(ImageView imageView, float value) {
            imageView.setRotation(value);
        }

    }

    /**
     * Forwards only start and end callbacks to a weakly held listener; once that listener has been
     * collected, the callbacks are dropped.
     */
    private static class WeakAnimatorListener extends SimpleAnimatorListener {
        private WeakReference listenerRef;

        public WeakAnimatorListener(SimpleAnimatorListener listener) {
            listenerRef = new WeakReference(listener);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            SimpleAnimatorListener animatorListener = (SimpleAnimatorListener) listenerRef.get();
            if (animatorListener != null) {
                animatorListener.onAnimationEnd(animation);
            }
        }

        @Override
        public void onAnimationStart(Animator animation) {
            SimpleAnimatorListener animatorListener = (SimpleAnimatorListener) listenerRef.get();
            if (animatorListener != null) {
                animatorListener.onAnimationStart(animation);
            }
        }
    }

    /**
     * Hides the tips and stops their bounce after showTips' 8 s delay, and does nothing if the
     * view has already been collected.
     */
    static class HideTipRunnable implements Runnable {
        private WeakReference viewRef;

        public HideTipRunnable(DaodaoLikeView view) {
            viewRef = new WeakReference(view);
        }

        @Override
        public void run() {
            DaodaoLikeView view = (DaodaoLikeView) viewRef.get();
            if (view != null) {
                view.tipsView.setVisibility(GONE);
                view.resetTips();
            }
        }
    }
}
