/*
 * Plays a gift animation in which a flower image scales in and then rocks back and forth, and
 * reports completion to an AnimationEndListener 2000 ms after the combined animation ends.
 * playAnim lazily creates the Handler, the end Runnable and the content layout, then resets and
 * shows it. resetView detaches the layout, clears the running animation, restores the default icon
 * and cancels any pending end callback. clear does nothing until the first playAnim has inflated
 * the content view.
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
public class ShakeAnimView extends RelativeLayout {

    /**
     * Inflated once on the first play and detached and re-added for every later play.
     */
    private View contentView;
    private Handler handler;
    /**
     * The same instance is posted and removed, so removeCallbacks in resetView cancels exactly the
     * pending end notification.
     */
    private Runnable endRunnable;
    private AnimationEndListener animListener;

    public ShakeAnimView(Context context) {
        super(context);
    }

    public ShakeAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void resetView(View view) {
        if (view == null) {
            return;
        }

        // Detaching first lets showGiftAnim add the same view again without a parent conflict.
        removeAllViews();

        WebImageProxyView ivFlower = view.findViewById(R.id.gift_anim_flower);
        ivFlower.clearAnimation();

        // Shows the default icon until the new gift image loads, so the previous gift is not
        // briefly shown.
        WebImageManager.instance.getPresenter().displayResource(R.drawable.gift_send_anim_default_icon, ivFlower);
        handler.removeCallbacks(endRunnable);
    }



    // 加速的來回對搖
    private void showGiftAnim(View view, IGiftNotify giftNotify) {
        // 顯示花朵的View
        WebImageProxyView ivFlower = view.findViewById(R.id.gift_anim_flower);
        addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        Animation flowerScaleAnim = AnimationUtils.loadAnimation(getContext(), R.anim.gift_flower_scale_anim);
        Animation flowerShakeAnim = AnimationUtils.loadAnimation(getContext(), R.anim.gift_flower_shake_anim);

        flowerShakeAnim.setStartOffset(500); // 延迟多少毫秒进行执行
        // The scale and the shake run in one set without a shared interpolator. The shake starts
        // 500 ms after the scale, and the set's end fires once the later of the two has finished.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(flowerScaleAnim);
        animationSet.addAnimation(flowerShakeAnim);
        animationSet.setAnimationListener(new SimpleAnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener fires 2000 ms later, which keeps the final frame visible before
                // completion is reported.
                handler.postDelayed(endRunnable, 2000);
            }
        });

        // 花朵圖片
        if(giftNotify.getProductType() == 3){
            // Type 3 loads the gift image by item id with its cached product. Type 1 loads a doll
            // image by sub id. Other types load by product id.
            ImageLoader2.getInstance().displayGiftImage(giftNotify.getItemId(), "l", GiftProductCache.getGiftProduct(giftNotify.getItemId()), ivFlower);
        }else if(giftNotify.getProductType() == 1){
            DollCache.displayDollImage(giftNotify.getItemSubId(), ivFlower,false);
        }else {
            ImageLoader2.getInstance().displayImage(giftNotify.getProductId(), "l", ivFlower);
        }
        ivFlower.startAnimation(animationSet);
    }

    /**
     * Each call restarts from a reset state, so a new gift cancels the running animation and its
     * pending end callback.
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
