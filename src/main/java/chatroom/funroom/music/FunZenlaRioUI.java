/*
 * Runs the fun music room screen: it inflates the room layout, creates fifteen sub-presenters, and
 * wires LiveData, click listeners and server messages to them. onCreate first caches the current
 * room and the owner flag. onViewCreated then sets up views, click handlers, use cases and view
 * stubs before initData asks the sub-presenters to load their content. The roulette and dice
 * view-model managers both drive one game-entry visibility in RoomGameSubPresenter, and showing
 * either entrance hides that entry. The back key is consumed in steps: it first closes an active
 * game or the monster control, and otherwise marks the room minimized.
 */
package chatroom.funroom.music;

import chatroom.gift.anim.ZenlaRioFunctionPresenter;
import chatroom.gift.anim.RoomTopicPresenter;
import chatroom.gift.anim.ZenlaRioFunPanel;

import chatroom.gift.anim2.FunZenlaRioMessageHandler;
import chatroom.gift.anim2.FunMusicSeatPresenter;
import chatroom.gift.anim2.RoomGiftAnimPresenter2;

import app.chatroom.video.VideoManager;

import room.header.RoomHeaderSkinApplier;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

import chatroom.americanroulette.AmericanRouletteRoomDialogViewModel;
import chatroom.americanroulette.AmericanRouletteViewModelManager;
import chatroom.core.BaseRoomUI;
import chatroom.core.model.Room;
import chatroom.debug.RoomDebugInfoUI;
import chatroom.dynamicmsg.DynamicMessageUseCase;
import chatroom.header.RankUseCase;
import chatroom.header.RoomHeaderUseCase;
import chatroom.header.RoomHeaderViewModel;
import chatroom.selvovex.viewmodel.HorseRoomDialogViewModel;
import chatroom.zenlario.songprogress.SongProgressUseCase;
import chatroom.zenlario.widget.SongProgressLayout;
import chatroom.rolldice.RollDiceRoomDialogViewModel;
import chatroom.rolldice.RollDiceViewModelManager;
import chatroom.skin.model.SkinConfig;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.OnQuickClickListener;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.LayoutDynamicMessageBinding;
import cn.velmeria.pengpeng.databinding.LayoutRoomHeaderBinding;
import cn.velmeria.pengpeng.databinding.LayoutRoomRankViewBinding;
import cn.velmeria.pengpeng.databinding.LayoutSongProgressBarBinding;

import com.opensource.svgaplayer.SVGAImageView;

import common.architecture.usecase.UseCase;
import common.architecture.viewmanager.ViewManagerProviderFactory;
import common.audio.AudioSingletonProvider;
import common.svga.SvgaManager;
import common.ui.MessageHandler;
import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.PresenterContainer;
import common.ui.UIFragment;

import app.analytics.NavigationBarUtils;
import app.context.AppContext;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomUIManager;
import app.request.ChatRoomRequest;
import app.roomevent.RoomEventView;
import app.skin.Skinnable;
import app.skin.SkinnableGroupHelper;
import stats.RoomEventLogger;

import app.room.ui.RoomGameSubPresenter;
import app.room.ui.InteractGiftPresenter;
import app.room.ui.PetRoomController;
import app.room.ui.SeatExpressionAnimPanel;
import app.room.ui.LikeBarPresenter;
import app.room.ui.RoomMessageLayoutHelper;
import app.room.ui.ChatRoomInputPresenter;
import app.room.ui.RoomMountsAnimPresenter;
import app.room.ui.AllRoomMsgAnimView;
import app.room.ui.OperationEntryPresenter;
import app.room.ui.RoomDanmakuUI;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

