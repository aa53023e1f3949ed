/*
 * Runs one kind of chat room screen as a fragment that builds its sub presenters, loads room data
 * into them and routes input, bus messages and lifecycle events to them. onViewCreated wires
 * touch, gesture and back handling, activity-scoped game dialog view models and the LiveData that
 * swaps the roll dice and roulette entries with the game entry. initData fills seats, input bar,
 * topic and pet, and runs again on one bus message. The keyboard flag and refer list are shared
 * state, set by input box callbacks and read by touch, back and refer handling. Skinning goes
 * through a lazily built group of sub presenters plus the header.
 */
package chatroom.elbelia;

import app.context.AppContext;
import app.context.FileUtils;
import app.privilege.CoupleRoomManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.ReferTextHelper;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomManagerHub;
import app.chatroom.room.RoomUIManager;
import app.roomevent.RoomEventView;
import room.header.RoomHeaderSkinApplier;
import app.roomrecord.RoomRecordManager;
import app.room.ui.AllRoomMsgAnimView;
import app.room.ui.InteractGiftPresenter;
import app.room.ui.LikeBarPresenter;
import app.room.ui.CalteZaPresenter;
import app.room.ui.MusicMiniPresenter;
import app.room.ui.OperationEntryPresenter;
import app.room.ui.PetRoomController;
import app.room.ui.RoomDanmakuUI;
import app.room.ui.RoomGameSubPresenter;
import app.room.ui.RoomMountsAnimPresenter;
import app.room.ui.SeatExpressionAnimPanel;
import app.chatroom.video.ScreenShareManager;
import app.skin.Skinnable;
import app.skin.SkinnableGroup;
import app.skin.SkinnableGroupHelper;
import app.analytics.CachePaths;

import elbelia.AccompanyInputController;
import elbelia.AccompanyMsgPanel;
import elbelia.ElbeLiaGiftAnimController;
import elbelia.ElbeLiaSeatSubPresenter;
import elbelia.RoomTopicController;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

import chatroom.elbelia.widget.ElbeLiaInputBox;
import chatroom.americanroulette.AmericanRouletteRoomDialogViewModel;
import chatroom.americanroulette.AmericanRouletteViewModelManager;
import chatroom.core.BaseRoomUI;
import chatroom.core.ReferSelectListUI;
import chatroom.core.model.MemberBean;
import chatroom.core.model.MemberInfo;
import chatroom.core.viewmodels.RoomTitleViewModel;
import chatroom.debug.RoomDebugInfoUI;
import chatroom.dynamicmsg.DynamicMessageUseCase;
import chatroom.header.RankUseCase;
import chatroom.header.RoomHeaderUseCase;
import chatroom.selvovex.viewmodel.HorseRoomDialogViewModel;
import chatroom.rolldice.RollDiceRoomDialogViewModel;
import chatroom.rolldice.RollDiceViewModelManager;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnQuickClickListener;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.LayoutDynamicMessageBinding;
import cn.velmeria.pengpeng.databinding.LayoutRoomHeaderBinding;
import cn.velmeria.pengpeng.databinding.LayoutRoomRankViewBinding;
import cn.velmeria.pengpeng.databinding.UiElbeLiaBinding;

import com.opensource.svgaplayer.SVGAImageView;

import common.architecture.usecase.UseCase;
import common.architecture.viewmanager.ViewManagerProviderFactory;
import common.svga.SvgaManager;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.PresenterContainer;
import common.ui.UIFragment;

