/*
 * Drops ten tappable envelope or gift images from random points above a container down past the
 * bottom of the screen. start resets both lists and records the spread's session id, type and
 * postscript. It then adds ten views through addEnvelopeView, which places each view and posts its
 * image load for later. Next it starts one translationY animator per view, and each animator
 * removes its view from the container when it ends. A tap records the view's session id with
 * DaoDaoManager. For red-envelope gifts and for any type other than 4 it then requests grab info;
 * otherwise it sends two messages carrying the postscript.
 */
package gift3;

import app.context.AppContext;

import app.gift.ImageLoader2;

import app.gift.WebImageManager;

import app.request.GiftRequests;

import chatroom.daodao2.DaoDaoManager;

import envelop.RedEnvelopManager;

import gift2.GiftCache;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.ScreenHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import gift.model.GiftBean;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import message.model.GiftSpreadData;

public class RedEnvelopeRain implements View.OnClickListener {

    private RelativeLayout container;
    private long sessionId;
    private Random random = new Random();
    private RelativeLayout.LayoutParams layoutParams;
    private int[] fallDrawables = {R.drawable.red_envelop_fall1, R.drawable.red_envelop_fall2};
    private List<View> views = new ArrayList<>();
    private List<Float> positions = new ArrayList<>();
    private int type;
    private String postscript;
    /**
     * Overwritten by every added view, so it follows the gift id of the latest start; all ten
     * views from one start share a value because they use the same gift id.
     */
    private boolean isSpecial = false;

    /**
     * Sizes the view at 63dp for red-envelope gifts and 33dp otherwise. It appends the view and
     * its starting Y at the same index, which start reads back when building the animators.
     */
    private void addEnvelopeView(int giftId, long giftSessionId, int index) {
        WebImageProxyView view = new WebImageProxyView(AppContext.getApplication());
        if (RedEnvelopManager.isRedEnvelopGift(giftId)) {
            isSpecial = true;
            layoutParams = new RelativeLayout.LayoutParams(ViewHelper.dp2px(AppContext.getApplication(), 63.0F), ViewHelper.dp2px(AppContext.getApplication(), 63.0F));
        } else {
            isSpecial = false;
            layoutParams = new RelativeLayout.LayoutParams(ViewHelper.dp2px(AppContext.getApplication(), 33.0F), ViewHelper.dp2px(AppContext.getApplication(), 33.0F));
        }
        container.addView(view, layoutParams);
        // Starts between 90 and 529 pixels above the top. A nextInt result of 100 gives y = -190,
        // so the views enter the screen at different moments.
        view.setY(-(random.nextInt(440) + 90));
        // X runs from 10 up to the screen width minus 50dp. On a 1080-pixel screen where 50dp is
        // 150 pixels, nextInt(920) plus 10 gives 10 to 929. The bound must stay positive, or
        // nextInt throws IllegalArgumentException.
        int x = random.nextInt(ScreenHelper.getWidth(AppContext.getApplication()) - ViewHelper.dp2px(50.0F) - 10) + 10;
        view.setX(x);
        // onClick reads this session id back under the same tag key, so the two keys must match.
        view.setTag(R.id.tag_room_distribute_gift, giftSessionId);
        view.setOnClickListener(this);
        views.add(view);

        positions.add(view.getY());
        // The image load is posted to the container's queue and runs after this method returns.
        container.post(() -> loadEnvelopeImage(giftId, index, view, giftSessionId));
    }

    /**
     * Red envelopes alternate between the two fall drawables by index parity. Other gifts show
     * their own image only when GiftCache has the gift and the session id is zero or negative;
     * otherwise they show one of the images 1001 to 1003, picked at random.
     */
    private void loadEnvelopeImage(int giftId, int index, WebImageProxyView view, long giftSessionId) {
        if (RedEnvelopManager.isRedEnvelopGift(giftId)) {
            WebImageManager.INSTANCE.getPresenter().displayResource(fallDrawables[index % 2], view);
        } else {
            GiftBean giftBean = GiftCache.getGiftBean(giftId);
            if (giftBean != null && giftSessionId <= 0) {
                ImageLoader2.getInstance().displayGiftImage(giftId, "m", view);
            } else {
                ImageLoader2.getInstance().displayImage(random.nextInt(3) + 1001, "m", view);
            }
        }
    }


    public void start(GiftSpreadData giftSpreadData, RelativeLayout gift_container_RelativeLayout) {
        container = gift_container_RelativeLayout;
        sessionId = giftSpreadData.getGiftSessionId();
        // Clearing both lists keeps index i of views aligned with index i of positions for this
        // round.
        views.clear();
        positions.clear();
        type = giftSpreadData.getType();
        postscript = giftSpreadData.getPostscript();
        for (int i = 0; i < 10; i++) {
            addEnvelopeView(giftSpreadData.getGiftId(), giftSpreadData.getGiftSessionId(), i);
        }

        for (int i = 0; i < 10; i++) {
            final int index = i;
            final View envelopeView = views.get(i);
            final RelativeLayout envelopeContainer = container;
            // Moves translationY from the stored start Y to the screen height plus 40dp over 5000
            // to 6999 ms, so each view leaves the screen fully and at its own speed.
            ObjectAnimator envelope0Animator = ObjectAnimator.ofFloat(views.get(i), "translationY", positions.get(i), (float) ScreenHelper.getHeight(AppContext.getApplication()) + ViewHelper.dp2px(AppContext.getApplication(), 40.0F)).setDuration(random.nextInt(2000) + 5000);

            envelope0Animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Uses the container captured for this round, because a later start may
                    // reassign the field before this animation ends.
                    View view = envelopeView;
                    envelopeContainer.removeView(view);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            envelope0Animator.start();
        }
    }

    @Override
    public void onClick(View v) {
        // Every tap records the session id first, whichever branch follows.
        DaoDaoManager.setLastRevokedSmsId((Long) v.getTag(R.id.tag_room_distribute_gift));
        if (isSpecial) {
            GiftRequests.getGrabGiftInfo((Long) v.getTag(R.id.tag_room_distribute_gift), 0);
        } else { // 其他的所有礼物
            if (type != 4) {
                GiftRequests.getGrabGiftInfo((Long) v.getTag(R.id.tag_room_distribute_gift), 0);
            } else {
                // Only non-red-envelope spreads of type 4 reach this branch; they send two
                // messages carrying the postscript instead of requesting grab info.
                MessageProxy.sendMessage(40120322, postscript);
                MessageProxy.sendMessage(40120323, postscript);
            }
        }
    }
}
