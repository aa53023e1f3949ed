/*
 * Runs the chat room screen as a fragment that hands most of its work to a fixed set of
 * sub-presenters, fetched by class through getSubPresenter. Broadcast messages bound in
 * provideMessages drive resets after reconnect and role changes, snapshots, invites and owner
 * handover. initData rebuilds seats, function bar, header and bulletin from
 * ChatRoomManager.getRoom() and is rerun after those events. onViewCreated wires views, listeners,
 * view stubs and LiveData observers before the first initData, and onKeyDown closes open overlays
 * one at a time before leaving the room. Skinning is passed to the members returned by
 * getSkinnables.
 */
package chatroom.core;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.InviteDialogHelper;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;
import app.chatroom.video.VideoManager;
import app.context.FileUtils;
import app.gift.ImageLoader2;
import app.roomevent.RoomEventView;
import app.roomrecord.RoomRecordManager;
import app.room.ui.AllRoomMsgAnimView;
import app.room.ui.ChatRoomGuide;
import app.room.ui.ChatRoomInputPresenter;
import app.room.ui.ChatRoomSeatBase;
import app.room.ui.ObvaNorIconPresenter;
import app.room.ui.InteractGiftPresenter;
import app.room.ui.LikeBarPresenter;
import app.room.ui.CalteZaPresenter;
import app.room.ui.MusicMiniPresenter;
import app.room.ui.OperationEntryPresenter;
import app.room.ui.PetRoomController;
import app.room.ui.RecordTimePanel;
import app.room.ui.RoomDanmakuUI;
import app.room.ui.RoomGameSubPresenter;
import app.room.ui.RoomGiftAnimPresenter;
import app.room.ui.RoomMessageLayoutHelper;
import app.room.ui.RoomMountsAnimPresenter;
import app.room.ui.RoomNoteInfoUI;
import app.room.ui.RoomOwnerPanel;
import app.room.ui.RoomRankBannerUI;
import app.room.ui.RoomTopicPanel;
import app.room.ui.RoomVideoPresenter;
import app.room.ui.ScrawlPresenter;
import app.room.ui.SeatExpressionAnimPanel;
import app.skin.Skinnable;
import app.skin.SkinnableGroup;
import app.skin.SkinnableGroupHelper;
import chatroom.roomtopic.RoomTopicManager;
import app.analytics.OperationGuard;
import flicker.AudioRouteController;
import common.audio.AudioSingletonProvider;
import common.svga.SvgaManager;
import farm.Debouncer;
import room.header.RoomHeaderSkinApplier;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

import chatroom.americanroulette.AmericanRouletteRoomDialogViewModel;
import chatroom.americanroulette.AmericanRouletteViewModelManager;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.Room;
import chatroom.core.model.VideoBgModel;
import chatroom.core.viewmodels.RoomTitleViewModel;
import chatroom.core.widget.DanmakuInputBox;
import chatroom.debug.RoomDebugInfoUI;
import chatroom.dynamicmsg.DynamicMessageUseCase;
import chatroom.header.RoomHeaderUseCase;
import chatroom.header.RoomHeaderViewModel;
import chatroom.selvovex.viewmodel.HorseRoomDialogViewModel;
import chatroom.rolldice.RollDiceRoomDialogViewModel;
import chatroom.rolldice.RollDiceViewModelManager;
import chatroom.roomtopic.ui.RoomTopicActivity;
import chatroom.seatview.widget.SeatNormalView;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnQuickClickListener;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.LayoutDynamicMessageBinding;
import cn.velmeria.pengpeng.databinding.LayoutRoomHeaderBinding;

import com.opensource.svgaplayer.SVGAImageView;