import moment.model.ReferInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ElbeLiaUI extends BaseRoomUI<AccompanyMsgPanel, UiElbeLiaBinding> implements ElbeLiaFrameworkUI.KeyDownListener, SkinnableGroup {

    /**
     * Set only by the input box keyboard listener in initData; the touch listener and onKeyDown
     * read it to close the keyboard before anything else.
     */
    private boolean isKeyBoardShow;
    /**
     * Refers typed into the input box, shared by the refer watcher and the handler that adds a
     * tapped member as a refer.
     */
    private List<ReferInfo> mReferInfo = new ArrayList<>();
    /**
     * The edit text that already has the refer watcher, so a repeated initData does not attach a
     * second one.
     */
    private Object mReferWatchedEditText;

    private RoomEventView roomEventHandler = new RoomEventView();
    private final List<UseCase<ViewBinding>> mUseCases = new ArrayList<>();
    private RollDiceRoomDialogViewModel rollDiceRoomDialogViewModel;
    private RollDiceViewModelManager rollDiceViewModelManager;
    private AmericanRouletteViewModelManager rouletteLittleViewModelManager;
    private View mMainContainerView;

    @Override
    public int provideLayout() {
        return R.layout.ui_accompany_room;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Sub presenters are looked up from here on, so the superclass must have created them
        // before initData runs.
        super.onViewCreated(view, savedInstanceState);

        View root = view;
        LifecycleOwner owner = getViewLifecycleOwner();

        roomEventHandler.observe(root, owner);

        initView(view);
        initUseCases();
        registerViewStub(R.id.stub_chat_room_warning);
        registerViewStub(R.id.stub_chat_room_gift_anim_layer);
        registerViewStub(R.id.stub_all_room_receive_gift_anim);
        registerViewStub(R.id.stubAllRoomMsgAnimContainer);
        registerViewStub(R.id.stub_all_room_monster_open_box_anim);

        initData();
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
        view.requestFocus();
        // Kept in a field because the gesture callbacks below hide and show it.
        mMainContainerView = view.findViewById(R.id.main_container);
        GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // While the screen is shared, a double tap hides the main container and a single
                // tap brings it back.
                if (ScreenShareManager.isScreenSharing()) {
                    mMainContainerView.setVisibility(View.GONE);
                }
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (ScreenShareManager.isScreenSharing()) {
                    mMainContainerView.setVisibility(View.VISIBLE);
                }
                return super.onSingleTapUp(e);
            }
        });
        // A touch while the keyboard is shown only closes the keyboard; otherwise it goes to the gesture detector
        view.setOnTouchListener((v, event) -> {
            if (isKeyBoardShow) {
                ActivityHelper.hideSoftInput((Activity) getContext());
                getSubPresenter(AccompanyInputController.class).getInputBox().resetInputState();
                // Returning false on both paths leaves the event unconsumed, so the view's own
                // click handling from initView still runs.
                return false;
            }
            gestureDetector.onTouchEvent(event);
            return false;
        });

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        ViewModelProvider viewManagerProvider = new ViewModelProvider(this, new ViewManagerProviderFactory(viewModelProvider));

        // These three dialog view models come from the activity's store, not the fragment's, so
        // the context must be a ViewModelStoreOwner and the instances are shared across the
        // activity.
        rollDiceRoomDialogViewModel = new ViewModelProvider(((ViewModelStoreOwner) getContext())).get(RollDiceRoomDialogViewModel.class);
        AmericanRouletteRoomDialogViewModel roomDialogViewModel = new ViewModelProvider(((ViewModelStoreOwner) getContext())).get(AmericanRouletteRoomDialogViewModel.class);
        HorseRoomDialogViewModel horseRoomDialogViewModel = new ViewModelProvider(((ViewModelStoreOwner) getContext())).get(HorseRoomDialogViewModel.class);
        // The managers come from this fragment's store through ViewManagerProviderFactory, which
        // wraps the plain provider.
        rouletteLittleViewModelManager = viewManagerProvider.get(AmericanRouletteViewModelManager.class);
        rollDiceViewModelManager = viewManagerProvider.get(RollDiceViewModelManager.class);
        rouletteLittleViewModelManager.getLiveData().observe(getViewLifecycleOwner(), visibility -> {
            // Hidden means INVISIBLE, not GONE. When the roulette shows, the game entry is removed
            // and the entrance SVGA plays.
            int drawableId = visibility ? View.VISIBLE : View.INVISIBLE;
            $(R.id.roulette).setVisibility(drawableId);
            if (drawableId == View.VISIBLE) {
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.GONE);
                startRouletteSvga();
            } else {
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.VISIBLE);
            }
        });
        // Starting state for the game entry. Both observers write to it, so whichever value
        // arrives last decides: roulette false after roll dice true shows the game entry again.
        getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.VISIBLE);

        rollDiceViewModelManager.getLiveData().observe(getViewLifecycleOwner(), visibility -> {
            int drawableId = visibility ? View.VISIBLE : View.INVISIBLE;
            $(R.id.roll_dice).setVisibility(drawableId);
            if (drawableId == View.VISIBLE) {
                startRollDiceFrame();
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.GONE);
            } else {
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.VISIBLE);
            }
        });

        OnQuickClickListener onQuickClickListener = new OnQuickClickListener(500, 10) {
            @Override
            public void onQuickClick(View v) {
                // The header's quick-click listener opens the debug info screen as a new activity.
                requireActivity().startActivity(new Intent(requireActivity(), RoomDebugInfoUI.class));
            }
        };

        LayoutRoomHeaderBinding $headerBinding = LayoutRoomHeaderBinding.bind($(R.id.accompany_header_layout));
        $headerBinding.rlRoomHeaderRoot.setOnClickListener(onQuickClickListener);

        $(R.id.roll_dice).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                rollDiceRoomDialogViewModel.postSignal();
            }
        });
        $(R.id.horse).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                horseRoomDialogViewModel.refreshState();
            }
        });
        $(R.id.roulette).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                roomDialogViewModel.emitSignal();
            }
        });
    }

    private void startRollDiceFrame() {
        SVGAImageView ivFrame = (SVGAImageView) $(R.id.iv_roll_dice);
        // LiveData can emit true again while the entrance still plays; returning here keeps it
        // from restarting.
        if (ivFrame.isAnimating()) {
            return;
        }

        SvgaManager.getInstance().playInto(ivFrame, "svga/room_roll_dice_small_entrance.svga");
    }

    /**
     * Same guard as startRollDiceFrame, for the roulette entrance asset.
     */
    private void startRouletteSvga() {
        SVGAImageView ivFrame = (SVGAImageView) $(R.id.iv_roulette);
        if (ivFrame.isAnimating()) {
            return;
        }

        SvgaManager.getInstance().playInto(ivFrame, "svga/room_roulette_small_entrance.svga");
    }

    private void initData() {
        // Called from onViewCreated and again by the 40120242 handler, so each step here must be
        // safe to repeat.
        getViewModel(RoomTitleViewModel.class).refreshUserInfo();
        getViewModel(RoomTitleViewModel.class).fetchRoomOnlineInfo(ChatRoomManager.getRoom());
        getSubPresenter(RoomTopicController.class).showCurrentRoomName();
        getSubPresenter(ElbeLiaSeatSubPresenter.class).getSeatPanel().refreshSeats();
        getSubPresenter(ElbeLiaSeatSubPresenter.class).setSeatsEnabled(true);
        getSubPresenter(AccompanyInputController.class).refreshFunctionBar();
        // The function bar is expanded and then collapsed right away, so it ends collapsed after
        // both calls.
        getSubPresenter(AccompanyInputController.class).expandFunctionBar();
        getSubPresenter(AccompanyInputController.class).collapseFunctionBar();
        getSubPresenter(CalteZaPresenter.class).getCalteZaView().loadDrawables();
        getSubPresenter(CalteZaPresenter.class).getCalteZaView().updateScrollState();
        getSubPresenter(CalteZaPresenter.class).attachBulletinLayout();
        getSubPresenter(ElbeLiaSeatSubPresenter.class).loadSeats();
        getSubPresenter(PetRoomController.class).reloadPet();
        // Replaces the keyboard listener on each call; this is the only place isKeyBoardShow
        // changes.
        getSubPresenter(AccompanyInputController.class).getInputBox().setOnKeyBoardShowListener(new ElbeLiaInputBox.KeyBoardShowListener() {
            @Override
            public void onKeyboardHidden() {
                isKeyBoardShow = false;
            }

            @Override
            public void onKeyboardShown() {
                isKeyBoardShow = true;
            }
        });
        // Opens the member picker when a refer is typed into the input box
        if (mReferWatchedEditText == getSubPresenter(AccompanyInputController.class).getInputBox().getEditText()) {
            return;
        }
        mReferWatchedEditText = getSubPresenter(AccompanyInputController.class).getInputBox().getEditText();
        ReferTextHelper.addReferWatcher(getSubPresenter(AccompanyInputController.class).getInputBox().getEditText(), mReferInfo, view -> {
            // If the picker is already running, a second refer does not stack another copy.
            if (ActivityHelper.isActivityRunning(getContext(), ReferSelectListUI.class.getName())) {
                return;
            }

            Intent intent = new Intent(getContext(), ReferSelectListUI.class);
            // Opens the picker with from_type set to 1.
            intent.putExtra("from_type", 1);
            startActivity(intent);
        });
    }

    private void initUseCases() {
        // Clearing first means a repeated call does not keep use cases from an earlier call.
        mUseCases.clear();
        mUseCases.addAll(new ArrayList<UseCase<ViewBinding>>() {{
            // Each use case gets its view binding and this fragment as both of its next two
            // arguments.
            new DynamicMessageUseCase(LayoutDynamicMessageBinding.bind($(R.id.chat_room_dynamic_msg)), ElbeLiaUI.this, ElbeLiaUI.this);
            new RoomHeaderUseCase(LayoutRoomHeaderBinding.bind($(R.id.accompany_header_layout)), ElbeLiaUI.this, ElbeLiaUI.this);
            new RankUseCase(LayoutRoomRankViewBinding.bind($(R.id.layout_rank_view)), ElbeLiaUI.this, ElbeLiaUI.this);
        }});
    }

    @Override
    public void onDestroyView() {
        // onViewCreated requested focus on this view, so it is released before the superclass
        // tears the view down.
        if (getView() != null) {
            getView().clearFocus();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stopped before the superclass destroys the sub presenters, while MusicMiniPresenter can
        // still be looked up.
        getSubPresenter(MusicMiniPresenter.class).stopRotation();
        super.onDestroy();
    }

    private void initView(View view) {
        view.setOnClickListener(new OnQuickClickListener(300, 2) {
            @Override
            public void onQuickClick(View v) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in order: close the keyboard, else stop an active game, else minimize
        // the room. Every back press reaching this branch is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (isKeyBoardShow) {
                getSubPresenter(AccompanyInputController.class).getInputBox().resetInputState();
                return true;
            }
            RoomGameSubPresenter roomGameSubPresenter = getSubPresenter(RoomGameSubPresenter.class);
            if (roomGameSubPresenter != null && roomGameSubPresenter.isGameActive()) {
                roomGameSubPresenter.stopGame();
                return true;
            } else {
                minimize();
                return true;
            }
        }
        // Other keys and key-up events go on to the activity.
        return false;
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList messageHandlerList) {
        return messageHandlerList
                .bind(40120242, message -> {
                    // Runs initData once more, then unregisters itself, so later 40120242 messages
                    // do nothing here.
                    initData();
                    unregisterMessages(40120242);
                    getSubPresenter(ElbeLiaSeatSubPresenter.class).getSeatPanel().refreshSeats();
                    getSubPresenter(ElbeLiaSeatSubPresenter.class).getSeatPanel().refreshSeatInfo();
                    // The game state reset waits 2000 ms on the fragment's handler after the seats
                    // refresh.
                    getHandler().postDelayed(() -> getSubPresenter(RoomGameSubPresenter.class).resetGameState(), 2000L);
                })
                // Saves a snapshot of the activity and sends out the path of the image
                .bind(40120314, message -> {
                    // The snapshot is built on the UI thread and written on the common thread.
                    // The file name is the current room id plus a timestamp in the
                    // yyyy_MM_dd_HH_mm_ss pattern, joined by an underscore.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // The bitmap is captured on this thread before the hop, so the write works on
                    // a fixed image.
                    Bitmap bitmap = ViewHelper.createActivitySnapshot(activity);
                    Dispatcher.runOnCommonThread(() -> {
                        String path = CachePaths.chatroomSnapshotDir();
                        String fileName = ChatRoomManager.getRoom().getId() + "_" + DateUtil.parseString(new Date(), "yyyy_MM_dd_HH_mm_ss");
                        FileUtils.saveBitmap(bitmap, path, fileName, 100, true);
                        // The path sent with 40120315 adds ".jpg" to the file name passed to
                        // saveBitmap.
                        MessageProxy.sendMessage(40120315, path + File.separator + fileName + ".jpg");
                    });
                })
                .bind(40120342, message -> {
                    ElbeLiaInputBox inputBox = getSubPresenter(AccompanyInputController.class).getInputBox();
                    // The soft keyboard is requested 100 ms later on the input box.
                    inputBox.postDelayed(inputBox::requestSoftInput, 100);
                    // message.obj must be a MemberInfo or null; null gives an empty user id list
                    // for addReferIfAbsent.
                    MemberBean memberBean = (MemberInfo) message.obj;
                    List<Integer> list = new ArrayList<>();
                    if (memberBean != null) {
                        list.add(memberBean.getUserId());
                    }

                    ReferTextHelper.addReferIfAbsent(
                            inputBox.getEditText(),
                            mReferInfo,
                            list,
                            AppContext.getColorOfTop(R.color.common_text_yellow),
                            -1,
                            true,
                            300
                    );
                })
                .bind(40125001, message -> getSubPresenter(RoomGameSubPresenter.class).loadUniverseSvga())
                .getBindings();
    }

    @Override
    @NonNull
    protected AccompanyMsgPanel providePresenter() {
        // Main presenter for the message panel, made with this fragment as its container.
        return new AccompanyMsgPanel(this);
    }

    @Override
    protected List<Presenter> provideSubPresenter(PresenterContainer presenterContainer) {
        // The sub presenters are created in this order and later looked up by class. The
        // ElbeLiaUI casts require the container to be this fragment.
        return new ArrayList<Presenter>() {{
            // Presenters cast to BaseRoomUI or UIFragment need only those types; the rest need
            // this exact class.
            add(new AccompanyInputController((ElbeLiaUI) presenterContainer));
            add(new CalteZaPresenter((ElbeLiaUI) presenterContainer));
            add(new OperationEntryPresenter((UIFragment) presenterContainer));
            add(new MusicMiniPresenter((BaseRoomUI) presenterContainer));
            add(new LikeBarPresenter((UIFragment) presenterContainer));
            add(new RoomGameSubPresenter((UIFragment) presenterContainer));
            add(new ElbeLiaSeatSubPresenter((ElbeLiaUI) presenterContainer));
            add(new ElbeLiaGiftAnimController((ElbeLiaUI) presenterContainer));
            add(new RoomTopicController((ElbeLiaUI) presenterContainer));
            add(new RoomMountsAnimPresenter((BaseRoomUI) presenterContainer));
            add(new RoomDanmakuUI((BaseRoomUI) presenterContainer));
            add(new PetRoomController((BaseRoomUI) presenterContainer));
            add(new AllRoomMsgAnimView((BaseRoomUI) presenterContainer));
            add(new SeatExpressionAnimPanel((BaseRoomUI) presenterContainer));
            add(new InteractGiftPresenter((BaseRoomUI) presenterContainer));
        }};
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing flags the room UI as background. onResume clears the flag again.
        RoomUIManager.setBackgroundAndFlush(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the background flag set in onPause when the screen returns.
        RoomUIManager.setBackgroundAndFlush(false);
    }

    /**
     * Built on the first getSkinnables call and kept for the fragment's life.
     */
    private List<Skinnable> skinnables;

    @Override
    public void applySkin(@NonNull SkinConfig theme) {
        // SkinnableGroupHelper receives this group and the theme, and gets the members from
        // getSkinnables.
        SkinnableGroupHelper.applySkinToGroup(this, theme);
    }

    /**
     * Left empty, so the fragment itself changes nothing when a skin is applied; only the group
     * members do.
     */
    @Override
    public void applySkinSelf(@NonNull SkinConfig theme) {

    }

    @NonNull
    @Override
    public List<Skinnable> getSkinnables() {
        // Sub presenters are read on the first call, so it must come after provideSubPresenter has
        // run. Later calls return the same list, and the header applier binds the header layout
        // once.
        if (skinnables == null) {
            skinnables = new ArrayList<>();
            skinnables.add(getSubPresenter(AccompanyInputController.class));
            skinnables.add(getSubPresenter(ElbeLiaSeatSubPresenter.class));
            skinnables.add(getSubPresenter(MusicMiniPresenter.class));
            skinnables.add(getSubPresenter(LikeBarPresenter.class));
            skinnables.add(new RoomHeaderSkinApplier(LayoutRoomHeaderBinding.bind($(R.id.accompany_header_layout))));
        }
        return skinnables;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A 20088 result uploads the file from the accompany background cache directory. An 8080
        // result starts recording with mode 3 and then hands the screen capture result to
        // RoomHelper. Results that are not OK, or other codes, are ignored.
        if (requestCode == 20088 && resultCode == Activity.RESULT_OK) {
            String saveFilePath = CachePaths.accompanyBgDir();
            CoupleRoomManager.uploadBackground(saveFilePath);
        } else if (requestCode == 8080 && resultCode == Activity.RESULT_OK) {
            RoomRecordManager.getInstance().startRecord(3);
            RoomHelper.startRecordScreen(requestCode, resultCode, intent, getContext());
        }
    }
}
