/*
 * Drives the pet shown in a chat room: handlers bound in collectSubPresenters react to pet
 * actions, room events, gifts and beckon results by building, animating or tearing down a
 * PetRoomLayout inside roomLayout. When no pet is present, a small beckon button is attached
 * instead; showBeckonView sets its image and posts a delayed message that onBeckonHide turns into
 * a slide-out. Resources are checked with checkResUpdate first, where a true result starts a
 * download and a false one shows the view. petAction, beckonInfo and roomState are the state
 * shared across handlers, and clearMessageHandler cancels pending hides and animations.
 */
package app.room.ui;

import app.context.AppContext;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.PetFlirtManager;
import app.chatroom.room.RoomUIManager;
import app.gift.WebImageManager;
import app.pet.PetActions;
import app.pet.PetManager;
import app.pet.PetResManager;
import app.request.PetRequest;

import android.animation.Animator;
import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import chatroom.core.BaseRoomUI;
import chatroom.core.model.PetFlirtInfo;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.SimpleAnimatorListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;

import image.view.WebImageProxyView;

import java.util.List;
import java.util.Locale;

import message.model.GiftNotifyData;

import pet.dialog.RoomCallPetDialog;
import pet.model.PetActionInfo;
import pet.model.PetBeckonInfo;
import pet.model.PetDialogInfo;
import pet.model.PetDurationChg;
import pet.model.PetInfo;
import pet.widget.PetDivinationView;
import pet.widget.PetZenlaRioLayout;
import pet.widget.PetRoomAnimationView;
import pet.widget.PetRoomLayout;

import toast.ToastUtils;

import logging.Logger2;

