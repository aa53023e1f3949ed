/*
 * Shows a user's pet on a user card. setQueryPetUserId stores the user id and starts a pet-state
 * query. On success, PetStateQueryCallback drops replies for any other owner, fetches the pet's
 * details, stores them and checks whether resources need updating. If they do, the resources are
 * downloaded. If not, and the view is attached, refreshCardView picks the Lottie or WebP view from
 * the config and plays the entry action. Attaching to a window also refreshes when a pet is
 * already stored, and detaching releases both animations.
 */
package pet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.gift.WebImageManager;
import app.pet.config.PetConfigInfo;

import app.pet.PetResManager;
import app.pet.PetSkillManager;
import app.pet.PetStateRepository;

import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import pet.model.PetInfo;
import pet.model.PetSateInfo;
import pet.model.PetSkillTimerData;

/**
 * Desc: 用户卡片宠物展示布局
 */
public class PetRoomUserCardLayout extends RelativeLayout {
    /**
     * Holds the latest requested user id. Responses and state-change events for any other id are
     * ignored.
     */
    private int queryUserId;
    private PetView petView;
    private PetWebpView petWebpView;
    private PetInfo petInfo;
    private PetStateRepository petStateQuery;
    private ImageView liangIcon;
    private PetConfigInfo petTypeConfig;
    
    public PetRoomUserCardLayout(Context context) {
        this(context, null);
    }
    
    public PetRoomUserCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PetRoomUserCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        // The repository must exist before setQueryPetUserId is called, so it is created in the
        // constructor.
        initQuery();
    }
    
    private void initQuery() {
        petStateQuery = new PetStateRepository();
    }
    
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_pet_room_user_card, this);
        petView = findViewById(R.id.pet_view);
        petWebpView = findViewById(R.id.petWbpView);
        liangIcon = findViewById(R.id.pet_liang_icon);
    }
    
    //播放进场动画
    private void playEntryAnimation() {
        // The entry animation is action 5, played looping by playAnimation.
        playAnimation(5);
    }

    //刷新用户卡片中的宠物展示并播放进场动画
    private void refreshCardView(){
        if (petInfo != null) {
            liangIcon.setVisibility(petInfo.isSuperPetShowId() ? VISIBLE : GONE);
            petTypeConfig = PetResManager.getServiceConfig(petInfo.getType(), petInfo.getGradeLevel());
            if(petTypeConfig != null){
                //资源尺寸为1时放大宠物展示区域
                if(petTypeConfig.getZipSize() == 1){
                    RelativeLayout frameLayout = findViewById(R.id.pet_layout);
                    int webpSize = ViewHelper.dp2px(120.0F);
                    ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();;
                    layoutParams.width = webpSize;
                    layoutParams.height = webpSize;
                    frameLayout.setLayoutParams(layoutParams);
                }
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
                // The entry animation starts only when a config was found. It reaches whichever
                // view was just made visible.
                playEntryAnimation();
            }
        }
    }
    
    private void playAnimation(int action) {
        if (petInfo == null) {
            return;
        }
        if(petTypeConfig == null){
            return;
        }
        PetSkillTimerData petSkillTimerData = PetSkillManager.INSTANCE.getPetSkillTimerData();
        int animAction = action;
        // As in the room layout, only the idle action 0 becomes 12 while skill timer data exists.
        if(action == 0 && petSkillTimerData != null)
            animAction = 12;
        
        if(petTypeConfig.getZipAnimationType() == 0){
            // Both views are asked to loop here, unlike the room layout, which passes false to the
            // Lottie view.
            petView.playAnimation(animAction,true);
        }else if(petTypeConfig.getZipAnimationType() == 1){
            petWebpView.playWebp(animAction,true);
        }
    }
    
    public void releaseAnimations() {
        if (petWebpView != null) {
            WebImageManager.INSTANCE.getPresenter().reset(petWebpView);
        }
        if (petView != null) {
            petView.cancelAnimation();
        }
    }
    
    /**
     * 查询宠物状态的回包
     */
    class PetStateQueryCallback extends SimpleCPPRequestCallback {
        
        @Override
        public void onSuccess(Object response) {
            super.onSuccess(response);
            PetSateInfo remote = (PetSateInfo) response;
            if (remote != null) {
                // A reply for an owner other than the current queryUserId is dropped. This stops a
                // late answer for an earlier user from filling the card.
                if (queryUserId != remote.getOwnerId()) return;
                petStateQuery.fetchPetState(remote.getPetId(), true, petInfo -> {
                    if (petInfo != null) {
                        // The pet is stored before the resource check, so onAttachedToWindow or
                        // onPetStateChanged can refresh later even if this path only downloads.
                        PetRoomUserCardLayout.this.petInfo = petInfo;
                        PetResManager.checkResUpdate(remote.getPetType(), petInfo.getGradeLevel(), isResSuccess -> {
                            // True leads only to a download, with no refresh here. False refreshes
                            // right away, but only while the view is attached.
                            if ((Boolean) isResSuccess) {
                                PetResManager.downloadPetRes(remote.getPetType(), petInfo.getGradeLevel());
                            } else if (getWindowToken() != null) {
                                refreshCardView();
                            }
                        });
                    }
                });
            }
        }
        
    }
    
    public void onPetStateChanged(int userId) {
        // Refreshes only when attached, when the event is for the queried user and when pet
        // details have already arrived.
        if (getWindowToken() != null && userId == queryUserId && petInfo != null) {
            refreshCardView();
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (petInfo != null) {
            refreshCardView();
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Animations are released on detach. onAttachedToWindow rebuilds them from the stored
        // petInfo.
        releaseAnimations();
    }
    
    /**
     * Each call starts a new query, and replies to earlier queries are filtered out by the owner
     * id check.
     */
    public void setQueryPetUserId(int userId) {
        queryUserId = userId;
        petStateQuery.queryPetState(userId, new PetStateQueryCallback());
    }
}
