/*
 * Renders one pet's house from a status and a PetInfo. bindPetState picks by pet state: the pet at
 * home with food bowl and vitality bar (0), an in-room or travelling image (1), or the foster-care
 * image (2); any other state hides the pet views. Each of the three states then calls updateTips,
 * which takes a tip from the PetPageProfileTipsParser table and starts an animation through
 * playPetAnimation on PetView or PetWebpView, whichever the pet's config selects. The fields
 * inRoom, feedCompleted, sourceType and sourceId carry state between bindPetState, updateTips and
 * onFeedResult, and showTips reuses the tip source saved by the last bindPetState. Taps go to a
 * PetHouseClickListener, and two looping animators bob the travelling image and shake a hungry
 * pet's bowl.
 */
package pet.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.PetPageProfileTipsParser;
import app.configtable.ConfigTableManager;
import app.context.AppContext;
import logging.Logger2;
import app.pet.PetActions;
import app.pet.PetResManager;
import app.pet.config.PetConfigInfo;
import app.prefs.UserSettings;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import pet.model.PetBackNotify;
import pet.model.PetInfo;
import pet.model.PetSateInfo;

/**
 * Shows the pet house: the pet at home with its food bowl and vitality,
 * or the travelling / foster-care state.
 */
public class PetHouseLayout extends RelativeLayout {
    private TextView tipsView;
    /**
     * 房间内显示文字还是View，兼容不同版本播放
     */
    private View inRoomView;
    /**
     * Tap target routed to onFoodClick.
     */
    private View foodRoot;
    private WebImageProxyView foodBowl;
    private TextView foodGold;
    /**
     * 宠物之家图标
     */
    private ImageView petHouse;
    /**
     * 出门游玩的宠物
     */
    private WebImageProxyView travelingView;
    /**
     * 在家的宠物,根据动画的zip，texture两种类型分别展示
     */
    private PetView petView;
    private PetWebpView petWebpView;
    /**
     * Icon Liang.
     */
    private ImageView liangIcon;
    private ProgressBar vitalityProgress;
    private TextView vitalityText;
    private View vitalityRoot;
    private PetUnreadMsgView unreadMsgView;
    private TextView interactiveButton;
    /**
     * Built lazily by startShakeAnimation and set to null by stopShakeAnimation, so each start
     * after a stop builds a fresh animator with a fresh restart listener.
     */
    private ObjectAnimator shakeAnimator;
    /**
     * Built once by startTravelAnimation and reused across stops; only onDetachedFromWindow drops
     * it.
     */
    private ObjectAnimator travelAnimator;
    private OnSingleClickListener clickListener;
    private DisplayOptions displayOptions;
    /**
     * Milliseconds before message 40320020 is delivered after a feed result.
     */
    private final int hideDelay = 3000;
    private PetInfo petInfo;

    /**
     * True while state 1 has a room; updateTips then keeps the smaller 16 dp tip offset.
     */
    private boolean inRoom = false;
    /**
     * Last state passed to bindPetState; -1 until a non-null status arrives.
     */
    private int petState = -1;
    /**
     * Tip source from the last bindPetState, reused by showTips; updateTips checks a type of 1
     * together with this id against the owner id.
     */
    private int sourceType = 0;
    private long sourceId = 0;
    /**
     * Set when a feed succeeds. The next non-hungry home-state updateTips plays animation 8 once
     * instead of 0 and then clears it; the hungry, unread-message, state 1 and state 2 paths clear
     * it without playing 8.
     */
    private boolean feedCompleted = false;
    public PetHouseClickListener onPetClickListener;

    public PetHouseLayout(final Context context) {
        this(context, null);
    }