public class FunZenlaRioUI extends BaseRoomUI<FunZenlaRioMessageHandler, ViewDataBinding>
        implements FunZenlaRioFrameworkUI.KeyDownHandler {

    /**
     * Set once a navigation bar is detected, so the shrunken layout from changeViewByNavigationBar
     * is applied at most once per fragment.
     */
    private boolean isNavigationShow = false;
    /**
     * Observes room events against the view lifecycle from onViewCreated, so its observation ends
     * when the view is destroyed.
     */
    private final RoomEventView roomEventHandler = new RoomEventView();
    /**
     * 是否房主
     */
    private boolean mIsOwner;

    /**
     * Taken from ChatRoomManager in onCreate; the limit-type observer in onViewCreated reads it,
     * so it must be set before the view exists.
     */
    private Room mRoom;
    private final List<UseCase<ViewBinding>> mUseCases = new ArrayList<>();

    /**
     * Obtained in onViewCreated through a ViewManagerProviderFactory-backed provider; its LiveData
     * toggles the dice entrance.
     */
    private RollDiceViewModelManager rollDiceViewModelManager;
    private AmericanRouletteViewModelManager rouletteLittleViewModelManager;

    /**
     * Built lazily on the first getSkinnables call and reused afterwards, so the list is fixed
     * after the first skin pass.
     */
    private List<Skinnable> skinnables;


    /**
     * 改变布局
     */
    private void changeCenterProgressBarSize(View rootView, int height) {
        // The ring is given the same width and height, so it stays square; the caller passes a
        // size 24 dp larger than the turntable so it surrounds it.
        SongProgressLayout progressBarLayout = (SongProgressLayout) rootView.findViewById(R.id.songProgressLayout);
        setLayoutParamsWidthAndHeight(progressBarLayout, height, height);
    }

    /**
     * The share avatar and the empty placeholder get the same size, so whichever of the two is
     * shown fills the same turntable area.
     */
    private void changeCenterTurntableSize(View rootView, int height) {
        WebImageProxyView shareAvatar = (WebImageProxyView) rootView.findViewById(R.id.music_room_share_avatar);
        ImageView emptyImg = (ImageView) rootView.findViewById(R.id.music_room_empty_img);
        setLayoutParamsWidthAndHeight(shareAvatar, height, height);
        setLayoutParamsWidthAndHeight(emptyImg, height, height);
    }


    /**
     * 根据底部导航栏显示更改界面布局
     */
    private void changeViewByNavigationBar(View rootView) {
        LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.music_room_content_layout);
        LinearLayout roomTopicLayout = (LinearLayout) rootView.findViewById(R.id.music_room_layout_topic);
        // The turntable is 180 dp and the progress ring 204 dp when a navigation bar takes height;
        // checkAllScreenView uses 220 and 244 instead.
        changeCenterTurntableSize(rootView, 180);
        changeCenterProgressBarSize(rootView, 204);
        LinearLayout.LayoutParams topicLayoutParams = (LinearLayout.LayoutParams) roomTopicLayout.getLayoutParams();
        // Converted from dp, so 6 dp becomes 18 px on a 3.0-density screen.
        topicLayoutParams.topMargin = ViewHelper.dp2px(getBaseActivity(), 6.0F);
        roomTopicLayout.setLayoutParams(topicLayoutParams);
    }

    /**
     * 全面屏时调整界面布局
     */
    private void checkAllScreenView(View rootView) {
        LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.music_room_content_layout);
        changeCenterTurntableSize(rootView, 220);
        changeCenterProgressBarSize(rootView, 244);
    }

    /**
     * 检测底部导航栏更改界面布局
     */
    private void checkNavigationBar(View rootView) {
        // A navigation bar that is already present shrinks the layout at once; the insets listener
        // is only registered when none was found.
        if (getBaseActivity() != null && NavigationBarUtils.hasNavigationBar(getBaseActivity())) {
            isNavigationShow = true;
            changeViewByNavigationBar(rootView);
        }
        if (!isNavigationShow) {
            NavigationBarUtils.setNavigationBarInsetsListener(getBaseActivity(), (show, height) -> {
                // Only the first show with a positive height shrinks the layout, because the flag
                // is then true; every later callback falls through to changeView.
                if (show && !isNavigationShow && height > 0) {
                    isNavigationShow = true;
                    changeViewByNavigationBar(rootView);
                } else {
                    changeView(rootView);
                }
            });
        }
    }


    /**
     * Needs the sub-presenters from provideSubPresenter and the views from initView, so it is
     * called last in the view setup; it starts the idle record rotation, refreshes music, seat,
     * function-bar and pet state, and requests the room properties from the server.
     */
    private void initData() {
        //开始转动唱片
        getSubPresenter(ZenlaRioFunPanel.class).bindIdleCover(getSubPresenter(ZenlaRioFunPanel.class).getAvatarView());
        getSubPresenter(ZenlaRioFunPanel.class).startRotation();
        getSubPresenter(ZenlaRioFunPanel.class).refreshMusicInfo();
        getSubPresenter(FunMusicSeatPresenter.class).reloadSeatLayout();
        getSubPresenter(FunMusicSeatPresenter.class).updateRoomName();
        getSubPresenter(FunMusicSeatPresenter.class).refreshInterestView();
        getSubPresenter(ZenlaRioFunctionPresenter.class).refreshFunctionBarFlowers();
        getSubPresenter(ZenlaRioFunctionPresenter.class).refreshMusicState();
        getSubPresenter(PetRoomController.class).reloadPet();
        // Reads the room again from ChatRoomManager rather than mRoom; both come from the same
        // manager.
        ChatRoomRequest.queryRoomPropertyInfo(ChatRoomManager.getRoom().getId());
    }

    /**
     * Clears the list first, so a repeated call on a recreated view does not keep entries from an
     * earlier view.
     */
    private void initUseCases() {
        mUseCases.clear();
        // Each use case is constructed from a binding of its own sub-layout and receives this
        // fragment twice, in two roles, as the constructor arguments show.
        mUseCases.addAll(new ArrayList<UseCase<ViewBinding>>() {
            {
                new RoomHeaderUseCase(LayoutRoomHeaderBinding.bind($(R.id.view_music_header)), FunZenlaRioUI.this, FunZenlaRioUI.this);
                new DynamicMessageUseCase(LayoutDynamicMessageBinding.bind($(R.id.chat_room_dynamic_msg)), FunZenlaRioUI.this, FunZenlaRioUI.this);
                new SongProgressUseCase(LayoutSongProgressBarBinding.bind($(R.id.songProgressLayout)), FunZenlaRioUI.this, FunZenlaRioUI.this);
                new RankUseCase(LayoutRoomRankViewBinding.bind($(R.id.layout_rank_view)), FunZenlaRioUI.this, FunZenlaRioUI.this);
            }
        });
    }

    /**
     * Runs before registerOnClick and initUseCases so the margin change is in place when the other
     * setup reads the views.
     */
    private void initView(View rootView) {
        setMarginForSmallPhone();

    }


    @Override
    public void applySkinSelf(@NonNull SkinConfig skinConfig) {

    }

    /**
     * 设置view大小
     *
     */
    private void setLayoutParamsWidthAndHeight(View v, int width, int height) {
        // The view must already carry layout params, since they are fetched and changed in place;
        // a null value throws here.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // A width or height of zero or less leaves that dimension untouched, so callers can change
        // only one side.
        if (width > 0) {
            layoutParams.width = ViewHelper.dp2px(getBaseActivity(), width);
        }
        if (height > 0) {
            layoutParams.height = ViewHelper.dp2px(getBaseActivity(), height);
        }
        v.setLayoutParams(layoutParams);
    }

    private void setMarginForSmallPhone() {
        int[] panelSize = NavigationBarUtils.getRealScreenSize(AppContext.getApplication());
        // 屏幕高宽比小于16:9时去掉顶部边距
        if ((float) panelSize[1] / panelSize[0] < (float) 16 / 9) {
            // With panelSize[1] = 1800 and panelSize[0] = 1080 the ratio is about 1.667, below
            // 16/9 (about 1.778), so the top margin is removed; 1920 by 1080 gives exactly 16/9
            // and keeps the margin.
            View view = $(R.id.llMusicInfoContainer);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = 0;
            view.setLayoutParams(layoutParams);
        }
    }

    private void registerOnClick() {
        // The host context must be a ViewModelStoreOwner, or the cast throws; the three view
        // models are then scoped to that owner, so other components using the same owner share
        // these instances.
        RollDiceRoomDialogViewModel rollDiceViewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(RollDiceRoomDialogViewModel.class);
        AmericanRouletteRoomDialogViewModel americanRouletteRoomDialogViewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(AmericanRouletteRoomDialogViewModel.class);
        HorseRoomDialogViewModel horseRoomDialogViewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(HorseRoomDialogViewModel.class);
        // The single-click listeners forward each tap to the matching dialog view model, which
        // drives the dialog.
        $(R.id.roulette).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                americanRouletteRoomDialogViewModel.emitSignal();
            }
        });
        $(R.id.roll_dice).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                rollDiceViewModel.postSignal();
            }
        });

        $(R.id.horse).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                horseRoomDialogViewModel.refreshState();
            }
        });

        // Constructed with 500 and 10; only onQuickClick opens the debug info screen, so an
        // ordinary tap on the header does nothing here.
        OnQuickClickListener roomHeaderLeftRlOnClickListener = new OnQuickClickListener(500, 10) {
            @Override
            public void onQuickClick(View v) {
                requireActivity().startActivity(new Intent(requireActivity(), RoomDebugInfoUI.class));
            }
        };
        // A fresh binding is made from the header view, and the listener is set on its root
        // layout.
        LayoutRoomHeaderBinding.bind($(R.id.view_music_header)).rlRoomHeaderRoot.setOnClickListener(
                roomHeaderLeftRlOnClickListener
        );
    }




    private void startRollDiceFrame() {
        SVGAImageView iv = $(R.id.iv_roll_dice);
        // playInto is skipped while the animation is running.
        if (iv.isAnimating()) {
            return;
        }
        // The asset path is relative, and the view is passed in, so the animation plays in the
        // small dice entrance.
        SvgaManager.getInstance()
                .playInto(iv, "svga/room_roll_dice_small_entrance.svga");
    }

    /**
     * Uses the same running-animation guard as the dice entrance, so repeated visibility emissions
     * do not restart the roulette animation.
     */
    private void startRouletteSvga() {
        SVGAImageView iv = $(R.id.iv_roulette);
        if (iv.isAnimating()) {
            return;
        }
        SvgaManager.getInstance()
                .playInto(iv, "svga/room_roulette_small_entrance.svga");
    }


    @Override
    public void applySkin(@NonNull SkinConfig skinConfig) {
        // Delegates to the group helper with this fragment, which supplies the targets through
        // getSkinnables.
        SkinnableGroupHelper.applySkinToGroup(this, skinConfig);
    }

    @NonNull
    @Override
    public List<Skinnable> getSkinnables() {
        // The sub-presenters are looked up only here, so the list must not be requested before
        // provideSubPresenter has run.
        if (skinnables == null) {
            skinnables = new ArrayList<>();
            skinnables.add(getSubPresenter(FunMusicSeatPresenter.class));
            skinnables.add(getSubPresenter(ZenlaRioFunctionPresenter.class));
            skinnables.add(getSubPresenter(LikeBarPresenter.class));
            skinnables.add(new RoomHeaderSkinApplier(LayoutRoomHeaderBinding.bind($(R.id.view_music_header))));
        }
        return skinnables;
    }

    private void changeView(View rootView) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes false on entry; the back-key path passes true when the room is minimized.
        RoomUIManager.setBackgroundAndFlush(false);
        mRoom = ChatRoomManager.getRoom();
        // Owner means the signed-in user's id equals the room's owner id; onCreate needs a current
        // room, or getOwnerId throws.
        mIsOwner = MasterManager.getMasterId() == mRoom.getOwnerId();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key down event is handled; every other key or action returns false so the
        // host can process it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            RoomGameSubPresenter gamePresenter = getSubPresenter(RoomGameSubPresenter.class);
            // An active game takes priority: the emoji panel is reset first if shown, then the
            // game stops and the key is consumed without leaving the room.
            if (gamePresenter != null && gamePresenter.isGameActive()) {
                final ChatRoomInputPresenter inputPresenter = getSubPresenter(ChatRoomInputPresenter.class);
                if (inputPresenter != null && inputPresenter.getInputBox().isEmojiShown()) {
                    inputPresenter.resetInput();
                }
                gamePresenter.stopGame();
                return true;
            } else if (getSubPresenter(RoomGiftAnimPresenter2.class).isMonsterPlaying()) {
                getSubPresenter(RoomGiftAnimPresenter2.class).hideMonsterControl();
                return true;
            }

            // Reaching here means neither a game nor a monster animation blocked the key, so the
            // room is flagged as open in the background before leaving.
            RoomEventLogger.logEvent(getActivity(), "room_minimize", "点击收回按钮");
            RoomUIManager.setBackgroundAndFlush(true);
            RoomUIManager.setRoomOpen(true);
            // With the danmaku emoji panel shown, only the spread tips are hidden and the activity
            // stays; otherwise it finishes with a slide-down exit animation.
            if (getSubPresenter(ZenlaRioFunctionPresenter.class).getDanmakuInputBox().isEmojiShown()) {
                getSubPresenter(ZenlaRioFunctionPresenter.class).hideSpreadTips();
            } else {
                getActivity().finish();
                getActivity().overridePendingTransition(0, R.anim.push_room_down_out);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes audio focus back for room audio whenever the screen returns to the foreground.
        AudioSingletonProvider.getNormalRoomAudio().resumeFocus();
        getSubPresenter(RoomMessageLayoutHelper.class).resetUnreadCount();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RoomHeaderViewModel viewModel = getViewModel(RoomHeaderViewModel.class);
        // Runs on each limit-type change: it refreshes the header tips, then sets or clears the
        // secure window flag.
        viewModel.getLimitType().observe(getViewLifecycleOwner(), limitType -> {
            viewModel.updateTips(getActivity(), mRoom);

            // The window is marked secure, which blocks screenshots and screen recording, only
            // while video is active, the room has a nonzero limit type and the user is not the
            // owner; every other case clears the flag.
            if (VideoManager.isVideoActive() && mRoom.getLimitType() != 0) {
                if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId()) && getActivity() != null) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            } else {
                if (getActivity() != null) {
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        });
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Observation is tied to the view lifecycle rather than the fragment, so it ends with this
        // view.
        roomEventHandler.observe(view, viewLifecycleOwner);
        initView(view);
        registerOnClick();
        initUseCases();
        // Registers five stubs; each is presumably inflated only when first needed.
        registerViewStub(R.id.stub_chat_room_gift_anim_layer);
        registerViewStub(R.id.stub_all_room_receive_gift_anim);
        registerViewStub(R.id.stubAllRoomMsgAnimContainer);
        registerViewStub(R.id.stub_all_room_monster_open_box_anim);
        registerViewStub(R.id.stubMonsterControlView);
        // Runs after the views, listeners and use cases exist, since the sub-presenters read and
        // fill those views.
        initData();
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        // The second provider creates view models through a ViewManagerProviderFactory wrapping
        // the plain provider, giving the two managers below.
        ViewModelProvider customViewModelProvider = new ViewModelProvider(this, new ViewManagerProviderFactory(viewModelProvider));
        rouletteLittleViewModelManager = customViewModelProvider.get(AmericanRouletteViewModelManager.class);
        rollDiceViewModelManager = customViewModelProvider.get(RollDiceViewModelManager.class);
        // A true value shows the roulette entrance, hides the game entry and starts the entrance
        // animation; false hides the entrance with INVISIBLE, keeping its space, and shows the
        // game entry again.
        rouletteLittleViewModelManager.getLiveData().observe(getViewLifecycleOwner(), v -> {
            int visibility = v ? View.VISIBLE : View.INVISIBLE;
            $(R.id.roulette).setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.GONE);
                startRouletteSvga();
            }else{
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.VISIBLE);
            }
        });
        // LiveData only delivers values once the view lifecycle is started, so this initial
        // VISIBLE is applied before either observer can change it.
        getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.VISIBLE);

        // Mirrors the roulette observer; whichever manager emits last decides the game-entry
        // visibility, so a false from one can show the entry while the other entrance is visible.
        rollDiceViewModelManager.getLiveData().observe(getViewLifecycleOwner(), v -> {
            int visibility = v ? View.VISIBLE : View.INVISIBLE;
            $(R.id.roll_dice).setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                startRollDiceFrame();
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.GONE);
            }else{
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public int provideLayout() {
        return R.layout.ui_fun_music_room;
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList w) {
        // Maps three server message ids to handlers; ids not bound here are not handled by this
        // screen.
        return w
                .bind(40120242, given -> {
                    // The game state reset is delayed by 2000 ms on the fragment's handler, so it
                    // runs two seconds after the message arrives.
                    getHandler().postDelayed(() -> {
                        getSubPresenter(RoomGameSubPresenter.class).resetGameState();
                    }, 2000);
                })
                .bind(40120250, given -> {
                    getSubPresenter(RoomGiftAnimPresenter2.class).showMonsterControl();
                })
                .bind(40125001, given -> getSubPresenter(RoomGameSubPresenter.class).loadUniverseSvga())
                .getBindings();
    }

    @Override
    protected List<Presenter> provideSubPresenter(PresenterContainer container) {
        // getSubPresenter lookups elsewhere in this class depend on these registrations; the
        // container must be this FunZenlaRioUI, since several constructors cast it to that type.
        return new ArrayList<Presenter>() {
            {
                add(new LikeBarPresenter((UIFragment) container));
                add(new RoomGameSubPresenter((UIFragment) container));
                add(new RoomDanmakuUI((BaseRoomUI) container));
                add(new ZenlaRioFunctionPresenter((FunZenlaRioUI) container));
                add(new OperationEntryPresenter((FunZenlaRioUI) container));
                add(new RoomTopicPresenter((FunZenlaRioUI) container));
                add(new FunMusicSeatPresenter((FunZenlaRioUI) container));
                add(new ZenlaRioFunPanel((FunZenlaRioUI) container));
                add(new RoomGiftAnimPresenter2((FunZenlaRioUI) container));
                add(new PetRoomController((BaseRoomUI) container));
                add(new RoomMountsAnimPresenter((BaseRoomUI) container));
                // Receives the container together with the value 1.
                add(new RoomMessageLayoutHelper((BaseRoomUI) container, 1));
                add(new AllRoomMsgAnimView((BaseRoomUI) container));
                add(new SeatExpressionAnimPanel((BaseRoomUI) container));
                add(new InteractGiftPresenter((BaseRoomUI) container));

            }
        };
    }

    @Override
    public void setInitialSavedState(SavedState state) {
        super.setInitialSavedState(state);
    }

    @NonNull
    @Override
    protected FunZenlaRioMessageHandler providePresenter() {
        // Creates a new message handler bound to this fragment each time it is called.
        return new FunZenlaRioMessageHandler(this);
    }
}
