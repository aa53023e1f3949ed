/*
 * Shows cross-room gift notices one at a time from the shared GiftQueue. showNextGift peeks at the
 * head of the queue and passes it to showGift only when no display is running. Type 1 gifts go to
 * the danmaku director for a fixed 5200 ms. Every other type fills a card that slides in from the
 * right, rests centred, then slides out to the left. Each finished display clears the playing
 * flag, hides the view, sends an empty message and calls showNextGift again, so the queue drains
 * in order. The animators and the translation property are built on the first card and released by
 * cancelAnimations when the view leaves its window.
 */
package chatroom.core.widget;

import app.chatroom.room.GiftQueue;
import app.context.AppContext;
import app.gift.ImageLoader2;
import app.pet.PetInfoCache;

import gift2.GiftCache;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import chatroom.core.model.AllRoomReceiveGiftModel;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.danmaku.DanmakuPlugin;
import cn.velmeria.lmkit.ui.SimpleAnimatorListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import com.transitionseverywhere.utils.FloatProperty;

import common.widget.danmaku.DanmakuView;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

/**
 * 跨房礼物展示View
 */
public class AllRoomReceiveGiftView extends RelativeLayout {

    /**
     * Guards showNextGift against overlapping displays. It is set when a display starts and
     * cleared when it ends, or changed from outside through setPlayingAnim.
     */
    private boolean playing = false;//是否正在播放动画

    /**
     * One instance is created and reused, so cancelAnimations can remove the pending delayed exit
     * by identity.
     */
    private AnimatorStarter starter;

    //礼物接收人头像
    private WebImageProxyView receiverAvatar;
    //礼物展示图
    private WebImageProxyView giftImage;
    //礼物接受人名称
    private TextView receiverName;
    //自定义属性，让视图在需要动画的时候向左有位移
    private FloatProperty translationProperty;
    //动画管理
    private ObjectAnimator enterAnimator;
    /**
     * cancelAnimations sets this to null. The exit end listener and AnimatorStarter test it for
     * null to tell a release apart from a normal finish.
     */
    private ObjectAnimator exitAnimator;
    /**
     * The card that both animators move. It is hidden during type 1 displays so that only the
     * danmaku shows.
     */
    private RelativeLayout contentLayout;

    /**
     * Pixel widths of the display and of the 310 dp card. They are read once in initViews and give
     * the slide bounds.
     */
    private int screenWidth, cardWidth;
    private TextView giftName;
    //弹幕
    public DanmakuView danmakuView;
    /**
     * Receives type 1 gifts through add2 and drives danmakuView.
     */
    private ObvaNorAllRoomDirector director;
    //礼物赠送人信息
    private WebImageProxyView giverAvatar;
    private TextView giverName;
    private RelativeLayout giverLayout;
    private RelativeLayout receiverLayout;

    public AllRoomReceiveGiftView(Context context) {
        this(context, null);
    }