import common.architecture.usecase.UseCase;
import common.architecture.viewmanager.ViewManagerProviderFactory;
import common.ui.Presenter;
import common.ui.PresenterContainer;
import common.ui.UIFragment;
import common.ui.UiEventCallback;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.widget.dialog.NormalDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RoomUI extends BaseRoomUI<RoomMessageHandler, ViewDataBinding> implements View.OnClickListener,
        View.OnTouchListener, RoomFrameworkUI.KeyDownListener, SkinnableGroup {
    /**
     * Set only in onInflate, once the warning stub has been inflated; the tips observer reads it
     * right after asking for that stub.
     */
    private TextView mRoomWarningView;

    /**
     * The invite dialog last shown; handleInviteBroadcast passes it back to InviteDialogHelper
     * before replacing it.
     */
    private NormalDialog mNormalDialog;

    private VideoBgModel mVideoBgModel;
    /**
     * Set by message 40120239 and cleared by 40120242; onInterceptMessage uses it to decide which
     * messages to intercept.
     */
    private boolean mReconnecting = false;
    private AmericanRouletteViewModelManager rouletteLittleViewModelManager;
    private RollDiceViewModelManager rollDiceViewModelManager;
    private View mRoomBackground;
    private View mDynamicView;
    /**
     * Cleared and refilled by initUseCases.
     */
    private final List<UseCase<ViewBinding>> mUseCases = new ArrayList<>();

    /**
     * Built lazily on the first getSkinnables call and reused after that.
     */
    private List<Skinnable> skinnables;
    @NonNull
    private RoomEventView roomEventHandler = new RoomEventView();
    @Override
    @NonNull
    protected RoomMessageHandler providePresenter() {
        return new RoomMessageHandler(this);
    }

    @Override
    public int provideLayout() {
        return R.layout.ui_chat_room;
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList handlerList) {
        // Voice updates are dropped while the message stash is open; otherwise arg1 is taken as
        // the user id for updateVoice.
        return handlerList.bind(40120011, (arg) -> {
                    Message msg = arg;
                    if (isMessageStashOpen()) {
                        return;
                    }
                    updateVoice(msg.arg1);
                })
                .bind(40120239, (arg) -> {
                    mReconnecting = true;
                })
                .bind(40120242, (arg) -> {
                    // The bulletin is detached first because initData attaches it again; the dot
                    // refresh and game reset are posted 2000 ms later, not run at once.
                    mReconnecting = false;
                    getSubPresenter(CalteZaPresenter.class).detachBulletinLayout();
                    initData();
                    getSubPresenter(RoomVideoPresenter.class).getVideoContainer().addVideosToContainers(true);
                    getHandler().postDelayed(()->getSubPresenter(ScrawlPresenter.class).refreshDotsView(), 2000);
                    getHandler().postDelayed(()->getSubPresenter(RoomGameSubPresenter.class).resetGameState(), 2000);
                })
                .bind(40120250, (arg) -> {
                    // The expression operation stub is inflated before the scrawl calls, since the
                    // scrawl layout they use may live inside it.
                    inflateViewStubIfNeed(R.id.stub_chat_room_expression_operation);
                    getSubPresenter(ScrawlPresenter.class).prepareScrawl();
                    getSubPresenter(ScrawlPresenter.class).refreshDotsView();
                    getSubPresenter(ScrawlPresenter.class).getScrawlLayout().updateVisibility();
                    getSubPresenter(RoomGiftAnimPresenter.class).showMonsterControl();
                })
                .bind(40120283, (arg) -> {
                    Message msg = arg;
                    int userId = msg.arg1;
                    roomOwnerSwitchTo(userId);
                })
                .bind(40120286, (arg) -> {
                    // Ownership is recomputed before initData, which passes mIsOwner to the music
                    // bar and the record controls.
                    mIsOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
                    getSubPresenter(CalteZaPresenter.class).detachBulletinLayout();
                    initData();
                    getSubPresenter(RoomVideoPresenter.class).getVideoContainer().addVideosToContainers(true);
                    getSubPresenter(ScrawlPresenter.class).stopScrawl();
                    getSubPresenter(ScrawlPresenter.class).getScrawlLayout().updateVisibility();
                    getSubPresenter(ChatRoomSeatBase.class).getSeatManager().refreshSeats();
                    getSubPresenter(ChatRoomSeatBase.class).updateSeatEffect();
                    getViewModel(RoomHeaderViewModel.class).refreshCoins();
                    getSubPresenter(ChatRoomInputPresenter.class).reopenInputPanel();
                    getSubPresenter(CalteZaPresenter.class).getCalteZaView().updateScrollState();
                    getSubPresenter(ScrawlPresenter.class).resetToolBars();
                    getSubPresenter(RoomRankBannerUI.class).refreshRankEntries();
                    getViewModel(RoomHeaderViewModel.class).reloadOnlineInfo();
                })
                .bind(40120314, (arg) -> {
                    // The snapshot is taken and saved on the common thread. The name is the room
                    // id, an underscore and the time as yyyy_MM_dd_HH_mm_ss, so room 57 gives
                    // "57_" plus that time, and message 40120315 carries the directory, separator,
                    // name and ".jpg".
                    Dispatcher.runOnCommonThread(()->{
                        String path = CachePaths.chatroomSnapshotDir();
                        String fileName = ChatRoomManager.getRoom().getId() + "_" + DateUtil.parseString(new Date(), "yyyy_MM_dd_HH_mm_ss");
                        FileUtils.saveBitmap(ViewHelper.createActivitySnapshot(getActivity()), path, fileName, 100, true);
                        MessageProxy.sendMessage(40120315, path + File.separator + fileName + ".jpg");
                    });
                })
                .bind(40120356, this::handleInviteBroadcast)
                .bind(40125001, (arg) -> {
                    getSubPresenter(RoomGameSubPresenter.class).loadUniverseSvga();
                })
                .getBindings();
    }

    private void handleInviteBroadcast(Object rawMessage) {
        Message msg = (Message) rawMessage;
        // InviteDialogHelper gets the current dialog and the message; a dialog is built and shown
        // only when it returns a non-empty text.
        String message = InviteDialogHelper.getInviteMessage(mNormalDialog, msg);
        if (!TextUtils.isEmpty(message)) {
            mNormalDialog = InviteDialogHelper.createInviteDialog(message);
            mNormalDialog.show(getBaseActivity(), "");
        }
    }

    private void updateVoice(int userId) {
        // showVoice is true only when a room is loaded and the owner's member record reports
        // userId as speaking; with no room it is false. The seat badge is updated for that user
        // either way.
        getSubPresenter(ChatRoomSeatBase.class).getObservableState().put("showVoice", mRoom != null &&
                RoomManagerHub.getZenlaRioManager().getOrCreateMember(mRoom.getOwnerId()).isSpeaking(userId));
        getSubPresenter(ChatRoomSeatBase.class).getSeatManager().setSeatBadge(userId);
    }

    @Override
    protected List<Presenter> provideSubPresenter(PresenterContainer container) {
        // Registered under the ChatRoomSeatBase key before the list is built, so every
        // getSubPresenter(ChatRoomSeatBase.class) in this class gets this RoomOwnerPanel.
        putSubPresenter(ChatRoomSeatBase.class, new RoomOwnerPanel((RoomUI) container));

        return new ArrayList<Presenter>() {{
            add(new RoomMessageLayoutHelper((RoomUI) container, 0));
            add(new CalteZaPresenter((RoomUI) container));
            add(new ChatRoomGuide((RoomUI) container));
            add(new ScrawlPresenter((RoomUI) container));
            add(new ChatRoomInputPresenter((RoomUI) container));
            add(new RoomDanmakuUI((RoomUI) container));
            add(new OperationEntryPresenter((RoomUI) container));
            add(new RecordTimePanel((BaseRoomUI) container));
            add(new LikeBarPresenter((UIFragment<?>) container));
            add(new RoomGameSubPresenter((UIFragment<?>) container));
            add(new MusicMiniPresenter((RoomUI) container));
            add(new RoomTopicPanel((RoomUI) container));
            add(new RoomGiftAnimPresenter((RoomUI) container));
            add(new RoomNoteInfoUI((RoomUI) container));
            add(new RoomRankBannerUI((BaseRoomUI) container));
            add(new RoomMountsAnimPresenter((BaseRoomUI) container));
            // mVideoBgModel is read once, when this list is built; assigning it later through
            // setFullRoomVideoContainer does not change what this presenter received.
            add(new RoomVideoPresenter((BaseRoomUI) container, getVideoBgModel(RoomUI.this)));
            add(new PetRoomController((BaseRoomUI) container));
            add(new AllRoomMsgAnimView((BaseRoomUI) container));
            add(new ObvaNorIconPresenter((BaseRoomUI) container));
            add(new SeatExpressionAnimPanel((RoomUI)container));
            add(new InteractGiftPresenter((RoomUI)container));
        }};
    }

    /**
     * Takes effect for RoomVideoPresenter only when called before provideSubPresenter runs.
     */
    public void setFullRoomVideoContainer(VideoBgModel videoBgModel) {
        this.mVideoBgModel = videoBgModel;
    }

    static VideoBgModel getVideoBgModel(RoomUI ui) {
        return ui.mVideoBgModel;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        super.onInflate(stub, inflated);
        int stubId = stub.getId();
        // Only the warning stub is handled here; every other stub goes to the base class alone.
        if (stubId == R.id.stub_chat_room_warning) {
            ChatRoomManager.logRoom("加载Stub:房间警告");
            mRoomWarningView = (TextView) $(R.id.chat_room_warning);
        }
    }

    private void initData() {
        // When there is no room or it is invalid, message 40120033 is sent and nothing is rebuilt.
        mRoom = ChatRoomManager.getRoom();
        if (mRoom == null || !mRoom.isValid()) {
            MessageProxy.sendEmptyMessage(40120033);
            return;
        }

        // Seats are cleared and rebuilt first, so the seat updates further down act on fresh seat
        // views.
        initSeat();
        presenter.showPendingNotice();
        getViewModel(RoomTitleViewModel.class).refreshUserInfo();
        getSubPresenter(RoomGiftAnimPresenter.class).refreshMagicView();
        getSubPresenter(ChatRoomInputPresenter.class).updateFunctionBarRole();

        getSubPresenter(ChatRoomInputPresenter.class).refreshFunctionBar();
        getSubPresenter(ChatRoomInputPresenter.class).onFunctionBarLoadAll();
        getSubPresenter(ChatRoomInputPresenter.class).hideFunctionBarActions();

        getViewModel(RoomTitleViewModel.class).fetchRoomOnlineInfo(mRoom);
        getSubPresenter(MusicMiniPresenter.class).refreshMinBar(mIsOwner);
        getSubPresenter(RecordTimePanel.class).refreshRecordControls(mIsOwner);
        getSubPresenter(ChatRoomSeatBase.class).updateSeatEffect();
        getSubPresenter(ChatRoomSeatBase.class).updateOwnerSeatView();
        getSubPresenter(ChatRoomSeatBase.class).updateSeatDiceUi(); //色子
        getSubPresenter(ChatRoomSeatBase.class).refreshSeatHeader();
        // 更新麦位上礼物
        getSubPresenter(ChatRoomSeatBase.class).updateSeatGift();
        getSubPresenter(ChatRoomSeatBase.class).refreshGiftState();

        getSubPresenter(ChatRoomSeatBase.class).setSeatSpeaking(ChatRoomManager.hasSoloMember());
        getSubPresenter(ChatRoomSeatBase.class).updateVoteState();
        getSubPresenter(CalteZaPresenter.class).getCalteZaView().loadDrawables();
        getSubPresenter(CalteZaPresenter.class).getCalteZaView().updateScrollState();
        getSubPresenter(CalteZaPresenter.class).attachBulletinLayout();
        // 房间已关闭
        Room room = ChatRoomManager.getRoom();
        if (room == null || !room.isValid()) {
            MessageProxy.sendEmptyMessage(40120033);
            return;
        }
        // 加载宠物
        getSubPresenter(PetRoomController.class).reloadPet();
    }

    private void initSeat() {
        // Clears the old seat views, sets image options and the seat view class, then refreshes
        // seats and best-friend marks, in that order.
        getSubPresenter(ChatRoomSeatBase.class).clearSeatUi();
        getSubPresenter(ChatRoomSeatBase.class).getSeatManager().setDisplayOptions(ImageLoader2.getInstance().getDisplayOptions());
        getSubPresenter(ChatRoomSeatBase.class).getSeatManager().bindSeatClass(SeatNormalView.class);
        getSubPresenter(ChatRoomSeatBase.class).getSeatManager().refreshSeats();
        getSubPresenter(ChatRoomSeatBase.class).getSeatManager().updateSeatBestFriend();
    }

    private void initUseCases() {
        mUseCases.clear();
        // the use cases are only constructed here, the list itself stays empty
        mUseCases.addAll(new ArrayList<UseCase<ViewBinding>>() {{
            new RoomHeaderUseCase(LayoutRoomHeaderBinding.bind($(R.id.chat_room_header)), RoomUI.this, RoomUI.this);
            new DynamicMessageUseCase(LayoutDynamicMessageBinding.bind($(R.id.dynamicMessage)), RoomUI.this, RoomUI.this);
        }});
    }

    private void initView(View view) {
        // The fragment's own root (getView(), which $() searches) is this view once onCreateView
        // has returned; the base classes keep no separate copy of it.
        mRoomBackground = $(R.id.chat_room_background);
        mDynamicView = $(R.id.dynamicMessage);
        updateEnterView();
    }

    private void registerClickListener(View view) {
        // The three game view models come from the hosting activity's store, so getContext() must
        // be a ViewModelStoreOwner and the instances are shared at activity scope.
        RollDiceRoomDialogViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(RollDiceRoomDialogViewModel.class);
        AmericanRouletteRoomDialogViewModel rouletteViewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(AmericanRouletteRoomDialogViewModel.class);
        HorseRoomDialogViewModel horseRoomDialogViewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(HorseRoomDialogViewModel.class);
        // Touches on the room content view go to onTouch, which closes the input when the touch
        // falls outside the input box.
        getSubPresenter(RoomGiftAnimPresenter.class).getRoomContentView().setOnTouchListener(this);
        ChatRoomSeatBase owner = getSubPresenter(ChatRoomSeatBase.class);
        owner.bindClickEvents(groupHandles(
                makeHandle(R.id.chat_room_owner_vote, (UiEventCallback) v -> {
                    // The vote toast appears only when there is an owner member; the self or other
                    // string is chosen by comparing the owner with the current user, and the count
                    // comes from the room owner's vote info.
                    if (ChatRoomManager.getOwnerMember() != null) {
                        if (ChatRoomManager.getOwnerMember().getUserId() == MasterManager.getMasterId()) {
                            showToast(String.format(getResources().getString(R.string.vst_string_chat_room_vote_number_self), AudioRouteController.getVoteInfo(ChatRoomManager.getRoom().getOwnerId()).getVoteCount()));
                        } else {
                            showToast(String.format(getResources().getString(R.string.vst_string_chat_room_vote_number_other), AudioRouteController.getVoteInfo(ChatRoomManager.getRoom().getOwnerId()).getVoteCount()));
                        }
                    }
                }),
                makeHandle(R.id.chat_room_owner_gift, (UiEventCallback) v -> getSubPresenter(RoomGiftAnimPresenter.class).openMemberGift())
        ));
        owner.ownerForbid.setOnClickListener(v -> {
            // Only the room owner or a room manager can toggle; forbidSpeak 1 becomes 0 and any
            // other value becomes 1, so 0 gives 1.
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId()) || ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
                MemberInfo info = ChatRoomManager.getOwnerMember();
                if (info != null) {
                    int result = info.getForbidSpeak() == 1 ? 0 : 1;
                    ChatRoomManager.forbidSpeakWithDefault(info.getUserId(), result);
                }
            }
        });
        getSubPresenter(RoomTopicPanel.class).getTopicLayout().setOnClickListener(this);
        // mRoomBackground must already be set by initView, which onViewCreated calls first.
        mRoomBackground.setOnClickListener(new FullVideoClickListener(300, 2, this));
        // Rapid taps on the header root open the debug info screen, with interval 500 and count 10
        // passed to OnQuickClickListener.
        OnQuickClickListener debugClickListener = new OnQuickClickListener(500, 10) {
            @Override
            public void onQuickClick(View v) {
                requireActivity().startActivity(new Intent(requireActivity(), RoomDebugInfoUI.class));
            }
        };
        LayoutRoomHeaderBinding.bind($(R.id.chat_room_header)).rlRoomHeaderRoot.setOnClickListener(debugClickListener);

        // Each game button only signals its view model; the view model decides what happens next.
        $(R.id.roulette).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                rouletteViewModel.emitSignal();
            }
        });

        $(R.id.roll_dice).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                viewModel.postSignal();
            }
        });
        $(R.id.horse).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                horseRoomDialogViewModel.refreshState();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The owner opens the topic editor; other users open the topic viewer only when
        // RoomTopicManager allows it, otherwise the tap does nothing.
        if (v.getId() == R.id.layout_topic) {
            if (mIsOwner) {
                RoomTopicActivity.startActivity(getActivity());
            } else {
                if (RoomTopicManager.INSTANCE.canViewTopic()) {
                    RoomTopicViewerUI.startActivity(getActivity());
                }
            }
        }
    }

    /**
     * Does nothing during a call (OperationGuard toasts why), or when the user is not a known member. An empty
     * member name falls back to UserCardManager.
     */
    private void roomOwnerSwitchTo(int userId) {
        if (OperationGuard.isCallingBlocked()) {
            return;
        }
        MemberInfo info = ChatRoomManager.findMemberInfo(userId);
        if (info != null) {
            String userName = info.getUserName();
            if (TextUtils.isEmpty(userName)) {
                userName = UserCardManager.getUserName4(userId);
            }

            // The dialog is built only for a known member. Its positive button gets an
            // OwnerSwitchListener with action 1001 and the user id as peerId; cancel has no
            // listener.
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getActivity());
            builder.setTitle(R.string.common_prompt);

            String tips = getString(R.string.vst_string_chat_room_owner_switch_tips,userName);
            //包含表情的字符串
            CharSequence finalTips = ParseIOSEmoji.getColorString(tips, userName, 0xffff7d00);
            builder.setMessage(finalTips);

            Bundle bundle = new Bundle();
            bundle.putInt("peerId", userId);
            builder.setPositiveButton(R.string.vst_string_common_ok, new OwnerSwitchListener(1001, bundle));
            builder.setNegativeButton(R.string.common_cancel, null);
            builder.create().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 8080 with RESULT_OK starts recording; other results go only to the base
        // class.
        if (requestCode == 8080 && resultCode == Activity.RESULT_OK) {
            RoomRecordManager.getInstance().startRecord(3);
            RoomHelper.startRecordScreen(requestCode, resultCode, data, getContext());
        }
    }

    /**
     * A static class with no reference to the fragment; it carries the action id and the bundle
     * holding peerId.
     */
    private static class OwnerSwitchListener implements DialogInterface.OnClickListener {
        private int actionId;
        private Bundle bundle;

        public OwnerSwitchListener(int actionId, Bundle bundle) {
            this.actionId = actionId;
            this.bundle = bundle;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only action 1001 does anything, reading peerId from the bundle; any other id is
            // ignored.
            switch (actionId) {
                case 1001:
                    int peerId = bundle.getInt("peerId");
                    RoomManagerHub.getStoreManager().startInvite(peerId);
                    break;
            }
        }
    }

    /**
     * Holds its owner only through a WeakReference; when the owner is still reachable it is
     * stopped as a Debouncer before the switch is reset with the action code.
     */
    public static class LeaveRoomListener implements DialogInterface.OnClickListener {
        private int actionCode;
        private WeakReference ownerRef;

        public LeaveRoomListener(int actionCode, WeakReference ownerRef) {
            this.actionCode = actionCode;
            this.ownerRef = ownerRef;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (ownerRef.get() != null) {
                ((Debouncer) ownerRef.get()).stop();
            }
            RoomManagerHub.getStoreManager().resetSwitch(actionCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the room as in the foreground again, matching the true set in onStop and on
        // leaving by back key.
        RoomUIManager.setBackgroundAndFlush(false);
        AudioSingletonProvider.getNormalRoomAudio().resumeFocus();
        // Resets the handler's pending flag and the unread message count each time the screen
        // becomes visible again.
        presenter.resetPendingFlag();
        getSubPresenter(RoomMessageLayoutHelper.class).resetUnreadCount();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the room as in the background while the screen is not visible.
        RoomUIManager.setBackgroundAndFlush(true);
    }

    @Override
    public void applySkin(@NonNull SkinConfig skin) {
        // Skins are applied through SkinnableGroupHelper with this fragment as the group, so the
        // members of getSkinnables do the work.
        SkinnableGroupHelper.applySkinToGroup(this, skin);
    }

    @Override
    public void applySkinSelf(@NonNull SkinConfig skin) {
        // 换肤操作主要由 getSkinnables 中的元素实现
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is handled; every other key or action returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                RoomGameSubPresenter gameSubPresenter = getSubPresenter(RoomGameSubPresenter.class);
                // Back handling goes in order: a running game is stopped, resetting the input
                // first if its emoji panel is shown; then a playing monster control is hidden;
                // then an open emoji panel goes back to the function bar. Each step uses up the
                // key press.
                if (gameSubPresenter != null && gameSubPresenter.isGameActive()) {
                    ChatRoomInputPresenter chatRoomInputPresenter = getSubPresenter(ChatRoomInputPresenter.class);
                    if(chatRoomInputPresenter != null && chatRoomInputPresenter.getInputBox().isEmojiShown()) {
                        chatRoomInputPresenter.resetInput();
                    }
                    gameSubPresenter.stopGame();
                    return true;
                }
                RoomGiftAnimPresenter giftAnimPresenter = getSubPresenter(RoomGiftAnimPresenter.class);
                if (giftAnimPresenter.isMonsterControlPlaying()) {
                    giftAnimPresenter.hideMonsterControl();
                    return true;
                }
                DanmakuInputBox inputBox = getSubPresenter(ChatRoomInputPresenter.class).getInputBox();
                if (inputBox != null && inputBox.isEmojiShown()) {
                    inputBox.showRoomFunctionBar();
                    return true;
                }
                // With nothing left to close, the room is marked background and open, common
                // expressions are cleared, and the activity finishes with the push-down exit
                // animation.
                RoomUIManager.setBackgroundAndFlush(true);
                RoomUIManager.setRoomOpen(true);
                RoomManagerHub.getChatManager().clearCommonExpressions();

                getActivity().finish();
                getActivity().overridePendingTransition(0, R.anim.push_room_down_out);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptMessage(Message msg) {
        // While mReconnecting is set, true is returned for every message except 40120242;
        // otherwise true is returned only for 40120242.
        if (mReconnecting) {
            return msg.what != 40120242;
        } else {
            return msg.what == 40120242;
        }
    }

    @Override
    public void onDestroy() {
        // The music bar rotation is stopped and the background listener removed before the base
        // class tears down.
        getSubPresenter(MusicMiniPresenter.class).stopRotation();
        if(mRoomBackground != null) {
            mRoomBackground.setOnClickListener(null);
        }

        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                final Rect chatRoomInputLayoutRect = new Rect();
                // Checks only when the input box has a visible area; a down event at a point
                // outside that area resets the input.
                if (getSubPresenter(ChatRoomInputPresenter.class).getInputBox().getGlobalVisibleRect(chatRoomInputLayoutRect)) {
                    if (!chatRoomInputLayoutRect.contains((int) event.getX(), (int) event.getY())) {
                        getSubPresenter(ChatRoomInputPresenter.class).resetInput();
                    }
                }
                break;
        }
        // Always returns false, so the touch still reaches the content view's normal handling.
        return false;
    }

    private void startRollDiceFrame() {
        SVGAImageView image = (SVGAImageView)$(R.id.iv_roll_dice);
        // An entrance already playing is left running instead of being restarted.
        if (image.isAnimating()) {
            return;
        }
        SvgaManager.getInstance().playInto(image, "svga/room_roll_dice_small_entrance.svga");
    }

    private void startRouletteSvga() {
        SVGAImageView image = (SVGAImageView)$(R.id.iv_roulette);
        // An entrance already playing is left running instead of being restarted.
        if (image.isAnimating()) {
            return;
        }
        SvgaManager.getInstance().playInto(image, "svga/room_roulette_small_entrance.svga");
    }

    private static class FullVideoClickListener extends OnQuickClickListener {
        /**
         * A weak reference keeps this listener from holding the fragment reachable once it is
         * gone.
         */
        private WeakReference ownerRef;

        public FullVideoClickListener(int interval, int count, RoomUI ui) {
            super(interval, count);
            ownerRef = new WeakReference(ui);
        }

        @Override
        public void onQuickClick(View view) {
            // Acts only when the current click count equals the configured count, which is 2 for
            // the room background.
            if (getCount() != getCurrentCount()) {
                return;
            }
            RoomUI ui = (RoomUI) ownerRef.get();
            if (ui != null) {
                ui.fullVideo();
            }
        }
    }

    public void fullVideo() {
        // The message is sent on every call; the scrawl layout and canvas are hidden only when
        // capture or video is active and scrawl is active too.
        MessageProxy.sendEmptyMessage(40122004);

        if (VideoManager.isCaptureActive() || VideoManager.isVideoActive()) {
            if (RoomUIManager.isScrawlActive()) {
                getSubPresenter(ScrawlPresenter.class).getScrawlLayout().setVisibility(View.INVISIBLE);
                getSubPresenter(ScrawlPresenter.class).getScrawlLayout().setCanvasVisible(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the room foreground and sets the initial owner flag before any view exists; the
        // 40120286 message recomputes it later.
        RoomUIManager.setBackgroundAndFlush(false);
        mIsOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Room event observation is tied to the view lifecycle, so it stops when the view is
        // destroyed, not the fragment.
        roomEventHandler.observe(view,lifecycleOwner);
        // 获取 RoomHeaderViewModel 实例
        RoomHeaderViewModel roomHeaderViewModel = getViewModel(RoomHeaderViewModel.class);
        // 观察限制类型 LiveData 的变化
        roomHeaderViewModel.getLimitType().observe(getViewLifecycleOwner(), limitType -> {
            // Tips are updated only once a room is loaded; before initData sets mRoom, limit-type
            // changes are ignored.
            if (mRoom != null) {
                roomHeaderViewModel.updateTips(getActivity(), mRoom);
            }
        });
        // 观察提示信息 LiveData 的变化
        roomHeaderViewModel.getTips().observe(lifecycleOwner, tips -> {
            // LiveData delivers values only once the view lifecycle is started, which comes after
            // the warning stub is registered below; inflating it lets onInflate set
            // mRoomWarningView before it is used.
            inflateViewStubIfNeed(R.id.stub_chat_room_warning);
            if (TextUtils.isEmpty(tips)) {
                mRoomWarningView.setVisibility(View.GONE);
            } else {
                mRoomWarningView.setVisibility(View.VISIBLE);
                mRoomWarningView.setText(tips);
            }
        });

        // initView must run before registerClickListener, which uses mRoomBackground and the
        // header set up here.
        initView(view);
        registerClickListener(view);

        registerViewStub(R.id.stub_chat_room_note_info_layout);
        registerViewStub(R.id.stub_chat_room_warning);
        registerViewStub(R.id.stub_chat_room_gift_anim_layer);
        registerViewStub(R.id.stub_chat_room_owner_action_view);
        registerViewStub(R.id.stub_chat_room_owner_dice);

        registerViewStub(R.id.stub_chat_room_expression_operation);
        registerViewStub(R.id.stub_all_room_receive_gift_anim);
        registerViewStub(R.id.stubAllRoomMsgAnimContainer);
        registerViewStub(R.id.stub_all_room_monster_open_box_anim);
        registerViewStub(R.id.stubMonsterControlView);

        // initData runs after every stub is registered and before the use cases are bound to the
        // header and dynamic message views.
        initData();
        initUseCases();
        // Posted so the queued speakers are shown after this setup pass; each entry is cast to
        // Integer as a user id, and the queue is cleared afterwards.
        getHandler().post(()->{
            for (Object queued : ChatRoomManager.getSpeakQueue()) {
                int userId = (Integer) queued;
                getSubPresenter(RoomVideoPresenter.class).getVideoContainer().showVideoByUserId(userId);
            }
            ChatRoomManager.getSpeakQueue().clear();
        });

        ViewModelProvider provider = new ViewModelProvider(this);
        // The managers come from this fragment's store through ViewManagerProviderFactory, which
        // wraps a plain provider on the same store.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, new ViewManagerProviderFactory(provider));
        rouletteLittleViewModelManager = viewModelProvider.get(AmericanRouletteViewModelManager.class);
        rollDiceViewModelManager = viewModelProvider.get(RollDiceViewModelManager.class);

        rouletteLittleViewModelManager.getLiveData().observe(getViewLifecycleOwner(), aBooleanResource -> {
            // A visible roulette hides the game entry and plays its entrance; a hidden one
            // restores the game entry. The dice observer writes the same game visibility, so
            // whichever emits last decides it.
            $(R.id.roulette).setVisibility(aBooleanResource ? View.VISIBLE : View.INVISIBLE);
            if ($(R.id.roulette).getVisibility() == View.VISIBLE) {
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.GONE);
                startRouletteSvga();
            } else {
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.VISIBLE);
            }
        });
        // Starts the game entry visible until one of the observers reports a change.
        getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.VISIBLE);

        rollDiceViewModelManager.getLiveData().observe(getViewLifecycleOwner(), aBooleanResource -> {
            $(R.id.roll_dice).setVisibility(aBooleanResource ? View.VISIBLE : View.INVISIBLE);
            if ($(R.id.roll_dice).getVisibility() == View.VISIBLE) {
                startRollDiceFrame();
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.GONE);
            } else {
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.VISIBLE);
            }
        });
    }

    @NonNull
    public RoomEventView getRoomEventHandler() {
        return roomEventHandler;
    }

    @NonNull
    @Override
    public List<Skinnable> getSkinnables() {
        // Built once, with the seat panel, input, music bar, like bar and a header applier bound
        // to the header view, so the view must exist by the first call.
        if (skinnables == null) {
            skinnables = new ArrayList<>();
            skinnables.add(getSubPresenter(ChatRoomSeatBase.class));
            skinnables.add(getSubPresenter(ChatRoomInputPresenter.class));
            skinnables.add(getSubPresenter(MusicMiniPresenter.class));
            skinnables.add(getSubPresenter(LikeBarPresenter.class));
            skinnables.add(new RoomHeaderSkinApplier(LayoutRoomHeaderBinding.bind($(R.id.chat_room_header))));
        }
        return skinnables;
    }

    private void updateEnterView() {
        // The dynamic message view is given a negative bottom margin of 30 dp for room type four
        // and 80 dp otherwise; its layout params must be RelativeLayout params, and mDynamicView
        // is set in initView just before this call.
        if(ChatRoomManager.isRoomTypeFour()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDynamicView.getLayoutParams();
            params.bottomMargin = ViewHelper.dp2px(getContext(), -30);
            mDynamicView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDynamicView.getLayoutParams();
            params.bottomMargin = ViewHelper.dp2px(getContext(), -80);
            mDynamicView.setLayoutParams(params);
        }

    }

}