public class PetRoomController extends Presenter<BaseRoomUI> {
    /**
     * Current pet action from PetManager; null while no pet is in the room, and several handlers
     * skip their animation while it is null.
     */
    private PetActionInfo petAction;
    private FrameLayout roomLayout;
    private View beckonView;
    private WebImageProxyView beckonBackground;
    private TextView beckonText;
    private RoomCallPetDialog callPetDialog;
    /**
     * Beckon data from PetManager; cleared after each beckon result, after which showBeckonView
     * removes the button.
     */
    private PetBeckonInfo beckonInfo;
    /**
     * Holds 0 or 1 as set by onPetAction and reloadPet; 1 makes rebuildPetRoom start with the tap
     * animation instead of idle.
     */
    private int roomState = 0;
    /**
     * Set once the beckon text is hidden; while true, showBeckonView reattaches the button but
     * neither reloads its image nor schedules another hide.
     */
    private boolean beckonHidden = false;
    private Activity activity;
    private PetRoomLayout petRoomLayout;
    private PetDivinationView divinationView;
    private PetRoomAnimationView roomAnimationView;
    public PetRoomController(BaseRoomUI roomUI) {
        super(roomUI);
        activity=roomUI.getActivity();
        divinationView=(PetDivinationView) findViewById(R.id.pet_divination_layout);
        roomAnimationView = findViewById(R.id.petRoomAnimationView);
        divinationView.setVisibility(View.GONE);
        roomLayout = (FrameLayout) findViewById(R.id.pet_room_layout);
        // Turning clipping off lets pet animations draw beyond the frame's bounds.
        roomLayout.setClipChildren(false);
        roomLayout.setClipToPadding(false);
    }

    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        // Each bind maps a message id to a handler on this presenter and getBindings returns the
        // accumulated list. Message 40320023, posted with a delay by the beckon code, lands in
        // onBeckonHide.
        return messageHandlerList.bind(40320004, this::onPetActionMessage)
                .bind(40320005, this::onLeaveMessageResult)
                .bind(40320006, this::onMasterUpdate)
                .bind(40320007, this::onGiftNotify)
                .bind(40320025, this::onPetRefresh)
                .bind(40320008, this::onRoomMessage)
                .bind(40320009, this:: onDurationChanged)
                .bind(40320010, this::onRoomJoin)
                .bind(40320021, this::onPetInfoUpdate)
                .bind(40320015, this::onBeckonAccept)
                .bind(40320016, this::onBeckonResult)
                .bind(40320002, this::onNotifyMaster)
                .bind(40320023, this::onBeckonHide)
                .bind(40320024, this::onHideBeckonText)
                .bind(40120386, this::onFlirtMessage).getBindings();
    }

    private void onLeaveMessageResult(Message message) {
        // arg1 carries the error code: 0 gives the success toast, 1020063 the limit toast, and any
        // other code shows nothing.
        int errorCode = message.arg1;
        if (errorCode == 0) {
            showToast(R.string.vst_string_pet_leave_message_success);
        } else if (1020063 == errorCode) {
            showToast(R.string.vst_string_pet_leave_message_exceed_number);
        }
    }

    private void onMasterUpdate(Message message) {
        int masterId = message.arg1;
        // The hit animation plays only when a pet is shown and the id in arg1 is not the current
        // master.
        if (petRoomLayout != null && petAction != null && !MasterManager.isMaster(masterId)) {
            petRoomLayout.playHitAnimation();
        }
    }
    private void onGiftNotify(Message message) {
        if (petRoomLayout != null && petAction != null) {
            petRoomLayout.playGiftAnimation((GiftNotifyData) message.obj);
        }
    }
    private void onPetRefresh(Message message) {
        if (petRoomLayout != null && petAction != null) {
            petRoomLayout.playIdleAnimation();
        }
    }
    private void onRoomMessage(Message message) {
        // Values 1 to 5 return the pet to idle; 6 releases and removes any pet view and then
        // queries the beckon count even when no pet view existed; other values are ignored.
        switch (message.arg1) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5 :{
                if (petRoomLayout != null) {
                    this.petRoomLayout.playIdleAnimation();
                }
                break;
            }
            case 6: {
                if (petRoomLayout != null) {
                    this.petRoomLayout.release();
                    this.roomLayout.removeAllViews();
                    this.petRoomLayout = null;
                }
                notifyMaster();
                break;
            }
        }
    }
    private void onDurationChanged(Message message) {
        if (petRoomLayout != null) {
            PetDurationChg petMusicDurationInfo = (PetDurationChg) message.obj;
            if (petMusicDurationInfo != null) {
                // The same reason type drives both the remaining-time display and the reply
                // bubble.
                petRoomLayout.updateRemainingTime(petMusicDurationInfo.getReasonType());
                petRoomLayout.showReply(petMusicDurationInfo.getContent(), petMusicDurationInfo.getReasonType());
            }
        }
    }

    private void onRoomJoin(Message message) {
        // rebuildPetRoom does nothing unless petAction was already set by onPetAction or
        // reloadPet.
        if (PetManager.hasAction()) {
            rebuildPetRoom();
        }else {
            showBeckonView();
        }
    }
    private void onPetInfoUpdate(Message message) {
        if (petAction != null) {
            PetInfo petInfo=new PetInfo(petAction.getPetId(),petAction.getType(),petAction.getGradeLevel());
            petInfo.setOwnerId(petAction.getOwnerId());
            divinationView.setData(petInfo);
        }
    }
    private void onBeckonAccept(Message message) {
        // Clearing the pending flag matters because reloadPet skips refreshBeckon while it is set.
        PetManager.setRefreshPending(false);
        beckonInfo = PetManager.getBeckonInfo();
        refreshBeckon();
    }
    private void onBeckonResult(Message message) {
        PetBeckonInfo petBeckonInfo = (PetBeckonInfo) message.obj;
        int arg1 = message.arg1;
        if (arg1 == 0) {
            if (callPetDialog != null) {
                callPetDialog.dismiss();
            }
            ToastUtils.showResourceDefault(R.string.vst_string_pet_beckon_success);
        } else if (arg1 == 1020029) {
            ToastUtils.showResourceDefault(R.string.vst_string_pet_beckon_fail_vitality_not_enough);
        } else {
            PetActions.checkCpBeckonFailure(petBeckonInfo);
        }
        // With beckonInfo cleared, showBeckonView falls through to removing the button, outside
        // other regions.
        beckonInfo = null;
        showBeckonView();
    }
    private void onNotifyMaster(Message message) {
        notifyMaster();
    }
    private void onBeckonHide(Message message) {
        animateBeckonOut();
    }

    private void onHideBeckonText(Message message) {
        hideBeckonText();
    }

    private void onFlirtMessage(Message message) {
        try {
            int flirtId = message.arg1;
            int areaId = message.arg2;
            // obj is unboxed as an int, so a null or non-Integer obj throws and the catch below
            // drops the message; a positive value requests the flirt effect.
            boolean supportFlirt = (int) message.obj > 0;
            if (supportFlirt) {
                PetResManager.fetchFlirtInfo(flirtId, areaId, this::onFlirtInfo);
            }
        } catch (Exception ignored) {}
    }

    private void onFlirtInfo(PetFlirtInfo flirtInfo) {
        if (flirtInfo != null) {
            // The flirt effect plays with autoClose off.
            playEffectAnimation(flirtInfo.getEffectFileName(), false);
        }
    }

    private void removeBeckonView() {
        // The view and its child references are kept for showBeckonView to reuse. Listeners stay
        // on a view's animator across animations, so they are cleared to keep them from firing on
        // later ones.
        if (beckonView != null) {
            roomLayout.removeView(beckonView);
            beckonView.animate().cancel();
            beckonView.animate().setListener(null);
            beckonView.animate().setUpdateListener(null);
        }
    }

    private void hideBeckonText() {
        // Has no effect before the beckon view has been inflated.
        if (beckonText != null) {
            beckonText.setVisibility(View.GONE);
            beckonHidden = true;
        }
    }

    private void showBeckonView() {
        // Nothing happens in other regions. Elsewhere the button stays attached only while
        // beckonInfo allows a normal or CP beckon and no pet action exists.
        if (!ChatRoomManager.isOtherRegion()) {
            if (beckonInfo != null && (PetActions.canBeckonPet(beckonInfo) || PetActions.canBeckonCpPet(beckonInfo))) {
                if (PetManager.hasAction()) {
                    View view = beckonView;
                    if (view != null) {
                        roomLayout.removeView(view);
                    }
                    return;
                } else if (beckonView == null && activity != null) {
                    beckonView = LayoutInflater.from(activity).inflate(R.layout.beckon_view, null, false);
                    beckonBackground = beckonView.findViewById(R.id.beckon_background);
                    beckonText = beckonView.findViewById(R.id.beckon_text);
                    int size = ViewHelper.dp2px(AppContext.getApplication(), 81.0F);
                    // Width is 65dp when the language tag contains one of these Chinese tags and
                    // 81dp otherwise; height is 30dp, pinned to the end edge and centered
                    // vertically.
                    if (Locale.getDefault().toLanguageTag().contains("zh-Han") || Locale.getDefault().toLanguageTag().contains("zh-TW") || Locale.getDefault().toLanguageTag().contains("zh-CN")) {
                        size = ViewHelper.dp2px(AppContext.getApplication(), 65.0F);
                    }
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, ViewHelper.dp2px(AppContext.getApplication(), 30.0F));
                    layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                    layoutParams.topMargin = ViewHelper.dp2px(30.0F);
                    beckonView.setLayoutParams(layoutParams);
                    beckonView.setOnClickListener(this::onBeckonClick);
                }
                View shownView = beckonView;
                if (shownView != null) {
                    // Added only when parentless, since addView throws for a view that already has
                    // a parent.
                    if (shownView.getParent() == null) {
                        roomLayout.addView(beckonView);
                    }
                    if (beckonHidden || beckonInfo == null) {
                        return;
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // Non-CP beckons load a per-pet image named beckon, or beckon_rtl for
                    // right-to-left layouts; onBeckonVoice then shows it and schedules the hide.
                    if (!isCpBeckon() && !PetActions.canBeckonCpPet(beckonInfo)) {
                        String resName = "beckon";
                        if (RtlUtils.isRTL()) {
                            resName ="beckon_rtl";
                        }
                        PetResManager.getPetResFileAsync(beckonInfo.getPetType(), beckonInfo.getGradeLevel(), resName, (localFile) -> onBeckonVoice(currentTimeMillis, (String) localFile));
                        return;
                    }
                    // CP beckons use a bundled drawable instead of a per-pet file.
                    WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.pet_cp_call_long, beckonBackground);
                    // Removing before posting keeps one pending hide, so each call restarts the
                    // 3000 ms timer that ends in onBeckonHide.
                    MessageProxy.removeMessage(40320023);
                    MessageProxy.sendEmptyMessageDelay(40320023, 3000L);
                    return;
                } else {
                    return;
                }
            }
            // Reached when beckonInfo is null or permits neither beckon kind, and the button is
            // taken off the layout.
            View staleView = beckonView;
            if (staleView != null) {
                roomLayout.removeView(staleView);
            }
        }
    }

    private void onBeckonVoice(long startTime, String fileUrl) {
        // Same hide scheduling as the CP path, run after the async image arrives.
        PetResManager.displayUrl(fileUrl, beckonBackground);
        System.out.println("sadfsadfsdaf------------" + (System.currentTimeMillis() - startTime));
        MessageProxy.removeMessage(40320023);
        MessageProxy.sendEmptyMessageDelay(40320023, 3000L);
    }

    private boolean isCpBeckon() {
        // A CP beckon needs both a pet id and a CP pet id above zero plus one of the two
        // permissions.
        return beckonInfo != null && beckonInfo.getPetId() > 0 && beckonInfo.getCpPetID() > 0 && (PetActions.canBeckonCpPet(beckonInfo) || PetActions.canBeckonPet(beckonInfo));
    }

    private void animateBeckonOut() {
        if (beckonView != null) {
            float translationX = beckonView.getTranslationX();
            // Offset is 44dp, or 34dp for the Chinese tags, and is negated in right-to-left
            // layouts so the slide heads toward the end edge. translationX sets an absolute
            // target, so repeating the slide does not push the button further.
            float offsetDp = (float) 44;
            if (Locale.getDefault().toLanguageTag().contains("zh-Han") || Locale.getDefault().toLanguageTag().contains("zh-TW") || Locale.getDefault().toLanguageTag().contains("zh-CN")) {
                offsetDp = (float) 34;
            }

            if (RtlUtils.isRTL()) {
                beckonView.animate()
                        .translationX(ViewHelper.dp2px(AppContext.getApplication(), -offsetDp))
                        .alpha(0.5f)
                        .setDuration(800L)
                        .setListener(new SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                hideBeckonText();
                            }
                        })
                        .start();
                return;
            }
            beckonView.animate()
                    .translationX(ViewHelper.dp2px(AppContext.getApplication(), offsetDp))
                    .alpha(0.5f)
                    .setDuration(800L)
                    .setListener(new SimpleAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            hideBeckonText();
                        }
                    })
                    .start();
        }
    }

    private void onBeckonClick(View view) {
        // Removing the pending hide means a tap stops the scheduled slide-out.
        MessageProxy.removeMessage(40320023);
        if (beckonInfo == null) {
            return;
        }
        if (isCpBeckon()) {
            // A new dialog is created unless the previous one is still showing, so two are never
            // stacked.
            if (callPetDialog == null || callPetDialog.getDialog() == null || !callPetDialog.getDialog().isShowing()) {
                callPetDialog = new RoomCallPetDialog();
                callPetDialog.setData(beckonInfo);
                // activity must be a FragmentActivity here, or the cast throws.
                callPetDialog.show((FragmentActivity) activity, "RoomCallPetDialog");
            }
        } else if (beckonInfo.getCpPetID() > 0 && beckonInfo.getPetId() <= 0) {
            PetActions.beckonCpPet(beckonInfo);
        } else {
            PetActions.beckonPet(beckonInfo);
        }
    }

    private void refreshBeckon() {
        // The resource callbacks receive this local copy, so later changes to the field do not
        // reach them.
        PetBeckonInfo info = beckonInfo;
        if (info != null) {
            // With a CP pet, no permission or an active pet action removes the button; otherwise
            // the regular pet's resources are checked first when a pet id exists, else the CP
            // pet's.
            if (info.getCpPetID() > 0) {
                if ((!PetActions.canBeckonPet(info) && !PetActions.canBeckonCpPet(info)) || PetManager.hasAction()) {
                    removeBeckonView();
                    return;
                } else if (info.getPetId() > 0) {
                    PetResManager.checkResUpdate(info.getPetType(), info.getGradeLevel(), (success) -> onBeckonLoaded(info, (Boolean) success));
                    return;
                } else {
                    PetResManager.checkResUpdate(info.getCpPetType(), info.getCpGradeLevel(), (success) -> onCpBeckonLoaded(info, (Boolean) success));
                    return;
                }
            }
            // Without a CP pet, resources are checked only when a regular beckon is allowed and no
            // action exists.
            if (PetActions.canBeckonPet(info) && !PetManager.hasAction()) {
                PetResManager.checkResUpdate(info.getPetType(), info.getGradeLevel(), (success) -> onBeckonLoadedWithInfo(info, (Boolean) success));
            } else {
                removeBeckonView();
            }
        } else {
            removeBeckonView();
        }
    }

    private void onBeckonLoaded(PetBeckonInfo beckonInfo, Boolean success) {
        // When the CP pet has the same type and grade, for example type 3 grade 2 on both, one
        // check covers both; otherwise the CP check runs and both results go to onCpBeckonResult.
        boolean isCpSame = beckonInfo.getPetType() == beckonInfo.getCpPetType() && beckonInfo.getGradeLevel() == beckonInfo.getCpGradeLevel();
        if (!isCpSame) {
            PetResManager.checkResUpdate(beckonInfo.getCpPetType(), beckonInfo.getCpGradeLevel(), (result) -> onCpBeckonResult(success, beckonInfo, (Boolean) result));
        } else if (success) {
            PetResManager.downloadPetRes(beckonInfo.getPetType(), beckonInfo.getGradeLevel());
        } else {
            showBeckonView();
        }
    }

    private void onCpBeckonLoaded(PetBeckonInfo beckonInfo, Boolean success) {
        // true means an update is needed and starts the download; false means resources are
        // current and the button is shown.
        if (success) {
            PetResManager.downloadPetRes(beckonInfo.getCpPetType(), beckonInfo.getCpGradeLevel());
        } else {
            showBeckonView();
        }
    }

    /**
     * petNeedsUpdate is the pet check and cpNeedsUpdate the cp check. If both are false the button is shown.
     * Otherwise only the ones reporting true are downloaded.
     */
    private void onCpBeckonResult(boolean petNeedsUpdate, PetBeckonInfo beckonInfo, Boolean cpNeedsUpdate) {
        if (!cpNeedsUpdate && !petNeedsUpdate) {
            showBeckonView();
        } else {
            if (petNeedsUpdate) {
                PetResManager.downloadPetRes(beckonInfo.getPetType(), beckonInfo.getGradeLevel());
            }
            if (cpNeedsUpdate) {
                PetResManager.downloadPetRes(beckonInfo.getCpPetType(), beckonInfo.getCpGradeLevel());
            }
        }
    }

    private void onBeckonLoadedWithInfo(PetBeckonInfo beckonInfo, Boolean success) {
        // A null info is skipped on success; failure shows the button.
        if (success) {
            if (beckonInfo != null) {
                PetResManager.downloadPetRes(beckonInfo.getPetType(), beckonInfo.getGradeLevel());
            }
        } else {
            showBeckonView();
        }
    }

    private void notifyMaster() {
        // Queries the master's beckon count for the current room, whose id is cast to int.
        PetRequest.queryBeckonPetCount(MasterManager.getMasterId(), (int) ChatRoomManager.getRoom().getId());
    }

    private void stopRoomAnimation() {
        // Skipped when the container or animation view is absent; otherwise the view is told to
        // postRestart.
        if (getContainer() == null || roomAnimationView == null) return;
        roomAnimationView.postRestart();
    }

    private void rebuildPetRoom() {
        // Requires both activity and petAction; any previous pet view is released and removed
        // before the new one is built, so one is attached at a time.
        if (activity != null && petAction != null) {
            Logger2.log("alu-pet", "loadPetRes -- 4");
            removeBeckonView();
            if (petRoomLayout != null) {
                petRoomLayout.release();
                roomLayout.removeView(petRoomLayout);
                petRoomLayout = null;
            }
            // Room type one uses PetZenlaRioLayout and other rooms the plain PetRoomLayout.
            if (ChatRoomManager.isRoomTypeOne()) {
                petRoomLayout = new PetZenlaRioLayout(activity);
            } else {
                petRoomLayout = new PetRoomLayout(activity);
            }
            petRoomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (petAction != null && activity != null)
                        if (petAction.getOwnerType() == 1) {
                            PetDialogInfo petDialogInfo=new PetDialogInfo(activity,petAction.getPetId(),petAction.getCoupleID(),1001,1,petAction.getOwnerId(),petAction.getOwnerID2());
                            petRoomLayout.hideTips();
                            PetActions.showPetDialog(petDialogInfo);
                        } else {
                            petRoomLayout.hideTips();
                            PetActions.showPetInfoDialog(activity,petAction.getPetId(),petAction.getOwnerId(), 1001);
                        }
                }
            });
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            roomLayout.addView(petRoomLayout, layoutParams);
            PetInfo petInfo=new PetInfo(petAction.getPetId(),petAction.getType(),petAction.getGradeLevel());
            petInfo.setOwnerType(petAction.getOwnerType());
            petRoomLayout.setPetInfo(petInfo);
            // roomState is 1 after onPetAction case 1, so that path starts on the tap animation.
            if (roomState == 1) {
                petRoomLayout.playTapAnimation();
            } else {
                petRoomLayout.playIdleAnimation();
            }
            petRoomLayout.bindGiftImage(petAction);
            // Called with -1 on build; onDurationChanged passes the message's reason type instead.
            petRoomLayout.updateRemainingTime(-1);
        }
    }

    private void onPetResourceLoaded(Boolean success) {
        Logger2.log("alu-pet", "loadPetRes -- 2");
        // true means an update is needed and starts a download without rebuilding; false means
        // resources are current and the pet view is rebuilt now.
        if (success) {
            if (petAction != null) {
                PetResManager.downloadPetRes(petAction.getType(), petAction.getGradeLevel());
            }
        } else {
            Logger2.log("alu-pet", "loadPetRes -- 3");
            rebuildPetRoom();
        }
    }
    private void loadPetResource() {
        Logger2.log("alu-pet", "loadPetRes -- 1");
        if (petAction != null) {
            PetResManager.checkResUpdate(petAction.getType(), petAction.getGradeLevel(), (success) -> onPetResourceLoaded((Boolean) success));
        }
    }

    private void onPetActionMessage(Message message) {
        onPetAction(message.arg1);
    }

    private void onPetAction(int action) {
        Logger2.log("alu-pet", "pet onAction");
        // Cases 0 and 1 both reread the action and check its resources, differing in roomState
        // and, for 1, a background gift notice. Case 2 drops the action and hides the pet view
        // without releasing it. Case 3 changes nothing before the rebind below.
        switch (action) {
            case 0:
                Logger2.log("alu-pet", "pet have room");
                petAction = PetManager.getCurrentAction();
                roomState = 0;
                loadPetResource();
                break;
            case 1:
                Logger2.log("alu-pet", "pet in room");
                petAction = PetManager.getCurrentAction();
                sendGiftNotify();
                roomState = 1;
                loadPetResource();
                break;
            case 2:
                Logger2.log("alu-pet", "pet out room");
                petAction = null;
                if (petRoomLayout != null) {
                    petRoomLayout.resetToHidden();
                }
                PetFlirtManager.clearNotifies();
                // Message 40320026 goes out after the flirt notices are cleared.
                MessageProxy.sendEmptyMessage(40320026);
                break;
            case 3:
                Logger2.log("alu-pet", "pet update gift");
                break;
        }
        // Runs after every case, so a gift update (3) refreshes the gift image whenever a pet view
        // exists.
        if (petAction != null && petRoomLayout != null) {
            petRoomLayout.bindGiftImage(petAction);
        }
    }

    private void sendGiftNotify() {
        // Only action type 1 with reason 1 while the room UI is in the background produces the
        // notice, sent as gift type 3 from the owner.
        if (petAction != null && petAction.getActionType() == 1 && petAction.getReason() == 1) {
            if (RoomUIManager.isBackground()) {
                GiftNotifyData notifyData = new GiftNotifyData();
                notifyData.setPetType(petAction.getType());
                notifyData.setPetId(petAction.getPetId());
                notifyData.setGiftType(3);
                notifyData.setGiverId(petAction.getOwnerId());
                MessageProxy.sendMessage(40320019, notifyData);
            }
        }
    }

    public void playEffectAnimation(String effectFileName, boolean autoClose) {
        // Returns without playing when the container is gone, the file name is null or empty, or
        // the animation view is missing.
        if (getContainer() == null || TextUtils.isEmpty(effectFileName) || roomAnimationView == null) return;
        roomAnimationView.play(getContainer().getViewLifecycleOwner(), effectFileName, autoClose);
    }

    public void updateTopMargin(boolean hasBanner) {
        // The cast requires roomLayout's params to be margin params. Room type four uses 110dp;
        // other rooms use 180dp with a banner and 160dp without.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) roomLayout.getLayoutParams();
        if (ChatRoomManager.isRoomTypeFour()) {
            layoutParams.topMargin = ViewHelper.dp2px(110.0F);
        } else {
            layoutParams.topMargin = ViewHelper.dp2px(hasBanner ? 180.0F : 160.0F);
        }
        roomLayout.setLayoutParams(layoutParams);
    }

    public View getPetView() {
        // Null while no pet view is built.
        return petRoomLayout != null ? petRoomLayout.getPetView() : null;
    }

    public void reloadPet() {
        // With an action, the pet is rebuilt through the resource check at roomState 0. Without
        // one, the pet view is torn down and the beckon refreshed, or, while a refresh is pending
        // or no beckon info exists, the beckon count is queried after 1000 ms.
        petAction = PetManager.getCurrentAction();
        if (petAction != null) {
            roomState = 0;
            loadPetResource();
        } else {
            if (petRoomLayout != null) {
                petRoomLayout.release();
                roomLayout.removeView(petRoomLayout);
                petRoomLayout = null;
            }
            beckonInfo = PetManager.getBeckonInfo();
            if (beckonInfo != null && !PetManager.isRefreshPending()) {
                refreshBeckon();
            } else {
                if (roomLayout != null) {
                    roomLayout.postDelayed(this::notifyMaster, 1000L);
                }
            }
        }
    }
    @Override
    protected void clearMessageHandler() {
        // Besides unbinding, drops the pending hide, stops the beckon animation and its listeners,
        // drops the dialog reference without dismissing it and calls postRestart on the room
        // animation view.
        super.clearMessageHandler();
        MessageProxy.removeMessage(40320023);
        if (beckonView != null) {
            beckonView.animate().cancel();
            beckonView.animate().setListener(null);
            beckonView.animate().setUpdateListener(null);
        }
        if (callPetDialog != null) {
            callPetDialog=null;
        }
        stopRoomAnimation();
    }
}
