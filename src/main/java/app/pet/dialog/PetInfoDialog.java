/*
 * Shows a pet's profile dialog: name, show id, level, category, owner or couple avatars, counts
 * and signature, plus skill and box panels. The action buttons depend on the opening screen
 * (fromUi) and on whether MasterManager.isMaster holds for the owner. The constructor only copies
 * fields from PetDialogInfo. onCreate inflates the layout, finds the views and asks PetInfoCache
 * for the pet. The fetch callback stores petInfo and runs bindPetInfo, which lays out the views
 * and loads skill and box data. Each of these is bound from cache first and bound again when its
 * fetch answers. dismiss stops the guide pulse and, for fromUi 1001, clears the skill timer
 * callback registered in applySkill.
 */
package app.pet.dialog;

import kotlin.jvm.functions.Function1;

import toast.ToastUtils;

import app.gift.ImageLoader2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pet.callback.PetSkillTimerCallback;

import app.pet.PetResManager;
import app.pet.PetSkillManager;
import app.pet.PetBoxManager;
import app.pet.PetActions;
import app.pet.PetInfoCache;
import app.pet.PetManager;

import chatroom.core.widget.ProvokePopupWindow;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.widget.YWBaseDialog;

import couple.cphouse.CpHouseUI;

import friend.FriendHomeUI;

import numberformat.CoinShop;

import app.context.AppContext;

import analytics2.StatisticsReporter;

import app.prefs.AppCache;

import image.view.WebImageProxyView;

import kotlin.Unit;

import pet.callback.PetBoxCallback;
import pet.model.PetBoxInfo;
import pet.model.PetBoxReward;
import pet.model.PetDialogInfo;
import pet.model.PetInfo;
import pet.model.PetSkillData;
import pet.model.PetSkillTimerData;
import pet.model.Skill;
import pet.widget.PetBoxView;
import pet.widget.PetSkillView;

public class PetInfoDialog extends YWBaseDialog {


    private FrameLayout ownerAvatarFrame;
    private LinearLayout actionButtonRoot;
    private TextView showIdText;
    private TextView showIdSuperText;
    /**
     * Source of every constructor value. It is also read later for jumpFromType and the two couple
     * ids.
     */
    private PetDialogInfo dialogInfo;
    private Context context;
    /**
     * Starts as the value carried by dialogInfo and is replaced by whatever fetchPetInfo delivers,
     * null included. Most handlers check it for null before using it.
     */
    private PetInfo petInfo;
    private int petId;
    /**
     * A value of -1 means the owner is unknown; bindPetInfo then fills it from petInfo before any
     * owner check reads it.
     */
    private long ownerId;

    private TextView nameText;
    private ImageView levelIcon;
    private TextView buyButton;
    private ImageView helpButton;
    private ImageView categoryIcon;
    private TextView categoryLabel;
    private PetSkillView skillView;
    private PetBoxView boxView;
    private WebImageProxyView petAvatar;
    private WebImageProxyView ownerAvatar;
    private TextView giftCountText;
    private TextView likeCountText;
    private TextView signatureText;
    private TextView hitButton;
    private TextView leaveWordButton;
    private TextView sendGiftButton;
    private RelativeLayout cpContainer;
    private WebImageProxyView secondAvatar;
    private WebImageProxyView firstAvatar;
    private ImageView sendFlowerButton;
    private FrameLayout applySkill;
    /**
     * Selects the branch in applyFromUiLayout (1001, 1002 or 1003; any other value leaves the
     * inflated layout as it is). The value 1001 also turns on the live skill timer and its cleanup
     * in dismiss.
     */
    private int fromUi;
    private View guideView;
    private ImageView provokeButton;
    private View provokeGuideLayout;
    private ImageView provokeGuideImage;
    /**
     * Non-null only while the provoke guide pulse is running; stopPulse cancels it and sets it
     * back to null.
     */
    private ValueAnimator pulseAnimator;

    public PetInfoDialog(PetDialogInfo dialogInfo) {
        super(dialogInfo.getContext(), R.style.BaseDialogStyle);
        this.context = dialogInfo.getContext();
        this.petId = dialogInfo.getPetId();
        this.ownerId = dialogInfo.getOwnerId();
        this.fromUi = dialogInfo.getFromUI();
        this.dialogInfo = dialogInfo;
        this.petInfo = dialogInfo.getPetInfo();
    }

