/*
 * Plays a gift animation in which a flower scales in while three star images fade in one after
 * another, using a one-star or a many-star layout chosen on each call. Each layout is inflated on
 * first use, and its child views are cached in a StarViewHolder stored as the view's tag.
 * resetView and showGiftAnim both read that tag. The third star's animation end schedules the
 * completion callback 2000 ms later, and every reset removes a pending callback. clear resets both
 * layouts and skips any that has not been inflated.
 */
package gift.widget;

import app.chatroom.room.DollCache;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import gift2.GiftProductCache;

import gift3.AnimationEndListener;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.velmeria.lmkit.ui.SimpleAnimationListener;
import cn.velmeria.pengpeng.R;

import gift.model.IGiftNotify;

import image.view.WebImageProxyView;

/**
 * <p>
 * 動畫效果
 */
public class StarAnimView extends RelativeLayout {

    /**
     * Both layouts are created lazily and kept for reuse. Only the one used by the latest playAnim
     * is attached.
     */
    private View oneStarView, manyStarView;
    private Handler handler;
    private Runnable endRunnable;
    private AnimationEndListener animListener;

    public StarAnimView(Context context) {
        super(context);
    }

    public StarAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run right after inflation, because resetView and showGiftAnim cast the tag to
     * StarViewHolder without checking it.
     */
    private void bindViews(View view) {
        StarViewHolder holder = new StarViewHolder();

        holder.flower = view.findViewById(R.id.gift_anim_flower);

        holder.star1 = view.findViewById(R.id.gift_anim_star_1);
        holder.star2 = view.findViewById(R.id.gift_anim_star_2);
        holder.star3 = view.findViewById(R.id.gift_anim_star_3);

        view.setTag(holder);
    }

    private void resetView(View view) {
        if (view == null) {
            return;
        }
        // Removes whichever layout is attached, so switching between the one-star and many-star
        // layouts leaves only the new one in place.
        removeAllViews();
        StarViewHolder holder = (StarViewHolder) view.getTag();

        // 移除前所有的动画
        holder.star1.clearAnimation();
        holder.star2.clearAnimation();
        holder.star3.clearAnimation();
        holder.flower.clearAnimation();

        WebImageManager.instance.getPresenter().displayResource(R.drawable.gift_send_anim_default_icon, holder.flower);
        // Cancels an end notification scheduled by an earlier play so that it cannot fire during
        // this one.
        handler.removeCallbacks(endRunnable);
    }

    // 分别播放每个星星的动画
    private void showGiftAnim(View view, IGiftNotify giftNotify) {
        addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        Animation flowerScaleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.gift_flower_scale_anim);
        // Each star gets its own Animation instance so that each can carry a different start
        // offset.
        Animation starAlphaAnim1 = AnimationUtils.loadAnimation(getContext(), R.anim.gift_star_alpha_anim);
        Animation starAlphaAnim2 = AnimationUtils.loadAnimation(getContext(), R.anim.gift_star_alpha_anim);
        Animation starAlphaAnim3 = AnimationUtils.loadAnimation(getContext(), R.anim.gift_star_alpha_anim);
        // Only the third star reports its end. It starts last (1500 ms) and uses the same resource
        // as the other stars, so its end marks the end of the star sequence.
        starAlphaAnim3.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                handler.postDelayed(endRunnable, 2000);
            }
        });

        StarViewHolder holder = (StarViewHolder) view.getTag();
        // The stars appear in sequence at 500, 1000 and 1500 ms after the calls below start them.
        starAlphaAnim1.setStartOffset(500);
        starAlphaAnim2.setStartOffset(1000);
        starAlphaAnim3.setStartOffset(1500);
        // 花圖片
        if(giftNotify.getProductType() == 3){
            ImageLoader2.getInstance().displayGiftImage(giftNotify.getItemId(), "l", GiftProductCache.getGiftProduct(giftNotify.getItemId()), holder.flower);
        }else if(giftNotify.getProductType() == 1){
            DollCache.displayDollImage(giftNotify.getItemSubId(), holder.flower,false);
        }else {
            ImageLoader2.getInstance().displayImage(giftNotify.getProductId(), "l", holder.flower);
        }
        holder.flower.startAnimation(flowerScaleAnim);

        // star圖片
        holder.star1.startAnimation(starAlphaAnim1);
        holder.star2.startAnimation(starAlphaAnim2);
        holder.star3.startAnimation(starAlphaAnim3);
    }

    /**
     * The many flag selects the layout. Both branches inflate and bind on first use, then reset
     * and show the chosen layout.
     */
    public void playAnim(IGiftNotify giftNotify, boolean many) {
        if(handler == null) {
            handler = new Handler();
        }
        if(endRunnable == null) {
            endRunnable = () -> notifyAnimationEnd();
        }
        if (many) {
            if (manyStarView == null) {
                manyStarView = LayoutInflater.from(getContext()).inflate(R.layout.ui_gift_anim_many_star, null);
                bindViews(manyStarView);
            }
            // 重置view
            resetView(manyStarView);
            showGiftAnim(manyStarView, giftNotify);
        } else {
            if (oneStarView == null) {
                oneStarView = LayoutInflater.from(getContext()).inflate(R.layout.ui_gift_anim_one_star, null);
                bindViews(oneStarView);
            }
            // 重置view
            resetView(oneStarView);
            showGiftAnim(oneStarView, giftNotify);
        }
    }

    /**
     * resetView returns early for a layout that was never inflated, so calling this before either
     * kind has played is a no-op.
     */
    public void clear() {
        resetView(oneStarView);
        resetView(manyStarView);
    }

    private void notifyAnimationEnd() {
        if(animListener != null) {
            animListener.onAnimationEnd();
        }
    }

    public void setOnGiftAnimationListener(AnimationEndListener listener) {
        this.animListener = listener;
    }

    /**
     * Caches the flower and the three star views of one inflated layout. It is stored as that
     * layout's tag so later lookups avoid findViewById.
     */
    private static class StarViewHolder {
        WebImageProxyView flower;
        ImageView star1;
        ImageView star2;
        ImageView star3;
    }
}
