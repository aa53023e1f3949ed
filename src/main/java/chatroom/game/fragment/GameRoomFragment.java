/*
 * Runs the game chat room screen: it builds ten sub-presenters and two view use cases around the
 * room layout, then fills seats, chat, header and gift views from ChatRoomManager's current room.
 * Room events arrive as Message codes bound to handlers in provideMessages. While mReconnecting is
 * set, onInterceptMessage returns true for every code except the one bound to onReconnected, and
 * that handler clears the flag and reruns initData. Lifecycle callbacks pass false to
 * RoomUIManager.setBackgroundAndFlush on create and resume, and true on stop and on leaving by
 * back key. Keyboard visibility is kept in a flag that the back key and the root touch listener
 * read.
 */
package chatroom.game.fragment;

import app.context.FileUtils;

import app.gift.ImageLoader2;

import app.chatroom.message.GameRoomChatPresenter;
import app.chatroom.message.GameRoomMessageHandler;
import app.chatroom.message.GameRoomPresenter;
import app.chatroom.message.GameRoomSeatHandler;
import app.chatroom.message.MusicMiniWidget;
import app.chatroom.message.RoomBarWidget;
import app.chatroom.message.RoomGiftAnimController;


import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import chatroom.core.BaseRoomUI;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.Room;
import chatroom.core.viewmodels.RoomTitleViewModel;
import chatroom.dynamicmsg.DynamicMessageUseCase;
import chatroom.game.presenter.GameRoomHeaderUseCase;
import chatroom.game.widget.GameRoomInputBox;
import chatroom.game.widget.GameSeatView;
import chatroom.game.widget.GameSelectView;
import chatroom.header.RoomHeaderViewModel;
import chatroom.skin.model.SkinConfig;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.InviteDialogHelper;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;

import app.roomevent.RoomEventView;

import app.room.ui.AllRoomMsgAnimView;
import app.room.ui.InteractGiftPresenter;
import app.room.ui.RoomMessageLayoutHelper;
import app.room.ui.RoomMountsAnimPresenter;

import app.skin.Skinnable;
import app.skin.SkinnableGroupHelper;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;

import cn.velmeria.lmkit.ui.CheckDoubleClick;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.FragmentGameRoomBinding;
import cn.velmeria.pengpeng.databinding.LayoutDynamicMessageBinding;
import cn.velmeria.pengpeng.databinding.LayoutGameRoomHeaderBinding;

import common.architecture.usecase.UseCase;
import common.audio.AudioSingletonProvider;
import common.ui.Presenter;
import common.ui.PresenterContainer;
import common.ui.UIFragment;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.widget.dialog.NormalDialog;

import farm.Debouncer;