    private void applySkill(Boolean isPendingStatus, PetSkillData skillData) {
        // A missing skill config hides the whole skill panel, so the code below runs only when a
        // skill exists.
        Skill skillConfig = skillData.getSkillById();
        if (skillConfig == null) {
            skillView.setVisibility(View.GONE);
        } else {
            skillView.setVisibility(View.VISIBLE);

            // The second flag is true only for fromUi 1001, which matches the timer handling
            // below.
            skillView.setButtonFlags(
                    isPendingStatus,
                    fromUi == 1001
            );

            // Reopening a skill goes through loadSkillInfo, so the view rebinds from cache and
            // then again from the fresh fetch.
            skillView.setPetSkillOpenListener(() -> reloadSkill(isPendingStatus));

            if (fromUi == 1001) {
                // Binds with timer data when the manager already has some and falls back to a
                // plain bind otherwise. Later timer updates arrive through the callback registered
                // below.
                PetSkillTimerData timerData = PetSkillManager.INSTANCE.getPetSkillTimerData();
                if (timerData != null) {
                    skillView.bindTimerData(petInfo, skillConfig, timerData);
                } else {
                    skillView.bind(petInfo, skillConfig);
                }

                // Updates are posted to the UI thread before they touch views. The callback keeps
                // the skillConfig captured here and stays registered until dismiss clears it.
                PetSkillManager.setPetTimerSkillCallback(new PetSkillTimerCallback() {
                    @Override
                    public void onSkillTimerUpdate(PetSkillTimerData timerData) {
                        Dispatcher.runOnUiThread(() -> updateSkillTimer(timerData, skillConfig));
                    }
                });
            } else {
                skillView.bind(petInfo, skillConfig);
            }
        }
    }

    private void updateSkillTimer(PetSkillTimerData timerData, Skill skillConfig) {
        if (skillView != null) {
            // A null timer falls back to the plain bind, the same choice applySkill makes.
            if (timerData != null) {
                skillView.bindTimerData(petInfo, skillConfig, timerData);
            } else {
                skillView.bind(petInfo, skillConfig);
            }
        }
    }


    private void setShowIdVisibility(boolean showSuper) {
        // Exactly one of the two id views is visible: true shows the super id text, and false
        // shows the plain one.
        showIdText.setVisibility(showSuper ? View.GONE : View.VISIBLE);
        showIdSuperText.setVisibility(showSuper ? View.VISIBLE : View.GONE);
    }

