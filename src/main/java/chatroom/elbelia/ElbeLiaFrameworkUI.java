/*
 * Hosts a chat room screen: a horizontal pager with a room-info fragment and the room fragment,
 * nested inside a vertical pager whose swipes move to the previous or next room. Message ids
 * registered in onCreate reach handleMessage. There they drive background refreshes, closing the
 * screen, video error toasts, the report flow and the share-screen controller, which sees every
 * message first. The background is a static image or a looping SVGA animation.
 * playingSvgaBackgroundId records the loaded SVGA id so onStart and setRoomBg skip reloading it,
 * and onStop or a switch to a static image resets it to -1. Quick-game launch extras are read once
 * in onCreate and acted on 600 ms after each resume.
 */
package chatroom.elbelia;

import elbelia.ElbeLiaSeatSubPresenter;

import animation.Mp4AnimListenerAdapter;
import animation.Mp4AnimManager;

import api.web.ProfileBackgroundApi;

import app.context.AppContext;

import app.analytics.CachePaths;

import kotlin.jvm.functions.Function1;

import common.audio.AudioSingletonProvider;
import common.svga.SvgaManager;

import app.privilege.CoupleRoomManager;

import app.chat.util.CpRingConfigManager;

import app.events2.LiveEventBus;

import app.game.GameRoomConfigCache;
import app.game.GameRoomJoiner;

import torvavan.VideoAnimView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import chatroom.core.BaseRoomFrameworkActivity;
import chatroom.core.RoomInfoUI;
import chatroom.core.model.CouplePrivilegeModel;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.Room;
import chatroom.core.widget.RecordingDialog;
import chatroom.core.widget.RoomViewPager;
import chatroom.core.widget.VerticalPagerHelper;
import chatroom.core.widget.YWViewPagerIndicatorLayout;
import chatroom.game.model.GameRoomConfigDetail;
import chatroom.roulette.RouletteDialog;
import chatroom.roulette.RouletteRoomRouletteDialogViewModel;
import chatroom.video.model.VideoCaptureInfoNew;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.SimpleFragmentPagerAdapter;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.opensource.svgaplayer.SVGAImageView;

import common.model.ReportInfo;
import common.ui.ReportUI;
import common.ui.UIFragment;
import common.widget.PositionCallback;
import common.widget.VerticalViewPager;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import app.chatroom.video.ChatRoomVideoHelper;
import app.chatroom.video.ScreenShareManager;
import app.chatroom.video.VideoManager;

import logging.Logger2;

import login.GuideUI;

import app.request.ChatRoomRequest;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomLauncher;
import app.chatroom.room.RoomMagicManager;
import app.chatroom.room.RoomUIManager;


import app.refresh.state.RefreshState;
import app.roulette2.RouletteViewModel3;

import app.roulette2.RouletteStepViewModel;
import client.ClientHolder;

import screen.RoomScreenCallback;

import apprentice.ornament.ShareHelper;

import sharescreen.ShareScreenController;

import image.svga.SvgaCallbackInfo;

import app.gift.ImageLoader2;

/**
 * Serves as the callback for both the share-screen controller and the horizontal pager's page
 * changes; both registrations pass this instance.
 */
public class ElbeLiaFrameworkUI extends BaseRoomFrameworkActivity implements RoomScreenCallback, ViewPager.OnPageChangeListener {

    private static final String TAG = "ElbeLiaFrameworkUI";

    /**
     * Created only in initViewPager, which runs only when onInitData finds a valid room.
     */
    private ElbeLiaUI mElbeLiaUI;
    private RoomInfoUI mRoomInfoUI;
    private SimpleFragmentPagerAdapter mAdapter;


    private RoomViewPager mViewPager;
    private YWViewPagerIndicatorLayout mViewPagerIndicator;
    /**
     * Pager index of the room fragment: 1 in left-to-right layouts and 0 in RTL, where the
     * fragment order is reversed. The back key returns here.
     */
    private int mRoomUIIndex;
    /**
     * Guards the work done on the first window focus so later focus changes do not repeat it.
     */
    private boolean mHasLazyInit;

    private RelativeLayout mMovieVideoLayout;
    private SurfaceView mSurfaceView;
    private ProgressBar mMovieProgressBar;


    private RouletteRoomRouletteDialogViewModel rouletteStateViewModel;


    private RelativeLayout mShareScreenCountdownLayout;
    private TextView mShareScreenCountdownTextView;
    private ShareScreenController mShareScreenPresenter;
    private ViewStub mShareScreenViewStub;
    private ImageView mShareScreenSharingLayout;

    private Room mRoom;   //保存当前房间数据

    private VideoAnimView mVideoAnimView; //CP表白动画View
    private WebImageProxyView mBackgroundImageView;
    private SVGAImageView dynamicRoomBackground;
    private DisplayOptions mNoBlurAvatarDisplayOpts;


    private SvgaManager.LoadListener dynamicRoomBackgroundPlayCallback;
    /**
     * SVGA background id currently loaded or loading, or -1 for none. It is compared with
     * ChatRoomManager.getRoomBgId so the same animation is not restarted, and it is reset whenever
     * the SVGA view is stopped or a load fails.
     */
    private AtomicInteger playingSvgaBackgroundId = new AtomicInteger(-1);

    /**
     * User whose video display was paused for a report. One message sets it and the next message,
     * which opens the report screen, consumes it and sets it back to 0.
     */
    private int mReportUserId;
    /**
     * Read from the launch intent. A value of 1 makes the next resume enter the game room for
     * gameId once, after which it is set back to 0.
     */
    int isFastGame;
    int gameId;
    private VerticalViewPager mVerticalScrollLayout;
    /**
     * Set when a YES roulette decision arrives while off the main screen; consumed when a scroll
     * ends on page 1.
     */
    private boolean shouldShowRouletteDialogWhenBackToMainScreen;

