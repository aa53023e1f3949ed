/*
 * Plays a gift animation in which a flower image scales in, then notifies an AnimationEndListener
 * 2000 ms after the animation ends. playAnim lazily creates the Handler, the end Runnable and the
 * content layout. It then resets the layout and shows it with the gift's image. The Handler and
 * Runnable are shared by showGiftAnim, which schedules the end, and resetView, which cancels it.
 * Calling clear before any playAnim returns early, because the content view is still null.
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
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import cn.velmeria.lmkit.ui.SimpleAnimationListener;
import cn.velmeria.pengpeng.R;

import gift.model.IGiftNotify;

import image.view.WebImageProxyView;

/**
 * <p>
 * 禮物的動畫效果
 */
public class ScaleAnimView extends RelativeLayout {

    /**
     * Inflated once and reused. On every play it is detached and attached again.
     */
    private View contentView;
    private Handler handler;
    /**
     * Posted on animation end and removed by resetView, so a replay or clear cancels any end
     * notification still pending.
     */
    private Runnable endRunnable;
    private AnimationEndListener animListener;

    public ScaleAnimView(Context context) {
        super(context);
    }

    public ScaleAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void resetView(View view) {
        if (view == null) {
            return;
        }

        // Detaches the content view so that showGiftAnim can add it back without it already having
        // a parent.
        removeAllViews();

        WebImageProxyView ivFlower = view.findViewById(R.id.gift_anim_flower);
        ivFlower.clearAnimation();

        // Restores the default icon so the previous gift's image is not shown while the new one
        // loads.
        WebImageManager.instance.getPresenter().displayResource(R.drawable.gift_send_anim_default_icon, ivFlower);
        handler.removeCallbacks(endRunnable);
    }



    private void showGiftAnim(View view, IGiftNotify giftNotify) {
        // 顯示花朵的View
        WebImageProxyView ivFlower = view.findViewById(R.id.gift_anim_flower);
        addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        Animation flowerScaleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.gift_flower_scale_anim);

        // With shareInterpolator false, the loaded animation keeps its own interpolator.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(flowerScaleAnim);
        animationSet.setAnimationListener(new SimpleAnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener fires 2000 ms after the scale finishes, which leaves the final
                // frame on screen before completion is reported.
                handler.postDelayed(endRunnable, 2000);
            }
        });
        // 花朵圖片
        if(giftNotify.getProductType() == 3){
            // Product type 3 loads the gift image by item id together with its cached product.
            // Type 1 loads a doll image by sub id. Any other type loads by product id.
            ImageLoader2.getInstance().displayGiftImage(giftNotify.getItemId(), "l", GiftProductCache.getGiftProduct(giftNotify.getItemId()), ivFlower);
        }else if(giftNotify.getProductType() == 1){
            DollCache.displayDollImage(giftNotify.getItemSubId(), ivFlower,false);
        }else {
            ImageLoader2.getInstance().displayImage(giftNotify.getProductId(), "l", ivFlower);
        }
        ivFlower.startAnimation(animationSet);
    }

    /**
     * Each call replaces whatever is playing: the reset cancels the pending end callback and
     * clears the flower's running animation.
     */
    public void playAnim(IGiftNotify giftNotify) {
        if(handler == null) {
            handler = new Handler();
        }
        if(endRunnable == null) {
            endRunnable = () -> notifyAnimationEnd();
        }
        if(contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.ui_gift_anim_shake, null);
        }
        resetView(contentView);
        showGiftAnim(contentView, giftNotify);
    }

    public void clear() {
        resetView(contentView);
    }

    private void notifyAnimationEnd() {
        if(animListener != null) {
            animListener.onAnimationEnd();
        }
    }

    public void setOnGiftAnimationListener(AnimationEndListener listener) {
        this.animListener = listener;
    }

}