    // the visible buttons depend on the screen the dialog was opened from
    private void applyFromUiLayout() {
        switch (fromUi) {
            // 1002 hides both the owner avatar and the whole action row.
            case 1002:
                ownerAvatarFrame.setVisibility(View.GONE);
                actionButtonRoot.setVisibility(View.GONE);
                break;

            case 1001: {

                // jumpFromType 1 shows the couple container instead (see setupCpCouple), so the
                // owner avatar is hidden.
                if (dialogInfo.getJumpFromType() == 1) {
                    ownerAvatarFrame.setVisibility(View.GONE);
                } else {
                    ownerAvatarFrame.setVisibility(View.VISIBLE);
                }

                // This is the same test as pendingStatus in bindPetInfo. It runs only after an
                // unknown ownerId of -1 has been replaced, so isMaster sees the real owner.
                boolean petOwnedByMe = dialogInfo.getJumpFromType() == 0 &&
                        MasterManager.isMaster((int) ownerId);

                boolean petInCouple = dialogInfo.getJumpFromType() == 1 &&
                        (MasterManager.isMaster(dialogInfo.getCoupleId1()) ||
                                MasterManager.isMaster(dialogInfo.getCoupleId2()));

                // When either test holds, the action row is replaced by a single flower button
                // that closes this dialog and opens the gift dialog.
                if (petOwnedByMe || petInCouple) {
                        actionButtonRoot.setVisibility(View.GONE);
                        sendFlowerButton.setVisibility(View.VISIBLE);
                        sendFlowerButton.setOnClickListener(new OnSingleClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                dismiss();
                                if (petInfo != null) {
                                    // Uses the base context of the dialog's context, so
                                    // getContext() must be a ContextWrapper here.
                                    PetActions.showGiftDialog(((ContextWrapper) getContext()).getBaseContext(), petInfo.getPetId());
                                }
                            }
                        });
                } else {
                    actionButtonRoot.setVisibility(View.VISIBLE);
                    sendFlowerButton.setVisibility(View.GONE);
                    hitButton.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {

                            if (petInfo == null) {
                                return;
                            }
                            // The confirm dialog is built at click time, so the cost it shows
                            // comes from the current petInfo.
                            HitPetConfirmDialog pHitDialog = new HitPetConfirmDialog(getContext(), petInfo);

                            pHitDialog.setConfirmListener(new HitPetConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // This dialog closes first. The coin check then uses petInfo's
                                    // hit gold: it opens the buy-coin dialog when coins are short
                                    // and hits the pet otherwise.
                                    dismiss();

                                    if (petInfo != null) {
                                        if (!CoinShop.hasEnoughTotalCoins(petInfo.getHitGold())) {
                                            CoinShop.showBuyCoinDialog(getContext());
                                        } else {
                                            PetActions.hitPet(petInfo.getPetId());
                                        }
                                }

                            }
                            } )

                            ;

                            pHitDialog.show();

                        }
                    });

                    leaveWordButton.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            dismiss();
                            if (petInfo != null) {
                                PetActions.showPetInputDialog(getContext(), petInfo.getPetId());
                            }
                        }
                    });

                }

                // This listener is set in both sub-cases, because it sits after the if/else.
                sendGiftButton.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        dismiss();
                        if (petInfo != null) {
                            PetActions.showGiftDialog(getContext(), petInfo.getPetId());
                        }
                    }
                });
            }

            break;

            case 1003:
                // 1003 treats the owner avatar the same way as 1001 but always hides the action
                // row.
                if (dialogInfo.getJumpFromType() == 1) {
                    ownerAvatarFrame.setVisibility(View.GONE);
                } else {
                    ownerAvatarFrame.setVisibility(View.VISIBLE);
                }
                actionButtonRoot.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    private void startPulseAnimation() {
        // Scale goes from 1.0 to 1.2 in 500 ms, and REVERSE brings it back, so one full pulse
        // lasts 1000 ms. It repeats until stopPulse runs.
        pulseAnimator = ValueAnimator.ofFloat(1.0f, 1.2f);
        pulseAnimator.setDuration(500);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                if (provokeGuideImage != null) {
                    provokeGuideImage.setScaleX(scale);
                    provokeGuideImage.setScaleY(scale);
                }
            }
        });
        pulseAnimator.start();
    }

    private void stopPulse() {

        // Can run more than once: after the first call pulseAnimator is null, so later calls only
        // hide the guide layout again.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            // Removing the listeners as well as cancelling means the dropped animator no longer
            // points to the update listener, which refers to this dialog's views.
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.removeAllListeners();
            pulseAnimator = null;
        }
        if (provokeGuideLayout != null) {
            provokeGuideLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because its findViewById calls look up views in
        // it.
        setContentView(R.layout.dialog_room_pet_info);
        initView();
    }

    private void initView() {
        if (dialogInfo == null) return;

        provokeButton = findViewById(R.id.ivPetProvoke);
        guideView = findViewById(R.id.pet_guide);
        provokeGuideImage = (ImageView) findViewById(R.id.ivPetProvoke_guide);
        provokeGuideLayout = findViewById(R.id.ivPetProvoke_guide_layout);
        nameText = (TextView) findViewById(R.id.pet_name);
        levelIcon = (ImageView) findViewById(R.id.pet_level_icon);
        helpButton = (ImageView) findViewById(R.id.pet_help);
        buyButton = (TextView) findViewById(R.id.pet_buy);

        showIdText = (TextView) findViewById(R.id.pet_show_id);
        showIdSuperText = (TextView) findViewById(R.id.pet_show_id_super);
        ownerAvatarFrame = findViewById(R.id.frameLayout_owner_avatar);

        petAvatar = findViewById(R.id.pet_avatar);
        ownerAvatar = findViewById(R.id.owner_avatar);
        likeCountText = findViewById(R.id.pet_give_like_count);
        giftCountText = findViewById(R.id.pet_receive_gift_count);
        signatureText = findViewById(R.id.pet_signature);
        actionButtonRoot = findViewById(R.id.pet_action_btn_root);
        hitButton = (TextView) findViewById(R.id.pet_hit);
        leaveWordButton = (TextView) findViewById(R.id.pet_leave_word);
        sendGiftButton = (TextView) findViewById(R.id.pet_send_gift);
        cpContainer = findViewById(R.id.rl_cp_container);
        secondAvatar = findViewById(R.id.avatar_second);
        firstAvatar = findViewById(R.id.avatar_first);
        sendFlowerButton = (ImageView) findViewById(R.id.ivPetSendFlower);
        applySkill = (FrameLayout) findViewById(R.id.fl_pet_category);
        categoryIcon = (ImageView) findViewById(R.id.iv_pet_category);
        categoryLabel = (TextView) findViewById(R.id.tv_pet_category);
        skillView = (PetSkillView) findViewById(R.id.petPrivilegeView);
        boxView = (PetBoxView) findViewById(R.id.petBoxView);

        // Pet data arrives through onPetInfoLoaded, which runs bindPetInfo; everything that needs
        // petInfo waits for that callback.
        PetInfoCache.fetchPetInfo(petId, true, this::onPetInfoLoaded);
        setupClickListeners();
        setupCpCouple();
        if (!PetManager.isPetRegionEnabled()) {
            buyButton.setVisibility(View.GONE);
        }
    }

    private void loadBoxInfo(Boolean isPendingStatus) {
        // A cached box is bound at once so the panel shows without waiting, and the fetch below
        // binds it again when it returns.
        PetBoxInfo cachedBox = PetBoxManager.getBoxInfo(petId);
        if (cachedBox != null) {
            bindBoxView(isPendingStatus, cachedBox);
        }

        // A raw Function1 anonymous class: invoke casts its argument and hands it on. A null
        // result is ignored, which leaves any cached binding in place.
        PetBoxManager.fetchPetBox(petId, new Function1() {
            public Unit onBoxInfoLoaded(PetBoxInfo newBoxInfo) {
                if (newBoxInfo != null) {
                    bindBoxView(isPendingStatus, newBoxInfo);
                }
                return null;
            }

            @Override
            public Object invoke(Object object) {
                return onBoxInfoLoaded((PetBoxInfo) object);
            }
        });
    }

    private void loadSkillInfo(Boolean isPendingStatus) {

        // Skill data follows the same cache-then-fetch order as the box: the cached value binds
        // now, the fetch rebinds later, and a null fetch result is ignored.
        PetSkillData cachedSkill = PetSkillManager.getSkillData(petId);
        if (cachedSkill != null) {
            applySkill(isPendingStatus, cachedSkill);
        }

        PetSkillManager.requestSkillData(petId, new Function1() {
            public Unit onSkillDataLoaded(PetSkillData petSkillData) {
                if (petSkillData != null) {
                    applySkill(isPendingStatus, petSkillData);
                }
                return null;
            }

            @Override
            public Object invoke(Object object) {
                return onSkillDataLoaded((PetSkillData) object);
            }
        });
    }

    private void setupCpCouple() {
        // jumpFromType 1 replaces the owner avatar with the two couple avatars, and the container
        // opens the couple house with both ids.
        if (dialogInfo.getJumpFromType() == 1) {
            ownerAvatarFrame.setVisibility(View.GONE);
            ownerAvatar.setVisibility(View.GONE);
            cpContainer.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance().display(dialogInfo.getCoupleId1(), firstAvatar, "xxs");
            ImageLoader2.getInstance().display(dialogInfo.getCoupleId2(), secondAvatar, "xxs");
            cpContainer.setOnClickListener(this::onCpContainerClick);
        } else {
            cpContainer.setVisibility(View.GONE);
        }
    }

    private void bindPetInfo() {

        if (petInfo != null) {
            // -1 marks an unknown owner. It is replaced from petInfo before applyFromUiLayout and
            // the pending check read ownerId.
            if (ownerId == -1) {
                ownerId = petInfo.getOwnerId();
            }

            applyFromUiLayout();

            PetResManager.displayPetIcon(petInfo, petAvatar);

            ImageLoader2.getInstance().display(petInfo.getOwnerId(), ownerAvatar, "xxs");

            // The same formatted show id feeds both text views: the plain view shows it inside the
            // profile string, and the super view shows it bare.
            String formattedId = AppContext.getApplication().getString(
                    R.string.vst_string_pet_show_id_profile_an,
                    PetActions.formatPetId(petInfo.getShowId())
            );

            showIdText.setText(formattedId);

            showIdSuperText.setText(PetActions.formatPetId(petInfo.getShowId()));

            setShowIdVisibility(petInfo.isSuperPetShowId());

            nameText.setText(petInfo.getPetName());

            updateLevelIcon();

            // True only when the dialog was opened with jumpFromType 0 and isMaster holds for the
            // owner. It controls the provoke button, the skill buttons and the box's pending
            // state.
            boolean pendingStatus = dialogInfo.getJumpFromType() == 0 &&
                    MasterManager.isMaster((int) ownerId);

            updateCategoryAndProvoke(pendingStatus);
            loadSkillInfo(pendingStatus);
            loadBoxInfo(pendingStatus);

            giftCountText.setText(String.valueOf(petInfo.getReceiveGiftCount()));
            likeCountText.setText(String.valueOf(petInfo.getGiveLikeCount()));
            // An empty signature leaves the view's visibility as it was inflated.
            if (!TextUtils.isEmpty(petInfo.getSignature())) {
                signatureText.setText(petInfo.getSignature());
                signatureText.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setupClickListeners() {
        helpButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                PetActions.openPetHelp(petInfo);
                dismiss();
            }
        });

        // Unlike most buttons here, buy does not dismiss the dialog.
        buyButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                PetActions.openOrnamentPage(v.getContext());
            }
        });

        ownerAvatar.setOnClickListener(this::onOwnerAvatarClick);

        // The provoke button and the guide layout below do the same thing: dismiss, open the popup
        // on the top activity and report the same statistic id.
        provokeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (petInfo != null) {
                    dismiss();

                    ProvokePopupWindow.Companion.showPopup(AppContext.getTopActivity(), petInfo.getPetId(), 0, 0);
                    StatisticsReporter.report(296);
                }
            }
        });

        provokeGuideLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (petInfo != null) {
                    dismiss();
                    ProvokePopupWindow.Companion.showPopup(AppContext.getTopActivity(), petInfo.getPetId(), 0, 0);
                    StatisticsReporter.report(296);
                }
            }
        });

        // Tapping the guide overlay only hides it and stops the pulse; the dialog stays open.
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guideView.setVisibility(View.GONE);
                stopPulse();
            }
        });

    }

    private void onCpContainerClick(View v) {
        dismiss();
        CpHouseUI.start(getContext(), dialogInfo.getCoupleId1(), dialogInfo.getCoupleId2(), 1);
    }

    private void onOwnerAvatarClick(View v) {
        if (petInfo != null) {

            dismiss();

            // Uses the context kept from PetDialogInfo and passes that context's class simple
            // name.
            FriendHomeUI.startActivity(context, petInfo.getOwnerId(), 0, 4, context.getClass().getSimpleName());
        }
    }

    private void onPetInfoLoaded(PetInfo petInfo) {
        // A null result still overwrites the field, and bindPetInfo then binds nothing.
        this.petInfo = petInfo;
        bindPetInfo();
    }

    private void reloadSkill(Boolean pendingStatus) {
        loadSkillInfo(pendingStatus);
    }

    private void bindBoxView(Boolean pendingStatus, PetBoxInfo boxInfo) {
        if (boxInfo == null) {
            boxView.setVisibility(View.GONE);
        } else {

            boxView.setPending(pendingStatus);

            boxView.setVisibility(View.VISIBLE);

            boxView.bindPetBox(petInfo, boxInfo);

            // After a reward the box is reloaded so the panel shows its new state. The reward
            // dialog appears only when the reward has a non-null list.
            boxView.setPetBoxOpenListener(new PetBoxCallback() {

                @Override
                public void onRewardReceived(PetBoxReward reward) {


                    loadBoxInfo(pendingStatus);

                    if (reward != null && reward.getRewardList() != null) {

                        PetOpenBoxDialog repository = new PetOpenBoxDialog(boxView.getContext(), reward.getRewardList());
                        repository.show();
                    }
                }

                @Override
                public void onBoxClosed() {

                    // A closed box only shows the task_growth_get_reward_fail toast; nothing is
                    // reloaded.
                    ToastUtils.showResourceDefault(R.string.task_growth_get_reward_fail);
                }
            });

        }

    }

    private void updateCategoryAndProvoke(boolean pendingStatus) {

        // Provoke appears only for group type 2 with pendingStatus true and flirt support; in
        // every other case it is hidden.
        if (petInfo.getGroupType() == 2 && pendingStatus) {
            if (PetResManager.isFlirtSupported(petInfo)) {
                provokeButton.setVisibility(View.VISIBLE);
                // The guide and pulse show once, because the AppCache flag is cleared right away.
                // Later opens skip them as long as the flag stays false.
                if (AppCache.isShowProvokeDialog()) {
                    guideView.setVisibility(View.VISIBLE);
                    provokeGuideLayout.setVisibility(View.VISIBLE);
                    startPulseAnimation();
                    AppCache.disableProvokeDialog();
                }
            } else {
                provokeButton.setVisibility(View.GONE);
            }
        } else {
            provokeButton.setVisibility(View.GONE);
        }

        int groupType = petInfo.getGroupType();
        // Groups 0, 1 and 2 map to category styles 1, 2 and 3. Any other value leaves the icon and
        // label as they were.
        switch (groupType) {
            case 0:
                categoryIcon.setImageResource(R.drawable.icon_pet_category_1);
                categoryLabel.setText(R.string.vst_string_pet_nor);
                categoryLabel.setBackgroundResource(R.drawable.bg_pet_category_1);
                break;
            case 1:
                categoryIcon.setImageResource(R.drawable.icon_pet_category_2);
                categoryLabel.setText(R.string.vst_string_pet_ordinary);
                categoryLabel.setBackgroundResource(R.drawable.bg_pet_category_2);
                break;
            case 2:
                categoryIcon.setImageResource(R.drawable.icon_pet_category_3);
                categoryLabel.setText(R.string.vst_string_pet_reservation);
                categoryLabel.setBackgroundResource(R.drawable.bg_pet_category_3);
                break;
            default:
                break;
        }
    }

    private void updateLevelIcon() {
        int levelRes;
        // Grades 1 to 7 pick the matching icon. Anything else, such as 0 or 8, falls back to lv0.
        switch (petInfo.getGradeLevel()) {
            case 1:
                levelRes = R.drawable.pet_level_lv1;
                break;
            case 2:
                levelRes = R.drawable.pet_level_lv2;
                break;
            case 3:
                levelRes = R.drawable.pet_level_lv3;
                break;
            case 4:
                levelRes = R.drawable.pet_level_lv4;
                break;
            case 5:
                levelRes = R.drawable.pet_level_lv5;
                break;
            case 6:
                levelRes = R.drawable.pet_level_lv6;
                break;
            case 7:
                levelRes = R.drawable.pet_level_lv7;
                break;
            default:
                levelRes = R.drawable.pet_level_lv0;
                break;
        }
        
        levelIcon.setImageResource(levelRes);
    }

    @Override
    public void onDetachedFromWindow() {
        // Covers the window going away without dismiss, so the infinite animator never outlives
        // the view.
        stopPulse();
        super.onDetachedFromWindow();
    }

    @Override
    public void dismiss() {
        // Stops the pulse and, for fromUi 1001, unregisters the timer callback set in applySkill,
        // so later updates stop reaching this dialog's views. Every click handler that opens
        // another screen calls dismiss first.
        stopPulse();
        if (fromUi == 1001) {
            PetSkillManager.setPetTimerSkillCallback(null);
        }
        super.dismiss();
    }
}
