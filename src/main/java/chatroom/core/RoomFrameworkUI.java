/*
 * Runs a chat room screen built from a horizontal pager of three fragments (room info, main room,
 * right panel) inside a vertical pager, over a background layer that shows an avatar, a static or
 * local image, or an SVGA animation. Lifecycle callbacks read the current room from
 * ChatRoomManager, build the pager once, and finish the activity when a call is active or no valid
 * room exists. Most runtime behaviour arrives as numbered messages through handleMessage, which
 * drives video views, full-screen clear mode, background changes, reconnect UI and closing. During
 * reconnect the registered message set is swapped from mMessage to mReconnectMessages, and back
 * again on success. Dragging the pager calls willStashMessages on every page and settling calls
 * unstashMessages on the settled page, while a roulette ViewModel observed after inflation decides
 * when the roulette dialog opens.
 */
package chatroom.core;

import image.svga.SvgaCallbackInfo;

import app.context.AppContext;

import app.chatroom.video.ChatRoomVideoHelper;
import app.chatroom.video.ScreenShareManager;
import app.chatroom.video.VideoManager;

import app.call.CallManager;

import toast.ToastUtils;

import app.gift.ImageLoader2;

import app.game.GameRoomConfigCache;
import app.game.GameRoomJoiner;

import apprentice.ornament.ShareHelper;

import analytics2.StatisticsReporter;

import android.app.AlertDialog;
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
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.functions.Function1;

import chatroom.core.model.DeliveryUserModel;
import chatroom.core.model.MemberInfo;
import chatroom.core.model.Room;
import chatroom.core.model.VideoBgModel;
import chatroom.core.widget.TeleportInviteDialog;
import chatroom.core.widget.VerticalPagerHelper;
import chatroom.core.widget.LiveVideoSwitchDialog;
import chatroom.core.widget.RecordingDialog;
import chatroom.core.widget.RoomViewPager;
import chatroom.core.widget.YWViewPagerIndicatorLayout;
import chatroom.game.model.GameRoomConfigDetail;
import chatroom.rolldice.RollDiceRoomDialogViewModel;
import chatroom.roulette.RouletteDialog;
import chatroom.roulette.RouletteRoomRouletteDialogViewModel;
import chatroom.video.model.VideoCaptureInfoNew;
import chatroom.video.widget.ChatRoomVideoContainerView;

import chatroom.elbelia.ForbiddenTipHelper;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.SimpleFragmentPagerAdapter;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.opensource.svgaplayer.SVGAImageView;

import common.audio.AudioSingletonProvider;
import common.model.ReportInfo;
import common.svga.SvgaManager;
import common.ui.BrowserUI;
import common.ui.ReportUI;
import common.widget.PositionCallback;
import common.widget.VerticalViewPager;

import app.task.VideoSessionManager;

import app.chatroom.room.RoomUIManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomLauncher;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomReconnect;
import app.chatroom.room.RoomManagerHub;

import app.room.ui.RoomVideoPresenter;
import app.room.ui.RoomGameSubPresenter;
import app.room.ui.ScrawlPresenter;
import app.room.ui.ChatRoomInputPresenter;
import app.room.ui.RoomDanmakuUI;
import app.room.ui.ChatRoomSeatBase;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import app.request.PaymentApi;

import kotlin.Unit;

import app.analytics.NotificationHelper;
import app.analytics.CachePaths;
import app.analytics.VersionUtils;

import screen.RoomScreenCallback;

import app.events2.ApiUrls;

import sharescreen.ShareScreenController;

import app.prefs.PrefsStore;
import app.prefs.UserSettings;

import grade.VideoGuideDialog;

import logging.Logger2;

import app.roulette2.RouletteViewModel3;
import app.roulette2.RouletteStepViewModel;

import app.refresh.state.RefreshState;

import config.SwitchKey;

import client.ClientHolder;

