/*
 * Builds and drives the fun-room chat screen: it registers the seat presenter and the other
 * sub-presenters, binds bus message ids to handlers, and wires clicks, touches, the back key and
 * skins. initData pulls the current Room from ChatRoomManager and pushes it into every
 * sub-presenter, and runs when the view is created, after a reconnect handler, and after the
 * handler that also rechecks ownership. The mReconnecting flag is set and cleared by two message
 * handlers and is read by onInterceptMessage. onViewCreated must run initView before
 * registerClickListener, and the seat setup in initSeat may finish later, inside a fetch callback.
 * Game entry views for roulette and dice follow two LiveData streams and swap places with the
 * general game entry.
 */
package chatroom.funroom;

import app.context.AppContext;
import app.context.FileUtils;

import chatroom.gift.anim2.DanmakuInputPresenter;
import roompresenter.FunRoomPresenter;
import chatroom.gift.anim2.FunRoomScrawlPresenter;
import chatroom.gift.anim2.RoomGiftAnimPresenter;

import app.chatroom.video.VideoManager;

import app.gift.ImageLoader2;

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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

import chatroom.americanroulette.AmericanRouletteRoomDialogViewModel;
import chatroom.americanroulette.AmericanRouletteViewModelManager;
import chatroom.core.BaseRoomUI;
import chatroom.core.RoomFrameworkUI;
import chatroom.core.RoomTopicViewerUI;
import chatroom.core.model.FunRoomTypeListBean;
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
import chatroom.seatview.widget.SeatInterestView;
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
import common.audio.AudioSingletonProvider;
import common.svga.SvgaManager;
import common.ui.Presenter;
import common.ui.PresenterContainer;
import common.ui.UIFragment;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.ui.UiEventCallback;
import common.widget.dialog.NormalDialog;

import app.chatroom.room.RoomUIManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.InviteDialogHelper;
import app.chatroom.room.FunRoomManager;
import app.chatroom.room.RoomManagerHub;

import app.room.ui.RoomVideoPresenter;
import app.room.ui.ObvaNorIconPresenter;
import app.room.ui.RoomGameSubPresenter;
import app.room.ui.ChatRoomPresenter;
import app.room.ui.InteractGiftPresenter;
import app.room.ui.CalteZaPresenter;
import app.room.ui.PetRoomController;
import app.room.ui.RoomTopicPanel;
import app.room.ui.ChatRoomGuide;
import app.room.ui.SeatExpressionAnimPanel;
import app.room.ui.RecordTimePanel;
import app.room.ui.ChatRoomSeatBase;
import app.room.ui.LikeBarPresenter;
import app.room.ui.RoomMessageLayoutHelper;
import app.room.ui.RoomMountsAnimPresenter;
import app.room.ui.AllRoomMsgAnimView;
import app.room.ui.MusicMiniPresenter;
import app.room.ui.OperationEntryPresenter;
import app.room.ui.RoomNoteInfoUI;
import app.room.ui.RoomDanmakuUI;
import app.room.ui.RoomRankBannerUI;

import app.request.ChatRoomRequest;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;

import app.roomevent.RoomEventView;

import app.analytics.OperationGuard;

import app.roomrecord.RoomRecordManager;

import chatroom.roomtopic.RoomTopicManager;

import app.skin.Skinnable;
import app.skin.SkinnableGroup;
import app.skin.SkinnableGroupHelper;

import toast.ToastUtils;