    public PetHouseLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PetHouseLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The listener must exist before bindViews, which attaches it to the child views.
        clickListener = new OnSingleClickListener() {
            @Override
            public void onSingleClick(final View view) {
                // Maps the tapped child's id to one callback; any other id, such as the
                // unread-message view's, matches no branch and does nothing.
                final int viewId = view.getId();
                if (viewId == R.id.pet_traveling
                        || viewId == R.id.pet_house
                        || viewId == R.id.pet_vitality_root
                        || viewId == R.id.pet_view
                        || viewId == R.id.pet_webp_view) {
                    // Every callback is skipped while no PetHouseClickListener is set.
                    if (onPetClickListener != null) {
                        onPetClickListener.onPetClick();
                    }
                } else if (viewId == R.id.pet_food_root) {
                    if (onPetClickListener != null) {
                        onPetClickListener.onFoodClick();
                    }
                } else if (viewId == R.id.pet_interactive_btn) {
                    if (onPetClickListener != null) {
                        onPetClickListener.onInteractiveClick();
                    }
                }
            }
        };
        // Children must be inflated before bindViews looks them up.
        inflateLayout(context);
        // Lets children draw outside their parent's bounds: the bobbing travel image, the shaking
        // bowl, and the tip moved by a negative bottom margin.
        setClipChildren(false);
        setClipToPadding(false);
        displayOptions = new DisplayOptions();
        displayOptions.setScaleType(DisplayScaleType.CENTER_CROP);
        this.bindViews();

        // The unread badge starts hidden until refreshUnreadMsg finds an unread message.
        hideUnreadMsg();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaches the six listeners that onDetachedFromWindow clears; the unread-message view
        // and the interactive button keep theirs from bindViews.
        petHouse.setOnClickListener(clickListener);
        travelingView.setOnClickListener(clickListener);
        petView.setOnClickListener(clickListener);
        petWebpView.setOnClickListener(clickListener);
        vitalityRoot.setOnClickListener(clickListener);
        foodRoot.setOnClickListener(clickListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both loops are cancelled so they do not keep running on a detached view, and nulling
        // travelAnimator makes the next startTravelAnimation build a new one.
        stopShakeAnimation();
        shakeAnimator = null;
        stopTravelAnimation();
        travelAnimator = null;
        petHouse.setOnClickListener(null);
        travelingView.setOnClickListener(null);
        petView.setOnClickListener(null);
        petWebpView.setOnClickListener(null);
        vitalityRoot.setOnClickListener(null);
        foodRoot.setOnClickListener(null);

        // The listener is kept, so onAttachedToWindow sets it on the views cleared above again.
        // Drops a pending delayed message so it cannot arrive after the view is gone.
        MessageProxy.removeMessage(40320020);
        // A feed success that updateTips has not used yet is forgotten, so animation 8 does not
        // play after reattaching.
        feedCompleted = false;
    }

    public int getTipsTextColor() {
        // Tip colour for state 2: opaque white as ARGB.
        return 0xFFFFFFFF;
    }

    /**
     * Result 1 is a success and 2 a full pet; any other result only makes the tips view visible
     * with its current text. A success sets feedCompleted, plays animation 5, picks the own-feeder
     * or other-feeder text through MasterManager.isMaster(feederId), and stops the bowl shake.
     */
    public void onFeedResult(int result, int feederId) {
        // Drops any pending message first, so only the newest result has one scheduled.
        MessageProxy.removeMessage(40320020);
        tipsView.setVisibility(VISIBLE);
        switch (result) {
            case 1:
                feedCompleted = true;
                playPetAnimation(5);
                if (MasterManager.isMaster(feederId)) {
                    tipsView.setText(R.string.vst_string_pet_feed_hint_complete);
                } else {
                    tipsView.setText(R.string.vst_string_pet_feed_hint_complete_other_an);
                }
                // Queues message 40320020 carrying the feeder id, delivered after hideDelay (3000
                // ms).
                MessageProxy.sendMessageDelay(40320020, feederId, hideDelay);
                stopShakeAnimation();
                break;
            case 2:
                tipsView.setText(R.string.vst_string_pet_feed_hint_full);
                MessageProxy.sendMessageDelay(40320020, feederId, hideDelay);
                break;
            default:
                break;
        }
    }

