/*
 * Builds the music room screen as a BaseRoomUI fragment and handles the back key inside the room.
 * onCreate stores the current room and whether the master id equals its owner id. onViewCreated
 * then runs setup in a fixed order: the room-limit observer, room events, layout tweaks, click
 * handlers, use cases, view stubs, initial data, and finally the roulette and roll dice visibility
 * observers. provideSubPresenter creates the sub-presenters, and getSubPresenter finds them by
 * class, so initData, getSkinnables and onKeyDown depend on that list. Skins go to a list of
 * skinnables that is built on first use and then cached.
 */
package chatroom.zenlario;

import chatroom.gift.anim.GiftAnimController;
import chatroom.gift.anim.ZenlaRioFunPanel;
import chatroom.gift.anim.ZenlaRioFunctionPresenter;
import chatroom.gift.anim.ZenlaRioPresenter;
import chatroom.gift.anim.ZenlaRioSeatHandler;
import chatroom.gift.anim.RoomTopicPresenter;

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
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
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
import common.ui.PresenterContainer;
import common.ui.Presenter;
import common.ui.UIFragment;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomUIManager;

import app.room.ui.AllRoomMsgAnimView;
import app.room.ui.ChatRoomInputPresenter;
import app.room.ui.InteractGiftPresenter;
import app.room.ui.LikeBarPresenter;
import app.room.ui.OperationEntryPresenter;
import app.room.ui.PetRoomController;
import app.room.ui.RoomDanmakuUI;
import app.room.ui.RoomGameSubPresenter;
import app.room.ui.RoomMessageLayoutHelper;
import app.room.ui.RoomMountsAnimPresenter;
import app.room.ui.SeatExpressionAnimPanel;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import app.request.ChatRoomRequest;

import app.analytics.NavigationBarUtils;

import app.roomevent.RoomEventView;

import app.skin.Skinnable;
import app.skin.SkinnableGroupHelper;

import stats.RoomEventLogger;

import app.context.AppContext;