    /**
     * Registered in onCreate. Most of these ids have a case in handleMessage's switch. The rest go
     * only to the share-screen controller and then fall to the default branch.
     */
    private int[] mMessage = new int[]{
            40120264,
            40120265,
            40120004,
            40120033,
            40120406,
            40000016,
            40120009,
            40120008,
            40120012,
            40000053,
            40120310,
            40120317,
            40120319,
            40122005,
            40122004,
            40122002,
            40122001,
            40122019,
            40120327,
            40120329,
            40120330,
            40122013,
            40120231,
            40120232,
            40122006
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read and then removed, so a later read of the same intent, as on
        // recreation, sees the default 0 and does not enter the quick game again.
        Intent intent = getIntent();
        isFastGame = intent.getIntExtra("isFastGame", 0);
        gameId = intent.getIntExtra("gameId", 0);
        intent.removeExtra("isFastGame");
        intent.removeExtra("gameId");
        registerMessages(mMessage);
        VideoManager.log("ElbeLiaFrameworkUI onCreate");
        setContentView(R.layout.ui_accompany_room_framework);
        RoomUIManager.setReconnecting(false);

        // The controller gets this activity as both its context and its RoomScreenCallback, plus
        // the activity handler for its messages.
        mShareScreenPresenter = new ShareScreenController(this, this, getHandler());

        hideNavigation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first gain of focus. It re-centres the vertical pager on the current
        // room and bans vertical moves while a scrawl is active or counting down.
        if (hasFocus && !mHasLazyInit) {
            VerticalPagerHelper.scrollToSecondScreen(mVerticalScrollLayout);
            mVerticalScrollLayout.setIsBanMoveView(RoomUIManager.isScrawlActive() || RoomUIManager.hasScrawlCountdown());
            mHasLazyInit = true;
            MessageProxy.sendEmptyMessage(40120250);
        }
    }


    @Override
    protected void onPreInitView() {
        super.onPreInitView();
        // Hardware volume keys then adjust the voice-call stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        mVideoAnimView = (VideoAnimView) $(R.id.videoAnimView);
        // The view is attached to this activity before any CP animation can be started in
        // onInitData or onStart.
        mVideoAnimView.attach(this);

        // Shared display options for every static background load: centre-cropped, with the
        // default room background as both placeholder and failure image.
        mNoBlurAvatarDisplayOpts = new DisplayOptions();
        mNoBlurAvatarDisplayOpts.setScaleType(DisplayScaleType.CENTER_CROP);
        mNoBlurAvatarDisplayOpts.setPlaceholderImageResID(R.drawable.accompany_room_bg);
        mNoBlurAvatarDisplayOpts.setFailureImageResID(R.drawable.accompany_room_bg);

        mBackgroundImageView = (WebImageProxyView) $(R.id.accompany_room_framework_blur_avatar);
        dynamicRoomBackground = (SVGAImageView) $(R.id.accompany_room_framework_svga_background);

        mViewPager = (RoomViewPager) $(R.id.accompany_room_framework_viewpager);
        mViewPagerIndicator = (YWViewPagerIndicatorLayout) findViewById(R.id.chat_room_viewpager_pagerindicator);

        mVerticalScrollLayout = (VerticalViewPager) $(R.id.root_layout);
        // Scrolling stays banned here. Moving between rooms is gated separately through
        // setIsBanMoveView in the lazy init, onEndScroll and setViewPagerCanScrollable.
        mVerticalScrollLayout.setIsBanScroll(true);
        VerticalPagerHelper.scrollToSecondScreen(mVerticalScrollLayout);
        mVerticalScrollLayout.setPageListener(new PositionCallback() {
            @Override
            public void onPositionChanged(int beforePos, int afterPos, int positionOffsetPixels) {
                // Equal positions mean the swipe settled back on the same page, so no room switch
                // happens.
                if (afterPos == beforePos) {
                    return;
                }
                CoupleRoomManager.getPrivilegeList().clear();  // 切换房间，清空特权集合
                // Moving to a lower vertical position passes false to enterTempRoom and a higher
                // one passes true, along with the pixel offset of the swipe.
                if (beforePos > afterPos) {
                    RoomLauncher.enterTempRoom(ElbeLiaFrameworkUI.this, false, positionOffsetPixels);
                } else {
                    RoomLauncher.enterTempRoom(ElbeLiaFrameworkUI.this, true, positionOffsetPixels);
                }
            }

            @Override
            public void onFinished() {
                MessageProxy.sendEmptyMessage(40120318);
            }
        });

        mMovieVideoLayout = (RelativeLayout) this.$(R.id.movie_video_layout);
        mMovieProgressBar = (ProgressBar) this.$(R.id.movie_progress_bar);
        mShareScreenViewStub = (ViewStub) this.$(R.id.chat_room_share_screen_countdown_stubview);
        mShareScreenSharingLayout = (ImageView) this.$(R.id.accompany_room_framework_share_screen_sharing_layout);

        // Needs mMovieVideoLayout and mMovieProgressBar, so it must stay after their lookups.
        createMovieVideoView();
    }

    @Override
    protected void onInflateContentView(@NonNull View view) {
        super.onInflateContentView(view);
        // Posting defers the ViewModel registration until after the content view is attached and
        // the current UI work has finished.
        view.post(() -> checkRegisterRouletteObserve());
    }