    private void loadFoodBowl(String response) {
        // Called back by getPetResFileAsync with the resolved resource string, which is shown
        // center-cropped.
        PetResManager.displayUrlWithOptions(response, foodBowl, displayOptions);
    }

    private void loadTravelingImage(String response) {
        PetResManager.displayUrlWithOptions(response, travelingView, displayOptions);
    }

    /**
     * 选择的宠物资源类型，设置view的显示/隐藏.
     *
     * @param visibility 宠物可见性
     */
    private void setPetVisibility(final int visibility) {

        // Applies the visibility to whichever pet view the config selects (0 PetView, 1
        // PetWebpView) and hides the other; a null petInfo, a missing config or any other type
        // leaves both untouched.
        if (petInfo != null) {
            PetConfigInfo petConfig = PetResManager.getServiceConfig(petInfo.getType(), petInfo.getGradeLevel());
            if (petConfig != null) {
                if (petConfig.getZipAnimationType() == 0) {
                    petView.setVisibility(visibility);
                    petWebpView.setVisibility(View.GONE);
                } else if (petConfig.getZipAnimationType() == 1) {
                    petView.setVisibility(View.GONE);
                    petWebpView.setVisibility(visibility);
                }
            }
        }
    }

    private void refreshPetView() {
        // Makes the same choice as setPetVisibility, but always shows the selected view and hands
        // it petInfo.
        if (petInfo != null) {
            PetConfigInfo petConfig = PetResManager.getServiceConfig(petInfo.getType(), petInfo.getGradeLevel());
            if (petConfig != null) {
                if (petConfig.getZipAnimationType() == 0) {
                    petView.setVisibility(VISIBLE);
                    petWebpView.setVisibility(GONE);
                    petView.setPetInfo(petInfo);
                } else if (petConfig.getZipAnimationType() == 1) {
                    petWebpView.setVisibility(VISIBLE);
                    petView.setVisibility(GONE);
                    petWebpView.setPetInfo(petInfo);
                }
            }
        }
    }