public class ZenlaRioUI extends BaseRoomUI<ZenlaRioPresenter, ViewDataBinding> implements
        ZenlaRioFrameworkUI.KeyDownHandler {
    /**
     * Set to true the first time a navigation bar is detected, after which the insets listener no
     * longer reapplies the smaller layout.
     */
    private boolean isNavigationShow = false;
    private boolean mIsOwner;
    private Room mRoom;
    /**
     * Stays null until getSkinnables first runs; after that the same list is returned.
     */
    private List<Skinnable> skinnables;
    /**
     * Receives the fragment's root view and view lifecycle in onViewCreated.
     */
    private final RoomEventView roomEventHandler = new RoomEventView();

    private void changeView(View view) {

    }

    /**
     * The progress ring is made square: the width in dp is used for both sides, so 204 gives a 204
     * by 204 dp view.
     */
    private void changeCenterProgressBarSize(View view, int width) {
        SongProgressLayout songProgressLayout = view.findViewById(R.id.songProgressLayout);
        setLayoutParamsWidthAndHeight(songProgressLayout, width, width);
    }

    private void changeCenterTurntableSize(View view, int width) {
        WebImageProxyView mShareAvatarView = view.findViewById(R.id.music_room_share_avatar);
        ImageView imgEmpty = view.findViewById(R.id.music_room_empty_img);
        setLayoutParamsWidthAndHeight(mShareAvatarView, width, width);
        setLayoutParamsWidthAndHeight(imgEmpty, width, width);
    }

    /**
     * Makes the layout smaller when a navigation bar takes up screen height: a 180 dp square
     * turntable and cover, a 204 dp square progress ring, and a 6 dp top margin on the topic row.
     */
    private void changeViewByNavigationBar(View view) {
        LinearLayout mZenlaRioContentLayout = view.findViewById(R.id.music_room_content_layout);
        LinearLayout mMusicTopicLayout = view.findViewById(R.id.music_room_layout_topic);

        int width = 180;
        changeCenterTurntableSize(view, width);

        //设置进度条宽高
        int progressBarWidth = 204;
        changeCenterProgressBarSize(view, progressBarWidth);

        // The cast holds only while the topic layout's parent is a LinearLayout; with any other
        // parent the cast fails at runtime.
        LinearLayout.LayoutParams mMusicTopicLayoutParams = (LinearLayout.LayoutParams) mMusicTopicLayout.getLayoutParams();
        mMusicTopicLayoutParams.topMargin = ViewHelper.dp2px(getBaseActivity(), 6.0F);
        mMusicTopicLayout.setLayoutParams(mMusicTopicLayoutParams);
    }

    /**
     * Full-screen sizes: a 220 dp turntable with a 244 dp ring, keeping the same 24 dp difference
     * as the navigation-bar layout.
     */
    private void checkAllScreenView(View view) {
        LinearLayout mZenlaRioContentLayout = view.findViewById(R.id.music_room_content_layout);

        int width = 220;
        changeCenterTurntableSize(view, width);

        //设置进度条宽高
        int progressBarWidth = 244;
        changeCenterProgressBarSize(view, progressBarWidth);
    }

    /**
     * A navigation bar that is present at once is handled straight away; otherwise an insets
     * listener waits for one that appears later.
     */
    private void checkNavigationBar(View view) {
        if (getBaseActivity() != null && NavigationBarUtils.hasNavigationBar(getBaseActivity())) {
            isNavigationShow = true;
            changeViewByNavigationBar(view);
        }

        if (!isNavigationShow) {
            //动态变化的底部导航栏获取
            NavigationBarUtils.setNavigationBarInsetsListener(getBaseActivity(), (isVisible, height) -> {
                // The smaller layout is applied only on the first visible report with a positive
                // height; every other report, including later ones once the flag is set, goes to
                // changeView.
                if (isVisible && !isNavigationShow && height > 0) {
                    isNavigationShow = true;
                    changeViewByNavigationBar(view);
                } else {
                    changeView(view);
                }
            });
        }
    }

    /*****
     * 初始化数据
     */
    private void initData() {
        // All of these calls need the sub-presenters from provideSubPresenter, so this must run
        // after the fragment has created them, which is why it comes last in onViewCreated's
        // setup.
        getSubPresenter(ZenlaRioFunPanel.class).bindIdleCover(getSubPresenter(ZenlaRioFunPanel.class).getAvatarView());
        getSubPresenter(ZenlaRioFunPanel.class).startRotation();
        getSubPresenter(ZenlaRioFunPanel.class).refreshMusicInfo();
        getSubPresenter(ZenlaRioSeatHandler.class).initSeatLayout();
        getSubPresenter(ZenlaRioSeatHandler.class).updateRoomName();
        getSubPresenter(ZenlaRioSeatHandler.class).refreshSeatMusicView();
        getSubPresenter(ZenlaRioFunctionPresenter.class).refreshFunctionBarFlowers();
        getSubPresenter(ZenlaRioFunctionPresenter.class).refreshMusicState();
        getSubPresenter(PetRoomController.class).reloadPet();
        // Asks the server for the properties of the room that ChatRoomManager holds now, which may
        // differ from mRoom if the room has changed since onCreate.
        ChatRoomRequest.queryRoomPropertyInfo(ChatRoomManager.getRoom().getId());
    }

    /**
     * Holds the use cases bound to this screen's views; it is refilled on every initUseCases call.
     */
    private final List<UseCase<ViewBinding>> mUseCases = new ArrayList<>();

    private void initUseCases() {
        // Clearing first means a repeated call does not keep entries from an earlier view.
        mUseCases.clear();
        mUseCases.addAll(new ArrayList<UseCase<ViewBinding>>() {
            {
                // Each use case gets a binding over a view found with $ in this layout, plus this
                // fragment as two of its arguments, so the layout must already be inflated.
                new RoomHeaderUseCase(
                        LayoutRoomHeaderBinding.bind($(R.id.view_music_header)), ZenlaRioUI.this, ZenlaRioUI.this);
                new DynamicMessageUseCase(
                        LayoutDynamicMessageBinding.bind($(R.id.chat_room_dynamic_msg)), ZenlaRioUI.this, ZenlaRioUI.this);
                new SongProgressUseCase(
                        LayoutSongProgressBarBinding.bind($(R.id.songProgressLayout)), ZenlaRioUI.this, ZenlaRioUI.this);
                new RankUseCase(LayoutRoomRankViewBinding.bind($(R.id.layout_rank_view)), ZenlaRioUI.this, ZenlaRioUI.this);
            }
        });
    }

    private RollDiceViewModelManager rollDiceViewModelManager;
    private AmericanRouletteViewModelManager rouletteLittleViewModelManager;

    /***
     * 初始化各个控件
     * @param view
     */
    private void initView(View view) {
        setMarginForSmallPhone();
    }

    /*****
     * 注册点击事件
     */
    private void registerOnClick() {
        // getContext is cast to ViewModelStoreOwner, so the host activity must be one; these view
        // models are scoped to that activity and shared with anything else that reads them from
        // it.
        RollDiceRoomDialogViewModel model = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(RollDiceRoomDialogViewModel.class);
        AmericanRouletteRoomDialogViewModel rouletteModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(AmericanRouletteRoomDialogViewModel.class);
        HorseRoomDialogViewModel horseModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(HorseRoomDialogViewModel.class);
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

        // 点击房间头部进入房间调试页面
        OnQuickClickListener onQuickClickListenerMeasure = new OnQuickClickListener(500, 10) {
            @Override
            public void onQuickClick(View view) {
                requireActivity().startActivity(new Intent(requireActivity(), RoomDebugInfoUI.class));
            }
        };
        // The header is bound again here, separately from the use case and skin bindings; all of
        // them wrap the same view_music_header view.
        LayoutRoomHeaderBinding headerBinding = LayoutRoomHeaderBinding.bind($(R.id.view_music_header));
        headerBinding.rlRoomHeaderRoot.setOnClickListener(onQuickClickListenerMeasure);
    }

    /**
     * Sizes are given in dp and converted through the activity; a value of zero or less leaves
     * that dimension as it is.
     */
    private void setLayoutParamsWidthAndHeight(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (width > 0) {
            layoutParams.width = ViewHelper.dp2px(getBaseActivity(), width);
        }
        if (height > 0) {
            layoutParams.height = ViewHelper.dp2px(getBaseActivity(), height);
        }
        view.setLayoutParams(layoutParams);
    }

    private void setMarginForSmallPhone() {
        //麦位修改外边距
        int[] appFullWH = NavigationBarUtils.getRealScreenSize(AppContext.getApplication());
        // Divides element 1 of the real screen size by element 0. For 1080 and 1800 the ratio is
        // about 1.67, which is below 16/9 (about 1.78), so the top margin is set to 0; 1080 and
        // 1920 give exactly 16/9, and the margin is kept.
        float appRatio = (float) appFullWH[1] / appFullWH[0];
        if (appRatio < 16f / 9) {
            View llMusicInfoContainer = $(R.id.llMusicInfoContainer);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llMusicInfoContainer.getLayoutParams();
            lp.topMargin = 0;
            llMusicInfoContainer.setLayoutParams(lp);
        }
    }

    private void startRollDiceFrame() {
        SVGAImageView svgaImageView = $(R.id.iv_roll_dice);
        // Plays the small entrance asset only when the view is not animating already; otherwise
        // nothing is started.
        if (svgaImageView.isAnimating()) {
            return;
        }
        SvgaManager.getInstance().playInto(svgaImageView, "svga/room_roll_dice_small_entrance.svga");
    }

    private void startRouletteSvga() {
        SVGAImageView svgaImageView = $(R.id.iv_roulette);
        // Same guard as the roll dice entrance: nothing is started while it is animating.
        if (svgaImageView.isAnimating()) {
            return;
        }
        SvgaManager.getInstance().playInto(svgaImageView, "svga/room_roulette_small_entrance.svga");
    }

    @Override
    public int provideLayout() {
        return R.layout.ui_music_room;
    }

    @Override
    protected List<Pair<Integer, MessageHandler>> provideMessages(MessageHandlerList wrapper) {
        // Each message id is bound to a handler that runs on this fragment; the ids are used as
        // given.
        return wrapper
                .bind(40120242, message -> {
                    // The game state is reset 2000 ms after the message arrives, and the presenter
                    // is looked up only when the delayed task runs.
                    getHandler().postDelayed(() -> {
                        RoomGameSubPresenter presenter = getSubPresenter(RoomGameSubPresenter.class);
                        presenter.resetGameState();
                    }, 2000);
                })
                .bind(40120250, message -> {
                    getSubPresenter(GiftAnimController.class).showMonsterControlView();
                })
                .bind(40125001, message -> {
                    getSubPresenter(RoomGameSubPresenter.class).loadUniverseSvga();
                })
                .getBindings();
    }

    @Override
    protected List<Presenter> provideSubPresenter(PresenterContainer container) {
        // The container is cast to UIFragment, BaseRoomUI and ZenlaRioUI, so it must be a
        // ZenlaRioUI. getSubPresenter looks these instances up by class.
        return new ArrayList<Presenter>() {
            {
                add(new LikeBarPresenter(((UIFragment) container)));
                add(new RoomGameSubPresenter((UIFragment) container));
                add(new RoomDanmakuUI(((BaseRoomUI) container)));
                add(new ZenlaRioFunctionPresenter((ZenlaRioUI) container));
                add(new OperationEntryPresenter((ZenlaRioUI) container));
                add(new RoomTopicPresenter((ZenlaRioUI) container));
                add(new ZenlaRioSeatHandler((ZenlaRioUI) container));
                add(new ZenlaRioFunPanel((ZenlaRioUI) container));
                add(new GiftAnimController((ZenlaRioUI) container));
                add(new PetRoomController((BaseRoomUI) container));
                add(new RoomMountsAnimPresenter(((BaseRoomUI) container)));
                add(new RoomMessageLayoutHelper((BaseRoomUI) container, 1));
                add(new AllRoomMsgAnimView(((BaseRoomUI) container)));
                add(new SeatExpressionAnimPanel(((BaseRoomUI) container)));
                add(new InteractGiftPresenter((BaseRoomUI) container));
            }
        };
    }

    @Override
    protected @NonNull ZenlaRioPresenter providePresenter() {
        // The main presenter takes this fragment; sub-presenters are created separately in
        // provideSubPresenter.
        return new ZenlaRioPresenter(this);
    }

    @Override
    public void applySkin(@NonNull SkinConfig skinConfig) {
        // The helper walks the list from getSkinnables, so the first skin applied also builds and
        // caches that list.
        SkinnableGroupHelper.applySkinToGroup(this, skinConfig);
    }

    @Override
    public void applySkinSelf(@NonNull SkinConfig skinConfig) {

    }

    @NonNull
    @Override
    public List<Skinnable> getSkinnables() {
        // The list is built on first call and returned unchanged afterwards. It needs the header
        // view inflated and the seat, function and like-bar presenters created, and anything added
        // later is not included.
        List<Skinnable> tempSkinnables = skinnables;
        if (tempSkinnables != null) {
            return tempSkinnables;
        }

        tempSkinnables = new ArrayList<>();
        tempSkinnables.add(getSubPresenter(ZenlaRioSeatHandler.class));
        tempSkinnables.add(getSubPresenter(ZenlaRioFunctionPresenter.class));
        tempSkinnables.add(getSubPresenter(LikeBarPresenter.class));

        LayoutRoomHeaderBinding binding = LayoutRoomHeaderBinding.bind($(R.id.view_music_header));
        tempSkinnables.add(new RoomHeaderSkinApplier(binding));
        skinnables = tempSkinnables;
        return tempSkinnables;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The background flag is set to false on entry, and onKeyDown sets it to true when the
        // room is minimised.
        RoomUIManager.setBackgroundAndFlush(false);
        mRoom = ChatRoomManager.getRoom();
        // ChatRoomManager.getRoom must be non-null here, because its owner id is read at once.
        mIsOwner = MasterManager.getMasterId() == mRoom.getOwnerId();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RoomHeaderViewModel roomHeaderViewModel = getViewModel(RoomHeaderViewModel.class);

        //房间被禁相关的监听
        roomHeaderViewModel.getLimitType().observe(getViewLifecycleOwner(), integer -> {
            roomHeaderViewModel.updateTips(getActivity(), mRoom);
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

        LifecycleOwner ownerLifecycle = getViewLifecycleOwner();
        // Room events are tied to the view lifecycle, so they stop being observed when the view is
        // destroyed.
        roomEventHandler.observe(view, ownerLifecycle);

        // Click handlers and use cases bind views from the inflated layout, and the stubs are
        // registered before initData runs the presenters.
        initView(view);
        registerOnClick();
        initUseCases();
        registerViewStub(R.id.stub_chat_room_gift_anim_layer);
        registerViewStub(R.id.stub_all_room_receive_gift_anim);
        registerViewStub(R.id.stubAllRoomMsgAnimContainer);
        registerViewStub(R.id.stub_all_room_monster_open_box_anim);
        registerViewStub(R.id.stubMonsterControlView);
        initData();

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        // Both managers come from a factory that wraps a plain provider for this fragment, so they
        // are scoped to this fragment and not to the activity.
        ViewModelProvider viewModelProvider1 = new ViewModelProvider(this, new ViewManagerProviderFactory(viewModelProvider));
        rouletteLittleViewModelManager = viewModelProvider1.get(AmericanRouletteViewModelManager.class);
        rollDiceViewModelManager = viewModelProvider1.get(RollDiceViewModelManager.class);
        // true shows the roulette, hides the game entry and plays its entrance animation; false
        // makes the roulette INVISIBLE and shows the game entry again.
        rouletteLittleViewModelManager.getLiveData().observe(getViewLifecycleOwner(), ouletteInvisible -> {
            int visibility = ouletteInvisible ? View.VISIBLE : View.INVISIBLE;
            $(R.id.roulette).setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.GONE);
                startRouletteSvga();
            } else {
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.VISIBLE);
            }
        });
        // The game entry starts visible. Observers registered here only get values once the view
        // lifecycle is started, so this default is set before either observer runs.
        getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.VISIBLE);
        // Both observers set the same game entry, so the last value to arrive wins. For example,
        // roulette true followed by roll dice false leaves the game entry visible while the
        // roulette is shown.
        rollDiceViewModelManager.getLiveData().observe(getViewLifecycleOwner(), rollDiceInvisible -> {
            int visibility = rollDiceInvisible ? View.VISIBLE : View.INVISIBLE;
            $(R.id.roll_dice).setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                startRollDiceFrame();
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.GONE);
            } else {
                getSubPresenter(RoomGameSubPresenter.class).updateGameVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The room audio takes the audio focus back each time the room resumes, and unread
        // messages count from zero again.
        AudioSingletonProvider.getNormalRoomAudio().resumeFocus();
        RoomMessageLayoutHelper helper = getSubPresenter(RoomMessageLayoutHelper.class);
        helper.resetUnreadCount();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setInitialSavedState(@Nullable Fragment.SavedState state) {
        super.setInitialSavedState(state);
    }

    /****
     * 房间内部处理返回键处理
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is handled, and each back path returns true. An active
        // game is stopped first, closing an open emoji panel; otherwise a playing monster control
        // is paused; otherwise the room is minimised.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            RoomGameSubPresenter gamePresenter = getSubPresenter(RoomGameSubPresenter.class);
            if (gamePresenter != null && gamePresenter.isGameActive()) {
                ChatRoomInputPresenter chatRoomInputPresenter = getSubPresenter(ChatRoomInputPresenter.class);
                if (chatRoomInputPresenter != null && chatRoomInputPresenter.getInputBox().isEmojiShown()) {
                    chatRoomInputPresenter.resetInput();
                }
                gamePresenter.stopGame();
                return true;
            }
            // Reached only when no game is active, so a single back press never both stops a game
            // and pauses the monster control.
            if (getSubPresenter(GiftAnimController.class).isMonsterControlPlaying()) {
                getSubPresenter(GiftAnimController.class).pauseMonsterControl();
                return true;
            }
            RoomEventLogger.logEvent(getActivity(),
                    "room_minimize",
                    "点击收回按钮");
            // The background and room-open flags are set before the emoji check, so they change
            // even when this back press only hides the tips.
            RoomUIManager.setBackgroundAndFlush(true);
            RoomUIManager.setRoomOpen(true);
            if (getSubPresenter(ZenlaRioFunctionPresenter.class).getDanmakuInputBox().isEmojiShown()) {
                getSubPresenter(ZenlaRioFunctionPresenter.class).hideSpreadTips();
            } else {
                // With no emoji panel shown, the activity finishes and slides down with the
                // push_room_down_out exit animation.
                getActivity().finish();
                getActivity().overridePendingTransition(0, R.anim.push_room_down_out);
            }
            return true;
        }
        // Other keys and actions return false so the caller can handle them.
        return false;
    }

}
