/*
 * An overlay that plays a fixed chain of scale animations for one gift notification.
 * setViewResource stores the data and loads the sender and receiver avatars and the gift image.
 * playEnterAnimation grows the layer over 1000 ms, then starts the ray spread and the gift pop
 * together. The gift grows to 1.2 and settles to 1.0, is held for 2000 ms, and then the exit
 * shrinks the layer to zero. hideAll then resets the views and the end listener is called, so data
 * and listener should be set before playEnterAnimation.
 */
package zalvira.widget;

import app.gift.ImageLoader2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.pet.PetInfoCache;

import cn.velmeria.lmkit.ui.SimpleAnimatorListener;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import message.model.GiftNotifyData;

import logging.Logger2;

/**
 * 公共房间礼物动画
 */
public class GiftAnimRankingLayer extends RelativeLayout {


    private RelativeLayout rootLayout;
    /**
     * Returned by getIconView, and its view animation is cleared in hideAll.
     */
    private LinearLayout bgLayout;
    private ImageView rayBgImage;
    private WebImageProxyView giftImage;
    private TextView roomNameText;
    private TextView intoRoomText;

    /**
     * Called once per chain, after hideAll has run. A null listener means nobody is told that the
     * chain ended.
     */
    private AnimatorEndListener animatorEndListener;
    /**
     * The last data given to setViewResource, returned by getGiftData. hideAll does not clear it.
     */
    private GiftNotifyData mGiftData;

    private WebImageProxyView sendIcon;
    private WebImageProxyView receiveIcon;


    public GiftAnimRankingLayer(Context context) {
        super(context);
        initViews();
    }

    public GiftAnimRankingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflates into this view, so the layout's children exist before the findViewById lookups
        // below.
        LayoutInflater.from(getContext()).inflate(R.layout.ui_public_room_gift_anim_layer, this);