    private void startTravelAnimation() {
        if (travelAnimator == null) {
            // Moves the image up 24 px and back over 1300 ms and restarts forever, so it bobs
            // until stopTravelAnimation.
            PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, -24, 0);
            travelAnimator = ObjectAnimator.ofPropertyValuesHolder(travelingView, translationY);
            travelAnimator.setInterpolator(new LinearInterpolator());
            travelAnimator.setDuration(1300);
            travelAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            travelAnimator.setRepeatMode(ObjectAnimator.RESTART);
        }
        travelAnimator.start();

    }

    private void stopTravelAnimation() {
        if (travelAnimator != null) {
            travelAnimator.cancel();

        }
        // cancel() leaves the view at whatever offset the bob had reached, so the offset is reset
        // here.
        travelingView.setTranslationY(0);
    }

    private void startShakeAnimation() {
        Logger2.verbose("alu-pet");

        if (shakeAnimator == null) {
            // Left 24 px, right 24, left 24, then back to 0, all within 200 ms.
            PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, -24, 24, -24, 0);
            shakeAnimator = ObjectAnimator.ofPropertyValuesHolder(foodBowl, translationX);
            shakeAnimator.setInterpolator(new LinearInterpolator());
            // The restart in onAnimationEnd applies this delay again, so one shake runs about
            // every 1.2 s.
            shakeAnimator.setStartDelay(1000);
            shakeAnimator.setDuration(200);

            // restart after each shake so the bowl keeps shaking until stopped
            shakeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animation) {
                    // Skips the restart once the field has been cleared.
                    if (shakeAnimator != null) {
                        shakeAnimator.start();
                    }
                }
            });
        }

        // On an existing animator, start() begins the shake from the first value again.
        shakeAnimator.start();

    }

    private void stopShakeAnimation() {
        Logger2.verbose("alu-pet");

        if (shakeAnimator != null) {
            // Listeners are removed first because cancel() also reports onAnimationEnd, which
            // would otherwise start the shake again.
            shakeAnimator.removeAllListeners();
            shakeAnimator.cancel();
            // Cleared so the next startShakeAnimation builds a new animator with the restart
            // listener that removeAllListeners just removed.
            shakeAnimator = null;
        }
    }

    private void bindViews() {
        tipsView = findViewById(R.id.pet_house_tips);
        // A layout with pet_in_room_layout uses that view, otherwise the pet_in_room_text view is
        // used; both are handled as a plain View.
        inRoomView = findViewById(R.id.pet_in_room_layout);
        if (inRoomView == null) {
            inRoomView = findViewById(R.id.pet_in_room_text);
        }
        foodRoot = findViewById(R.id.pet_food_root);
        foodBowl = findViewById(R.id.pet_food_bowl);
        foodGold = findViewById(R.id.pet_food_gold);
        petHouse = findViewById(R.id.pet_house);
        travelingView = findViewById(R.id.pet_traveling);
        petView = findViewById(R.id.pet_view);
        petWebpView = findViewById(R.id.pet_webp_view);
        liangIcon = findViewById(R.id.pet_liang_icon);
        vitalityProgress = findViewById(R.id.pet_vitality_progress);
        vitalityText = findViewById(R.id.pet_vitality_progress_tv);
        vitalityRoot = findViewById(R.id.pet_vitality_root);
        unreadMsgView = findViewById(R.id.pet_unread_msg);
        interactiveButton = findViewById(R.id.pet_interactive_btn);

        petHouse.setOnClickListener(clickListener);
        travelingView.setOnClickListener(clickListener);
        petView.setOnClickListener(clickListener);
        petWebpView.setOnClickListener(clickListener);
        foodRoot.setOnClickListener(clickListener);
        vitalityRoot.setOnClickListener(clickListener);
        unreadMsgView.setOnClickListener(clickListener);
        interactiveButton.setOnClickListener(clickListener);

        // Root taps are only logged; because the root now has a listener, it consumes them.
        this.setOnClickListener(v -> Logger2.log("pet root click"));
    }

    public void showTips(final PetSateInfo petStatus, final PetInfo petInfo) {
        // Uses the tip source type and id recorded by the last bindPetState.
        updateTips(petStatus, petInfo, sourceType, sourceId);
    }

    public void updateTips(final PetSateInfo petStatus, final PetInfo petInfo,
                           int tipsSourceType, long tipsSourceId) {

        final PetPageProfileTipsParser tipsParser = ConfigTableManager.INSTANCE.getTable(PetPageProfileTipsParser.class);
        // If the table is absent, or the status or pet is null, nothing changes and the previous
        // tip stays shown.
        if (petStatus == null || petInfo == null || tipsParser == null) {
            return;
        }
        // Default offset is 16 dp; state 2, and state 1 outside a room, use 50 dp instead.
        int bottom = ViewHelper.dp2px(AppContext.getApplication(), 16);
        String tipsText = "";
        final int type = petInfo.getType();
        if (petStatus.getPetState() == 2) {
            bottom = ViewHelper.dp2px(AppContext.getApplication(), 50);
            // Each branch sets at most one of the four flags passed to getConditionTips, and only
            // the unread-message branch passes a non-zero backDuration.
            tipsText = tipsParser.getConditionTips(type, true, false, false, false, 0);
        } else if (petStatus.getPetState() == 1) {
            if (!inRoom) {
                bottom = ViewHelper.dp2px(AppContext.getApplication(), 50);
            }
            tipsText = tipsParser.getConditionTips(type, false, true, false, false, 0);
        } else {
            // In the home state, hunger comes before every other case and plays animation 7.
            if (petInfo.isHungry()) {
                feedCompleted = false;
                playPetAnimation(7);
                tipsText = tipsParser.getConditionTips(type, false, false, false, true, 0);
            } else {
                // The returned-pet path applies when the tip source has type 1 and the owner's id,
                // or when the current user is the owner.
                if ((tipsSourceType == 1 && tipsSourceId == petStatus.getOwnerId()) ||
                        MasterManager.isMaster((int) petStatus.getOwnerId())) {
                    if (UserSettings.isPetHaveUnreadMessage()) {
                        feedCompleted = false;
                        final PetBackNotify backNotify = PetActions.loadPetBackNotify();
                        final long backDuration = PetActions.calcBackDuration(backNotify);
                        // Away time picks the animation: up to 21600 plays 9, up to 86400 plays
                        // 10, and anything longer plays 11; for example, 30000 gives 10.
                        if (backDuration <= (6 * 3600)) {
                            playPetAnimation(9);
                        } else if (backDuration <= (24 * 3600)) {
                            playPetAnimation(10);
                        } else {
                            playPetAnimation(11);
                        }
                        tipsText = tipsParser.getConditionTips(type, false, false, true, false, backDuration);
                    } else {
                        // Plays 8 right after a successful feed, otherwise 0, then clears the flag
                        // so 8 plays only once.
                        int animType = 0;
                        if (feedCompleted) {
                            animType = 8;
                        }
                        feedCompleted = false;
                        playPetAnimation(animType);
                        tipsText = tipsParser.getConditionTips(type, false, false, false, false, 0);
                    }
                } else {
                    // Same as the owner's branch with no unread message.
                    int animType = 0;
                    if (feedCompleted) {
                        animType = 8;
                    }
                    feedCompleted = false;
                    playPetAnimation(animType);
                    tipsText = tipsParser.getConditionTips(type, false, false, false, false, 0);
                }
            }
        }
        // An empty tip hides the view but keeps its layout space (INVISIBLE).
        if (!TextUtils.isEmpty(tipsText)) {
            MarginLayoutParams layoutParams;
            layoutParams = (MarginLayoutParams) tipsView.getLayoutParams();
            // The offset is stored as a negative margin: 50 dp becomes minus that many px.
            layoutParams.bottomMargin = -bottom;
            tipsView.setLayoutParams(layoutParams);

            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(tipsText);
        } else {
            tipsView.setVisibility(INVISIBLE);
        }
    }

    public void bindPetInfo(final PetSateInfo petStatus, final PetInfo petInfo) {
        // Binds with tip source type 0 and id 0, so in updateTips only isMaster can open the
        // returned-pet branch.
        bindPetState(petStatus, petInfo, 0, 0);
    }

    public void bindPetState(final PetSateInfo petStatus, final PetInfo petInfo,
                             int tipsSourceType, long tipsSourceId) {

        // Stored even when the status is null, so later playPetAnimation and visibility calls use
        // this pet.
        this.petInfo = petInfo;
        // Hidden first; states 0 to 2 show it again when the pet's isSuperPetShowId is true.
        if (liangIcon != null) {
            liangIcon.setVisibility(GONE);
        }
        sourceType = tipsSourceType;
        // Saved before the null check, so showTips reuses them either way.
        sourceId = tipsSourceId;//记录继续更新的参数
        if (petStatus == null) {
            return;
        }
        petState = petStatus.getPetState();
        switch (petStatus.getPetState()) {
            case 2:
                feedCompleted = false;
                if (liangIcon != null) {
                    liangIcon.setVisibility(petInfo != null && petInfo.isSuperPetShowId() ? VISIBLE : GONE);
                }
                // State 2 stops the pet's animation, shows the foster-care drawable on the bobbing
                // travelling view and hides the food info.
                stopPetViews();
                setPetVisibility(INVISIBLE);
                inRoomView.setVisibility(GONE);
                travelingView.setVisibility(VISIBLE);
                startTravelAnimation();
                hideFoodInfo();
                inRoom = false;
                // hideFoodInfo has just hidden the tips; they are shown here empty and in white,
                // and updateTips then fills or hides them.
                tipsView.setVisibility(VISIBLE);
                tipsView.setText("");
                tipsView.setTextColor(getTipsTextColor());
                PetResManager.displayUri(PetResManager.getDrawableUri(R.drawable.pet_foster_care_icon), travelingView, displayOptions);
                this.updateTips(petStatus, petInfo, tipsSourceType, tipsSourceId);
                break;
            case 1:
                feedCompleted = false;
                if (liangIcon != null) {
                    liangIcon.setVisibility(petInfo != null && petInfo.isSuperPetShowId() ? VISIBLE : GONE);
                }
                stopPetViews();
                setPetVisibility(INVISIBLE);
                travelingView.setVisibility(VISIBLE);
                hideFoodInfo();
                // A positive room id puts the pet in a room: the in-room view gets a fresh
                // listener for onRoomClick, and the travelling view shows the in-room drawable
                // while bobbing.
                if (petStatus.getRoomId() > 0) {
                    inRoom = true;
                    inRoomView.setVisibility(VISIBLE);
                    inRoomView.setOnClickListener(new OnSingleClickListener(500) {
                        @Override
                        public void onSingleClick(final View view) {
                            if (onPetClickListener != null) {
                                onPetClickListener.onRoomClick();
                            }
                        }
                    });
                    PetResManager.displayUri(PetResManager.getDrawableUri(R.drawable.pet_in_room_icon), travelingView, displayOptions);
                    startTravelAnimation();
                } else {
                    inRoom = false;
                    inRoomView.setVisibility(GONE);
                    // Without a room, the image stays still and shows the pet's traveling
                    // resource, looked up by the status's pet type and the pet's grade.
                    stopTravelAnimation();
                    if (petInfo != null) {
                        PetResManager.getPetResFileAsync(petStatus.getPetType(), petInfo.getGradeLevel(), "traveling",
                                result -> loadTravelingImage((String) result));
                    }
                }
                this.updateTips(petStatus, petInfo, tipsSourceType, tipsSourceId);
                break;
            case 0:
                inRoom = false;
                if (liangIcon != null) {
                    liangIcon.setVisibility(petInfo != null && petInfo.isSuperPetShowId() ? VISIBLE : GONE);
                }
                // State 0 shows the pet at home with bowl and vitality; showFoodInfo returns at
                // once for a null pet.
                setPetVisibility(VISIBLE);

                refreshPetView();

                travelingView.setVisibility(GONE);
                inRoomView.setVisibility(GONE);
                showFoodInfo(petInfo);
                this.updateTips(petStatus, petInfo, tipsSourceType, tipsSourceId);
                break;
            default:
                // Any other state hides every state-specific view and the tip, and does not call
                // updateTips.
                feedCompleted = false;
                hideFoodInfo();
                inRoom = false;
                tipsView.setVisibility(INVISIBLE);
                setPetVisibility(INVISIBLE);
                travelingView.setVisibility(GONE);
                inRoomView.setVisibility(GONE);
                break;
        }
    }

    public void showFoodInfo(final PetInfo petInfo) {
        if (petInfo == null) {
            return;
        }
        // The bowl image arrives later through loadFoodBowl, and the bowl is made visible right
        // away.
        PetResManager.getPetResFileAsync(petInfo.getType(), petInfo.getGradeLevel(), "food",
                result -> loadFoodBowl((String) result));
        foodBowl.setVisibility(VISIBLE);

        foodGold.setText(String.valueOf(petInfo.getFeedGold()));
        foodGold.setVisibility(VISIBLE);

        vitalityRoot.setVisibility(VISIBLE);
        vitalityProgress.setMax(petInfo.getMaxVitality());
        // A hungry pet's vitality fills the primary progress and the bowl shakes. Otherwise the
        // value goes to the secondary progress, the primary is set to 0 and the shake stops, so at
        // most one of the two is non-zero.
        if (petInfo.isHungry()) {
            vitalityProgress.setProgress(petInfo.getVitality());
            vitalityProgress.setSecondaryProgress(0);
            startShakeAnimation();
        } else {
            vitalityProgress.setSecondaryProgress(petInfo.getVitality());
            vitalityProgress.setProgress(0);
            stopShakeAnimation();
        }
        vitalityText.setText(getVitalityPercent(petInfo) + "%");
    }

    @SuppressWarnings("IntegerDivisionInFloatingPointContext")
    private int getVitalityPercent(final PetInfo petInfo) {
        int percent;
        final int curVitality = petInfo.getVitality();
        final int maxVitality = petInfo.getMaxVitality();
        // A zero maximum returns 0 rather than dividing by zero.
        if (maxVitality == 0) {
            return 0;
        }
        // Integer division truncates: 37 of 80 gives 3700 / 80 = 46.
        percent = (curVitality * 100 / maxVitality);
        return percent;
    }

    public void hideFoodInfo() {
        // Also hides the tips, so a caller that wants a tip must show it afterwards, as
        // bindPetState does.
        stopShakeAnimation();
        foodBowl.setVisibility(View.GONE);
        foodGold.setVisibility(View.GONE);
        tipsView.setVisibility(INVISIBLE);
        vitalityRoot.setVisibility(GONE);
    }

    public void hideInteractiveButton() {
        interactiveButton.setVisibility(GONE);
    }

    public void hideUnreadMsg() {
        unreadMsgView.stopAnimation();
        unreadMsgView.setVisibility(GONE);
    }

    public void inflateLayout(final Context context) {
        // The constructor calls this before bindViews looks up the children.
        LayoutInflater.from(context).inflate(R.layout.layout_pet_house, this);
    }

    public void setOnPetClickListener(final PetHouseClickListener onClickListener) {
        this.onPetClickListener = onClickListener;
    }

    public void showInteractiveButton() {
        interactiveButton.setVisibility(VISIBLE);
    }

    public void refreshUnreadMsg() {
        // The badge follows UserSettings' unread flag, and its animation runs only while it is
        // shown.
        if (UserSettings.isPetHaveUnreadMessage()) {
            unreadMsgView.setVisibility(VISIBLE);
            unreadMsgView.startAnimation();
        } else {
            unreadMsgView.stopAnimation();
            unreadMsgView.setVisibility(GONE);
        }
    }

    /**
     * Stops both pet renderers; bindPetState calls it for states 1 and 2.
     */
    private void stopPetViews() {
        petView.cancelAnimation(); // lottie: stop where it is
        petWebpView.resetImage();
    }

    /**
     * Sends an animation id to whichever renderer the config selects; with no pet, no config or
     * another type, nothing plays. Ids used in this class are 0, 5, 7, 8, 9, 10 and 11.
     */
    private void playPetAnimation(int animId) {
        if (petInfo != null) {
            PetConfigInfo petConfig = PetResManager.getServiceConfig(petInfo.getType(), petInfo.getGradeLevel());
            if (petConfig != null) {
                if (petConfig.getZipAnimationType() == 0) {
                    petView.playAnimation(animId, false);
                } else if (petConfig.getZipAnimationType() == 1) {
                    petWebpView.playAnimation(animId);
                }
            }
        }
    }

    /**
     * onRoomClick comes from the in-room view in state 1, onFoodClick from the food area,
     * onInteractiveClick from the interactive button, and onPetClick from the house, pet views,
     * travelling image and vitality bar.
     */
    public interface PetHouseClickListener {
        void onRoomClick();

        void onFoodClick();

        void onPetClick();

        void onInteractiveClick();
    }
}
