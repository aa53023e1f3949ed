/*
 * Drives the seat area of a room whose seats are drawn by an InterestSeatContainerView. The
 * constructor hides the owner, video and effect views inherited from ChatRoomSeatBase, and most
 * seat refresh hooks then forward to the container. Owner data flows in a loop: updateSeatEffect
 * stores the owner id in seatIndex and queries user and honor info with this object as the holder,
 * and onGetUserInfo redraws the owner seat (container index 1) and passes that id to
 * refreshMasterInfo. showSeatTip places a tip above a seat and hides it after 3000 ms through one
 * shared runnable.
 */
package app.room.ui;

import chatroom.gift.anim2.FunRoomScrawlPresenter;

import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;
import androidx.databinding.ObservableMap;

import app.skin.Skinnable;

import chatroom.core.BaseRoomUI;
import chatroom.core.model.Room;
import chatroom.core.widget.InterestSeatContainerView;
import chatroom.core.widget.SpeakOrderDialog;
import chatroom.seatview.widget.SeatCommonBaseView;
import chatroom.seatview.widget.SeatInterestView;
import chatroom.seatview.widget.SeatView;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.configtable.model.NobleLevel;
import common.model.AllUserInfoHolder;
import common.model.UserInfoHolderRef;
import common.ui.UserDisplayUtils;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomManagerHub;

import java.util.ArrayList;
import java.util.List;

import message.c2c.ChatUINew;

public class ChatRoomPresenter extends ChatRoomSeatBase implements AllUserInfoHolder, Skinnable {

    private View chatContent;
    private InterestSeatContainerView seatContainer;
    /**
     * A single Runnable instance is kept so removeCallbacks in showSeatTip can cancel the pending
     * hide; a new lambda per call would not match the one already posted.
     */
    private final Runnable hideSeatTipRunnable = this::hideSeatTip;

    public ChatRoomPresenter(BaseRoomUI container) {
        super(container);

        // Every inherited owner, video and effect view is set GONE. In this layout the owner seat
        // is drawn by the seat container instead (see updateOwnerSeatView).
        chatContent = findViewById(R.id.chat_room_content);
        chatAvatarLayout.setVisibility(View.GONE);
        ownerVideoContainer.setVisibility(View.GONE);
        videoContainer.setVisibility(View.GONE);
        masterParent.setVisibility(View.GONE);
        microphoneBg.setVisibility(View.GONE);
        ownerNobleIconName.setVisibility(View.GONE);
        ownerVoiceAnim.setVisibility(View.GONE);
        ownerNobleRipple.setVisibility(View.GONE);
        ownerOffline.setVisibility(View.GONE);
        ownerVote.setVisibility(View.GONE);
        ownerGift.setVisibility(View.GONE);
        ownerAvatar.setVisibility(View.GONE);
        provokeOwnerAvatar.setVisibility(View.GONE);
        ownerMagicAnim.setVisibility(View.GONE);
        ownerLiveVideo.setVisibility(View.GONE);
        ownerForbid.setVisibility(View.GONE);
        ownerSolo.setVisibility(View.GONE);
        zalvonorEffect.setVisibility(View.GONE);

        // Assigned only after the super constructor returns, so anything the base runs during
        // construction sees null here; refreshSeatView checks for that.
        seatContainer = findViewById(R.id.clSeatContainerView);
        borderSecondRoom.setVisibility(View.GONE);
        seat10Layout.setVisibility(View.GONE);
    }

    private void hideSeatTip() {
        seatTipsLayout.setVisibility(View.GONE);
    }

    /**
     * Passes false to every layout adjuster, turning seat blur and highlight off and moving the
     * bottom bar, icons, like bar and topic panel. RoomTopicPanel is the only sub-presenter
     * checked for null. RoomMessageLayoutHelper.updateLayoutParams runs last, after the other
     * sub-presenters have moved their views.
     */
    public void resetRoomViews() {
        setSeatInteractive(false);
        resetTopMargin(false);
        layoutBottomBar(false);
        getSubPresenter(ObvaNorIconPresenter.class).setIconBottomMargin(false);
        getSubPresenter(FunRoomScrawlPresenter.class).adjustToolBarMargin(false);
        getSubPresenter(LikeBarPresenter.class).setLikeViewPosition(false);
        getSubPresenter(LikeBarPresenter.class).setLikeLocation(false);
        if (getSubPresenter(RoomTopicPanel.class) != null) {
            getSubPresenter(RoomTopicPanel.class).setTopicMaxWidth(false);
        }
        getSubPresenter(RoomMessageLayoutHelper.class).updateLayoutParams();
    }

    /**
     * Pins the scrawl toolbar to the bottom of its parent with a 60 dp bottom margin, whatever
     * flag is passed.
     */
    private void layoutBottomBar(boolean reset) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrawlToolBar.getLayoutParams();

