/*
 * Drives the pet shown in the room panel. It inflates one layout that holds both a Lottie view and
 * a WebP view, plus a countdown, reply labels, a gift image, a cp tag, a tips bubble and a
 * skill-progress area. setPetInfo must run first: it stores the pet, looks up its config, resizes
 * the layout for large resources, shows whichever animation view the config selects and starts an
 * async lookup that decides whether the tips bubble appears. The public play methods map events to
 * action numbers and go through playActionAnimation. That method does nothing until both petInfo
 * and petTypeConfig are set.
 */
package pet.widget;

import app.chatroom.room.DollCache;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;
import app.pet.config.PetConfigInfo;
import app.prefs.AppCache;

import app.pet.PetInfoCache;
import app.pet.PetManager;
import app.pet.PetResManager;
import app.pet.PetSkillManager;

import gift2.GiftProductCache;

import logging.Logger2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import message.model.GiftNotifyData;

import pet.model.PetActionInfo;
import pet.model.PetInfo;
import pet.model.PetSkillTimerData;

/**
 * 房间面板中的宠物展示布局
 */
public class PetRoomLayout extends RelativeLayout {
    /**
     * Only one of petView and petWebpView is made visible, chosen by the config's zip animation
     * type in setPetInfo.
     */
    private PetView petView;        //lottie动画
    private PetWebpView petWebpView;    //webp动画
    private TextView tipsView;          //展示宠信息弹窗
    private PetInRoomTimeLayout inRoomTimeLayout; //房间内的宠物就有倒计时
    private PetReplyLayout replyLayout;//回复文字
    private WebImageProxyView giftImage;//礼物
    private ImageView cpIcon;  //cp标签
    private PetInfo petInfo;//宠物信息
    private FrameLayout skillProgressLayout;
    /**
     * Set by setPetInfo from the pet's type and grade level. Both playActionAnimation and the
     * layout adjustment read it.
     */
    private PetConfigInfo petTypeConfig;
    private ImageView liangIcon;
    
    public PetRoomLayout(Context context) {
        this(context, null);
    }
    
    public PetRoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PetRoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    
    /**
     * Protected so a subclass can inflate a different layout. initViews still looks up the same
     * view ids inside it.
     */
    protected int getRootLayoutId() {
        return R.layout.layout_pet_in_room;
    }
    
    /**
     * The size and margin changes in setPetInfo run only while this is false. Nothing in this
     * class sets it.
     */
    protected boolean adjustedLayout = false;
    