    private void checkRegisterRouletteObserve() {
        // The ViewModel is scoped to this activity. Observing with the activity as owner ties
        // delivery of room-state decisions to its lifecycle.
        rouletteStateViewModel = new ViewModelProvider(this).get(RouletteRoomRouletteDialogViewModel.class);
        rouletteStateViewModel.getRoomState().observe(this, decision -> showRouletteDialogIfNeeded(decision));
    }

    /**
     * NO is ignored and an already shown RouletteDialog blocks a second one. Off the main screen,
     * only YES is remembered for later, and MAYBE is dropped.
     */
    private void showRouletteDialogIfNeeded(@NonNull RouletteStepViewModel.Decision decision) {
        if (decision == RouletteStepViewModel.Decision.NO) {
            return;
        }
        // 已经在显示转盘弹窗时不重复弹出
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RouletteDialog) {
                return;
            }
        }
        if (!isMainScreen()) {
            if (decision == RouletteStepViewModel.Decision.YES) {
                shouldShowRouletteDialogWhenBackToMainScreen = true;
            }
            return;
        }
        new RouletteDialog().show(this, getClassName());
    }

    /**
     * Clears the flag first so the dialog is attempted at most once per remembered YES. It shows
     * with MAYBE unless the current step is NONE, or both the current and the pending step are
     * RESULT. For example, a current RESULT with a pending step that is not RESULT still shows it.
     */
    private void showRouletteDialogOnEndScrollIfNeeded() {
        if (shouldShowRouletteDialogWhenBackToMainScreen) {
            shouldShowRouletteDialogWhenBackToMainScreen = false;
            RouletteViewModel3 state = ClientHolder.getRoulette();
            RefreshState localPhase = state.getPendingStepFlow().getValue();
            RefreshState currentPhase = state.getStepFlow().getValue();
            if (currentPhase != RefreshState.NONE
                    && (currentPhase != RefreshState.RESULT || localPhase != RefreshState.RESULT)) {
                showRouletteDialogIfNeeded(RouletteStepViewModel.Decision.MAYBE);
            }
        }
    }


    @Override
    protected void onInitData() {
        mRoom = ChatRoomManager.getRoom();
        // Without a valid room, nothing below runs: no pager, background, shutdown dialog or
        // observers are set up.
        if (mRoom == null || !mRoom.isValid()) {
            return;
        }
        // Default index. initViewPager changes it to 0 for RTL.
        mRoomUIIndex = 1;


        setRoomBg();
        initViewPager();
        // -1 skips both dialogs. Types 107 and 113 get the audio-record error dialog and every
        // other type the generic shutdown dialog.
        if (RoomUIManager.getShutdownType() != -1) {
            if (RoomUIManager.getShutdownType() == 107 || RoomUIManager.getShutdownType() == 113) {
                RoomHelper.showAudioRecordErrorDialog(this);
            } else {
                RoomUIManager.showShutdownDialog();
            }
        }
        observeDataSources();
        updateRoomNameAndTopic();
        if (CoupleRoomManager.hasBackground()) {
            playCpToTieTheKnotAnim();
        }
        // Each cpState event restarts the CP animation if the model's state has a privilege image,
        // and stops it otherwise, including for a null model.
        LiveEventBus.get().with("cpState", CouplePrivilegeModel.class).observe(this, couplePrivilegeModel -> {
            if (couplePrivilegeModel != null && CoupleRoomManager.hasPrivilegeImage(couplePrivilegeModel.getCPState())) {
                playCpToTieTheKnotAnim();
            } else {
                stopCpToTieTheKnotAnim();
            }
        });
    }

    /**
     * Any active video, capture or screen share, or the lack of a CP background, stops a running
     * animation instead of only skipping the start.
     */
    private void playCpToTieTheKnotAnim() {
        if (VideoManager.isVideoActive() || VideoManager.isCaptureActive() || ScreenShareManager.isScreenSharing() || !CoupleRoomManager.hasBackground()) {
            stopCpToTieTheKnotAnim();
            return;
        }
        // A visible view means the animation is already running, so it is not restarted.
        // stopCpToTieTheKnotAnim hides the view so that a later call can start it again.
        if (mVideoAnimView.getVisibility() != View.VISIBLE) {
            log("CpToTieTheKnotAnim start  ++++++++++++++++++++++++++ ");
            String url = CpRingConfigManager.getResourceUrl(CoupleRoomManager.getPrivilegeState().getPrivilegeId(), 6);
            // With no configured resource URL, nothing is played and the view stays as it is.
            if (url == null) {
                return;
            }
            // The cache path is built from the privilege id, the same resource key passed for the
            // URL, and that resource's timestamp, so a new timestamp leads to a different local
            // file.
            String localPath = CachePaths.cpRingPath(CoupleRoomManager.getPrivilegeState().getPrivilegeId(), 6, CpRingConfigManager.getTimestamp(CoupleRoomManager.getPrivilegeState().getPrivilegeId(), 6));
            startMP4Animation(url, localPath);
        }
    }

    private void startMP4Animation(String url, String localPath) {
        Mp4AnimManager.startAnimationOptions(mVideoAnimView, url, localPath, 4, true, new Mp4AnimListenerAdapter());
    }

    private void stopCpToTieTheKnotAnim() {
        log("=================== stopCpToTieTheKnotAnim called!");
        // Checks both visibility and playing state, so a view that is hidden but still playing is
        // also stopped.
        if (mVideoAnimView.getVisibility() == View.VISIBLE || mVideoAnimView.isPlaying()) {
            log("CpToTieTheKnotAnim stop ==================== ");
            mVideoAnimView.stopAnimation();
            mVideoAnimView.setVisibility(View.GONE);
        }
    }


    private void initViewPager() {

        mRoomInfoUI = new RoomInfoUI();
        mElbeLiaUI = new ElbeLiaUI();
        List<Fragment> fragments = new ArrayList<>();

        // The fragment order is reversed in RTL so that the room fragment keeps its position
        // relative to the room-info page on screen. mRoomUIIndex follows it.
        if (RtlUtils.isRTL()) {
            fragments.add(mElbeLiaUI);
            fragments.add(mRoomInfoUI);
            mRoomUIIndex = 0;
        } else {
            fragments.add(mRoomInfoUI);
            fragments.add(mElbeLiaUI);
            mRoomUIIndex = 1;
        }

        // An off-screen limit equal to the page count keeps both fragments alive, so swiping does
        // not destroy and recreate them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(this);

        mAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);

        mViewPager.setAdapter(mAdapter);
        // Jumps without animation so the room page is shown first instead of sliding in.
        mViewPager.setCurrentItem(mRoomUIIndex, false);

        mViewPagerIndicator.setIndicators(R.drawable.icon_room_viewpager_indicator_selected,
                R.drawable.icon_room_viewpager_indicator_unselected, fragments.size(), mRoomUIIndex);

        // Room info starts off screen, so it stashes incoming messages until onEndScroll unstashes
        // it.
        mRoomInfoUI.willStashMessages();
    }

    @Override
    public void navigateToLeft(Fragment fragment) {
        // Finds the fragment's index and targets the page before it. Index 0 gives -1 and no move.
        // A fragment that is not found leaves position at 0, so the pager goes to the first page.
        int position = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getFragment(i) == fragment) {
                position = i - 1;
                break;
            }
        }
        if (position >= 0) {
            mViewPager.setCurrentItem(position, true);
        }
    }

    @Override
    public void navigateToRight(Fragment fragment) {
        // Targets the page after the fragment's index. The last page gives the page count and no
        // move. A fragment that is not found leaves position at 0.
        int position = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getFragment(i) == fragment) {
                position = i + 1;
                break;
            }
        }
        if (position < mAdapter.getCount()) {
            mViewPager.setCurrentItem(position, true);
        }
    }

    @Override
    public void navigateToMainScreen() {
        mViewPager.setCurrentItem(1);
    }

    @Override
    public boolean isMainScreen() {
        return true;
    }

    @Override
    public boolean isLeftScreen() {
        return getCurrentIndex() == 0;
    }

    @Override
    public boolean isRightScreen() {
        return getCurrentIndex() == 2;
    }

    @Override
    public int getCurrentIndex() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public boolean isViewPagerCanScrollble() {
        return mViewPager.getCanScrollable();
    }

    @Override
    protected void onStart() {
        super.onStart();
        VideoManager.log("ElbeLiaFrameworkUI onStart");
        // Marks the room as not open on every start.
        RoomUIManager.setRoomOpen(false);

        int roomBgId = ChatRoomManager.getRoomBgId();
        int roomLayout = ChatRoomManager.getRoomLayout();
        // Reloads the SVGA background only for layout type 2 with a nonzero id that differs from
        // the loaded one. Because onStop resets the id to -1, returning from the background
        // reloads it.
        if (dynamicRoomBackground != null && roomBgId != 0 && roomLayout == 2 && roomBgId != playingSvgaBackgroundId.get()) {
            playingSvgaBackgroundId.set(roomBgId);
            SvgaManager.LoadListener pictureLoadListener = getDynamicRoomBackgroundPlayCallback(dynamicRoomBackground);
            ImageLoader2.getInstance().loadSvga(ChatRoomManager.getRoomBgId(), pictureLoadListener);
        }

        //特权处理
        playCpToTieTheKnotAnim();
    }

    @Override
    protected void onStop() {
        // Screen recording is stopped before the base class stops the activity.
        RoomHelper.stopRecordScreen(false);
        super.onStop();
        // 释放SVGA占用资源
        playingSvgaBackgroundId.set(-1);
        dynamicRoomBackgroundPlayCallback = null;
        if (dynamicRoomBackground != null) {
            dynamicRoomBackground.stopAnimation();
        }
    }

    /**
     * Creates the listener lazily and reuses it until onStop discards it.
     */
    private SvgaManager.LoadListener getDynamicRoomBackgroundPlayCallback(SVGAImageView dynamicRoomBackground) {
        if (dynamicRoomBackgroundPlayCallback == null) {
            dynamicRoomBackgroundPlayCallback = createDynamicBackgroundPlayCallback(dynamicRoomBackground);
        }
        return dynamicRoomBackgroundPlayCallback;
    }

    private SvgaManager.LoadListener createDynamicBackgroundPlayCallback(SVGAImageView dynamicRoomBackground) {
        // A weak reference keeps a pending load from holding the view alive after the activity
        // goes away.
        WeakReference<SVGAImageView> viewWeakReference = new WeakReference<>(dynamicRoomBackground);
        return new SvgaManager.LoadListener() {
            @Override
            public void onComplete(SvgaCallbackInfo info) {
                SVGAImageView dynamicRoomBackground_ = viewWeakReference.get();
                // The result is dropped if the view is gone or was hidden in the meantime, for
                // example by a switch to a static background.
                if (dynamicRoomBackground_ == null || dynamicRoomBackground_.getVisibility() != View.VISIBLE) {
                    return;
                }
                dynamicRoomBackground_.setScaleType(ImageView.ScaleType.CENTER_CROP);
                dynamicRoomBackground_.setImageDrawable(info.getSvgaDrawable());
                dynamicRoomBackground_.setLoops(-1);
                dynamicRoomBackground_.startAnimation();
            }

            @Override
            public void onError() {
                // Resetting the id lets the next onStart or setRoomBg retry the same background.
                playingSvgaBackgroundId.set(-1);
            }
        };
    }

    private void onEndScroll(int position) {
        Logger2.debug("RoomFrameWorkUI", "onEndScroll, position = " + position, false);
        // Case 1 is the room page: it unstashes the room fragment, allows vertical room swipes and
        // shows a remembered roulette dialog. Cases 0 and 2 ban vertical moves, and room info is
        // unstashed on page 0 in LTR or page 2 in RTL.
        switch (position) {
            case 0:
                if (!RtlUtils.isRTL()) {
                    mRoomInfoUI.unstashMessages();
                }
                mVerticalScrollLayout.setIsBanMoveView(true);
                break;
            case 1:
                mElbeLiaUI.unstashMessages();
                mVerticalScrollLayout.setIsBanMoveView(false);
                showRouletteDialogOnEndScrollIfNeeded();
                break;
            case 2:
                if (RtlUtils.isRTL()) {
                    mRoomInfoUI.unstashMessages();
                }
                mVerticalScrollLayout.setIsBanMoveView(true);
                break;
        }
    }

    private void onStartScroll(int position) {
        Logger2.debug("RoomFrameWorkUI", "onStartScroll, targetPosition = " + position, false);
        // Any drag stashes both fragments. Only the page the scroll ends on is unstashed, so
        // repeated calls must be harmless.
        mElbeLiaUI.willStashMessages();
        mRoomInfoUI.willStashMessages();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger2.verbose("RoomFrameWorkUI", "onPageScrollStateChanged, state = " + state);
        // IDLE ends a scroll on the current item and DRAGGING starts one. SETTLING is ignored.
        // onPageSelected also calls onEndScroll, so it can run twice for one swipe.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            onEndScroll(mViewPager.getCurrentItem());
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            onStartScroll(getCurrentIndex());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger2.verbose("RoomFrameWorkUI", "onPageSelected, position = " + position);
        onEndScroll(position);
        mViewPagerIndicator.setCurrentIndex(position);
        // The keyboard is hidden whenever the page changes.
        ActivityHelper.hideSoftInput(this);
    }


    @Override
    public void setViewPagerCanScrollable(boolean canScrollable) {
        mViewPager.setCanScrollable(canScrollable);
        // Vertical room swipes are banned when horizontal scrolling is disabled, when a scrawl
        // countdown is pending, or when any page other than 1 is showing.
        mVerticalScrollLayout.setIsBanMoveView(!canScrollable || RoomUIManager.hasScrawlCountdown() || getCurrentIndex() != 1);
    }

    @Override
    public void registerShareScreenMessages(int... messageIds) {
        registerMessages(messageIds);
    }

    @Override
    public void showCountdownView(String countdown) {
        // The first call inflates the stub and looks up its views, which makes the layout visible.
        // Later calls only make it visible again. If the stub is null, the text view stays null
        // and the text is not set.
        if (mShareScreenCountdownLayout == null) {
            if (mShareScreenViewStub != null) {
                mShareScreenViewStub.inflate();
                mShareScreenCountdownLayout = (RelativeLayout) $(R.id.share_screen_count_down_layout);
                mShareScreenCountdownTextView = (TextView) $(R.id.share_screen_count_down_textview);
            }
        } else {
            mShareScreenCountdownLayout.setVisibility(View.VISIBLE);
        }
        if (mShareScreenCountdownTextView != null) {
            mShareScreenCountdownTextView.setText(countdown);
        }
    }

    @Override
    public void dismissCountdownView() {
        if (mShareScreenCountdownLayout != null) {
            mShareScreenCountdownLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void recoverScreenBg() {
        // Both the recover and the sharing callbacks use setRoomBg, which chooses the overlay or
        // the background from the current screen-share state.
        setRoomBg();
    }

    @Override
    public void changeScreenBgToSharing() {
        setRoomBg();
    }

    @Override
    public void showVideoByUserId(int userId) {
        ElbeLiaUI elbeLiaUI = mElbeLiaUI;
        // Does nothing before initViewPager has created the room fragment.
        if (elbeLiaUI != null) {
            ElbeLiaSeatSubPresenter accompanySeatSubPresenter = elbeLiaUI.getSubPresenter(ElbeLiaSeatSubPresenter.class);
            accompanySeatSubPresenter.getVideoSeatView().renderVideo(userId);
        }
    }



    @Override
    protected boolean handleMessage(Message msg) {
        // The share-screen controller sees every message before the switch, and this method
        // returns false in every case.
        if (mShareScreenPresenter != null) {
            mShareScreenPresenter.handleMessage(msg);
        }
        switch (msg.what) {
            case 40000016:
                // The toast appears only for this exact arg1 and arg2 pair.
                if (msg.arg1 == 1020047 && msg.arg2 == 0) {
                    showToast(R.string.vst_string_common_contain_sensitive_word);
                }
                break;
            case 40000053:
                // The server is told about the exit before the screen closes.
                ChatRoomRequest.exitChatRoomByNotice("MSG_CLOSE_ACTIVITY");
                finish();
                break;
            case 40120004:
            case 40120033:
                finishAll();
                break;
            case 40120012:
                finishAll();
                break;
            case 40120231:
                // Pauses the video of the user in arg1 and remembers that id for the report that
                // follows.
                VideoManager.pauseVideoDisplay(mReportUserId = msg.arg1);
                break;
            case 40120232:
                // Uses mRoom, set in onInitData, and the capture path passed in msg.obj. The
                // remembered user is then cleared.
                ReportUI.startActivity(getContext(),
                        new ReportInfo(0).roomId(mRoom.getId()).roomName(mRoom.getName())
                                .roomLimitType(mRoom.getLimitType()).roomCapturePath((String) msg.obj).userId(mReportUserId));
                mReportUserId = 0;
                break;
            case 40120264:
                setRoomBg();
                break;
            case 40120265:
                setRoomBg();
                break;
            case 40120310:
                // The static background is restored and its cache entry evicted, so a file
                // rewritten at the same path is shown anew.
                stopSvgaBackgroundAnimationAndRecoverNormalBackground();
                beginSetRoomBg(true);
                break;
            case 40120317:
                finish();
                break;
            case 40120319:
                showShareRecordView(msg.arg1, (String) msg.obj, msg.arg2);
                break;
            case 40120330: {
                // 修改动画分辨率
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(msg.arg1, msg.arg2);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mSurfaceView.setLayoutParams(layoutParams);
                break;
            }
            case 40120406:
                fightWithPicture();
                break;
            case 40122001:
                // Only the user named in arg1 sees the live-video switch.
                if (msg.arg1 == MasterManager.getMasterId()) {
                    ChatRoomVideoHelper.showLiveVideoSwitch(this);
                }
                break;
            case 40122002:
                // An arg1 of 0 produces no toast. For 29, arg2 holds minutes: 0 means forever, a
                // positive value is split into hours and minutes (125 gives "2" and "5"), and a
                // negative value shows the generic limit toast.
                if (msg.arg1 != 0) {
                    if (msg.arg1 == 1020030) {
                        ChatRoomVideoHelper.showVideoRequirementDialog(this);
                    } else if (msg.arg1 == 1020063) {
                        showToast(R.string.chat_room_live_video_num_limit);
                    } else if (msg.arg1 == 1020056) {
                        showToast(R.string.vst_string_chat_room_live_video_server_limit);
                    } else if (msg.arg1 == 29) {
                        int minute = msg.arg2;
                        if (minute == 0) {
                            showToast(R.string.vst_string_video_forbidden_forever);
                        } else if (minute > 0) {
                            showToast(AppContext.getFormattedString(R.string.vst_string_video_forbidden_time, String.valueOf(minute / 60), String.valueOf(minute % 60)));
                        } else {
                            showToast(R.string.video_has_been_limit);
                        }
                    } else {
                        showToast(R.string.vst_string_chat_room_live_video_invite_failed);
                    }
                }
                break;
            case 40122004:
                fullShowRoomBg();
                break;
            case 40122005:
                cancelShowFullRoomBg();
                break;
            case 40122006:
                playCpToTieTheKnotAnim();
                break;
            case 40122013:
                if (msg.arg1 == 10) {
                    ChatRoomVideoHelper.createVideoErrorDialog(this, msg.arg1);
                } else if (msg.arg1 == 1020030) {
                    ChatRoomVideoHelper.showVideoRequirementDialog(this);
                } else if (msg.arg1 == 1020063) {
                    showToast(R.string.chat_room_live_video_num_limit);
                    // For this code, the local capture is also stopped after the toast.
                    VideoManager.stopVideoCapture();
                } else if (msg.arg1 == 1020056) {
                    showToast(R.string.vst_string_chat_room_live_video_server_limit);
                } else if (msg.arg1 == 1020008) {
                    Object object = msg.obj;
                    if (object instanceof VideoCaptureInfoNew) {
                        VideoCaptureInfoNew captureInfo = (VideoCaptureInfoNew) object;
                        // For this code and for 29 below, the duration comes from a
                        // VideoCaptureInfoNew in msg.obj. Any other object shows nothing.
                        ForbiddenTipHelper.showStartVideoForbiddenToast(captureInfo.getDuration());
                    }
                } else if (msg.arg1 == 29) {
                    Object object = msg.obj;
                    if (object instanceof VideoCaptureInfoNew) {
                        VideoCaptureInfoNew captureInfo = (VideoCaptureInfoNew) object;
                        int minute = captureInfo.getDuration();
                        if (minute == 0) {
                            showToast(R.string.vst_string_video_forbidden_forever);
                        } else if (minute > 0) {
                            showToast(AppContext.getFormattedString(R.string.vst_string_video_forbidden_time, String.valueOf(minute / 60), String.valueOf(minute % 60)));
                        } else {
                            showToast(R.string.video_has_been_limit);
                        }
                    }
                } else if (msg.arg1 != 0) {
                    showToast(R.string.chat_room_live_video_error_join_failed);
                }
                break;
            case 40122019:
                // The invite dialog is shown only when the current user is arg1 and the invitee in
                // arg2 is someone else.
                if (msg.arg1 == MasterManager.getMasterId() && msg.arg2 != MasterManager.getMasterId()) {
                    ChatRoomVideoHelper.createInviteDialog(this, msg.arg2);
                }
                break;
            default:
                break;
        }
        return false;
    }

    public static void startActivity(Activity activity) {

        // A null activity is ignored. This overload adds no extras, so isFastGame reads as 0.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ElbeLiaFrameworkUI.class);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, int isFastGame, int gameId) {

        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ElbeLiaFrameworkUI.class);
        intent.putExtra("isFastGame", isFastGame);
        intent.putExtra("gameId", gameId);
        activity.startActivity(intent);
    }


    @Override
    protected void onResume() {
        // Called before super so the activity shows without a transition animation.
        overridePendingTransition(0, 0);
        super.onResume();
        AudioSingletonProvider.getNormalRoomAudio().resumeInterruptedCall();

        // The quick-game check waits 600 ms after each resume, and checkFastGame clears the flag
        // so only one entry happens.
        Dispatcher.delayRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkFastGame();

            }
        }, 600);
    }

    public void checkFastGame() {
        if (isFastGame == 1) {
            // Cleared before the async request so that another resume during the load does not
            // start a second entry.
            isFastGame = 0;
            selectGame();
        }
    }

    private void selectGame() {
        GameRoomConfigCache.getConfigAsync(gameId, new Function1<GameRoomConfigDetail, Unit>() {
            @Override
            public Unit invoke(GameRoomConfigDetail gameRoomConfigDetail) {
                // Enters the game room with the loaded config. Returning null satisfies the Kotlin
                // function type.
                GameRoomJoiner.enterGameRoom(gameRoomConfigDetail, true);
                return null;
            }
        });
    }




    private void finishAll() {
        dismissWaitingDialog();
        finish();
        // The privilege list is emptied as the room is left.
        CoupleRoomManager.getPrivilegeList().clear();  //清空特权
        // A user id of 0 goes to GuideUI and sends one message; any other user sends a different
        // one.
        if (MasterManager.getMaster().getUserId() == 0) {
            GuideUI.startActivity(this);
            MessageProxy.sendEmptyMessage(40000013);
        } else {
            MessageProxy.sendEmptyMessage(40120016);
        }


    }


    private void log(String logString) {
        Logger2.info(TAG, logString);

    }

    private void fightWithPicture() {
        // A non-empty warn text is shown as the picture on the static background, and anything
        // else restores the normal room background.
        if (!"".equals(RoomUIManager.getWarnText())) {

            RoomMagicManager.displayPicture(RoomUIManager.getWarnText(), mBackgroundImageView, mNoBlurAvatarDisplayOpts);
        } else {
            setRoomBg();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // While speaking is locked, back is swallowed entirely.
                    if (ChatRoomManager.isSpeakLocked()) {//禁言时，不能后退
                        return true;
                    }
                    if (mAdapter != null) {
                        // The visible fragment may consume back first through KeyDownListener.
                        Fragment myFragment = mAdapter.getFragment(mViewPager.getCurrentItem());
                        if (myFragment instanceof KeyDownListener) {
                            if (((KeyDownListener) myFragment).onKeyDown(keyCode, event)) return true;
                        }
                    }

                    // Off the room page, back slides to the room page instead of leaving. Only on
                    // the room page does it fall through to the base class.
                    if (mViewPager.getCurrentItem() != mRoomUIIndex) {  // 如果当前不是中间页
                        mViewPager.setCurrentItem(mRoomUIIndex, true);
                        return true;
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void finish() {
        super.finish();
        // A zero delay posts the suspend, so it runs after finish returns and the current message
        // is done.
        Dispatcher.delayRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoManager.suspendVideoList();
            }
        }, 0);
    }

    @Override
    protected void onReceiveBroadcast(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "ACTION_CALL")) {
            String reason = intent.getStringExtra("call_reason");
            // On these two call reasons, the current user's own video is closed if it is being
            // shared.
            if (TextUtils.equals(reason, "system_talking") || TextUtils.equals(reason, "app_incoming")) {
                MemberInfo memberInfo = ChatRoomManager.findMemberInfo(MasterManager.getMasterId());
                if (memberInfo != null && memberInfo.isSharingVideo()) {
                    ChatRoomVideoHelper.closeVideo(MasterManager.getMasterId());
                }
            }
        }
    }

    @Override
    protected void addLocalBroadcastFilter(@NonNull IntentFilter intentFilter) {
        super.addLocalBroadcastFilter(intentFilter);
        // Without this action in the filter, onReceiveBroadcast would not get the call broadcasts.
        intentFilter.addAction("ACTION_CALL");
    }

    /**
     * Implemented by pager fragments. Returning true means the back key was consumed and the
     * activity does nothing more.
     */
    public interface KeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }


    private void setRoomBg() {
        // While the current user shares the screen, only the sharing overlay is shown and the
        // background itself is left untouched.
        if (ScreenShareManager.isMemberSharing(MasterManager.getMasterId())) {//正在共享屏幕
            mShareScreenSharingLayout.setVisibility(View.VISIBLE);
        } else {
            mShareScreenSharingLayout.setVisibility(View.GONE);

            WebImageProxyView elbeLiaBg = mBackgroundImageView;
            SVGAImageView dynamicRoomBackground = this.dynamicRoomBackground;
            int roomBgId = ChatRoomManager.getRoomBgId();
            int roomLayout = ChatRoomManager.getRoomLayout();

            // A non-empty warn text takes priority over the room background id. The SVGA is
            // stopped first. With thumb-up enabled, the text is used as a local file path without
            // cache eviction, and otherwise it becomes a remote URL.
            if (!TextUtils.isEmpty(RoomUIManager.getWarnText())) {
                stopSvgaBackgroundAnimationAndRecoverNormalBackground();
                if (RoomUIManager.isThumbUpEnabled()) {
                    beginSetRoomBg(false);
                } else if (elbeLiaBg != null) {
                    String fullUrl = ProfileBackgroundApi.getRoomBackgroundUrl(RoomUIManager.getWarnText());
                    RoomMagicManager.displayPicture(fullUrl, elbeLiaBg, mNoBlurAvatarDisplayOpts);
                }
            } else {
                // 布局类型2为SVGA动态背景
                if (roomLayout != 2) {
                    stopSvgaBackgroundAnimationAndRecoverNormalBackground();
                    if (elbeLiaBg != null) {
                        RoomMagicManager.displayRoomBg(roomBgId, elbeLiaBg, mNoBlurAvatarDisplayOpts);
                    }
                } else {
                    // Reloads only when the id changes. The static image is hidden, the SVGA view
                    // shown, the old animation stopped, and the new one loaded through the shared
                    // listener.
                    if (roomBgId != playingSvgaBackgroundId.get()) {
                        playingSvgaBackgroundId.set(roomBgId);
                        if (elbeLiaBg != null) {
                            elbeLiaBg.setVisibility(View.GONE);
                        }
                        if (dynamicRoomBackground != null) {
                            dynamicRoomBackground.setVisibility(View.VISIBLE);
                            dynamicRoomBackground.stopAnimation();
                            SvgaManager.LoadListener pictureLoadListener = getDynamicRoomBackgroundPlayCallback(dynamicRoomBackground);
                            ImageLoader2.getInstance().loadSvga(roomBgId, pictureLoadListener);
                        }
                    }
                }
            }
        }

    }

    private void fullShowRoomBg() {
        // Hides the pager so that only the background shows, but only without video or capture,
        // while the pager is visible, and on page 1. INVISIBLE keeps its layout space.
        if (!VideoManager.isCaptureActive() && !VideoManager.isVideoActive() && mViewPager.getVisibility() == View.VISIBLE && getCurrentIndex() == 1) {
            mViewPager.setVisibility(View.INVISIBLE);
            RoomUIManager.setReadyToShow(true);
        }
    }

    private void cancelShowFullRoomBg() {
        // Restores only a hidden pager, so repeated calls leave the ready flag alone.
        if (mViewPager.getVisibility() != View.VISIBLE) {
            mViewPager.setVisibility(View.VISIBLE);
            RoomUIManager.setReadyToShow(false);
        }
    }


    private void stopSvgaBackgroundAnimationAndRecoverNormalBackground() {
        // Resetting to -1 forces the next layout-2 background to load even if its id is unchanged.
        playingSvgaBackgroundId.set(-1);
        if (dynamicRoomBackground != null) {
            dynamicRoomBackground.stopAnimation();
            dynamicRoomBackground.setVisibility(View.GONE);
        }
        if (mBackgroundImageView != null) {
            mBackgroundImageView.setVisibility(View.VISIBLE);
        }
    }

    private void beginSetRoomBg(boolean refreshOld) {//(删除原有图片缓存，立即更新房间背景)
        String filePathPrefix = "file://";
        // The warn text is treated as a local file path by adding the file scheme.
        Uri uri = Uri.parse(filePathPrefix + RoomUIManager.getWarnText());
        if (refreshOld) {
            // Evicting the URI from Fresco's caches makes the image pipeline reload a file that
            // was rewritten at the same path instead of showing the old bitmap.
            Fresco.getImagePipeline().evictFromCache(uri);
        }
        mBackgroundImageView.setImageURI(uri);
    }

    private void showShareRecordView(int roomId, String filePath, int mediaType) {
        RecordingDialog recordingDialog = new RecordingDialog();
        // The cover key is the room id plus a media suffix: mediaType 2 gives audio and anything
        // else gives video, so room 123 with type 2 gives "123audio".
        String key = roomId + (mediaType == 2 ? "audio" : "video");
        String cover = CachePaths.roomCoverPath(key);
        recordingDialog.setCoverFilePath(cover);
        recordingDialog.setRoomId(roomId);
        recordingDialog.setFilePath(filePath);
        recordingDialog.setMediaType(mediaType);
        recordingDialog.show(this, "showShareRecordView");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes go through a message when the room type is 1; otherwise they go
        // directly to the accompany page fragment.
        if (requestCode == 6709 || requestCode == 20088 ||
                requestCode == 32765 || requestCode == 32667) {
            if (CoupleRoomManager.getRoomType() == 1) {
                MessageProxy.sendMessage(40120065, requestCode, resultCode, data);
            } else {
                // Assumes the fragment at mRoomUIIndex is the room fragment, which initViewPager
                // guarantees in both layout directions.
                ElbeLiaUI elbeLiaUI = (ElbeLiaUI) mAdapter.getFragment(mRoomUIIndex);
                if (elbeLiaUI != null) {
                    elbeLiaUI.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else if (requestCode == 8080) {
            // Only successful results for this code reach the room fragment.
            if (resultCode == Activity.RESULT_OK) {
                if (mElbeLiaUI != null) {
                    mElbeLiaUI.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else if (requestCode == 8081) {
            if (mShareScreenPresenter != null) {
                mShareScreenPresenter.onActivityResult(this, requestCode, resultCode, data);
            }
        }
        // ShareHelper receives every result, whichever branch above ran.
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewPager != null) {
            // Unregisters this activity from the pager it registered with in initViewPager.
            mViewPager.removeOnPageChangeListener(this);
        }
    }

    // 初始化动画播放View
    private void createMovieVideoView() {
        mSurfaceView = new SurfaceView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSurfaceView.setLayoutParams(lp);
        // Existing children are cleared, then the surface is added before the progress bar so the
        // bar sits on top of the video.
        mMovieVideoLayout.removeAllViews();
        mMovieVideoLayout.addView(mSurfaceView);
        mMovieVideoLayout.addView(mMovieProgressBar);
    }

    public void facebookShare() {
        ShareHelper.initFacebookShare(this);
    }

}