    public AllRoomReceiveGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllRoomReceiveGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before initViews, because initViews hands it to the danmaku view.
        director = new ObvaNorAllRoomDirector(AppContext.getApplication());
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Inflates with this view as the parent, so every findView below searches this view's own
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_room_receive_gift_danmaku, this);
        danmakuView = (DanmakuView) ViewHelper.findView(this, R.id.danmaku_view_for_family_war);
        giverAvatar = (WebImageProxyView) ViewHelper.findView(this, R.id.gift_giver_avatar);
        receiverAvatar = (WebImageProxyView) ViewHelper.findView(this, R.id.gift_receiver_avatar);
        giverName = (TextView) ViewHelper.findView(this, R.id.gift_giver_name);
        receiverName = (TextView) ViewHelper.findView(this, R.id.gift_receiver_name);
        giftImage = (WebImageProxyView) ViewHelper.findView(this, R.id.gift_view);
        giverLayout = (RelativeLayout) ViewHelper.findView(this, R.id.giver_layout);
        receiverLayout = (RelativeLayout) ViewHelper.findView(this, R.id.receiver_layout);
        contentLayout = (RelativeLayout) ViewHelper.findView(this, R.id.content_layout);
        giftName = (TextView) ViewHelper.findView(this, R.id.gift_name);
        screenWidth = ViewHelper.getDefaultDisplayWidth(getContext());
        // At a density of 3.0 this gives 930 px.
        cardWidth = ViewHelper.dp2px(getContext(), 310.0F);
        danmakuView.setDirector(director);
        DanmakuPlugin.initView(getContext(), danmakuView);
    }

    /**
     * Opens the giver's profile page. Pet ids are ignored, so tapping a pet does nothing. The last
     * argument is the simple class name of the hosting context.
     */
    private void onGiverClick(AllRoomReceiveGiftModel model, View v) {
        if (PetInfoCache.isPetId(model.getGiverId())) {
            return;
        }
        FriendHomeUI.startActivity(getContext(), model.getGiverId(), 0, 4, getContext().getClass().getSimpleName());
    }

    /**
     * Same as onGiverClick, but for the receiver id.
     */
    private void onReceiverClick(AllRoomReceiveGiftModel model, View v) {
        if (PetInfoCache.isPetId(model.getReceiveId())) {
            return;
        }
        FriendHomeUI.startActivity(getContext(), model.getReceiveId(), 0, 4, getContext().getClass().getSimpleName());
    }


    /**
     * Releases the danmaku view through DanmakuPlugin when the observed owner is destroyed. The
     * pause and resume handlers below forward their events to the plugin in the same way.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy(LifecycleOwner lifecycleOwner) {
        DanmakuPlugin.destory(danmakuView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause(LifecycleOwner lifecycleOwner) {
        DanmakuPlugin.pause(danmakuView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume(LifecycleOwner lifecycleOwner) {
        DanmakuPlugin.resume(danmakuView);
    }


    /**
     * 展示队列中的礼物
     */
    public void showNextGift() {
        // A running display ends by calling this again, so the next gift starts only after the
        // current one finishes. The gift is only peeked here; it leaves the queue once its display
        // actually begins.
        if (!playing) {
            AllRoomReceiveGiftModel model = GiftQueue.peekGift();
            if (model != null) showGift(model);
        }
    }

    /**
     * 展示跨房礼物
     *
     * @param giftModel
     */
    public void showGift(AllRoomReceiveGiftModel giftModel) {
        // showGift does not test playing itself; that guard lives in showNextGift.
        if (giftModel.getType() == 1) {
            //类型1的礼物走弹幕展示
            setVisibility(VISIBLE);
            contentLayout.setVisibility(GONE);
            director.add2(giftModel);
            // The flag is set and the gift is removed at once, because this path has no animator
            // start callback to do it.
            playing = true;
            GiftQueue.pollGift();
            // After 5200 ms the danmaku display counts as finished: the view hides and the next
            // queued gift is tried.
            Dispatcher.delayRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    playing = false;
                    AllRoomReceiveGiftView.this.setVisibility(GONE);
                    showNextGift();
                    MessageProxy.sendEmptyMessage(40120312);
                }
            }, 5200);
            return;
        }
        //绑定礼物信息
        bindGift(giftModel);
        //初始化动画（仅执行一次）
        if (translationProperty == null) {
            // Built once and shared by both animators. Its setValue writes the value to the
            // layout's translationX.
            translationProperty = new FloatProperty() {
                @Override
                public void setValue(Object o, float v) {
                    setTranslation((RelativeLayout) o, v);
                }

                public void setTranslation(RelativeLayout layout, float value) {
                    layout.setTranslationX(value);
                }
            };
        }
        if (enterAnimator == null) {
            // Slides from fully off the right edge to the centre. With a 1080 px screen and a 930
            // px card, that is from 1080 + 930 = 2010 to 540 - 465 = 75 px. Both halves use
            // integer division.
            enterAnimator = ObjectAnimator.ofFloat(contentLayout, translationProperty, screenWidth + cardWidth, screenWidth / 2 - cardWidth / 2);
            enterAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    //两秒的动画结束后，5秒后开始离场动画
                    if (starter == null) {
                        starter = new AnimatorStarter();
                    }
                    // Schedules the exit on the UI thread. cancelAnimations removes this callback,
                    // and AnimatorStarter does nothing if the exit animator is gone.
                    Dispatcher.delayRunOnUiThread(starter, 5000);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The card path marks playing and removes its gift here, when the enter
                    // animation starts, rather than in showGift.
                    playing = true;
                    contentLayout.setVisibility(VISIBLE);
                    AllRoomReceiveGiftView.this.setVisibility(VISIBLE);
                    GiftQueue.pollGift();
                }

            });
            enterAnimator.setDuration(2000);
            enterAnimator.setRepeatCount(0);
            enterAnimator.setInterpolator(new LinearInterpolator());
        }

        if (exitAnimator == null) {
            // Moves from the centred position to just off the left edge, which is 75 to -930 px in
            // the same example.
            exitAnimator = ObjectAnimator.ofFloat(contentLayout, translationProperty, screenWidth / 2 - cardWidth / 2, 0 - cardWidth);
            exitAnimator.setDuration(1500);
            exitAnimator.setRepeatCount(0);
            exitAnimator.setInterpolator(new LinearInterpolator());
            exitAnimator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    AllRoomReceiveGiftView.this.setVisibility(GONE);
                    playing = false;
                    // cancelAnimations sets exitAnimator to null before cancelling it. So an end
                    // caused by a release starts no further gift, though the view still hides and
                    // the message is still sent.
                    if (exitAnimator != null) {
                        showNextGift();
                    }
                    MessageProxy.sendEmptyMessage(40120312);
                }
            });
        }

        // Both animators are reused for every card; only the bound content changes between gifts.
        enterAnimator.start();
    }

    /**
     * 停止动画 释放资源，防止内存泄露
     */
    public void cancelAnimations() {
        if (enterAnimator != null) {
            // Cancelling a running enter animation still fires its end listener, and that listener
            // posts the starter. The starter is removed further down, so this order matters.
            enterAnimator.cancel();
            enterAnimator = null;
        }
        if (exitAnimator != null) {
            // Set to null before cancel, so the end listener fired by the cancel sees null and
            // skips showNextGift.
            ObjectAnimator animator = exitAnimator;
            exitAnimator = null;
            animator.cancel();
        }
        if (translationProperty != null) {
            translationProperty = null;
        }
        if (starter != null) {
            // Removes the delayed exit that was posted after the enter animation.
            getHandler().removeCallbacks(starter);
            starter = null;
        }
    }

    /**
     * 绑定礼物信息并刷新视图
     *
     * @param giftModel 礼物数据
     */
    public void bindGift(AllRoomReceiveGiftModel giftModel) {
        // A null model leaves the views as they were.
        if (giftModel != null) {
            //礼物
            giftName.setText(GiftCache.getProductName(giftModel.getProductId()));
            //赠送者
            giverName.setText(giftModel.getGiverName());
            //接收者
            receiverName.setText(giftModel.getReceiveName());
            // Pet ids get a circular avatar. Other ids get a sized image with the "xxs" size key.
            // The receiver below follows the same rule.
            if (PetInfoCache.isPetId(giftModel.getGiverId())) {
                ImageLoader2.getCircleLoader().loadCircle(giftModel.getGiverId(), giverAvatar);
            } else {
                ImageLoader2.getSizedLoader().loadSized(giftModel.getGiverId(), giverAvatar, "xxs");
            }
            if (PetInfoCache.isPetId(giftModel.getReceiveId())) {
                ImageLoader2.getCircleLoader().loadCircle(giftModel.getReceiveId(), receiverAvatar);
            } else {
                ImageLoader2.getSizedLoader().loadSized(giftModel.getReceiveId(), receiverAvatar, "xxs");
            }
            ImageLoader2.getGiftLoader().loadGift(giftModel.getProductId(), "m", giftImage);
            // The listeners are replaced on each bind, so taps refer to the gift currently shown.
            giverLayout.setOnClickListener(v -> onGiverClick(giftModel, v));
            receiverLayout.setOnClickListener(v -> onReceiverClick(giftModel, v));
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //当视图从窗口分离时释放资源，防止内存泄露
        cancelAnimations();
    }

    /**
     * Lets outside code set or clear the playing flag that showNextGift checks.
     */
    public void setPlayingAnim(boolean playingAnim) {
        playing = playingAnim;
    }

    private class AnimatorStarter implements Runnable {

        @Override
        public void run() {
            // Does nothing once cancelAnimations has released the exit animator.
            if (exitAnimator != null) {
                exitAnimator.start();
            }
        }
    }
}