        // The ABOVE rule is removed first; with both rules present the toolbar would stay anchored
        // above its sibling instead of sitting at the parent's bottom edge.
        params.removeRule(RelativeLayout.ABOVE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = ViewHelper.dp2px(60);

        scrawlToolBar.setLayoutParams(params);
    }

    /**
     * The flag goes straight to both blur and highlight on the container; resetRoomViews passes
     * false, so both end up disabled.
     */
    private void setSeatInteractive(boolean reset) {
        seatContainer.setBlurEnabled(reset);
        seatContainer.setHighlightEnabled(reset);
    }

    /**
     * Sets the music record icon's top margin to 0 dp regardless of the flag.
     */
    private void resetTopMargin(boolean reset) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) musicRecordIcon.getLayoutParams();
        params.topMargin = ViewHelper.dp2px(0);
        musicRecordIcon.setLayoutParams(params);
    }

    @Override
    void onCustomMessage(Message msg) {
        int senderId = msg.arg1;
        int ownerId = ChatRoomManager.getRoom().getOwnerId();
    }


    /**
     * If the current user is not yet a room member, findFreeSeat picks a seat. A result of -1
     * means no seat is free, and the speak order dialog opens. Otherwise the index is shifted by 2
     * before requesting, so a free seat 1 becomes requestSeat(3). That request is made only when
     * canTakeSeat allows it, and nothing happens if it does not. A user who is already a member
     * requests seat 0.
     */
    @Override
    protected void onRoomClosedAction() {
        if (!ChatRoomManager.isMemberInRoom(MasterManager.getMasterId())) {
            int seatNo = RoomManagerHub.getZenlaRioManager().findFreeSeat();
            if (seatNo != -1) {
                if (RoomManagerHub.getZenlaRioManager().canTakeSeat()) {
                    seatNo += 2;
                    RoomManagerHub.getZenlaRioManager().requestSeat(seatNo, null);
                }
            } else {
                new SpeakOrderDialog(getContainer().getBaseActivity()).show();
            }
        } else {
            RoomManagerHub.getZenlaRioManager().requestSeat(0, null);
        }
    }

    /**
     * Acts only in room types zero or four and for non-negative values. 0 does nothing. A positive
     * value n refreshes the interest seat at index n - 1, so 3 refreshes index 2.
     */
    @Override
    protected void dismissSeatTip(int userId) {
        if (!ChatRoomManager.isRoomTypeZeroOrFour() || userId < 0) {
            return;
        }
        if (userId != 0) {
            seatContainer.refreshInterestSeatAt(userId - 1);
        }
    }

    @Override
    public SeatView getSeatManager() {
        return seatContainer;
    }

    /**
     * Returns a new empty list on every call, so callers see no seat members from this presenter
     * and changes to the list affect nothing here.
     */
    @Override
    public List getSeatMembers() {
        return new ArrayList();
    }

    @Override
    protected void onSeatSpeakerChanged(int memberId) {
        // A zero id is ignored; any other id resets the seat that user occupies.
        if (memberId != 0) {
            seatContainer.resetSeatByUserId(memberId);
        }
    }

    /**
     * Replaces the inherited gestureDetector. A single tap opens the user menu for the room owner.
     * A long press opens a private chat with the owner, except when the owner is the current user.
     */
    @Override
    void bindSeatViews() {
        int masterId = MasterManager.getMasterId();
        boolean isLive = ChatRoomManager.isOwnerId(masterId);

        gestureDetector = new GestureDetectorCompat(getContainer().getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector go on to report the tap and long
                // press that follow.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int ownerId = ChatRoomManager.getRoom().getOwnerId();
                RoomHelper.showUserMenu(getContainer().getBaseActivity(), ownerId);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int ownerId = ChatRoomManager.getRoom().getOwnerId();
                if (!MasterManager.isMaster(ownerId)) {
                    ChatUINew.startActivityFromRoom(getContainer().getContext(), ownerId, false);
                }
            }
        });
    }

    @Override
    protected void onVoteRefreshRequested() {
        seatContainer.refreshSeatLayout();
    }

    @Override
    protected void refreshSeatVip() {
    }

    @Override
    protected void refreshSeatView() {
        if (seatContainer != null) {
            seatContainer.showSeats();
        }
    }

    /**
     * Returns unless the user is a member or the owner, or when their seat has no view. The tip is
     * centred horizontally over the seat in window coordinates. For a 200 px seat, a 120 px tip
     * and a seat at window x 100, centerX is 40 and the tip spans 140 to 260. Its bottom edge sits
     * at the seat's top, raised a further 24 dp when that seat shows video. The tag records which
     * user the tip belongs to.
     */
    @Override
    protected void showSeatTip(int userId) {
        if (!ChatRoomManager.isMemberInRoom(userId) && !ChatRoomManager.isOwnerId(userId)) {
            return;
        }

        int seatIndex = RoomManagerHub.getZenlaRioManager().findSeatByUser(userId);
        View speakingSeatView = getSeatManager().getSeatView(seatIndex);

        if (speakingSeatView == null) {
            return;
        }

        int tipsOffset = 0;
        if (speakingSeatView instanceof SeatCommonBaseView) {
            if (((SeatCommonBaseView) speakingSeatView).isVideoShow()) {
                tipsOffset = ViewHelper.dp2px(24);
            }
        }

        seatTipsLayout.setVisibility(View.VISIBLE);
        seatTipsLayout.setTag(userId);
        int[] seatViewPosInWindow = new int[2];
        int centerX = (speakingSeatView.getWidth() - seatTips.getWidth()) / 2;
        speakingSeatView.getLocationInWindow(seatViewPosInWindow);
        int left = seatViewPosInWindow[0];
        int bottom = seatViewPosInWindow[1] - tipsOffset;
        int top = bottom - seatTips.getHeight();
        int right = left + speakingSeatView.getWidth();

        seatTips.layout(left + centerX, top, right - centerX, bottom);
        seatTips.showForDuration(3000);
        // Any earlier pending hide is cancelled before a new one is posted, so each call restarts
        // the full 3000 ms; otherwise an older hide could cut a newer tip short.
        seatTipsLayout.removeCallbacks(hideSeatTipRunnable);
        seatTipsLayout.postDelayed(hideSeatTipRunnable, 3000);
    }

    @Override
    public void clearSeatUi() {

    }

    /**
     * The expression operation stub is inflated only when the chat manager reports an expression
     * for the owner. Expressions on the seats are updated either way.
     */
    @Override
    protected void refreshOwnerInfo() {
        int ownerId = ChatRoomManager.getRoom().getOwnerId();
        boolean isSelf = RoomManagerHub.getChatManager().hasMemberExpression(ownerId);
        if (isSelf) {
            getContainer().inflateViewStubIfNeed(R.id.stub_chat_room_expression_operation);
        }
        seatContainer.updateExpressions();

    }

    @Override
    public void applySkin(SkinConfig config) {
        SkinConfig skinConfig = new SkinConfig();
        seatContainer.applySkin(skinConfig);
    }

    @Override
    public void refreshGiftState() {
        seatContainer.updateForbidIcon();
        ChatRoomManager.getOwnerMember();
    }

    @Override
    public void refreshMasterAfterLoad() {

    }

    @Override
    void onNobleSeatMapChanged(ObservableMap sender, String changedKey, NobleLevel changedValue) {

    }

    /**
     * The owner seat is the container's view at index 1, cast to SeatInterestView; null means it
     * does not exist yet. A view of another type there would throw ClassCastException.
     */
    @Override
    public void updateOwnerSeatView() {
        SeatInterestView seatManager = (SeatInterestView) seatContainer.getSeatView(1);
        if (seatManager != null) {
            seatManager.setupOwnerSeat();
        }
    }

    /**
     * Returns the seatIndex field, which updateSeatEffect fills with the room owner's id.
     */
    @Override
    public int getUserID() {
        return seatIndex;
    }

    @Override
    public void updateSeatDiceUi() {
    }

    @Override
    public void updateSeatGift() {

    }

    /**
     * Redraws the owner seat right away, stores the owner id in seatIndex, then asks for the
     * owner's user and honor data. The answer comes back through onGetUserInfo, which reads
     * seatIndex.
     */
    @Override
    public void updateSeatEffect() {
        Room room = ChatRoomManager.getRoom();
        updateOwnerSeatView();
        ChatRoomManager.findMemberInfo(room.getOwnerId());
        seatIndex = room.getOwnerId();
        UserDisplayUtils.queryUserAndHonorByFlag(room.getOwnerId(), new UserInfoHolderRef(this), true);
    }

    @Override
    public void updateSeatBest() {

    }

    @Override
    public void updateVoteState() {

    }

    @Override
    protected void refreshSeatLock() {
        int ownerId = ChatRoomManager.getRoom().getOwnerId();
    }

    @Override
    public void refreshPlayState() {
        seatContainer.clearSeatsState();
    }

    @Override
    public void setSeatSpeaking(boolean reset) {
        seatContainer.updateSoloStateIcons();
    }

    /**
     * The owner seat is redrawn only when a card came back. refreshMasterInfo runs even for a
     * null card.
     */
    @Override
    public void onGetUserInfo(UserCard card, UserHonor honor) {
        if (card != null) {
            updateOwnerSeatView();
        }
        refreshMasterInfo(seatIndex);
    }

    /**
     * Delegates to resetRoomViews, so a header refresh re-applies the whole layout reset.
     */
    @Override
    public void refreshSeatHeader() {
        resetRoomViews();
    }

    @Override
    void onDefaultMapChanged(ObservableMap sender, String changedKey) {

    }
}