public class RoomFrameworkUI extends BaseRoomFrameworkActivity implements View.OnClickListener, RoomScreenCallback,
        ViewPager.OnPageChangeListener {
    public static final int INVITE_FRIEND_REQUEST_CODE = 100;
    public static final int INVITE_MEMBER_REQUEST_CODE = 102;
    public static final int MAX_INVITE_NUM = 20;
    public static final int MAX_INVITE_MEMBER_NUM = 20;
    /**
     * Background id whose SVGA animation has been requested, or -1 when none; setRoomBg and
     * onStart compare against it to avoid reloading the same animation, and onStop, the load error
     * callback and stopSvgaBackgroundAnimationAndRecoverNormalBackground reset it to -1.
     */
    private AtomicInteger playingSvgaBackgroundId = new AtomicInteger(-1);
    /**
     * True between fullVideo and cancelFullVideo, while the pager is hidden; updateChatRoomWarning
     * only shows warnings in this mode.
     */
    private boolean mIsClearMode = false;
    private SVGAImageView dynamicRoomBackground;
    /**
     * Created lazily by getDynamicRoomBackgroundPlayCallback and dropped in onStop, so one
     * listener serves all SVGA loads between a start and a stop.
     */
    private SvgaManager.LoadListener dynamicRoomBackgroundPlayCallback;
    /**
     * Snapshot of ChatRoomManager.getRoom() taken in initData, refreshData and onReconnect;
     * onNewIntent compares its id with the manager's current room to decide whether to refresh.
     */
    private Room mRoom;

    /**
     * Outer vertical pager; moving it to another position calls RoomLauncher.enterTempRoom, and
     * its scroll and move bans are toggled from the current page, scrawl state and full-video
     * state.
     */
    private VerticalViewPager mVerticalScrollLayout;

    private View mRetryView;

    private RelativeLayout mMovieVideoLayout;
    private ProgressBar mMovieProgressBar;
    private RelativeLayout mVideoFullViewContainer;

    private TextView mVideoId;

    private TextView mRoomWarningView;

    /**
     * Pager pages created in initViewPager; only one of mRoomRightUI and mRoomRightUINew is
     * created, chosen by mUseNewUI, and each later branch on mUseNewUI touches only that one.
     */
    private RoomRightUI mRoomRightUI;
    private RoomRightUINew mRoomRightUINew;
    private RoomUI mRoomUI;
    private RoomInfoUI mRoomInfoUI;

    private View mRetryCloseView;

    /**
     * Countdown views come from mShareScreenViewStub on the first showCountdownView call and stay
     * null until then.
     */
    private RelativeLayout mShareScreenCountdownLayout;
    private ImageView mShareScreenSharingLayout;
    private ViewStub mShareScreenViewStub;
    private TextView mShareScreenCountdownTextView;
    private ShareScreenController mShareScreenPresenter;

    private TextView mRetryTextView;
    private TextView mRetryHelpTextView;

    private RoomViewPager mViewPager;
    private YWViewPagerIndicatorLayout mViewPagerIndicator;

    private SimpleFragmentPagerAdapter mAdapter;

    private AlertDialog mAlertDialog;

    /**
     * Capture error dialog; the 40122019 branch creates no invite dialog while this one shows, and
     * the 40122013 branch creates none of these while the invite dialog in mAlertDialog shows.
     */
    private AlertDialog mOnSelfCaptureDialog;
    SurfaceHolder.Callback mCallback;
    /**
     * Surface created by createMovieVideoView inside mMovieVideoLayout; message 40120330 replaces
     * its layout params with an arg1 by arg2 size centred in the parent.
     */
    private SurfaceView mSurfaceView;
    private RouletteRoomRouletteDialogViewModel rouletteStateViewModel;
    private RollDiceRoomDialogViewModel rollDiceRoomDialogViewModel;

    /**
     * Adds ACTION_CALL to the base class's local broadcast filter so that onReceiveBroadcast is
     * handed call events.
     */
    @Override
    protected void addLocalBroadcastFilter(@NonNull IntentFilter filter) {
        super.addLocalBroadcastFilter(filter);
        filter.addAction("ACTION_CALL");
    }

    /**
     * User whose video display was paused by message 40120231; the report opened by 40120232
     * carries this id and then resets it to 0.
     */
    private int mReportUserId;
    /**
     * Pager index used as the home page: 1 when the room type is 0, otherwise 0; the back key
     * returns here before the activity's default back handling runs.
     */
    private int mRoomUIIndex;
    private boolean mHasBeenFinish;
    private boolean mHadStopped;
    /**
     * Guards the setup in onWindowFocusChanged so it runs only on the first focus gain.
     */
    private boolean mHasLazyInit;
    private int mSubmittingLabel;
    /**
     * Read once from the launch intent in onCreate; when isFastGame is 1, checkFastGame enters the
     * game room for gameId shortly after resume.
     */
    int gameId;
    int isFastGame;

    /**
     * Reaches the video container through the main room fragment's RoomVideoPresenter; returns
     * null before initViewPager has created mRoomUI or when that presenter is absent, so callers
     * must handle null.
     */
    @Nullable
    private ChatRoomVideoContainerView getRoomVideContainerView() {
        RoomVideoPresenter roomVideoPresenter = null;
        if (mRoomUI != null) {
            roomVideoPresenter = mRoomUI.getSubPresenter(RoomVideoPresenter.class);
        }
        if (roomVideoPresenter != null) {
            return roomVideoPresenter.getVideoContainer();
        }
        return null;
    }

    /**
     * Message ids handled while connected; startChatRoomReconnect unregisters them in favour of
     * mReconnectMessages and chatRoomReconnectResult registers them again on success.
     */
    private int[] mMessage = new int[]{
            40120012, 40120004, 40120033, 40120225, 40000016, 40140031, 40150013, 40122001, 40122019,
            40122003, 40120231, 40120232, 40120239, 40122002, 40122004, 40122005, 40122007, 40122008, 40122010,
            40122006, 40122009, 40122011, 40122012, 40122013, 40122014, 40120117, 40120063, 40120059, 40120255,
            40120254, 40120027, 40120264, 40120265, 40000053, 40120406, 40120286, 40120028, 40120310, 40120317,
            40120319, 40120327, 40120329, 40120330, 40120334, 40120335, 40120354
    };
    /**
     * Set handled during reconnection; 40120004 is also in mMessage, so its finishAll handling
     * stays active in both states.
     */
    private int[] mReconnectMessages = new int[]{
            40120243,
            40120244,
            40120241,
            40120004
    };

    /**
     * Set once in onCreate from the SHOW_NEW_GROUP_CHAT_UI switch, where a value of 1 (also the
     * default) selects RoomRightUINew for the right page and anything else RoomRightUI.
     */
    private boolean mUseNewUI = true;

    /**
     * Replaces the movie layout's children with a fresh match-parent SurfaceView, then re-adds the
     * progress bar after it so the bar is drawn above the surface.
     */
    private void createMovieVideoView() {
        mSurfaceView = new SurfaceView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mSurfaceView.setLayoutParams(lp);
        mMovieVideoLayout.removeAllViews();
        mMovieVideoLayout.addView(mSurfaceView);
        mMovieVideoLayout.addView(mMovieProgressBar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState keeps the fragment manager from restoring old
        // fragments; initViewPager creates new page fragments instead.
        super.onCreate(null);
        // Registers the connected message set before the content view exists, so early messages
        // already reach handleMessage.
        registerMessages(mMessage);

        final Intent intent = getIntent();
        isFastGame = intent.getIntExtra("isFastGame", 0);
        gameId = intent.getIntExtra("gameId", 0);
        // The extras are removed after reading so a later read of the same intent does not see
        // them and start the fast game again.
        intent.removeExtra("isFastGame");
        intent.removeExtra("gameId");
        int SHOW_NEW_GROUP_CHAT_UI = SwitchKey.getIntConfig(SwitchKey.SHOW_NEW_GROUP_CHAT_UI, 1);
        mUseNewUI = SHOW_NEW_GROUP_CHAT_UI == 1;
        mShareScreenPresenter = new ShareScreenController(this, this, getHandler());
        VideoManager.log("onCreate");

        NotificationHelper.cancelChatRoomNotification();
        setContentView(R.layout.ui_chat_room_framework);
        // Clears any reconnecting flag left in RoomUIManager before this screen's views are built.
        RoomUIManager.setReconnecting(false);

        hideNavigation();
    }

    @Override
    protected void onInflateContentView(@NonNull View contentView) {
        super.onInflateContentView(contentView);
        // Posting defers the ViewModel lookup and observation until the content view's queued work
        // runs, after inflation has finished.
        contentView.post(() -> {
            checkRegisterRouletteObserve();
        });
    }

    /**
     * Both ViewModels are activity scoped; the roulette state is observed with this activity as
     * lifecycle owner, so updates are delivered only while it is active and stop when it is
     * destroyed.
     */
    private void checkRegisterRouletteObserve() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        rouletteStateViewModel = viewModelProvider.get(RouletteRoomRouletteDialogViewModel.class);
        rollDiceRoomDialogViewModel = viewModelProvider.get(RollDiceRoomDialogViewModel.class);
        rouletteStateViewModel.getRoomState().observe(this, this::showRouletteDialogIfNeeded);
    }

    /**
     * Decision NO is ignored, and so is any decision while a RouletteDialog fragment is already
     * attached. Away from the main page only YES is remembered for later, so MAYBE is dropped
     * there. On the main page a true value in the roulette ready flow syncs the pending step
     * instead of opening the dialog.
     */
    private void showRouletteDialogIfNeeded(@NonNull RouletteStepViewModel.Decision decision) {
        if (decision == RouletteStepViewModel.Decision.NO) {
            return;
        }
        for (Fragment item : getSupportFragmentManager().getFragments()) {
            if (item instanceof RouletteDialog) {
                return;
            }
        }

        if (!isMainScreen()) {
            if (decision == RouletteStepViewModel.Decision.YES) {
                shouldShowRouletteDialogWhenBackToMainScreen = true;
            }
            return;
        }
        boolean mute = ClientHolder.getRoulette().getReadyFlow().getValue();
        if (mute) {
            ClientHolder.getRoulette().syncPendingStep();
            return;
        }
        new RouletteDialog().show(this, getClassName());
    }

    /**
     * Called when the pager settles on page 1; consumes the deferred flag and re-enters
     * showRouletteDialogIfNeeded with MAYBE, which passes the checks now that the main page is
     * current. For example step RESULT with pending step RESULT skips, while step RESULT with an
     * older pending step reopens the dialog.
     */
    private void showRouletteDialogOnEndScrollIfNeeded() {
        if (shouldShowRouletteDialogWhenBackToMainScreen) {
            shouldShowRouletteDialogWhenBackToMainScreen = false;
            RouletteViewModel3 state = ClientHolder.getRoulette();
            RefreshState displayedStep = state.getPendingStepFlow().getValue();
            RefreshState currentStep = state.getStepFlow().getValue();
            // Reopen the dialog unless nothing is running or the result is already shown
            if (currentStep != RefreshState.NONE
                    && (currentStep != RefreshState.RESULT || displayedStep != RefreshState.RESULT)) {
                showRouletteDialogIfNeeded(RouletteStepViewModel.Decision.MAYBE);
            }
        }
    }

    /**
     * Set by a YES decision that arrives away from the main page; cleared the next time page 1
     * settles.
     */
    private boolean shouldShowRouletteDialogWhenBackToMainScreen;

    /**
     * Binds views and prepares the vertical pager: scrolling starts banned, it is placed on its
     * second screen, and a move to a lower position calls enterTempRoom with false, a higher one
     * with true, passing the pager's direction through.
     */
    @Override
    protected void onInitView() {
        mBlurAvatar = (WebImageProxyView) findViewById(R.id.room_framework_blur_avatar);
        dynamicRoomBackground = (SVGAImageView) findViewById(R.id.room_framework_blur_avatar_svga);
        mViewPager = (RoomViewPager) findViewById(R.id.room_framework_viewpager);
        mViewPagerIndicator = (YWViewPagerIndicatorLayout) findViewById(R.id.chat_room_viewpager_pagerindicator);
        mBlurLayout = (ViewGroup) $(R.id.room_framework_blur_avatar_layout);
        mVideoFullViewContainer = (RelativeLayout) $(R.id.video_full_view);
        mVideoId = (TextView) $(R.id.chat_room_video_id);
        mShareScreenSharingLayout = (ImageView) $(R.id.room_framework_share_screen_sharing_layout);
        mRoomWarningView = (TextView) findViewById(R.id.chat_room_warning);

        mRetryView = $(R.id.chat_room_reconnect);
        mRetryTextView = (TextView) $(R.id.waiting_dialog_message);
        mRetryHelpTextView = (TextView) $(R.id.waiting_dialog_help);
        mRetryHelpTextView.setVisibility(View.GONE);
        // This help link is shown only while the retry hint differs from the wait-for-network
        // text, and opens the offline help page under the app URL in the in-app browser.
        mRetryHelpTextView.setOnClickListener(v -> {
            String offlineHelpUrl = ApiUrls.getAppUrl() + "help/OfflineHelp";
            BrowserUI.startActivity(getContext(), offlineHelpUrl, false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), false);
        });

        mRetryCloseView = $(R.id.waiting_dialog_close);
        mRetryCloseView.setOnClickListener(this);

        mVerticalScrollLayout = (VerticalViewPager) $(R.id.root_layout);
        mVerticalScrollLayout.setIsBanScroll(true);
        VerticalPagerHelper.scrollToSecondScreen(mVerticalScrollLayout);
        mVerticalScrollLayout.setPageListener(new PositionCallback() {
            @Override
            public void onPositionChanged(int lastPosition, int newPosition, int direction) {
                if (newPosition == lastPosition) {
                    return;
                }
                if (lastPosition > newPosition) {
                    RoomLauncher.enterTempRoom(RoomFrameworkUI.this, false, direction);
                } else {
                    RoomLauncher.enterTempRoom(RoomFrameworkUI.this, true, direction);
                }
            }

            @Override
            public void onFinished() {
                // Sends an empty message when the vertical pager reports it has finished; this
                // class takes no further action itself.
                MessageProxy.sendEmptyMessage(40120318);
            }
        });

        ViewHelper.disableOverScrollMode(mViewPager);
        mMovieVideoLayout = (RelativeLayout) $(R.id.movie_video_layout);
        mMovieProgressBar = (ProgressBar) $(R.id.movie_progress_bar);
        mShareScreenViewStub = (ViewStub) $(R.id.chat_room_share_screen_countdown_stubview);
        // Building the surface here means mSurfaceView exists before any resize message can
        // arrive.
        createMovieVideoView();
    }

    /**
     * Runs before the views are set up and may finish at once: during an active call, or when
     * ChatRoomManager has no valid room. With a valid room the hardware volume keys are bound to
     * the voice call stream.
     */
    @Override
    protected void onPreInitView() {
        if (CallManager.isInCall()) {
            ChatRoomManager.logRoom("\u5f53\u524d\u6b63\u5728\u901a\u8bdd");
            finish();
            return;
        }
        Room room = ChatRoomManager.getRoom();
        if (room != null && room.isValid()) {
            setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            return;
        }
        finish();
    }

    /**
     * initData runs first because it is the step that sets mRoom and creates the pager fragments.
     */
    @Override
    protected void onInitData() {
        initData();
        observeDataSources();
        updateRoomNameAndTopic();
    }

    /**
     * Returns early without building the pager if the room is missing or invalid, leaving mRoomUI
     * null. Otherwise it sets the home index, background and pager, shows a dialog for a pending
     * shutdown type, requests currency info for the current user, and posts a check of that user's
     * own member state.
     */
    private void initData() {
        mRoom = ChatRoomManager.getRoom();
        if (mRoom == null || !mRoom.isValid()) {
            return;
        }
        // Example: room type 0 gives home index 1, the middle page; any other type gives 0.
        mRoomUIIndex = (mRoom.getType() == 0 ? 1 : 0);
        mHasBeenFinish = false;

        setRoomBg();
        initViewPager();
        int shutdown = RoomUIManager.getShutdownType();
        // Any shutdown type other than -1 shows a dialog: 107 and 113 the audio record error
        // dialog, every other value the shutdown dialog from RoomUIManager.
        if (shutdown != -1) {
            if ((shutdown == 107) || (shutdown == 113)) {
                RoomHelper.showAudioRecordErrorDialog(this);
            } else {
                RoomUIManager.showShutdownDialog();
            }
        }
        PaymentApi.getCurrencyInfo(MasterManager.getMasterId(), MasterManager.getMasterId());
        // Posted so it runs after the current init pass; a pending video invite is re-sent as
        // 40122001 and takes priority over a pending screen share request, which is re-sent as
        // 40122027.
        getHandler().post(() -> {
            MemberInfo params = ChatRoomManager.findMemberInfo(MasterManager.getMasterId());
            if (params != null && params.isVideoInvited()) {
                MessageProxy.sendMessage(40122001, MasterManager.getMasterId());
            } else if (params != null && params.isWaitingAgreeShareScreen()) {
                MessageProxy.sendMessage(40122027, MasterManager.getMasterId(), 0);
            }
        });
    }

    /**
     * Used when a new intent brings a different room: it rebinds mRoom, the background and video
     * visibility but keeps the existing pager and fragments, and only re-sends a pending video
     * invite. The closing 40120286 message makes handleMessage reset the video container, refresh
     * cross-room matches and ban vertical scrolling.
     */
    private void refreshData() {
        mRoom = ChatRoomManager.getRoom();
        if (mRoom == null || !mRoom.isValid()) {
            return;
        }
        mRoomUIIndex = (mRoom.getType() == 0 ? 1 : 0);
        mHasBeenFinish = false;

        setRoomBg();
        updateVideoModel();
        PaymentApi.getCurrencyInfo(MasterManager.getMasterId(), MasterManager.getMasterId());
        getHandler().post(() -> {
            MemberInfo memberInfo = ChatRoomManager.findMemberInfo(MasterManager.getMasterId());
            if (memberInfo != null && memberInfo.isVideoInvited()) {
                MessageProxy.sendMessage(40122001, MasterManager.getMasterId());
            }
        });
        MessageProxy.sendMessage(40120286, 0);
    }

    /**
     * Called after a successful reconnect: rebinds mRoom, resets and then resumes the video views,
     * reapplies video visibility, clears the reconnecting flag and requests currency info again.
     */
    private void onReconnect() {
        mRoom = ChatRoomManager.getRoom();
        if (getRoomVideContainerView() != null) {
            getRoomVideContainerView().resetAllViews();
        }
        ChatRoomVideoHelper.resumeVideoViews(getRoomVideContainerView());
        updateVideoModel();
        RoomUIManager.setReconnecting(false);
        PaymentApi.getCurrencyInfo(MasterManager.getMasterId(), MasterManager.getMasterId());
    }

    /**
     * Pages run info, main, right in left-to-right layouts and the reverse in RTL, so the main
     * room stays at index 1 either way. The offscreen limit equals the page count, keeping all
     * three fragments alive. The info and right pages are told to stash messages at once, while
     * the main page is not.
     */
    private void initViewPager() {
        mRoomInfoUI = new RoomInfoUI();
        mRoomUI = new RoomUI();
        if (mUseNewUI) {
            mRoomRightUINew = new RoomRightUINew();
        } else {
            mRoomRightUI = new RoomRightUI();
        }
        VideoBgModel videoBgModel = new VideoBgModel(mVideoFullViewContainer, mVideoId);
        mRoomUI.setFullRoomVideoContainer(videoBgModel);
        List<Fragment> fragments = new ArrayList<>();

        if (!RtlUtils.isRTL()) {
            fragments.add(mRoomInfoUI);
            fragments.add(mRoomUI);
            if (mUseNewUI) {
                fragments.add(mRoomRightUINew);
            } else {
                fragments.add(mRoomRightUI);
            }
        } else {
            if (mUseNewUI) {
                fragments.add(mRoomRightUINew);
            } else {
                fragments.add(mRoomRightUI);
            }
            fragments.add(mRoomUI);
            fragments.add(mRoomInfoUI);
        }

        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(this);
        mAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        // Jumps to the home index without animation.
        mViewPager.setCurrentItem(mRoomUIIndex,false);

        // The indicator shows one dot per page, with the home index selected.
        mViewPagerIndicator.setIndicators(R.drawable.icon_room_viewpager_indicator_selected, R.drawable.icon_room_viewpager_indicator_unselected, fragments.size(),
                mRoomUIIndex);
        mRoomInfoUI.willStashMessages();
        if (mUseNewUI) {
            mRoomRightUINew.willStashMessages();
        } else {
            mRoomRightUI.willStashMessages();
        }
    }

    /**
     * Called when a drag begins: all three pages stash messages until onEndScroll unstashes the
     * page the pager settles on; the target position is only logged.
     */
    private void onStartScroll(int targetPosition) {
        Logger2.debug("RoomFrameWorkUI", "onStartScroll, targetPosition = " + targetPosition, false);
        mRoomUI.willStashMessages();
        if (mUseNewUI) {
            mRoomRightUINew.willStashMessages();
        } else {
            mRoomRightUI.willStashMessages();
        }
        mRoomInfoUI.willStashMessages();
    }

    /**
     * Maps the settled position to a fragment using the same RTL order as initViewPager: 0 is the
     * info page in left-to-right and the right page in RTL, 2 the reverse. Both side pages ban
     * vertical room swiping; the main page bans it only while a scrawl countdown runs and may open
     * a deferred roulette dialog. Other positions change nothing.
     */
    private void onEndScroll(int position) {
        Logger2.debug("RoomFrameWorkUI", "onEndScroll, position = " + position, false);
        if (position == 0) {
            if (!RtlUtils.isRTL()) {
                mRoomInfoUI.unstashMessages();
            } else if (mUseNewUI) {
                mRoomRightUINew.unstashMessages();
            } else {
                mRoomRightUI.unstashMessages();
            }
            mVerticalScrollLayout.setIsBanMoveView(true);
        } else if (position == 1) {
            mRoomUI.unstashMessages();
            mVerticalScrollLayout.setIsBanMoveView(RoomUIManager.hasScrawlCountdown());
            showRouletteDialogOnEndScrollIfNeeded();
        } else if (position == 2) {
            if (RtlUtils.isRTL()) {
                mRoomInfoUI.unstashMessages();
            } else if (mUseNewUI) {
                mRoomRightUINew.unstashMessages();
            } else {
                mRoomRightUI.unstashMessages();
            }
            mVerticalScrollLayout.setIsBanMoveView(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Unstashes the selected page at once, then sets keyboard behaviour per page: the info page
     * runs the tools tip check, the right page resizes for the keyboard, and the main page never
     * adjusts. On the main page an active game locks horizontal paging and hides the indicator.
     * The keyboard is hidden on every selection.
     */
    @Override
    public void onPageSelected(int position) {
        Logger2.info("RoomFrameWorkUI", "onPageSelected, position = " + position);
        onEndScroll(position);
        if (position == 2) {
            if (RtlUtils.isRTL()) {
                showChatRoomToolsTipIfNeeded();
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        } else if (position == 0) {
            if (!RtlUtils.isRTL()) {
                showChatRoomToolsTipIfNeeded();
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        } else if (position == 1) {
            RoomGameSubPresenter gamePresenter = mRoomUI.getSubPresenter(RoomGameSubPresenter.class);
            if (gamePresenter != null && gamePresenter.isGameActive()) {
                setViewPagerCanScrollable(false);
                setIndicatorVisible(false);
            }
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        mViewPagerIndicator.setCurrentIndex(position);
        ActivityHelper.hideSoftInput(this);
    }

    /**
     * On idle the current page is unstashed again, and danmaku resumes on the main page or is
     * cleared on the others. A drag start stashes all pages, and any non-idle state pauses danmaku
     * while the main page is current.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        Logger2.info("RoomFrameWorkUI", "onPageScrollStateChanged, state = " + state);
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            onEndScroll(mViewPager.getCurrentItem());
            RoomDanmakuUI danmakuUI = mRoomUI.getSubPresenter(RoomDanmakuUI.class);
            if (mViewPager.getCurrentItem() == 1) {
                if (danmakuUI != null) {
                    danmakuUI.resumeDanmakuView();
                }
            } else if (danmakuUI != null) {
                danmakuUI.clearDanmaku();
            }
        } else {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                onStartScroll(getCurrentIndex());
            }
            if (mViewPager.getCurrentItem() == 1) {
                mRoomUI.getSubPresenter(RoomDanmakuUI.class).pauseDanmakuView();
            }
        }
    }

    /**
     * Clears the stored left invite tip flag once it is set, so it goes from true to false on the
     * first call that sees it.
     */
    private void showChatRoomToolsTipIfNeeded() {
        if (PrefsStore.isShowChatRoomLeftInviteTip()) {
            PrefsStore.setShowChatRoomLeftInviteTip(false);
        }
    }

    /**
     * Refreshes only when the manager holds a valid room whose id differs from mRoom; a new intent
     * for the same room changes nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Room room = ChatRoomManager.getRoom();
        if (room != null && room.isValid() && mRoom.getId() != room.getId()) {
            refreshData();
        }
    }

    /**
     * Setup on the first focus gain: re-places the vertical pager on its second screen, bans
     * vertical movement while a scrawl is active or counting down, applies video visibility and
     * sends 40120250.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !mHasLazyInit) {
            VerticalPagerHelper.scrollToSecondScreen(mVerticalScrollLayout);
            mVerticalScrollLayout.setIsBanMoveView(RoomUIManager.isScrawlActive() || RoomUIManager.hasScrawlCountdown() ? true : false);
            mHasLazyInit = true;
            updateVideoModel();
            MessageProxy.sendEmptyMessage(40120250);
        }
    }

    /**
     * Video views are reset and the video list suspended only when the activity is finishing; a
     * plain pause leaves video state untouched.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            if (getRoomVideContainerView() != null) {
                getRoomVideContainerView().resetAllViews();
            }
            VideoManager.suspendVideoList();
            Logger2.log("saveResumeVideoList called on onPause()");
        }
    }

    /**
     * Resets isFastGame before entering, so the delayed call from onResume starts the game at most
     * once even if onResume runs again.
     */
    public void checkFastGame() {
        if (isFastGame == 1) {
            isFastGame = 0;
            selectGame();
        }
    }

    /**
     * Fetches the game config asynchronously and enters the game room with it when the callback
     * fires.
     */
    private void selectGame() {
        GameRoomConfigCache.getConfigAsync(gameId, new Function1<GameRoomConfigDetail, Unit>() {
            @Override
            public Unit invoke(GameRoomConfigDetail detail) {
                GameRoomJoiner.enterGameRoom(detail, true);
                return null;
            }
        });
    }

    public void facebookShare() {
        ShareHelper.shareToFacebook(this);
    }

    /**
     * Routes results by request code: three codes are forwarded as a message carrying code, result
     * and data; 8080 goes to the main room fragment only on RESULT_OK; 8081 goes to the share
     * screen controller whatever the result. ShareHelper is given every result afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20088 || requestCode == 32765 || requestCode == 32667) {
            MessageProxy.sendMessage(40120065, requestCode, resultCode, data);
        } else if (requestCode == 8080 && resultCode == RESULT_OK) {
            if (mRoomUI != null) {
                mRoomUI.onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 8081) {
            if (mShareScreenPresenter != null) {
                mShareScreenPresenter.onActivityResult(this, requestCode, resultCode, data);
            }
        }
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns off the transition animation, then after super closes the screen when there is no
     * valid room and no join or reconnect in progress. Room audio is still asked to resume an
     * interrupted call, and checkFastGame is scheduled 600 ms later on the UI thread.
     */
    @Override
    protected void onResume() {
        overridePendingTransition(0, 0);
        super.onResume();
        mHadStopped = false;
        if ((ChatRoomManager.getRoom() == null || !ChatRoomManager.getRoom().isValid())
                && !RoomReconnect.isJoiningOrReconnecting()) {
            finishAll(true);
        }

        AudioSingletonProvider.getNormalRoomAudio().resumeInterruptedCall();

        Dispatcher.delayRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkFastGame();
            }
        }, 600L);
    }

    /**
     * Restarts the SVGA background after onStop reset the playing id: it loads when a background
     * id is set, the room layout is 2 and that id is not already playing. Example: after a stop
     * the stored id is -1, so id 5 with layout 2 loads again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        VideoManager.log("FrameworkUI onStart");
        RoomUIManager.setRoomOpen(false);

        final int bgId = ChatRoomManager.getRoomBgId();
        final int layout = ChatRoomManager.getRoomLayout();
        if (dynamicRoomBackground != null && bgId != 0 && layout == 2 && playingSvgaBackgroundId.get() != bgId) {
            playingSvgaBackgroundId.set(bgId);
            SvgaManager.LoadListener callback = getDynamicRoomBackgroundPlayCallback(dynamicRoomBackground);
            ImageLoader2.getRoomBgLoader().loadSvgaBg(ChatRoomManager.getRoomBgId(), callback);
        }
    }

    /**
     * Holds the view through a weak reference so a pending load does not keep it reachable. On
     * completion the drawable is centre cropped, its loop count set to -1 and started, but only if
     * the view still exists and is visible. On error the playing id returns to -1 so the next
     * setRoomBg or onStart tries again.
     */
    private SvgaManager.LoadListener createDynamicBackgroundPlayCallback(SVGAImageView view) {
        WeakReference<SVGAImageView> reference = new WeakReference<>(view);
        return new SvgaManager.LoadListener() {
            @Override
            public void onComplete(SvgaCallbackInfo callbackInfo) {
                final SVGAImageView target = reference.get();
                if (target == null || target.getVisibility() != View.VISIBLE) {
                    return;
                }
                target.setScaleType(ImageView.ScaleType.CENTER_CROP);
                target.setImageDrawable(callbackInfo.getSvgaDrawable());
                target.setLoops(-1);
                target.startAnimation();

            }

            @Override
            public void onError() {
                playingSvgaBackgroundId.set(-1);
            }
        };
    }

    /**
     * Returns the cached listener, creating it on first use; onStop discards it, so the next start
     * builds a new one.
     */
    private SvgaManager.LoadListener getDynamicRoomBackgroundPlayCallback(SVGAImageView view) {
        if (dynamicRoomBackgroundPlayCallback == null) {
            dynamicRoomBackgroundPlayCallback = createDynamicBackgroundPlayCallback(view);
        }
        return dynamicRoomBackgroundPlayCallback;
    }

    /**
     * Marks the screen stopped and stops screen recording before super, then resets the playing
     * id, drops the cached listener and halts the animation so onStart can restart it.
     */
    @Override
    protected void onStop() {
        VideoManager.log("onStop");
        mHadStopped = true;
        RoomHelper.stopRecordScreen(false);
        super.onStop();
        playingSvgaBackgroundId.set(-1);
        if (dynamicRoomBackgroundPlayCallback != null) {
            dynamicRoomBackgroundPlayCallback = null;
        }
        if (dynamicRoomBackground != null) {
            dynamicRoomBackground.stopAnimation();
        }
    }

    /**
     * Video views are reset before super runs; suspending the video list is posted to run after
     * this call returns, and an active capture is paused.
     */
    @Override
    protected void onDestroy() {
        if (getRoomVideContainerView() != null) {
            getRoomVideContainerView().resetAllViews();
        }
        super.onDestroy();
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        VideoManager.log("onDestroy");
        Dispatcher.delayRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoManager.suspendVideoList();
            }
        }, 0L);
        if (VideoManager.isCaptureActive()) {
            VideoSessionManager.getInstance().pauseCapture();
        }
    }

    /**
     * Each message is first handed to the share screen controller, then dispatched by id here. The
     * method returns false for every id.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        if (mShareScreenPresenter != null) {
            mShareScreenPresenter.handleMessage(msg);
        }

        switch (msg.what) {
            case 40000016:
                // Shows the toast only for this arg1 and arg2 pair; other payloads of this id are
                // ignored.
                if (msg.arg1 == 1020047 && msg.arg2 == 0) {
                    showToast(R.string.vst_string_common_contain_sensitive_word);
                }
                break;
            case 40120254:
                // A non-zero arg1 keeps the room open and toasts only when at least one video is
                // displayed.
                if (msg.arg1 != 0) {
                    if (VideoManager.getDisplayingCount() > 0) {
                        ToastUtils.showResourceDefault(R.string.vst_string_chat_room_lock_not_shake);
                    }
                    break;
                }
                // arg1 == 0 falls through and closes the room
            case 40000053:
                ChatRoomManager.logRoom("MSG_CLOSE_ACTIVITY");
                finish();
                break;
            case 40120004:
                finishAll(true);
                break;
            case 40120012:
                finishAll(true);
                break;
            case 40120033:
                // Finishes the activity only when arg1 is 0; otherwise finishAll only dismisses
                // the waiting dialog and sends 40120016.
                finishAll((msg.arg1 == 0));
                break;
            case 40120059:
            case 40120063:
            case 40120117:
                updateChatRoomWarning();
                break;
            case 40120225:
                setRoomBg();
                break;
            case 40120239:
                // Shows the retry overlay and swaps the message sets, then fills in the current
                // retry hint.
                startChatRoomReconnect();
                updateChatRoomReconnectProgress();
                break;
            case 40120241:
                chatRoomReconnectResult(msg.arg1);
                break;
            case 40120286:
                if (getRoomVideContainerView() != null) {
                    getRoomVideContainerView().resetAllViews();
                }
                mRoomUI.getSubPresenter(ChatRoomInputPresenter.class)
                        .refreshCrossRoomMatches();
                mVerticalScrollLayout.setIsBanScroll(true);
                break;
            case 40120310:
                stopSvgaBackgroundAnimationAndRecoverNormalBackground();
                beginSetRoomBg(true);
                break;
            case 40120317:
                finishAll(true);
                break;
            case 40120319:
                // arg1 carries the room id, obj the file path and arg2 the media type, in the
                // order showShareRecordView takes them.
                showShareRecordView(msg.arg1, (String) msg.obj, msg.arg2);
                break;
            case 40120330: {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(msg.arg1, msg.arg2);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mSurfaceView.setLayoutParams(params);
                break;
            }
            case 40120354:
                if (msg.arg1 == 3) {
                    mRoomUI.getSubPresenter(ChatRoomSeatBase.class).getSeatManager().refreshSeats();
                }
                break;
            case 40122019:
                // Creates the invite dialog only when the current user is the target and someone
                // else sent it, and not while the capture error dialog is showing.
                if (msg.arg1 == MasterManager.getMasterId() && msg.arg2 != MasterManager.getMasterId()) {
                    if (mOnSelfCaptureDialog != null && mOnSelfCaptureDialog.isShowing()) {
                        break;
                    }
                    mAlertDialog = ChatRoomVideoHelper.createInviteDialog(this, msg.arg2);
                }
                break;
            case 40140031:
                if (msg.arg1 == 2) {
                    ToastUtils.showResourceDefault(R.string.task_like_newbie_finish_tip);
                }
                break;
            case 40120231:
                // Remembers the user while pausing their video display, for the report built on
                // the next 40120232.
                VideoManager.pauseVideoDisplay(mReportUserId = msg.arg1);
                break;
            case 40120232:
                ReportUI.startActivity(getContext(),
                        new ReportInfo(0).roomId(mRoom.getId()).roomName(mRoom.getName())
                                .roomLimitType(mRoom.getLimitType()).roomCapturePath((String) msg.obj)
                                .userId(mReportUserId));
                mReportUserId = 0;
                break;
            case 40120243:
                updateChatRoomReconnectProgress();
                break;
            case 40120244:
                chatRoomReconnectTerminated(msg.arg1, msg.arg2);
                break;
            case 40120264:
                setRoomBg();
                break;
            case 40120265:
                setRoomBg();
                break;
            case 40120334:
                new TeleportInviteDialog(getContext(), (DeliveryUserModel) msg.obj).show();
                break;
            case 40120335:
                ChatRoomManager.logRoom("CHAT_ROOM_FINISH_NORMAL_ROOM");
                finishAll(true);
                break;
            case 40122001:
                if (msg.arg1 == MasterManager.getMasterId()) {
                    // Opens the live video switch dialog for the current user; its callback turns
                    // stream mode on only for a user who is neither owner nor manager and is not
                    // already sharing video.
                    ChatRoomVideoHelper.showLiveVideoSwitchWith(this, false, true, () -> {
                        boolean hasOpenVideo = ChatRoomManager.isOwnerId(MasterManager.getMasterId())
                                || ChatRoomManager.isRoomManager(MasterManager.getMasterId());
                        boolean isDataMode = ChatRoomManager.isMemberSharingVideo(MasterManager.getMasterId());
                        if (!isDataMode && !hasOpenVideo) {
                            VideoManager.setStreamMode(MasterManager.getMasterId(), true);
                        }

                    });

                }
                break;
            case 40122002: {
                // Maps the invite result code to feedback; 0 needs none and any unlisted non-zero
                // code gets the generic invite failure toast.
                int result = msg.arg1;
                if (result == 0) {

                } else if (result == 1020030) {
                    ChatRoomVideoHelper.showVideoRequirementDialog(this);
                } else if (result == 1020063) {
                    showToast(R.string.chat_room_live_video_num_limit);
                } else if (result == 1020056) {
                    showToast(R.string.vst_string_chat_room_live_video_server_limit);
                } else if (result == 29) {
                    // arg2 is the forbidden duration in minutes
                    final int duration = msg.arg2;
                    if (duration == 0) {
                        showToast(R.string.vst_string_video_forbidden_forever);
                    } else if (duration > 0) {
                        // Example: arg2 of 125 formats the text with 2 and 5, from 125 / 60 and
                        // 125 % 60; 0 shows the permanent text and a negative value the generic
                        // limit text.
                        showToast(
                                AppContext.getFormattedString(R.string.vst_string_video_forbidden_time,
                                        String.valueOf(duration / 60), String.valueOf(duration % 60)));
                    } else {
                        showToast(R.string.video_has_been_limit);
                    }
                } else if (result == 1020052) {
                    showToast(R.string.vst_string_room_invite_version_too_low);
                } else {
                    showToast(R.string.vst_string_chat_room_live_video_invite_failed);
                }
                break;
            }
            case 40122003:
                toggleVideoIcon(msg.arg1);
                break;
            case 40122004:
                fullVideo();
                break;
            case 40122005:
                cancelFullVideo();
                break;
            case 40122006:
                updateVideoModel();
                break;
            case 40122007:
                if (getRoomVideContainerView() != null) {
                    getRoomVideContainerView().showVideoByUserId(MasterManager.getMasterId());
                }
                break;
            case 40122008:
                if (getRoomVideContainerView() != null) {
                    getRoomVideContainerView().releaseVideoViewByUserId(MasterManager.getMasterId());
                }
                break;
            // With no container yet, the user id is logged and queued through addSpeakQueue
            // instead of being shown.
            case 40122009:
                if (getRoomVideContainerView() != null) {
                    getRoomVideContainerView().showVideoByUserId(msg.arg1);
                    break;
                }
                Logger2.warn("ChatRoomVideo", "\u7f13\u5b58\u89c6\u9891 id = " + msg.arg1);
                ChatRoomManager.addSpeakQueue(msg.arg1);
                break;
            case 40122010:
                if (getRoomVideContainerView() != null) {
                    getRoomVideContainerView().releaseVideoViewByUserId(msg.arg1);
                }
                break;
            case 40122011:
                if (getRoomVideContainerView() != null) {
                    getRoomVideContainerView().releaseVideoViewByUserId(MasterManager.getMasterId());
                }
                break;
            case 40122012:
                if (getRoomVideContainerView() != null) {
                    getRoomVideContainerView().changeVideoIndex(msg.arg1, msg.arg2);
                }
                break;
            case 40122013: {
                int result = msg.arg1;
                // Result 10 opens the capture error dialog unless the invite dialog is showing.
                // Results 29 and 1020008 read the duration from a VideoCaptureInfoNew payload and
                // do nothing for another payload type; 1020063 also stops the local capture; other
                // non-zero codes get the join failure toast.
                if (result == 10) {
                    if (mAlertDialog != null && mAlertDialog.isShowing()) {
                        break;
                    }
                    mOnSelfCaptureDialog = ChatRoomVideoHelper.createVideoErrorDialog(this, msg.arg1);
                } else if (result == 29) {
                    if (msg.obj instanceof VideoCaptureInfoNew) {
                        int duration = ((VideoCaptureInfoNew) msg.obj).getDuration();
                        if (duration == 0) {
                            showToast(R.string.vst_string_video_forbidden_forever);
                        } else if (duration > 0) {
                            showToast(
                                    AppContext.getFormattedString(R.string.vst_string_video_forbidden_time,
                                            String.valueOf(duration / 60), String.valueOf(duration % 60)));
                        } else {
                            showToast(R.string.video_has_been_limit);
                        }
                    }
                } else if (result == 1020030) {
                    ChatRoomVideoHelper.showVideoRequirementDialog(this);
                } else if (result == 1020063) {
                    showToast(R.string.chat_room_live_video_num_limit);
                    VideoManager.stopVideoCapture();
                } else if (result == 1020056) {
                    showToast(R.string.vst_string_chat_room_live_video_server_limit);
                } else if (result == 1020008) {
                    if (msg.obj instanceof VideoCaptureInfoNew) {
                        ForbiddenTipHelper.showStartVideoForbiddenToast(((VideoCaptureInfoNew) msg.obj).getDuration());
                    }
                } else if (result != 0) {
                    showToast(R.string.chat_room_live_video_error_join_failed);
                }
                break;
            }
            case 40122014: {
                int result = msg.arg1;
                // Result 18 only toasts, and 57 and 1020063 are ignored. Any other failure stops
                // the display for the user in arg2, releases that view, drops the pending user and
                // sends 40122006 so updateVideoModel runs again.
                if (result != 0) {
                    if (result == 18) {
                        showToast(R.string.video_display_limit);
                    } else if (result != 57 && result != 1020063) {
                        showToast(R.string.chat_room_live_video_error_join_failed);
                        VideoManager.stopVideoDisplayForUser(msg.arg2);
                        if (getRoomVideContainerView() != null) {
                            getRoomVideContainerView().releaseVideoViewByUserId(msg.arg2);
                        }
                        VideoManager.removePendingUser(msg.arg2);
                        MessageProxy.sendEmptyMessage(40122006);
                    }
                }
                break;
            }
            case 40122015:
                if (getRoomVideContainerView() != null) {
                    getRoomVideContainerView().showVideoByUserId(msg.arg1);
                }
                break;
            default:
                break;
        }
        return false;

    }

    /**
     * Static background layer holding mBlurAvatar; updateVideoModel hides it while video is
     * active.
     */
    private ViewGroup mBlurLayout;
    private WebImageProxyView mBlurAvatar;

    /**
     * Makes the static background and the video container mutually exclusive from
     * VideoManager.isVideoActive(), after possibly showing the video guide.
     */
    private void updateVideoModel() {
        showVideoGuideIfNeed();
        mBlurLayout.setVisibility(VideoManager.isVideoActive() ? View.GONE : View.VISIBLE);
        if (getRoomVideContainerView() != null) {
            getRoomVideContainerView().setVisibility(!VideoManager.isVideoActive() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows the guide only while the setting is still set and video is active, clearing the
     * setting before showing so the guide appears once.
     */
    private void showVideoGuideIfNeed() {
        if ((!UserSettings.isShowVideoFirstAtGuide()) || (!VideoManager.isVideoActive())) {
            return;
        }
        UserSettings.setShowVideoFirstAtGuide(false);
        new VideoGuideDialog(getContext(), R.layout.chat_room_video_guide).show();
    }

    /**
     * The cover path key is the room id followed by audio for media type 2 or video for any other
     * type; for example room 42 with type 2 gives 42audio.
     */
    private void showShareRecordView(int roomId, String filePath, int mediaType) {
        RecordingDialog dialog = new RecordingDialog();
        dialog.setCoverFilePath(CachePaths.getRecordCoverPath(roomId + (mediaType == 2 ? "audio" : "video")));
        dialog.setRoomId(roomId);
        dialog.setFilePath(filePath);
        dialog.setMediaType(mediaType);
        dialog.show(this, "showShareRecordView");
    }

    /**
     * Resets the playing id so a later SVGA request is not skipped, and swaps the animated view
     * back for the static one.
     */
    private void stopSvgaBackgroundAnimationAndRecoverNormalBackground() {
        playingSvgaBackgroundId.set(-1);
        SVGAImageView backgroundView = dynamicRoomBackground;
        if (backgroundView != null) {
            backgroundView.stopAnimation();
            backgroundView.setVisibility(View.GONE);
        }
        View normalView = mBlurAvatar;
        if (normalView != null) {
            normalView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks one background in priority order: the sharing overlay while the current user shares
     * screen, the owner's avatar for id 0, a local file for id 999, an SVGA animation for layout
     * type 2, otherwise a static background by id. Every branch except SVGA restores the static
     * view first.
     */
    private void setRoomBg() {
        if (ScreenShareManager.isMemberSharing(MasterManager.getMasterId())) {
            stopSvgaBackgroundAnimationAndRecoverNormalBackground();
            mShareScreenSharingLayout.setVisibility(View.VISIBLE);
            return;
        }
        mShareScreenSharingLayout.setVisibility(View.GONE);
        final int bgId = ChatRoomManager.getRoomBgId();
        int layoutType = ChatRoomManager.getRoomLayout();
        if (bgId == 0) {
            stopSvgaBackgroundAnimationAndRecoverNormalBackground();
            ImageLoader2.getAvatarLoader().loadAvatar(mRoom.getOwnerId(), mBlurAvatar);
            return;
        }
        // 999 marks a custom background stored as a local file
        if (bgId == 999 && !TextUtils.isEmpty(RoomUIManager.getWarnText())) {
            stopSvgaBackgroundAnimationAndRecoverNormalBackground();
            // With thumb up enabled the file is set directly by URI without cache eviction;
            // otherwise it goes through the room background loader.
            if (RoomUIManager.isThumbUpEnabled()) {
                beginSetRoomBg(false);
                return;
            }
            ImageLoader2.getRoomBgLoader().loadLocalBg(RoomUIManager.getWarnText(), true, mBlurAvatar);
            return;
        }
        if (layoutType == 2) {
            int playingBgId = playingSvgaBackgroundId.get();
            // An id already requested returns early, so repeated background messages for id 7 load
            // it only once until the id is reset.
            if (playingBgId == bgId) {
                return;
            }
            playingSvgaBackgroundId.set(bgId);
            mBlurAvatar.setVisibility(View.GONE);
            dynamicRoomBackground.setVisibility(View.VISIBLE);
            dynamicRoomBackground.stopAnimation();
            SvgaManager.LoadListener callback = getDynamicRoomBackgroundPlayCallback(dynamicRoomBackground);
            ImageLoader2.getRoomBgLoader().loadSvgaBg(bgId, callback);
            return;
        }
        stopSvgaBackgroundAnimationAndRecoverNormalBackground();
        ImageLoader2.getRoomBgLoader().loadBg(bgId, true, mBlurAvatar);
    }

    /**
     * Treats RoomUIManager.getWarnText() as a local file path. With clearCache the URI is evicted
     * from Fresco's caches first, so a file replaced at the same path is decoded again instead of
     * showing the cached image.
     */
    private void beginSetRoomBg(boolean clearCache) {
        Uri uri = Uri.parse("file://" + RoomUIManager.getWarnText());
        if (clearCache) {
            Fresco.getImagePipeline().evictFromCache(uri);
        }
        mBlurAvatar.setImageURI(uri);
    }

    /**
     * For the current user it opens the live video switch dialog. For another displaying user,
     * Java precedence makes the first branch apply when the current user is owner, or is manager
     * and the target is not the owner; it stops the display and marks it hidden. The second branch
     * does the same and also suspends screen sharing if the target shares screen. A user not
     * displaying is shown again, with sharing resumed and the hidden mark cleared.
     */
    private void toggleVideoIcon(int userId) {
        if (userId == MasterManager.getMasterId()) {
            LiveVideoSwitchDialog.showDialog(this, false);
        } else if (VideoManager.isUserDisplaying(userId) && (ChatRoomManager.isOwnerId(MasterManager.getMasterId())
                || ChatRoomManager.isRoomManager(MasterManager.getMasterId()) && userId != mRoom.getOwnerId())) {
            VideoManager.stopVideoDisplayForUser(userId);
            MemberInfo memberInfo = ChatRoomManager.findMemberInfo(userId);
            if (memberInfo != null) {
                memberInfo.setIsVideoHidden(true);
            }
        } else if (VideoManager.isUserDisplaying(userId)) {
            MemberInfo memberInfo = RoomManagerHub.getZenlaRioManager().getMember(userId);
            if (memberInfo != null && memberInfo.isSharingScreen()) {
                ScreenShareManager.setSuspended(true);
            }
            VideoManager.stopVideoDisplayForUser(userId);
            MemberInfo info = ChatRoomManager.findMemberInfo(userId);
            if (info != null) {
                info.setIsVideoHidden(true);
            }
        } else {
            MemberInfo memberInfo = RoomManagerHub.getZenlaRioManager().getMember(userId);
            if (memberInfo != null && memberInfo.isSharingScreen()) {
                ScreenShareManager.setSuspended(false);
            }
            if (getRoomVideContainerView() != null) {
                getRoomVideContainerView().showVideoByUserId(userId);
            }
            MemberInfo info = ChatRoomManager.findMemberInfo(userId);
            if (info != null) {
                info.setIsVideoHidden(false);
            }
        }
    }

    /**
     * Enters clear mode only when screen sharing or video is active and the pager is visible:
     * hides the pager, and the indicator when a video container exists, flags clear mode, clears
     * danmaku, updates the warning, reports a statistic and refreshes room events. It returns
     * false in every case.
     */
    public boolean fullVideo() {
        if ((ScreenShareManager.isScreenSharing() || VideoManager.isVideoActive())
                && mViewPager.getVisibility() == View.VISIBLE) {
            mViewPager.setVisibility(View.INVISIBLE);

            if (getRoomVideContainerView() != null) {
                getRoomVideContainerView().toggleClearMode(true);
                if (mViewPagerIndicator != null) {
                    mViewPagerIndicator.setVisibility(View.GONE);
                }
            }
            mIsClearMode = true;
            VideoManager.setLocalPreviewReady(true);
            mRoomUI.getSubPresenter(RoomDanmakuUI.class).pauseDanmakuView();
            mRoomUI.getSubPresenter(RoomDanmakuUI.class).clearDanmaku();
            updateChatRoomWarning();
            StatisticsReporter.report(4);
            mVerticalScrollLayout.setIsFullVideo(true);
            RoomDanmakuUI danmakuUI = mRoomUI.getSubPresenter(RoomDanmakuUI.class);
            danmakuUI.clearDanmaku();
            RoomUIManager.setReadyToShow(true);
            mRoomUI.getRoomEventHandler().refreshRoomEvents(mRoomUI.getView(), true);
        }
        return false;
    }

    /**
     * The video container sees each touch first and consumes it when it returns true. An
     * IllegalArgumentException whose message mentions a pointer index is swallowed and the event
     * reported as unhandled; any other one is rethrown.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            ChatRoomVideoContainerView videoContainer = getRoomVideContainerView();
            if (videoContainer != null && videoContainer.dispatchTouchEvent(ev)) {
                return true;
            }
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            if (isPointerIndexException(e)) {
                return false;
            }
            throw e;
        }
    }

    /**
     * True if the exception reports an out-of-range pointer index.
     */
    private static boolean isPointerIndexException(IllegalArgumentException e) {
        String message = e.getMessage();
        return message != null && message.toLowerCase(Locale.ROOT).contains("pointerindex");
    }

    /**
     * Reverses fullVideo when the pager is hidden and returns true; when the pager is already
     * visible it only clears the ready-to-show flag and returns false. Danmaku resumes only if the
     * main room fragment is user visible, and onKeyDown uses the result to consume the back key.
     */
    public boolean cancelFullVideo() {
        boolean result = false;
        RoomUIManager.setReadyToShow(false);
        if (mViewPager.getVisibility() != View.VISIBLE) {
            RoomUIManager.setPendingSeat(false);
            mViewPager.setVisibility(View.VISIBLE);
            if (getRoomVideContainerView() != null) {
                getRoomVideContainerView().toggleClearMode(false);
                if (mViewPagerIndicator != null) {
                    mViewPagerIndicator.setVisibility(View.VISIBLE);
                }
            }
            mIsClearMode = false;
            VideoManager.setLocalPreviewReady(false);
            if (mRoomUI.getUserVisibleHint()) {
                mRoomUI.getSubPresenter(RoomDanmakuUI.class).resumeDanmakuView();
            }
            updateChatRoomWarning();
            mRoomUI.getSubPresenter(ScrawlPresenter.class).showScrawlLayout();
            mVerticalScrollLayout.setIsFullVideo(false);
            mRoomUI.getRoomEventHandler().refreshRoomEvents(mRoomUI.getView(), false);
            result = true;
        }
        return result;
    }

    /**
     * Always dismisses the waiting dialog and sends 40120016; finishing the activity depends on
     * the flag.
     */
    private void finishAll(boolean finishActivity) {
        dismissWaitingDialog();
        if (finishActivity) {
            finish();
        }
        MessageProxy.sendEmptyMessage(40120016);
    }

    /**
     * Besides finishing, marks the screen finished, posts video list suspension to run after the
     * current message, and clears the speak-limited flag.
     */
    @Override
    public void finish() {
        super.finish();
        mHasBeenFinish = true;
        Dispatcher.delayRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoManager.suspendVideoList();
            }
        }, 0L);
        RoomUIManager.setSpeakLimited(false);
    }

    @Override
    public void navigateToMainScreen() {
        // Index 1 is the main room page in both layout directions.
        mViewPager.setCurrentItem(1);
    }

    /**
     * Moves to the page before the given fragment. The first page gives -1 and nothing happens; a
     * fragment not in the adapter leaves index 0, so the pager animates to page 0.
     */
    @Override
    public void navigateToLeft(Fragment fragment) {
        int index = 0;
        for (int i = 0, size = mAdapter.getCount(); i < size; i++) {
            if (mAdapter.getFragment(i) == fragment) {
                index = i - 1;
                break;
            }
        }
        if (index >= 0) {
            mViewPager.setCurrentItem(index, true);
        }
    }

    /**
     * Moves to the page after the given fragment. The last page gives the page count and nothing
     * happens; a fragment not in the adapter leaves index 0, so the pager animates to page 0.
     */
    @Override
    public void navigateToRight(Fragment fragment) {
        int index = 0;
        for (int i = 0, size = mAdapter.getCount(); i < size; i++) {
            if (mAdapter.getFragment(i) == fragment) {
                index = i + 1;
                break;
            }
        }
        if (index < mAdapter.getCount()) {
            mViewPager.setCurrentItem(index, true);
        }
    }

    /**
     * Back key order: swallowed while ChatRoomManager.isMuted() is true, then leaves clear mode,
     * then lets the current page's KeyDownListener consume it, then returns to the home page; only
     * on the home page does the default back handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (ChatRoomManager.isMuted()) {
                return true;
            }
            if (cancelFullVideo()) {
                return true;
            }
            if (mAdapter != null) {
                Fragment fragment = mAdapter.getFragment(mViewPager.getCurrentItem());
                if (fragment != null && fragment instanceof KeyDownListener
                        && ((KeyDownListener) fragment).onKeyDown(keyCode, event)) {
                    return true;
                }
            }
            if (mViewPager.getCurrentItem() != mRoomUIIndex) {
                mViewPager.setCurrentItem(mRoomUIIndex, true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Result 0 hides the retry overlay, restores room and video state, re-registers the connected
     * message set and sends 40120242; any other result only refreshes the hint.
     */
    private void chatRoomReconnectResult(int result) {
        if (result == 0) {
            mRetryView.setVisibility(View.GONE);
            onReconnect();
            unregisterMessages(mReconnectMessages);
            registerMessages(mMessage);
            MessageProxy.sendEmptyMessage(40120242);
        } else {
            updateChatRoomReconnectProgress();
        }
    }

    /**
     * Always hides the overlay; only result 6 builds a dialog, passing who to setMessage. The
     * rejoin button is added only for a non-owner who is online with a network connection, and it
     * leaves, joins the same room id and sends 40120033; the other button leaves and sends
     * 40120017.
     */
    private void chatRoomReconnectTerminated(int result, int who) {
        mRetryView.setVisibility(View.GONE);
        if (result == 6) {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
            builder.setTitle(R.string.common_prompt);
            builder.setMessage(who);
            if (mRoom != null && mRoom.getOwnerId() != MasterManager.getMasterId()
                    && MasterManager.isUserOnline()
                    && NetworkHelper.isConnected(AppContext.getApplication())) {
                builder.setPositiveButton(R.string.chat_room_rejoin,
                        (dialog, which) -> {
                            finishAll(true);
                            ChatRoomManager.joinRoomById(mRoom.getId());
                            MessageProxy.sendEmptyMessage(40120033);
                        });
            }

            builder.setNegativeButton(R.string.vst_string_common_new_i_known,
                    (dialog, which) -> {
                        finishAll(true);
                        MessageProxy.sendMessage(40120017, -1, Boolean.TRUE);
                    });
            builder.create().show();
        }
    }

    /**
     * The help link is shown for any retry hint except the wait-for-network string.
     */
    private void updateChatRoomReconnectProgress() {
        mRetryTextView.setText(RoomReconnect.getRetryHint());
        if (!RoomReconnect.getRetryHint()
                .equals(AppContext.getApplication().getString(R.string.vst_string_chat_room_retry_wait_network))) {
            mRetryHelpTextView.setVisibility(View.VISIBLE);
        } else {
            mRetryHelpTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Warnings appear only in clear mode: active video in a room with a non-zero limit type adds
     * one text, interrupted room audio adds another, both can be joined, and an empty result hides
     * the view.
     */
    private void updateChatRoomWarning() {
        if (mIsClearMode) {
            String warn = "";
            if (VideoManager.isVideoActive() && mRoom.getLimitType() != 0) {
                warn += getString(R.string.vst_string_video_sms_tips);
            }
            if (AudioSingletonProvider.getNormalRoomAudio().isInterrupted()) {
                warn += getString(R.string.audio_has_interrupted);
            }
            if (TextUtils.isEmpty(warn)) {
                mRoomWarningView.setVisibility(View.GONE);
            } else {
                mRoomWarningView.setText(warn);
                mRoomWarningView.setVisibility(View.VISIBLE);
            }
        } else {
            mRoomWarningView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the reconnect close button is handled here: it hides itself and asks RoomReconnect
        // to exit the room.
        if (v.getId() == R.id.waiting_dialog_close) {
            mRetryCloseView.setVisibility(View.GONE);
            RoomReconnect.exitRoomOnReconnectClick();
        }
    }

    /**
     * Sends 40120016, shows the overlay with its close button, and swaps the message sets;
     * chatRoomReconnectResult reverses the swap on success.
     */
    private void startChatRoomReconnect() {
        MessageProxy.sendEmptyMessage(40120016);
        mRetryView.setVisibility(View.VISIBLE);
        mRetryCloseView.setVisibility(View.VISIBLE);
        unregisterMessages(mMessage);
        registerMessages(mReconnectMessages);
    }

    @Override
    public boolean isViewPagerCanScrollble() {
        return mViewPager.getCanScrollable();
    }

    @Override
    public int getCurrentIndex() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public boolean isLeftScreen() {
        return getCurrentIndex() == 0;
    }

    @Override
    public boolean isMainScreen() {
        return getCurrentIndex() == 1;
    }

    @Override
    public boolean isRightScreen() {
        return getCurrentIndex() == 2;
    }

    /**
     * Changes visibility only while the main page is current; hiding uses INVISIBLE, so the
     * indicator keeps its space in the layout.
     */
    @Override
    public void setIndicatorVisible(boolean visible) {
        if (mViewPagerIndicator != null && isMainScreen()) {
            mViewPagerIndicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * A running scrawl countdown overrides canScroll true for both pagers. Vertical movement is
     * allowed only when scrolling is allowed, no countdown runs and the main page is current; for
     * example canScroll true on page 0 still bans it.
     */
    @Override
    public void setViewPagerCanScrollable(boolean canScroll) {
        mViewPager.setCanScrollable(canScroll && !RoomUIManager.hasScrawlCountdown());
        mVerticalScrollLayout.setIsBanMoveView(canScroll && !RoomUIManager.hasScrawlCountdown() && getCurrentIndex() == 1 ? false : true);
    }

    /**
     * Inflates the stub on the first call and binds its views; later calls only make the layout
     * visible. The text is set on every call once the text view exists.
     */
    @Override
    public void showCountdownView(String countdownText) {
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
            mShareScreenCountdownTextView.setText(countdownText);
        }
    }

    @Override
    public void showVideoByUserId(int userId) {
        if (getRoomVideContainerView() != null) {
            getRoomVideContainerView().showVideoByUserId(userId);
        }
    }

    @Override
    public void dismissCountdownView() {
        // Hides the countdown but keeps the inflated layout for reuse by showCountdownView.
        if (mShareScreenCountdownLayout != null) {
            mShareScreenCountdownLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeScreenBgToSharing() {
        // Both share screen callbacks recompute through setRoomBg, which picks the sharing overlay
        // from the current share state.
        setRoomBg();
    }

    @Override
    public void recoverScreenBg() {
        setRoomBg();
    }

    @Override
    public void registerShareScreenMessages(int... messages) {
        // Lets the share screen controller add its own ids to the messages this activity receives.
        registerMessages(messages);
    }

    /**
     * On an ACTION_CALL broadcast whose call_reason is system_talking or app_incoming, closes the
     * current user's video when that user is sharing video.
     */
    @Override
    protected void onReceiveBroadcast(Context context, Intent intent) {
        if (intent.getAction().equals("ACTION_CALL")) {
            String stopVideo = intent.getStringExtra("call_reason");
            if (stopVideo.equals("system_talking") || stopVideo.equals("app_incoming")) {
                MemberInfo memberInfo = ChatRoomManager.findMemberInfo(MasterManager.getMasterId());
                if (null != memberInfo && memberInfo.isSharingVideo()) {
                    ChatRoomVideoHelper.closeVideo(MasterManager.getMasterId());
                }
            }
        }
    }

    /**
     * Implemented by pager pages; onKeyDown asks only the current page, after clear mode has been
     * left and before returning to the home page.
     */
    public interface KeyDownListener {
        // 监听返回键，如果处理了，返回True，未处理False
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

}