        rootLayout = (RelativeLayout) findViewById(R.id.public_room_gift_root);
        bgLayout = (LinearLayout) findViewById(R.id.public_room_gift_bg);
        rayBgImage = (ImageView) findViewById(R.id.public_room_gift_anim_ray_bg);
        giftImage = (WebImageProxyView) findViewById(R.id.public_room_gift_img);
        roomNameText = (TextView) findViewById(R.id.public_roomName);
        intoRoomText = (TextView) findViewById(R.id.public_room_gift_into_room);
        sendIcon = (WebImageProxyView) findViewById(R.id.chat_hall_gift_send_icon);
        receiveIcon = (WebImageProxyView) findViewById(R.id.chat_hall_gift_receive_icon);
    }


    public void playExitAnimation() {
        // Keyframes 1, 0, 0 are spread evenly over 800 ms, so the layer reaches zero about halfway
        // and holds there until the animation ends.
        final PropertyValuesHolder holderExitX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f, 0.0f);
        final PropertyValuesHolder holderExitY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f, 0.0f);
        ObjectAnimator exitAnimator = ObjectAnimator.ofPropertyValuesHolder(this, holderExitX, holderExitY).setDuration(800);
        exitAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // hideAll runs before the listener, so the listener sees the layer already
                // invisible with its gift drawable removed.
                hideAll();
                if(animatorEndListener != null){
                    animatorEndListener.onAnimatorEnd(animation);
                }
            }
        });
        exitAnimator.start();
    }


    public void popGiftImage() {
        giftImage.setVisibility(VISIBLE);
        // Overshoots to 1.2 about halfway through 800 ms and holds. settleGiftImage starts from
        // that same 1.2, so there is no jump in size.
        final PropertyValuesHolder holderGiftImageX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.2f, 1.2f);
        final PropertyValuesHolder holderGiftImageY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.2f, 1.2f);
        ObjectAnimator giftImageAnimator = ObjectAnimator.ofPropertyValuesHolder(giftImage, holderGiftImageX, holderGiftImageY).setDuration(800);
        giftImageAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                settleGiftImage();
            }
        });
        giftImageAnimator.start();
    }

    public void settleGiftImage() {
        PropertyValuesHolder holderGiftImageX = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1.0f, 1.0f);
        PropertyValuesHolder holderGiftImageY = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1.0f, 1.0f);
        ObjectAnimator giftImageAnimator = ObjectAnimator.ofPropertyValuesHolder(giftImage, holderGiftImageX, holderGiftImageY).setDuration(400);
        giftImageAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Keeps the settled gift on screen for 2000 ms before the exit starts. The post is
                // made on this view.
                postDelayed(()->playExit(), 2000);
            }

            private void playExit() {
                playExitAnimation();
            }
        });
        giftImageAnimator.start();
    }


    public void playEnterAnimation() {
        // The previous exit left the layer INVISIBLE at scale 0 through hideAll, so visibility
        // must be restored before it grows again.
        setVisibility(VISIBLE);
        PropertyValuesHolder holderGiftLayerX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f, 1.0f);
        PropertyValuesHolder holderGiftLayerY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f, 1.0f);
        ObjectAnimator giftLayerAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                holderGiftLayerX, holderGiftLayerY).setDuration(1000);
        giftLayerAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both start in the same callback, so the 400 ms ray spread runs alongside the 800
                // ms gift pop rather than after it.
                showRayBg();
                popGiftImage();
            }
        });
        giftLayerAnimator.start();
    }

    public void showRayBg() {
        rayBgImage.setVisibility(VISIBLE);
        PropertyValuesHolder holderSpreadX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f, 1.0f);
        PropertyValuesHolder holderSpreadY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f, 1.0f);
        // Has no end listener; the chain goes on only through popGiftImage.
        ObjectAnimator spreadAnimator = ObjectAnimator.ofPropertyValuesHolder(rayBgImage, holderSpreadX, holderSpreadY).setDuration(400);
        spreadAnimator.start();
    }


    public GiftNotifyData getGiftData() {
        return mGiftData;
    }

    public View getIconView() {
        return bgLayout;
    }

    public void hideAll() {
        setVisibility(INVISIBLE);
        giftImage.setVisibility(INVISIBLE);
        rayBgImage.setVisibility(INVISIBLE);
        // Removes the previous gift's drawable when a play ends.
        giftImage.setImageDrawable(null);
        giftImage.clearAnimation();
        rayBgImage.clearAnimation();
        bgLayout.clearAnimation();
    }

    public void setOnAnimatorEndListener(AnimatorEndListener animatorEndListener) {
        this.animatorEndListener = animatorEndListener;
    }

    public interface AnimatorEndListener {
        void onAnimatorEnd(Animator animation);
    }


    public void setViewResource(GiftNotifyData giftData) {
        mGiftData = giftData;
        final int sendId = giftData.getGiverId();
        final int receiveId = giftData.getReceiverId();
        // Pet ids and other ids use separate avatar loaders. Sender and receiver are checked on
        // their own, so each side can be either kind.
        if (PetInfoCache.isPetId(sendId)) {
            ImageLoader2.getPetAvatarLoader().loadAvatar(sendId, sendIcon);
        } else {
            ImageLoader2.getAvatarLoader().loadAvatar(sendId, sendIcon);
        }

        if (PetInfoCache.isPetId(receiveId)) {
            ImageLoader2.getPetAvatarLoader().loadAvatar(receiveId, receiveIcon);
        } else {
            ImageLoader2.getAvatarLoader().loadAvatar(receiveId, receiveIcon);
        }


        Logger2.info(getClass().getSimpleName(), "动效ID ==" + giftData.getProductId());

        // Loads into giftImage, which hideAll leaves invisible until popGiftImage shows it again.
        ImageLoader2.getGiftImageLoader().loadGiftImage(giftData.getProductId(), "l", giftImage);
    }
}