import invitation.ui.GameShareDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GameRoomFragment extends BaseRoomUI<GameRoomMessageHandler, FragmentGameRoomBinding> implements View.OnTouchListener {

    /**
     * The last invite dialog shown; showInviteDialog hands it to InviteDialogHelper before
     * replacing it, and it stays null until an invite produces non-empty text.
     */
    private NormalDialog mNormalDialog;
    /**
     * Assigned only in onInflate once the warning stub is inflated; the tips observer inflates
     * that stub before it touches this view.
     */
    private TextView mRoomWarningView;

    /**
     * Set by onReconnecting and cleared by onReconnected; onInterceptMessage reads it to choose
     * which codes it returns true for.
     */
    private boolean mReconnecting = false;
    /**
     * Updated by the keyboard listener that initData registers on the input box; false until the
     * first show event.
     */
    private boolean isKeyBoardShow;
    /**
     * Cleared and refilled by initUseCases, which runs from onViewCreated and again from
     * onRoomReload.
     */
    private final List<UseCase<ViewBinding>> mUseCases = new ArrayList<>();

    /**
     * Observes room events against the root view for the view lifecycle, wired in onViewCreated.
     */
    @NonNull
    private final RoomEventView roomEventHandler = new RoomEventView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoomUIManager.setBackgroundAndFlush(false);
        // Ownership is computed from the master id here; initData passes it to the music widget
        // and onRoomReload recomputes it.
        mIsOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
    }

    @Override
    public void onDestroy() {
        // The music widget's rotation is stopped before the base onDestroy runs.
        getSubPresenter(MusicMiniWidget.class).stopRotation();
        super.onDestroy();
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        super.onInflate(stub, inflated);
        // Only the warning stub needs a field; other registered stubs get just the base handling.
        if (stub.getId() == R.id.stub_chat_room_warning) {
            ChatRoomManager.logRoom("加载Stub:房间警告");
            mRoomWarningView = (TextView) $(R.id.chat_room_warning);
        }
    }

    @Override
    public boolean onInterceptMessage(Message msg) {
        // Example: during a reconnect a voice message 40120011 returns true and 40120242 returns
        // false; once reconnected, 40120011 returns false and 40120242 returns true.
        if (mReconnecting) {
            return msg.what != 40120242;
        } else {
            return msg.what == 40120242;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // With the keyboard up, back only hides it and consumes the event, so leaving the room
            // takes a second back press.
            if (isKeyBoardShow) {
                getSubPresenter(GameRoomChatPresenter.class).getInputBox().hideKeyboard();
                return true;
            } else {
                // The background and room-open flags are set and common expressions cleared before
                // the activity finishes.
                RoomUIManager.setBackgroundAndFlush(true);
                RoomUIManager.setRoomOpen(true);
                RoomManagerHub.getChatManager().clearCommonExpressions();

                getActivity().finish();
                // overridePendingTransition must follow finish to take effect: no enter animation
                // and a slide-down exit.
                getActivity().overridePendingTransition(0, R.anim.push_room_down_out);
                return true;
            }
        } else return false;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The false background flag is set again on each resume, audio focus is resumed, and the
        // guide tip and unread count are reset.
        RoomUIManager.setBackgroundAndFlush(false);
        AudioSingletonProvider.getNormalRoomAudio().resumeFocus();
        presenter.resetGuideTip();
        getSubPresenter(RoomMessageLayoutHelper.class).resetUnreadCount();
    }

    @Override
    public void onStop() {
        super.onStop();
        RoomUIManager.setBackgroundAndFlush(true);
    }

    /**
     * Registered on the gift animation content view by registerClickListener. On a press it
     * compares the touch's x and y with the input box's global visible rectangle and resets the
     * chat state when they fall outside; if the box has no visible rectangle, nothing happens.
     * Returning false leaves the event to other listeners.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Rect rect = new Rect();
            if (getSubPresenter(GameRoomChatPresenter.class).getInputBox().getGlobalVisibleRect(rect)) {
                if (!rect.contains(((int) event.getX()), ((int) event.getY()))) {
                    getSubPresenter(GameRoomChatPresenter.class).resetChatState();
                }
            }
        }

        return false;
    }


    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent before any observer or view setup in this method.
        MessageProxy.sendEmptyMessage(40124001);

        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        roomEventHandler.observe(view, viewLifecycleOwner);

        RoomHeaderViewModel viewModel = getViewModel(RoomHeaderViewModel.class);
        viewModel.getLimitType().observe(getViewLifecycleOwner(), target -> {
            // Tips are recomputed only once mRoom is set, which initData does later in this
            // method.
            if (mRoom != null) {
                viewModel.updateTips(getActivity(), mRoom);
            }
        });
        viewModel.getTips().observe(viewLifecycleOwner, tips -> {
            // Inflating the stub on first use triggers onInflate, which assigns mRoomWarningView
            // before the lines below read it; null or empty tips hide the warning.
            inflateViewStubIfNeed(R.id.stub_chat_room_warning);
            if (TextUtils.isEmpty(tips)) {
                mRoomWarningView.setVisibility(View.GONE);
            } else {
                mRoomWarningView.setVisibility(View.VISIBLE);
                mRoomWarningView.setText(tips);
            }
        });

        // Order matters: use cases bind views found with $(), the click listener needs the gift
        // controller's content view, and initData fills the room into views already set up.
        initView(view);
        initUseCases();
        registerClickListener(view);
        registerViewStub(R.id.stub_chat_room_warning);
        registerViewStub(R.id.stub_chat_room_gift_anim_layer);
        registerViewStub(R.id.stub_all_room_receive_gift_anim);
        registerViewStub(R.id.stubAllRoomMsgAnimContainer);
        initData();
        // A touch on the root while the keyboard is up hides the soft input and calls sendMessage
        // on the input box; returning false leaves the touch unconsumed.
        view.setOnTouchListener((v, event) -> {
            if (isKeyBoardShow) {
                ActivityHelper.hideSoftInput((Activity) getContext());
                getSubPresenter(GameRoomChatPresenter.class).getInputBox().sendMessage();
            }
            return false;
        });
    }

    @Override
    public void applySkin(@NonNull SkinConfig skin) {
        SkinnableGroupHelper.applySkinToGroup(this, skin);
    }

    @Override
    @NonNull
    public List<Skinnable> getSkinnables() {
        // A new empty list is returned on each call.
        return new ArrayList();
    }

    /**
     * 初始化界面
     */
    private void initData() {
        // A null or invalid room sends 40120033 and skips all setup. Otherwise seats are built
        // first, then pending messages, title and gift magic info, then the function bar calls in
        // fixed order.
        mRoom = ChatRoomManager.getRoom();
        if (mRoom == null || !mRoom.isValid()) {
            MessageProxy.sendEmptyMessage(40120033);
        } else {
            initSeat(); //加载麦位布局and麦位状态
            presenter.showPendingMessage();
            getViewModel(RoomTitleViewModel.class).refreshUserInfo();
            getSubPresenter(RoomGiftAnimController.class).updateMagicInfo();
            getSubPresenter(GameRoomChatPresenter.class).updateFunctionBarState();
            getSubPresenter(GameRoomChatPresenter.class).showFunctionBarMenu();
            getSubPresenter(GameRoomChatPresenter.class).expandFunctionBar();
            getSubPresenter(GameRoomChatPresenter.class).collapseFunctionBar();
            getSubPresenter(GameRoomChatPresenter.class).setCustomLayoutCollapsed();

            // The listener only mirrors keyboard visibility into isKeyBoardShow for onKeyDown and
            // the root touch listener.
            getSubPresenter(GameRoomChatPresenter.class).getInputBox().setOnKeyBoardShowListener(new GameRoomInputBox.KeyBoardShowListener(){

                @Override
                public void onKeyBoardShow() {
                    isKeyBoardShow = true;
                }

                @Override
                public void onKeyBoardHide() {
                    isKeyBoardShow = false;
                }
            });
            // Online info is fetched for the room read at the start of this method.
            getViewModel(RoomTitleViewModel.class).fetchRoomOnlineInfo(mRoom);
            getSubPresenter(MusicMiniWidget.class).refreshMiniView(mIsOwner);
            getSubPresenter(GameRoomSeatHandler.class).refreshSeats();//刷新麦位信息
            getSubPresenter(GameRoomSeatHandler.class).refreshSeatView();//刷新麦位状态
            getSubPresenter(GameRoomSeatHandler.class).resetSeatLayout();
            // The room is read again after setup and 40120033 is sent if it is now null or
            // invalid.
            Room room = ChatRoomManager.getRoom();
            if (room != null && room.isValid()) {
            } else {
                MessageProxy.sendEmptyMessage(40120033);
            }

        }
    }


    private void initUseCases() {
        // The list is cleared first because this runs again on room reload.
        mUseCases.clear();
        mUseCases.addAll(new ArrayList<UseCase<ViewBinding>>() {
            {
                // Each use case takes bindings over views found with $(), so the root view must
                // already exist, plus this fragment twice.
                new GameRoomHeaderUseCase(
                        (GameSelectView) $(R.id.chat_game_room_select_view),
                        LayoutGameRoomHeaderBinding.bind($(R.id.game_chat_room_header)),
                        GameRoomFragment.this,
                        GameRoomFragment.this
                );
                new DynamicMessageUseCase(
                        LayoutDynamicMessageBinding.bind($(R.id.dynamicMessage)),
                        GameRoomFragment.this,
                        GameRoomFragment.this
                );
            }
        });
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList list) {
        // Each code maps to one handler; 40120314 runs saveRoomSnapshot on the common thread
        // instead of the delivering thread.
        return list.bind(40120011, msg -> onVoiceMessage(msg))
                .bind(40120239, msg -> onReconnecting(msg))
                .bind(40120242, msg -> onReconnected(msg))
                .bind(40120250, msg -> onExpressionOperationRefresh(msg))
                .bind(40120283, msg -> onOwnerSwitch(msg))
                .bind(40120286, msg -> onRoomReload(msg))
                .bind(40120314, msg -> Dispatcher.runOnCommonThread(() -> saveRoomSnapshot()))
                .bind(40120356, msg -> showInviteDialog(msg))
                .bind(40124008,msg-> GameShareDialog.Companion.show())
                .getBindings();
    }

    @Override
    protected List<Presenter> provideSubPresenter(PresenterContainer root) {
        // Every class fetched with getSubPresenter in this fragment is among the ten built here,
        // each given this fragment as root.
        return new ArrayList<Presenter>() {
            {
                add(new GameRoomSeatHandler((GameRoomFragment) root));
                add(new RoomMessageLayoutHelper((GameRoomFragment) root, 0));
                add(new GameRoomChatPresenter((GameRoomFragment) root));
                add(new RoomBarWidget((UIFragment) root));
                add(new MusicMiniWidget((GameRoomFragment) root));
                add(new RoomGiftAnimController((GameRoomFragment) root));
                add(new RoomMountsAnimPresenter((BaseRoomUI) root));
                add(new AllRoomMsgAnimView((BaseRoomUI) root));
                add(new InteractGiftPresenter((GameRoomFragment) root));
                add(new GameRoomPresenter((GameRoomFragment) root));
            }
        };
    }

    @NonNull
    @Override
    protected GameRoomMessageHandler providePresenter() {
        // The main presenter is a GameRoomMessageHandler bound to this fragment.
        return new GameRoomMessageHandler(this);
    }

    @Override
    public void applySkinSelf(@NonNull SkinConfig skin) {

    }

    @Override
    public int provideLayout() {
        return R.layout.fragment_game_room;
    }

    private void initView(View view) {
        // The fragment's root (getView(), which $() searches) is this view once onCreateView has
        // returned; the base classes keep no separate copy of it.
    }
    private void initSeat(){
        // Display options are set before the seats are rebuilt as GameSeatView and refreshed.
        getSubPresenter(GameRoomSeatHandler.class).getSeatLayout()
                .setDisplayOptions(ImageLoader2.getInstance().getSeatDisplayOptions());
        getSubPresenter(GameRoomSeatHandler.class).getSeatLayout().rebuildSeats(GameSeatView.class);
        getSubPresenter(GameRoomSeatHandler.class).getSeatLayout().refreshAllSeats();

    }

    private void onVoiceMessage(Message msg) {
        // Voice levels are dropped while the message stash is open; arg1 carries the volume.
        if (!isMessageStashOpen()) {
            updateVoice(msg.arg1);
        }
    }

    private void updateVoice(int volume) {
        // The volume goes straight to the seat layout with no scaling.
        getSubPresenter(GameRoomSeatHandler.class).getSeatLayout().updateVoiceLevel(volume);
    }

    private void onReconnecting(Message msg) {
        // From here until onReconnected, onInterceptMessage returns true for every code except
        // 40120242.
        mReconnecting = true;
    }

    private void onReconnected(Message msg) {
        // The flag is cleared before initData so the room reload runs with normal message
        // handling.
        mReconnecting = false;
        initData();
    }

    private void onExpressionOperationRefresh(Message msg) {
        // The expression-operation stub is inflated on demand before GameRoomPresenter refreshes.
        inflateViewStubIfNeed(R.id.stub_chat_room_expression_operation);
        getSubPresenter(GameRoomPresenter.class).refreshAll();
    }

    private void onOwnerSwitch(Message msg) {
        // arg1 holds the peer id of the proposed new owner.
        roomOwnerSwitchTo(msg.arg1);
    }


    private void onRoomReload(Message msg) {
        // Ownership is recomputed before initData, which passes mIsOwner to the music widget; the
        // refresh calls after it then rerun seats, coins, function bar and online info, and
        // initUseCases rebuilds the use cases.
        mIsOwner = ChatRoomManager.isOwnerId(MasterManager.getMasterId());
        initData();
        getSubPresenter(GameRoomSeatHandler.class).getSeatLayout().refreshAllSeats();
        getViewModel(RoomHeaderViewModel.class).refreshCoins();
        getSubPresenter(GameRoomSeatHandler.class).refreshSeats();
        getSubPresenter(GameRoomChatPresenter.class).resetFunctionBarState();
        getSubPresenter(GameRoomPresenter.class).refreshAll();
        getViewModel(RoomHeaderViewModel.class).reloadOnlineInfo();
        initUseCases();
    }


    private void saveRoomSnapshot() {
        String snapshotDir = CachePaths.chatroomSnapshotDir();
        // Name is the room id, an underscore and the time as year_month_day_hour_minute_second, so
        // room 42 gives "42_" followed by that stamp.
        String snapshotFileName = ChatRoomManager.getRoom().getId() + "_" + DateUtil.parseString(new Date(), "yyyy_MM_dd_HH_mm_ss");
        Bitmap bitmap = ViewHelper.createActivitySnapshot(getActivity());
        // Saved at quality 100 into the chat room snapshot directory.
        FileUtils.saveBitmap(bitmap, snapshotDir, snapshotFileName, 100, true);
        // The path sent with 40120315 appends ".jpg" to the name passed to saveBitmap.
        MessageProxy.sendMessage(40120315, snapshotDir + File.separator + snapshotFileName + ".jpg");
    }

    private void showInviteDialog(Message msg) {
        // The helper builds the text from the previous dialog and the message; empty text leaves
        // mNormalDialog unchanged and shows nothing.
        String message = InviteDialogHelper.getInviteMessage(mNormalDialog, msg);
        if (!TextUtils.isEmpty(message)) {
            mNormalDialog = InviteDialogHelper.createInviteDialog(message);
            mNormalDialog.show(getBaseActivity(), "");
        }
    }

    private void registerClickListener(View view) {
        getSubPresenter(RoomGiftAnimController.class).getContentView().setOnTouchListener(this);
    }

    private void roomOwnerSwitchTo(int peerId) {
        // Fast repeated triggers are ignored, as are peers with no member info.
        if (CheckDoubleClick.isFastDoubleClick()) return;
        MemberInfo memberInfo = ChatRoomManager.findMemberInfo(peerId);
        if (memberInfo == null) return;

        String userName = memberInfo.getUserName();
        // When the member's name is empty, the name falls back to UserCardManager's lookup for the
        // peer.
        userName = TextUtils.isEmpty(userName) ? UserCardManager.getUserName4(peerId) : userName;
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getActivity());
        builder.setTitle(R.string.common_prompt);
        builder.setMessage(ParseIOSEmoji.getColorString(getString(R.string.vst_string_chat_room_owner_switch_tips, userName), userName, 0xFF588EC0));


        // The peer id travels in a Bundle under "peerId" so the static listener needs no reference
        // to this fragment.
        Bundle extras = new Bundle();
        extras.putInt("peerId", peerId);
        builder.setPositiveButton(R.string.vst_string_common_ok, new OwnerSwitchClickListener(1001, extras));
        // Cancel has no listener, so it only closes the dialog.
        builder.setNegativeButton(R.string.common_cancel, null);

        builder.create().show();
    }

    /**
     * Being a static nested class, it holds no implicit reference to the fragment. Only action
     * 1001 triggers anything: it reads "peerId" back from the extras and starts an invite for that
     * peer through the store manager.
     */
    private static class OwnerSwitchClickListener implements DialogInterface.OnClickListener {


        private int dialogAction;
        private Bundle dialogExtras;

        public OwnerSwitchClickListener(int dialogAction, Bundle dialogExtras) {
            this.dialogAction = dialogAction;
            this.dialogExtras = dialogExtras;
        }


        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (dialogAction == 1001) {
                int peerId = dialogExtras.getInt("peerId");
                RoomManagerHub.getStoreManager().startInvite(peerId);
            }
        }
    }

    /**
     * The weak target, if still alive, is cast to Debouncer and stopped. resetSwitch then runs
     * with actionCode whether or not the target is gone.
     */
    public static class ReferencedClickListener implements DialogInterface.OnClickListener {
        private int actionCode;
        private WeakReference targetRef;

        public ReferencedClickListener(int actionCode, WeakReference target) {
            this.actionCode = actionCode;
            this.targetRef = target;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (targetRef.get() != null) {
                ((Debouncer) targetRef.get()).stop();
            }
            RoomManagerHub.getStoreManager().resetSwitch(actionCode);
        }
    }

}