    /**
     * This runs from the constructor, so getRootLayoutId is called before any subclass fields are
     * initialised.
     */
    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(getRootLayoutId(), this);
        setClipChildren(false);
        setClipToPadding(false);
        petView = findViewById(R.id.pet_view);
        tipsView = findViewById(R.id.pet_tips);
        petWebpView = findViewById(R.id.pet_webp_view);
        giftImage = findViewById(R.id.pet_gift);
        inRoomTimeLayout = findViewById(R.id.pet_in_room_time);
        replyLayout = findViewById(R.id.pet_reply_layout);
        cpIcon = findViewById(R.id.iv_type_cp);
        skillProgressLayout = findViewById(R.id.flSkillInProgress);
        liangIcon = findViewById(R.id.pet_liang_icon);
    }

    //播放宠物动画
    private void playActionAnimation(int action) {
        if (petInfo == null) {
            return;
        }
        if(petTypeConfig == null){
            return;
        }
        // Skill timer data that is not null means a skill timer is running, so the idle action is
        // replaced below.
        PetSkillTimerData timerData = PetSkillManager.INSTANCE.getPetSkillTimerData();
        int animAction = action;
        // 技能计时中，默认动画换成技能计时动画
        if(action == 0 && timerData != null){
            // Only action 0 is swapped. For example, playIdleAnimation passes 0 and plays 12 while
            // a timer exists, but playTapAnimation still plays 1.
            animAction = 12;
        }
        // The progress area follows the action that will actually play, so it also appears if 12
        // is passed directly.
        skillProgressLayout.setVisibility(animAction == 12 ? VISIBLE : GONE);
        if(petTypeConfig.getZipAnimationType() == 0){
            // The Lottie view is asked not to loop and restore here. PetView still loops action 0,
            // actions 7 to 12, and 12 in particular.
            petView.playAnimation(animAction, false);
        }else if(petTypeConfig.getZipAnimationType() == 1){
            petWebpView.playAnimation(animAction);
        }
    }
    
    /**
     * 宠物回复
     *
     * @param msg      回复内容
     * @param hitCount 回复类型
     */
    public void showReply(String msg, int hitCount) {
        // The reply layout is made visible before the label is added so the new label is not
        // hidden with it.
        replyLayout.setVisibility(VISIBLE);
        replyLayout.showText(msg, hitCount);
    }
    
    /**
     * 默认动画
     */
    public void playIdleAnimation() {
        playActionAnimation(0);
    }
    
    /**
     * 宠物动画 : 点击
     */
    public void playTapAnimation() {
        playActionAnimation(1);
    }
    
    /**
     * 宠物动画 : 碰碰礼物
     */
    public void playHitAnimation() {
        playActionAnimation(2);
    }
    
    /**
     * 宠物动画 : 赠送礼物
     */
    public void playGiftAnimation(GiftNotifyData data) {
        if (data == null) {
            return;
        }
        // The gift's coin value picks the animation. Under 10 (including zero or negative values)
        // plays 3, 10 to 99 plays 4, and 100 or more plays 5. For example, 50 coins plays action
        // 4.
        int coinNum = data.getProductCoin();
        //按礼物价格播放不同的收礼动画
        if (coinNum < 10) {
            playActionAnimation(3);
            return;
        }
        if (coinNum < 100) {
            playActionAnimation(4);
            return;
        }
        playActionAnimation(5);
    }
    
    /**
     * 获取宠物动画视图
     */
    public View getPetView() {
        // The Lottie view is checked first. If setPetInfo has not yet picked a view and both are
        // hidden, this returns null.
        if (petView != null && petView.getVisibility() == View.VISIBLE) {
            return petView;
        }
        if (petWebpView != null && petWebpView.getVisibility() == View.VISIBLE) {
            return petWebpView;
        }
        return null;
    }
    
    /**
     * 隐藏宠物，并取消倒计时、隐藏cp标签和提示
     */
    public void resetToHidden(){
        // Action 6 goes through the same checks as the other actions, so it plays nothing until
        // petInfo and petTypeConfig are set. The countdown, cp tag and tips are still cleared.
        playActionAnimation(6);
        inRoomTimeLayout.cancelCountdown();
        inRoomTimeLayout.setVisibility(GONE);
        cpIcon.setVisibility(GONE);
        hideTips();
    }
    
    /**
     * 释放资源
     */
    public void release() {
        // The WebP view is reset through the shared image presenter, and the Lottie view's running
        // animation is cancelled.
        if (petWebpView != null) {
            WebImageManager.INSTANCE.getPresenter().reset(petWebpView);
        }
        if (petView != null) {
            petView.cancelAnimation();
        }
    }
    
    /**
     * 更新宠物倒计时信息
     */
    public void updateRemainingTime(int entryType) {
        // The remaining time comes from PetManager rather than this view's petInfo. A value of
        // zero or less cancels and hides the countdown.
        int remainingTime = PetManager.getRemainingDuration();
        Logger2.info("alu-pet", "getPetRemainingTime: " + remainingTime);
        if (remainingTime <= 0) {
            inRoomTimeLayout.cancelCountdown();
            inRoomTimeLayout.setVisibility(GONE);
        } else {
            inRoomTimeLayout.setVisibility(VISIBLE);
            // The entry type is passed through unchanged to the countdown layout.
            inRoomTimeLayout.startCountdown(remainingTime,entryType);
        }
    }
    
    /**
     * 绑定礼物图片
     */
    public void bindGiftImage(PetActionInfo petActionInfo) {
        if (petActionInfo == null) {
            return;
        }
        // A product id above zero marks an item that has an image. Otherwise the gift image is
        // hidden. A null argument leaves the image as it was.
        boolean isValidItem = petActionInfo.getProductId() > 0;
        if (isValidItem) {
            int productType = petActionInfo.getProductType();
            // Type 3 looks up the gift by item id, type 1 shows a doll by item sub-id, and any
            // other type loads the product image by product id.
            if (productType == 3) {
                ImageLoader2.getInstance().displayGiftImage(
                        petActionInfo.getItemId(),
                        "s",
                        GiftProductCache.getGiftProduct(petActionInfo.getItemId()),
                        giftImage);
            } else if (productType == 1) {
                DollCache.displayDollImage(petActionInfo.getItemSubId(), giftImage, true);
            } else {
                ImageLoader2.getInstance().displayProductImage(
                        petActionInfo.getProductId(),
                        "s",
                        giftImage);
            }
            giftImage.setVisibility(VISIBLE);
        } else {
            giftImage.setVisibility(GONE);
        }
    }
    
    /**
     * 隐藏宠物信息提示
     */
    public void hideTips() {
        // Only a visible tip is hidden, and only then is AppCache.disableProvokeFirstDialog
        // called. Repeated calls therefore leave the cache alone.
        if (tipsView != null && tipsView.getVisibility() == VISIBLE) {
            tipsView.setVisibility(GONE);
            AppCache.disableProvokeFirstDialog();
        }
    }
    
    public void setPetInfo(PetInfo petInfo) {
        this.petInfo = petInfo;
        // The tag is first set from the passed pet. The fetched data in the callback can then
        // change it again.
        if(liangIcon != null)
            liangIcon.setVisibility(this.petInfo !=null && this.petInfo.isSuperPetShowId() ? VISIBLE : GONE);
        if (this.petInfo != null) {
            // PetInfoCache.fetchPetInfo is called with true and a callback. The callback can
            // update the tag and decides whether the tips bubble shows.
            PetInfoCache.fetchPetInfo(this.petInfo.getPetId(), true, petInfo1 -> {
                if(petInfo1 != null){
                    if(liangIcon != null)
                        liangIcon.setVisibility(petInfo1.isSuperPetShowId() ? VISIBLE : GONE);
                    final boolean isMaster = MasterManager.isMaster(petInfo1.getOwnerId());
                    final boolean isFirstShowTips = AppCache.isShowProvokeFirstDialog();
                    final boolean isOpenArea = petInfo1.getGroupType() == 2;
                    // This reads the field this.petInfo when the callback runs, not petInfo1. A
                    // later setPetInfo call can change the result.
                    final boolean isFlirtSupported = PetResManager.isFlirtSupported(this.petInfo);
                    
                    // Only the tipsView change is posted to the UI thread. The liangIcon update
                    // above runs on whatever thread the callback uses.
                    Dispatcher.runOnUiThread(() -> {
                        //tips信息第一次显示
                        if (isMaster && isFirstShowTips && isOpenArea && isFlirtSupported) {
                            tipsView.setVisibility(VISIBLE);
                        } else {
                            tipsView.setVisibility(GONE);
                        }
                    });
                }
            });
        }
        if (this.petInfo != null) {
            petTypeConfig = PetResManager.getServiceConfig(this.petInfo.getType(), this.petInfo.getGradeLevel());
            if(petTypeConfig != null){
                if(!adjustedLayout){
                    // Zip size 1 enlarges the pet frame to 120 dp square and pushes the gift image
                    // down 40 dp. The cast assumes the gift image sits in a ConstraintLayout.
                    if(petTypeConfig.getZipSize() == 1){
                        ConstraintLayout.LayoutParams layoutParams;
                        FrameLayout frameLayout = findViewById(R.id.fl_pet);
                        int webpSize = ViewHelper.dp2px(120.0F);
            
                        ViewGroup.LayoutParams petLayoutParams = frameLayout.getLayoutParams();
                        petLayoutParams.width = webpSize;
                        petLayoutParams.height = webpSize;
                        frameLayout.setLayoutParams(petLayoutParams);
            
            
                        layoutParams = (ConstraintLayout.LayoutParams)giftImage.getLayoutParams();
                        layoutParams.topMargin = ViewHelper.dp2px(40.0F);
                        giftImage.setLayoutParams(layoutParams);
                    }
                }
                // The config decides which animation view is shown. Only the chosen view receives
                // the pet info, so playActionAnimation must use the same type to reach it.
                if(petTypeConfig.getZipAnimationType() == 0){
                    if(petView != null){
                        petView.setVisibility(VISIBLE);
                        petWebpView.setVisibility(GONE);
                        petView.setPetInfo(petInfo);
                    }
                }else if(petTypeConfig.getZipAnimationType() == 1){
                    if(petWebpView != null){
                        petWebpView.setVisibility(VISIBLE);
                        petView.setVisibility(GONE);
                        petWebpView.setPetInfo(petInfo);
                    }
                }
            }
            // Owner type 1 shows the cp tag. With zip size 1 it is also moved by 20 dp from the
            // start and 40 dp from the top. The tag is shown even when no config was found.
            if(this.petInfo.getOwnerType() == 1){
                if(petTypeConfig != null){
                    if(!adjustedLayout){
                        if(petTypeConfig.getZipSize() == 1){
                            ConstraintLayout.LayoutParams layoutParams;
                            layoutParams = (ConstraintLayout.LayoutParams)cpIcon.getLayoutParams();
                            layoutParams.setMarginStart(ViewHelper.dp2px(20.0F));
                            layoutParams.topMargin = ViewHelper.dp2px(40.0F);
                            cpIcon.setLayoutParams(layoutParams);
                        }
                    }
                }
                cpIcon.setVisibility(VISIBLE);
            }else{
                cpIcon.setVisibility(GONE);
            }
        }
    }
}