import flicker.AudioRouteController;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FunRoomUI extends BaseRoomUI<FunRoomPresenter, androidx.databinding.ViewDataBinding> implements View.OnClickListener, View.OnTouchListener, RoomFrameworkUI.KeyDownListener, SkinnableGroup {


    private View mRoomBackground;
    /**
     * Set by the 40120239 handler and cleared by the 40120242 handler; onInterceptMessage reads it
     * to pick which messages it returns true for.
     */
    private boolean mReconnecting = false;
    private View mDynamicView;
    private TextView mRoomWarningView;
    /**
     * Holds the last invite dialog shown; it is passed back into
     * InviteDialogHelper.getInviteMessage on the next invite message and replaced only when a new
     * dialog is built.
     */
    private NormalDialog mNormalDialog;
    /**
     * Cleared on each initUseCases call.
     */
    private final List<UseCase<ViewBinding>> mUseCases = new ArrayList<>();
    /**
     * Read once, when provideSubPresenter builds RoomVideoPresenter; setting it later changes only
     * this field, not the reference already handed to that presenter.
     */
    private VideoBgModel mVideoBgModel;

    // 轮盘roulette
    private AmericanRouletteViewModelManager rouletteLittleViewModelManager;
    // 摇骰子
    private RollDiceViewModelManager rollDiceViewModelManager;

    @Override
    public int provideLayout() {
        return R.layout.ui_fun_room;
    }

    @Override
    @NonNull
    protected FunRoomPresenter providePresenter() {
        return new FunRoomPresenter(this);
    }

    @Override
    protected List<Presenter> provideSubPresenter(PresenterContainer container) {
        // The seat presenter is stored separately under the ChatRoomSeatBase key, so
        // getSubPresenter(ChatRoomSeatBase.class) finds it; it is not part of the returned list.
        putSubPresenter(ChatRoomSeatBase.class, new ChatRoomPresenter(((FunRoomUI) container)));

        // An anonymous ArrayList subclass whose instance initializer adds each presenter;
        // container is cast to FunRoomUI, BaseRoomUI or UIFragment to match each constructor.
        return new ArrayList<Presenter>() {{

            add(new RoomMessageLayoutHelper(((FunRoomUI) container), 0));
            add(new CalteZaPresenter(((FunRoomUI) container)));
            add(new ChatRoomGuide(((FunRoomUI) container)));
            add(new FunRoomScrawlPresenter(((FunRoomUI) container)));
            add(new DanmakuInputPresenter(((FunRoomUI) container)));
            add(new RoomDanmakuUI(((FunRoomUI) container)));
            add(new OperationEntryPresenter(((FunRoomUI) container)));
            add(new RecordTimePanel((BaseRoomUI) container));
            add(new LikeBarPresenter((UIFragment) container));
            add(new RoomGameSubPresenter((UIFragment) container));
            add(new MusicMiniPresenter(((FunRoomUI) container)));
            add(new RoomTopicPanel(((FunRoomUI) container)));
            add(new RoomGiftAnimPresenter(((FunRoomUI) container)));
            add(new RoomNoteInfoUI(((FunRoomUI) container)));
            add(new RoomRankBannerUI((BaseRoomUI) container));
            add(new RoomMountsAnimPresenter((BaseRoomUI) container));
            //背景视频播放view
            add(new RoomVideoPresenter((BaseRoomUI) container, mVideoBgModel));
            add(new PetRoomController((BaseRoomUI) container));
            add(new AllRoomMsgAnimView((BaseRoomUI) container));
            add(new ObvaNorIconPresenter((BaseRoomUI) container));
            add(new SeatExpressionAnimPanel(((FunRoomUI) container)));
            add(new InteractGiftPresenter(((FunRoomUI) container)));

        }};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes false here and in onResume, and true in onStop and when the back key leaves the
        // room, so the flag follows whether this screen is in front.
        RoomUIManager.setBackgroundAndFlush(false);
        // Ownership is worked out once here and again in the 40120286 handler; initData and
        // onClick read this cached value.
        mIsOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList configurator) {
        return configurator
                .bind(40120011, msg -> {
                    // While the message stash is open, voice updates from this message are dropped
                    // rather than applied later.
                    if (!isMessageStashOpen()) {
                        updateVoice(msg.arg1);
                    }
                })
                .bind(40120239, msg -> mReconnecting = true)
                .bind(40120242, msg -> {
                    // Clearing the flag first means onInterceptMessage goes back to its normal
                    // branch before the rebuild below runs.
                    mReconnecting = false;
                    // The bulletin layout is detached before initData, which attaches it again
                    // through CalteZaPresenter.attachBulletinLayout.
                    getSubPresenter(CalteZaPresenter.class).detachBulletinLayout();
                    initData();
                    getSubPresenter(RoomVideoPresenter.class).getVideoContainer().addVideosToContainers(true);
                    // Both follow-ups are posted 2000 ms later on the fragment handler instead of
                    // running at once with the rebuild.
                    getHandler().postDelayed(() -> (getSubPresenter(FunRoomScrawlPresenter.class)).updateDotsColor(), 2000);
                    getHandler().postDelayed(() -> (getSubPresenter(RoomGameSubPresenter.class)).resetGameState(), 2000);
                })
                .bind(40120250, msg -> {
                    // The expression stub is inflated before the scrawl view is created and
                    // refreshed below.
                    inflateViewStubIfNeed(R.id.stub_chat_room_expression_operation);
                    getSubPresenter(FunRoomScrawlPresenter.class).createScrawlView();
                    getSubPresenter(FunRoomScrawlPresenter.class).updateDotsColor();
                    getSubPresenter(FunRoomScrawlPresenter.class).getScrawlLayout().updateVisibility();
                    getSubPresenter(RoomGiftAnimPresenter.class).showMonsterControl();
                })
                .bind(40120283, msg -> roomOwnerSwitchTo(msg.arg1))
                .bind(40120286, msg -> {
                    // Ownership is recomputed before initData so the music bar and record controls
                    // get the new mIsOwner value.
                    mIsOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
                    getSubPresenter(CalteZaPresenter.class).detachBulletinLayout();
                    initData();
                    getSubPresenter(RoomVideoPresenter.class).getVideoContainer().addVideosToContainers(true);
                    getSubPresenter(FunRoomScrawlPresenter.class).stopScrawlLocally();
                    getSubPresenter(FunRoomScrawlPresenter.class).getScrawlLayout().updateVisibility();
                    getSubPresenter(ChatRoomSeatBase.class).getSeatManager().refreshSeats();
                    getSubPresenter(ChatRoomSeatBase.class).updateSeatEffect();
                    getViewModel(RoomHeaderViewModel.class).refreshCoins();
                    getSubPresenter(DanmakuInputPresenter.class).resetAll();
                    getSubPresenter(CalteZaPresenter.class).getCalteZaView().updateScrollState();
                    getSubPresenter(FunRoomScrawlPresenter.class).resetToolBars();
                    getSubPresenter(RoomRankBannerUI.class).refreshRankEntries();
                    getViewModel(RoomHeaderViewModel.class).reloadOnlineInfo();
                })
                .bind(40120314, msg -> Dispatcher.runOnCommonThread(() -> {
                    String path = CachePaths.chatroomSnapshotDir();
                    // The file name is the room id, an underscore, then year, month, day, hour,
                    // minute and second joined by underscores; a room with id 57 gives a name
                    // starting with "57_".
                    String fileName = ChatRoomManager.getRoom().getId() + "_" + DateUtil.parseString(new Date(), "yyyy_MM_dd_HH_mm_ss");
                    FileUtils.saveBitmap(ViewHelper.createActivitySnapshot(getActivity()), path, fileName, 100, true);
                    // Only the sent path carries ".jpg"; the saveBitmap call gets the bare file
                    // name and quality 100.
                    MessageProxy.sendMessage(40120315, path + File.separator + fileName + ".jpg");
                }))
                .bind(40120356, msg -> {
                    String msgAlert = InviteDialogHelper.getInviteMessage(mNormalDialog, msg);
                    // An empty message from the helper means no dialog is built and mNormalDialog
                    // keeps its previous value.
                    if (!TextUtils.isEmpty(msgAlert)) {
                        mNormalDialog = InviteDialogHelper.createInviteDialog(msgAlert);
                        mNormalDialog.show(getBaseActivity(), "");
                    }
                })
                .bind(40125001, msg -> (getSubPresenter(RoomGameSubPresenter.class)).loadUniverseSvga())
                .getBindings();
    }

    private void roomOwnerSwitchTo(int peerId) {
        // Returns without any dialog when OperationGuard reports calling as blocked, and also does
        // nothing further when no member info exists for peerId.
        if (OperationGuard.isCallingBlocked()) {
            return;
        }
        MemberInfo ownerMember = ChatRoomManager.findMemberInfo(peerId);
        if (ownerMember != null) {
            String name = ownerMember.getUserName();
            if (TextUtils.isEmpty(name)) {
                // Falls back to UserCardManager when the member record has no user name, so the
                // tip always shows some name.
                name = UserCardManager.getUserName4(peerId);
            }
            AlertDialogEx.Builder tipBuilder = new AlertDialogEx.Builder(getActivity());
            tipBuilder.setTitle(R.string.common_prompt);
            String dialogMsg = getString(R.string.vst_string_chat_room_owner_switch_tips, name);
            // The name inside the tip text is drawn in the color value 0xFFFF7D00 by
            // ParseIOSEmoji.getColorString.
            tipBuilder.setMessage(ParseIOSEmoji.getColorString(dialogMsg, name, 0xFFFF7D00));
            Bundle args = new Bundle();
            args.putInt("peerId", peerId);
            // Action code 1001 and the peerId in the Bundle are all the listener gets; the cancel
            // button has no listener and only closes the dialog.
            tipBuilder.setPositiveButton(R.string.vst_string_common_ok, new OwnerSwitchClickListener(1001, args));
            tipBuilder.setNegativeButton(R.string.common_cancel, null);
            tipBuilder.create().show();
        }
    }

    /**
     * Static, so the dialog's button keeps no reference to the fragment; the action code picks the
     * work and the Bundle carries its arguments.
     */
    private static class OwnerSwitchClickListener implements DialogInterface.OnClickListener {
        private int action;
        private Bundle args;

        public OwnerSwitchClickListener(int action, Bundle args) {
            this.action = action;
            this.args = args;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only action 1001 does anything: it reads peerId back from the Bundle and starts an
            // invite to that user; any other code is ignored.
            switch (action) {
                case 1001:
                    int peerId = args.getInt("peerId");
                    RoomManagerHub.getStoreManager().startInvite(peerId);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Audio focus and the presenter refresh run on every resume, and the unread message count
        // is reset to zero.
        RoomUIManager.setBackgroundAndFlush(false);
        AudioSingletonProvider.getNormalRoomAudio().resumeFocus();
        presenter.refreshOnResume();
        getSubPresenter(RoomMessageLayoutHelper.class).resetUnreadCount();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 修改音量显示
     *
     * @param userId 用户id
     */
    private void updateVoice(int userId) {
        // showVoice is false whenever mRoom is null; otherwise it is whatever isSpeaking(userId)
        // returns on the member made or found for the room owner's id.
        getSubPresenter(ChatRoomSeatBase.class).getObservableState().put("showVoice", mRoom != null && RoomManagerHub.getZenlaRioManager().getOrCreateMember(mRoom.getOwnerId()).isSpeaking(userId));
        // The seat badge is updated for the same user id whatever showVoice came out as.
        getSubPresenter(ChatRoomSeatBase.class).getSeatManager().setSeatBadge(userId);
    }

    private void initData() {
        // mRoom is reread from ChatRoomManager each call, so every rebuild works on the current
        // room.
        mRoom = ChatRoomManager.getRoom();
        //异常处理
        if (mRoom == null || !mRoom.isValid()) {
            // On a missing or invalid room the method sends message 40120033 and stops before any
            // presenter is touched.
            MessageProxy.sendEmptyMessage(40120033);
            return;
        }
        //初始化Seat
        initSeat();

        presenter.initRoom();

        getViewModel(RoomTitleViewModel.class).refreshUserInfo();

        getSubPresenter(RoomGiftAnimPresenter.class).updateMagicPanel();

        getSubPresenter(DanmakuInputPresenter.class).refreshFunctionBarState();
        getSubPresenter(DanmakuInputPresenter.class).refreshDanmakuAndFunctionBar();
        getSubPresenter(DanmakuInputPresenter.class).refreshFunctionBarFeatures();
        getSubPresenter(DanmakuInputPresenter.class).resetFunctionBar();

        getViewModel(RoomTitleViewModel.class).fetchRoomOnlineInfo(mRoom);
        getSubPresenter(MusicMiniPresenter.class).refreshMinBar(mIsOwner);
        getSubPresenter(RecordTimePanel.class).refreshRecordControls(mIsOwner);
        getSubPresenter(ChatRoomSeatBase.class).updateSeatEffect();

        getSubPresenter(ChatRoomSeatBase.class).updateOwnerSeatView();
        getSubPresenter(ChatRoomSeatBase.class).updateSeatDiceUi();
        getSubPresenter(ChatRoomSeatBase.class).refreshSeatHeader();
        getSubPresenter(ChatRoomSeatBase.class).updateSeatGift();
        getSubPresenter(ChatRoomSeatBase.class).refreshGiftState();

        // Seats are marked as speaking from whether ChatRoomManager reports a solo member.
        getSubPresenter(ChatRoomSeatBase.class).setSeatSpeaking(ChatRoomManager.hasSoloMember());

        getSubPresenter(ChatRoomSeatBase.class).updateVoteState();

        getSubPresenter(CalteZaPresenter.class).getCalteZaView().loadDrawables();
        getSubPresenter(CalteZaPresenter.class).getCalteZaView().updateScrollState();
        getSubPresenter(CalteZaPresenter.class).attachBulletinLayout();


        // The room is read again and checked before the pet reload; on failure the same 40120033
        // message is sent and reloadPet is skipped.
        Room room = ChatRoomManager.getRoom();
        if (room == null || !room.isValid()) {
            MessageProxy.sendEmptyMessage(40120033);
            return;
        }

        getSubPresenter(PetRoomController.class).reloadPet();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        // Room events are bound to the view's lifecycle owner, so observers end with the view
        // rather than with the fragment.
        roomEventHandler.observe(view, lifecycleOwner);

        RoomHeaderViewModel roomHeaderViewModel = getViewModel(RoomHeaderViewModel.class);
        // Any change of the limit type rebuilds the tips for the current room; nothing happens
        // while mRoom is still null.
        roomHeaderViewModel.getLimitType().observe(getViewLifecycleOwner(), typeLimit -> {
            if (mRoom != null) {
                roomHeaderViewModel.updateTips(getActivity(), mRoom);
            }
        });
        roomHeaderViewModel.getTips().observe(lifecycleOwner, tips -> {
            // The warning stub is inflated first because mRoomWarningView is only assigned in
            // onInflate; before that it is null.
            inflateViewStubIfNeed(R.id.stub_chat_room_warning);
            // An empty or null tip hides the warning view with GONE; any other text shows it.
            if (TextUtils.isEmpty(tips)) {
                mRoomWarningView.setVisibility(View.GONE);
            } else {
                mRoomWarningView.setVisibility(View.VISIBLE);
                mRoomWarningView.setText(tips);
            }
        });
        // initView must run before registerClickListener, which sets a listener on mRoomBackground
        // that initView assigns.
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

        // Stubs are registered before initData, so handlers reached from it can inflate them with
        // inflateViewStubIfNeed.
        initData();
        initUseCases();

        // Queued speakers are shown on a later pass of the handler, after view setup ends; each
        // entry is cast to Integer and used as a user id, then the queue is cleared so it is not
        // replayed.
        getHandler().post(() -> {
            for (Object queued : ChatRoomManager.getSpeakQueue()) {
                getSubPresenter(RoomVideoPresenter.class).getVideoContainer().showVideoByUserId((Integer) queued);
            }
            ChatRoomManager.getSpeakQueue().clear();
        });

        ViewModelProvider provider = new ViewModelProvider(this);
        // The plain provider is wrapped in ViewManagerProviderFactory, and both managers come from
        // the wrapped provider scoped to this fragment.
        ViewModelProvider wrappedProvider = new ViewModelProvider(this, new ViewManagerProviderFactory(provider));

        rouletteLittleViewModelManager = wrappedProvider.get(AmericanRouletteViewModelManager.class);
        rollDiceViewModelManager = wrappedProvider.get(RollDiceViewModelManager.class);

        rouletteLittleViewModelManager.getLiveData().observe(getViewLifecycleOwner(), isShow -> {
            // Hidden uses INVISIBLE rather than GONE, so the roulette view keeps its layout space.
            int visibility = isShow ? View.VISIBLE : View.INVISIBLE;
            $(R.id.roulette).setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                // While roulette is visible the general game entry is GONE; once roulette is
                // hidden it is shown again.
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.GONE);
                startRouletteSvga();
            } else {
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.VISIBLE);
            }
        });
        // Sets the game entry visible before the dice observer is added, so it starts visible
        // until a LiveData value says otherwise.
        getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.VISIBLE);
        rollDiceViewModelManager.getLiveData().observe(getViewLifecycleOwner(), isShow -> {
            int visibility = isShow ? View.VISIBLE : View.INVISIBLE;
            $(R.id.roll_dice).setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                // Dice entry follows the same rule as roulette: shown hides the game entry, hidden
                // brings it back.
                startRollDiceFrame();
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.GONE);
            } else {
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.VISIBLE);
            }
        });
    }

    private void initUseCases() {
        // Clearing first keeps repeated calls from stacking old entries.
        mUseCases.clear();
        // 用例在构造时自行绑定视图，不会加入列表
        mUseCases.addAll(new ArrayList<UseCase<ViewBinding>>() {{
            new RoomHeaderUseCase(
                    LayoutRoomHeaderBinding.bind($(R.id.chat_room_header)),
                    FunRoomUI.this,
                    FunRoomUI.this);
            new DynamicMessageUseCase(
                    LayoutDynamicMessageBinding.bind($(R.id.dynamicMessage)),
                    FunRoomUI.this,
                    FunRoomUI.this);
        }});
    }

    private void initView(View view) {
        mRoomBackground = $(R.id.chat_room_background);
        mDynamicView = $(R.id.dynamicMessage);
        // mDynamicView must be set before updateEnterView reads its layout params.
        updateEnterView();
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        super.onInflate(stub, inflated);
        // Only the warning stub needs handling here; other stubs are passed on to the base class
        // only.
        if (stub.getId() == R.id.stub_chat_room_warning) {
            ChatRoomManager.logRoom("加载Stub:房间警告");
            mRoomWarningView = (TextView) $(R.id.chat_room_warning);
        }
    }

    @Override
    public boolean onInterceptMessage(Message msg) {
        // While reconnecting it returns true for every message except 40120242 and false for
        // 40120242; when not reconnecting it returns true only for 40120242. For example, with the
        // flag set, message 40120011 gives true.
        if (mReconnecting) {
            return msg.what != 40120242;
        }
        return msg.what == 40120242;
    }

    private void updateEnterView() {
        // Room type four gets a bottom margin of -30 dp and every other room -80 dp, converted to
        // pixels for the current context.
        if (ChatRoomManager.isRoomTypeFour()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDynamicView.getLayoutParams();
            params.bottomMargin = ViewHelper.dp2px(getContext(), -30);
            mDynamicView.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mDynamicView.getLayoutParams();
            params.bottomMargin = ViewHelper.dp2px(getContext(), -80);
            mDynamicView.setLayoutParams(params);
        }
    }

    private void registerClickListener(View view) {
        // These three view models come from the hosting activity's store, so other code using the
        // same activity and class gets the same instance.
        final RollDiceRoomDialogViewModel model = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(RollDiceRoomDialogViewModel.class);
        final AmericanRouletteRoomDialogViewModel rouletteModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(AmericanRouletteRoomDialogViewModel.class);
        final HorseRoomDialogViewModel horseModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(HorseRoomDialogViewModel.class);

        // The fragment itself handles touches on the gift animation content view, which lets
        // onTouch close the danmaku input.
        getSubPresenter(RoomGiftAnimPresenter.class).getRoomContentView().setOnTouchListener(this);

        //房主礼物 房主 点击监听
        ChatRoomSeatBase subPresenter = getSubPresenter(ChatRoomSeatBase.class);
        subPresenter.bindClickEvents(groupHandles(
                makeHandle(R.id.chat_room_owner_vote, (UiEventCallback) v -> {
                    // The toast text differs when the owner is the current user, and both read the
                    // vote count for the room owner's id.
                    if (ChatRoomManager.getOwnerMember() != null) {
                        if (ChatRoomManager.getOwnerMember().getUserId() == MasterManager.getMasterId()) {
                            showToast(String.format(getResources().getString(R.string.vst_string_chat_room_vote_number_self), AudioRouteController.getVoteInfo(ChatRoomManager.getRoom().getOwnerId()).getVoteCount()));
                        } else {
                            showToast(String.format(getResources().getString(R.string.vst_string_chat_room_vote_number_other), AudioRouteController.getVoteInfo(ChatRoomManager.getRoom().getOwnerId()).getVoteCount()));
                        }
                    }

                }),
                makeHandle(R.id.chat_room_owner_gift, (UiEventCallback) v -> {
                    getSubPresenter(RoomGiftAnimPresenter.class).showMemberGift();
                })));
        subPresenter.ownerForbid.setOnClickListener(v -> {
            // Only the room owner or a room manager can toggle the owner's speech ban.
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId()) || ChatRoomManager.isRoomManager(MasterManager.getMasterId())) {
                MemberInfo owner = ChatRoomManager.getOwnerMember();
                if (owner != null) {
                    // Toggles the ban: a current value of 1 becomes 0, and any other value becomes
                    // 1.
                    int forbiddenVal = owner.getForbidSpeak() == 1 ? 0 : 1;
                    ChatRoomManager.forbidSpeakWithDefault(owner.getUserId(), forbiddenVal);
                }
            }
        });
        getSubPresenter(RoomTopicPanel.class).getTopicLayout().setOnClickListener(this);
        // 全屏屏幕点击
        mRoomBackground.setOnClickListener(new FullVideoClickListener(300, 2, this));
        // Passes 500 and 10 to the quick-click base; onQuickClick opens the debug info screen.
        OnQuickClickListener uiDbgInfoOpener = new OnQuickClickListener(500, 10) {
            @Override
            public void onQuickClick(View v) {
                // 打开UI调试信息页面
                requireActivity().startActivity(new Intent(requireActivity(), RoomDebugInfoUI.class));
            }
        };
        // The header binding is bound again here just to reach its root layout for the debug
        // opener.
        LayoutRoomHeaderBinding.bind($(R.id.chat_room_header)).rlRoomHeaderRoot.setOnClickListener(uiDbgInfoOpener);

        $(R.id.roulette).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                rouletteModel.emitSignal();
            }

        });

        $(R.id.roll_dice).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                model.postSignal();
            }

        });

        $(R.id.horse).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                horseModel.refreshState();
            }

        });

    }

    /**
     * Holds the fragment through a WeakReference, so the listener does not stop the fragment from
     * being collected; if it has been, the click does nothing.
     */
    private static class FullVideoClickListener extends OnQuickClickListener {

        private WeakReference uiRef;

        public FullVideoClickListener(int duration, int maxClickTime, FunRoomUI roomUI) {
            super(duration, maxClickTime);
            this.uiRef = new WeakReference(roomUI);
        }

        @Override
        public void onQuickClick(View v) {
            // fullVideo runs only when getCount() equals getCurrentCount() of the quick-click
            // base, which got 300 and 2 from the constructor.
            if (getCount() == getCurrentCount()) {
                FunRoomUI fui = (FunRoomUI) uiRef.get();
                if (fui != null) {
                    fui.fullVideo();
                }
            }
        }
    }

    public void setFullRoomVideoContainer(VideoBgModel model) {
        this.mVideoBgModel = model;
    }

    public void fullVideo() {
        // The message is sent on every call; the scrawl layer is hidden only when capture or video
        // is active and scrawl is active too.
        MessageProxy.sendEmptyMessage(40122004);
        if (VideoManager.isCaptureActive() || VideoManager.isVideoActive()) {
            if (RoomUIManager.isScrawlActive()) {
                // Both the layout and its canvas are hidden, INVISIBLE for the layout, so the
                // scrawl layer does not cover the video.
                getSubPresenter(FunRoomScrawlPresenter.class).getScrawlLayout().setVisibility(View.INVISIBLE);
                getSubPresenter(FunRoomScrawlPresenter.class).getScrawlLayout().setCanvasVisible(false);
            }
        }
    }

    /**
     * 初始化座位
     */
    private void initSeat() {
        // A cached heat bean is used at once; otherwise it is fetched by scene id.
        FunRoomTypeListBean currentRoomInfo = FunRoomManager.INSTANCE.getCurrentRoomHeat();
        if (currentRoomInfo == null) {
            FunRoomManager.INSTANCE.getRoomHeat(ChatRoomManager.getSceneId(), data -> {
                // A null fetch result shows the poor-network toast and exits the chat room instead
                // of building seats.
                if (data == null) {
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_localized_current_network_is_poor));
                    ChatRoomRequest.exitChatRoom();
                } else {
                    initFunRoomSeat(data);
                }
                // The callback's return value is always null.
                return null;
            });
        } else {
            initFunRoomSeat(currentRoomInfo);
        }

    }

    private void initFunRoomSeat(FunRoomTypeListBean data) {
        // Old seat UI is cleared before the new positions are applied, so seats from a previous
        // layout do not remain.
        getSubPresenter(ChatRoomSeatBase.class).clearSeatUi();

        getSubPresenter(ChatRoomSeatBase.class).getSeatManager().setDisplayOptions(ImageLoader2.getInstance().getSeatDisplayOptions());

        //seat position list 初始化
        List seatPositions = new ArrayList<>();
        seatPositions.clear();
        // Room type four takes the large seat list; all other types take the small one.
        if (ChatRoomManager.isRoomTypeFour()) {
            seatPositions.addAll(data.getLargeSeatList());
        } else {
            seatPositions.addAll(data.getSmallSeatList());
        }
        getSubPresenter(ChatRoomSeatBase.class).getSeatManager().setSeatPositions(seatPositions);
        getSubPresenter(ChatRoomSeatBase.class).getSeatManager().bindSeatClass(SeatInterestView.class);

        // The refresh and best-friend update come after the positions and the seat view class are
        // set.
        getSubPresenter(ChatRoomSeatBase.class).getSeatManager().refreshSeats();
        getSubPresenter(ChatRoomSeatBase.class).getSeatManager().updateSeatBestFriend();
    }

    @NonNull
    private RoomEventView roomEventHandler = new RoomEventView();

    @NonNull
    public RoomEventView getRoomEventHandler() {
        return roomEventHandler;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key down is handled, and it is always consumed by returning true; other keys
        // return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            final RoomGameSubPresenter gamePresenter = getSubPresenter(RoomGameSubPresenter.class);
            // With a game active, back first resets an open emoji input, then stops the game, and
            // goes no further.
            if (gamePresenter != null && gamePresenter.isGameActive()) {
                final DanmakuInputPresenter presenter = getSubPresenter(DanmakuInputPresenter.class);
                if (presenter != null && presenter.getDanmakuInputBox().isEmojiShown()) {
                    presenter.resetInput();
                }
                gamePresenter.stopGame();
                return true;
            }
            // Next in order: a playing monster control is paused, an open emoji panel goes back to
            // the function bar, and only when neither applies does the activity finish with the
            // slide-down animation.
            if (getSubPresenter(RoomGiftAnimPresenter.class).isMonsterControlPlaying()) {
                getSubPresenter(RoomGiftAnimPresenter.class).pauseMonsterControl();
            } else {
                DanmakuInputBox inputBox = getSubPresenter(DanmakuInputPresenter.class).getDanmakuInputBox();
                if (inputBox != null && inputBox.isEmojiShown()) {
                    inputBox.showRoomFunctionBar();
                } else {
                    // Before finishing, the background flag and room-open flag are both set true
                    // and common expressions are cleared.
                    RoomUIManager.setBackgroundAndFlush(true);
                    RoomUIManager.setRoomOpen(true);
                    RoomManagerHub.getChatManager().clearCommonExpressions();
                    this.getActivity().finish();
                    this.getActivity().overridePendingTransition(0, R.anim.push_room_down_out);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is checked; a touch outside the input box's visible rect resets the
        // input. The method returns false in every case, so the event is never consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect outRect = new Rect();
            DanmakuInputPresenter presenter = getSubPresenter(DanmakuInputPresenter.class);
            // When the input box has no visible rect, getGlobalVisibleRect returns false and the
            // input is left as is.
            if (presenter.getDanmakuInputBox().getGlobalVisibleRect(outRect)) {
                if (!outRect.contains((int) event.getX(), (int) event.getY())) {
                    presenter.resetInput();
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_topic) {
            // Owners open the topic editor; others open the viewer only when RoomTopicManager
            // allows viewing, and otherwise nothing happens.
            if (mIsOwner) {
                RoomTopicActivity.startActivity(getActivity());
            } else {
                if (RoomTopicManager.INSTANCE.canViewTopic()) {
                    RoomTopicViewerUI.startActivity(getActivity());
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        RoomUIManager.setBackgroundAndFlush(true);
    }

    @Override
    public void onDestroy() {
        // Rotation is stopped and the background listener removed before super.onDestroy.
        getSubPresenter(MusicMiniPresenter.class).stopRotation();

        if (null != mRoomBackground) {
            mRoomBackground.setOnClickListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8080 with RESULT_OK starts recording; the record manager is started
        // with mode 3 before the screen recording call gets the result data.
        if (requestCode == 8080 && resultCode == Activity.RESULT_OK) {
            RoomRecordManager.getInstance().startRecord(3);
            RoomHelper.startRecordScreen(requestCode, resultCode, data, getContext());
        }
    }

    private void startRollDiceFrame() {
        SVGAImageView rollSvga = $(R.id.iv_roll_dice);
        // Returns early while the animation is still running, so repeated visible values do not
        // restart it.
        if (rollSvga.isAnimating()) {
            return;
        }
        SvgaManager.getInstance().playInto(rollSvga, "svga/room_roll_dice_small_entrance.svga");
    }

    private void startRouletteSvga() {
        SVGAImageView rollSvga = $(R.id.iv_roulette);
        // Same guard as the dice entry: a running roulette animation is left to finish.
        if (rollSvga.isAnimating()) {
            return;
        }
        SvgaManager.getInstance().playInto(rollSvga, "svga/room_roulette_small_entrance.svga");
    }

    @Override
    @NonNull
    public List<Skinnable> getSkinnables() {
        // Built once and cached in the skinnables field; later calls return the same list of five
        // entries.
        List<Skinnable> skinnables = this.skinnables;
        if (skinnables == null) {
            skinnables = new ArrayList<>();
            // The four sub-presenters are cast to Skinnable, and the header gets its own applier
            // bound to the header layout.
            skinnables.add((Skinnable) getSubPresenter(ChatRoomSeatBase.class));
            skinnables.add((Skinnable) getSubPresenter(DanmakuInputPresenter.class));
            skinnables.add((Skinnable) getSubPresenter(MusicMiniPresenter.class));
            skinnables.add((Skinnable) getSubPresenter(LikeBarPresenter.class));
            skinnables.add(new RoomHeaderSkinApplier(LayoutRoomHeaderBinding.bind($(R.id.chat_room_header))));
            this.skinnables = skinnables;
        }

        return skinnables;
    }

    private List<Skinnable> skinnables;

    @Override
    public void applySkin(@NonNull SkinConfig skin) {
        // SkinnableGroupHelper receives this group and the config and works with the list from
        // getSkinnables.
        SkinnableGroupHelper.applySkinToGroup(this, skin);
    }

    @Override
    public void applySkinSelf(@NonNull SkinConfig skin) {

    }

}
