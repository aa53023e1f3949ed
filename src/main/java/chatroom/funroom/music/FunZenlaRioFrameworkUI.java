/*
 * Hosts a music room as a three-page horizontal pager (info page, room page, right-side panel,
 * with the two side pages swapped for right-to-left layouts) nested inside a vertical pager that
 * swipes to neighbouring rooms. The room background is either a static image or a looping SVGA
 * animation, chosen by the room type's background type; messages registered in onCreate and routed
 * through handleMessage reload the background or close the room. PageScrollListener stashes the
 * three fragments' messages when a drag starts and unstashes the page it lands on, and it pauses,
 * resumes or clears danmaku. A roulette dialog driven by a ViewModel is shown only on the room
 * page and is otherwise deferred until scrolling ends there. Fast-game intent extras are read in
 * onCreate and acted on once, 600 ms after a resume.
 */
package chatroom.funroom.music;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.gift.ImageLoader2;

import app.game.GameRoomConfigCache;
import app.game.GameRoomJoiner;

import apprentice.ornament.ShareHelper;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.FunRoomManager;
import app.chatroom.room.RoomLauncher;
import app.chatroom.room.RoomUIManager;

import app.context.AppContext;

import app.playlist.PlaylistManager;

import app.refresh.state.RefreshState;

import app.roulette2.RouletteStepViewModel;
import app.roulette2.RouletteViewModel3;

import app.room.ui.RoomDanmakuUI;
import app.room.ui.RoomGameSubPresenter;

import toast.ToastUtils;

import client.ClientHolder;

import logging.Logger2;

import common.svga.SvgaManager;
import common.widget.PositionCallback;
import common.widget.VerticalViewPager;

import chatroom.core.BaseRoomFrameworkActivity;
import chatroom.core.RoomFrameworkUI;
import chatroom.core.RoomInfoUI;
import chatroom.core.RoomRightUINew;
import chatroom.core.model.FunRoomTypeListBean;
import chatroom.core.model.Room;
import chatroom.core.widget.VerticalPagerHelper;
import chatroom.core.widget.RoomViewPager;
import chatroom.core.widget.YWViewPagerIndicatorLayout;
import chatroom.roulette.RouletteDialog;
import chatroom.roulette.RouletteRoomRouletteDialogViewModel;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.SimpleFragmentPagerAdapter;
import cn.velmeria.lmkit.utils.RtlUtils;
import cn.velmeria.pengpeng.R;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.opensource.svgaplayer.SVGAImageView;

import image.svga.SvgaCallbackInfo;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import login.GuideUI;

/**
 *
 *娱乐音乐房框架UI
 */

public class FunZenlaRioFrameworkUI extends BaseRoomFrameworkActivity {

    /**
     * Fragments implementing this get the back key before the pager falls back to the room page;
     * returning true consumes the key.
     */
    public interface KeyDownHandler {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    /**
     * Assigned in checkRegisterRouletteObserve, which runs after the content view has been
     * inflated.
     */
    private RouletteRoomRouletteDialogViewModel rouletteStateViewModel;
    private WebImageProxyView mBackgroundView;
    /**
     * -1 means no SVGA background is playing; it is reset to -1 on load error, in onStop and
     * whenever the static background is restored.
     */
    private AtomicInteger playingSvgaBackgroundId = new AtomicInteger(-1);
    private SVGAImageView dynamicRoomBackground;
    /**
     * Cached listener built lazily by getDynamicRoomBackgroundPlayCallback and set to null in
     * onStop, so the next start builds a fresh one.
     */
    private SvgaManager.LoadListener dynamicRoomBackgroundPlayCallback;
    /**
     * Set when a YES roulette decision arrives while a side page is showing; read and cleared by
     * showRouletteDialogOnEndScrollIfNeeded once the pager settles on page 1.
     */
    private boolean shouldShowRouletteDialogWhenBackToMainScreen;
    /**
     * Read from the intent; 1 means a fast game is pending, and checkFastGame resets it to 0
     * before starting the game so it runs at most once.
     */
    int isFastGame;
    /**
     * Game whose config is fetched by selectGame when a fast game is pending.
     */
    int gameId;

    /**
     * Kept public and argument-free because Android creates activities by reflection through this
     * constructor.
     */
    @Keep
    public FunZenlaRioFrameworkUI() {
    }

    /**
     * Room page fragment at index 1; its game and danmaku sub presenters are queried during paging
     * and on back.
     */
    private FunZenlaRioUI mZenlaRioUI;
    private RoomInfoUI mRoomInfoUI;
    private RoomRightUINew mRoomRightUI;
    private RoomViewPager mViewPager;
    private YWViewPagerIndicatorLayout mViewPagerIndicator;
    private VerticalViewPager mVerticalScrollLayout;
    private Room mRoom;
    private static final String TAG = "RoomFrameWorkUI";
    private int mZenlaRioUIIndex;
    /**
     * Holds the three fragments in pager order and maps a page index back to its fragment for the
     * back key and the navigate methods.
     */
    private SimpleFragmentPagerAdapter mSimpleAdapter;

    /**
     * Message ids registered in onCreate; handleMessage switches on these values.
     */
    private int[] mMessage = new int[]{
            40120012,
            40120004,
            40120012,
            40120033,
            40000016,
            40140031,
            40121040,
            40121039,
            40120241,
            40120242,
            40120317,
            40120264,
            40120265,
            40120225,
            40120310,
    };

    /**
     * Makes the setup in onWindowFocusChanged run only on the first gain of focus.
     */
    private boolean mHasLazyInit;

    /**
     * Returns a listener that reads the view through the weak reference on each callback, so a
     * collected view is simply skipped.
     */
    private SvgaManager.LoadListener createDynamicBackgroundPlayCallback(final SVGAImageView dynamicRoomBackground) {
        //由于将该对象传递给加载动画作为回调对象, 该回调对象可能持有SVGAImageView对象, 从而造成内存泄漏
        WeakReference<SVGAImageView> ref = new WeakReference<>(dynamicRoomBackground);
        return new SvgaManager.LoadListener() {

            @Override
            public void onComplete(SvgaCallbackInfo svgaInfo) {
                SVGAImageView dynamicRoomBackground = ref.get();
                // The visibility check stops a load that finishes after the static background was
                // restored (which hides this view) from starting the animation.
                if (null != dynamicRoomBackground && dynamicRoomBackground.getVisibility() == View.VISIBLE) {
                    dynamicRoomBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    dynamicRoomBackground.setImageDrawable(svgaInfo.getSvgaDrawable());
                    dynamicRoomBackground.setLoops(-1);
                    dynamicRoomBackground.startAnimation();
                }
            }

            @Override
            public void onError() {
                // A failed load only clears the playing id; the view is left as it was.
                playingSvgaBackgroundId.set(-1);
            }
        };
    }

    @Override
    protected void onPreInitView() {
        super.onPreInitView();
        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        isFastGame = intent.getIntExtra("isFastGame", 0);
        gameId = intent.getIntExtra("gameId", 0);
        mRoom = ChatRoomManager.getRoom();
        // The extras are removed right after being read, so later reads of this intent see no
        // pending fast game.
        intent.removeExtra("isFastGame");
        intent.removeExtra("gameId");
        // The music room is always at index 1, the middle page. The initial page, the indicator
        // and the back-key fallback all use this index.
        mZenlaRioUIIndex = 1;
        setContentView(R.layout.ui_fun_music_room_framework);
        // Without this registration handleMessage would not receive the ids in mMessage.
        registerMessages(mMessage);
        RoomUIManager.setReconnecting(false);
        hideNavigation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        RoomUIManager.setRoomOpen(false);
        // 动态背景
        FunRoomManager funRoomManager = FunRoomManager.INSTANCE;
        // onStop stops the animation and drops the cached listener, so a type 2 background is
        // reloaded here on every start; the null check on the view skips this until onInitView has
        // found it.
        FunRoomTypeListBean roomTypeInfo = funRoomManager.getRoomHeatById(ChatRoomManager.getSceneId());
        if (roomTypeInfo != null && dynamicRoomBackground != null && roomTypeInfo.getBackgroundType() == 2) {
            SvgaManager.LoadListener callback = getDynamicRoomBackgroundPlayCallback(dynamicRoomBackground);
            // Right-to-left layouts use the right file name and others the left one, the same rule
            // setThemeBg applies.
            String backgroundName = RtlUtils.isRTL() ? roomTypeInfo.getBackgroundRightFileName() : roomTypeInfo.getBackgroundLeftFileName();
            ImageLoader2.getInstance().loadSvga(backgroundName, callback);
        }
    }

    /**
     * The view argument is used only when no listener is cached, that is on the first call after
     * creation or after onStop; later calls reuse the cached listener and its view.
     */
    private SvgaManager.LoadListener getDynamicRoomBackgroundPlayCallback(final SVGAImageView dynamicRoomBackground) {
        if (dynamicRoomBackgroundPlayCallback == null) {
            dynamicRoomBackgroundPlayCallback = createDynamicBackgroundPlayCallback(dynamicRoomBackground);
        }
        return dynamicRoomBackgroundPlayCallback;
    }

    @Override
    protected void onResume() {
        // Passing 0 for both animations removes the transition animation when the activity comes
        // back.
        overridePendingTransition(0, 0);
        super.onResume();
        // Runs after every resume, but checkFastGame acts only while isFastGame is still 1.
        Dispatcher.delayRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkFastGame();
            }
        }, 600);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playingSvgaBackgroundId.set(-1);
        dynamicRoomBackgroundPlayCallback = null;
        if (dynamicRoomBackground != null) {
            dynamicRoomBackground.stopAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These lists are held in shared LiveData, so they are set to null here and later
        // observers receive null instead of this room's lists.
        PlaylistManager.playlistLiveData.setValue(null);
        PlaylistManager.collectsLiveData.setValue(null);
    }

    @Override
    public boolean isMainScreen() {
        // Index 1 is the room page in both layout directions, because right-to-left mode swaps
        // only the two side fragments.
        return getCurrentIndex() == 1;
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
    public boolean isViewPagerCanScrollble() {
        return super.isViewPagerCanScrollble();
    }

    @Override
    public int getCurrentIndex() {
        // Requires mViewPager, which onInitView assigns; calling this earlier fails.
        return mViewPager.getCurrentItem();
    }

    @Override
    protected void onInitData() {
        initViewpager();
        setRoomBg();
        observeDataSources();
        updateRoomNameAndTopic();
    }

    @Override
    protected void onInflateContentView(@NonNull View contentView) {
        super.onInflateContentView(contentView);
        // Posting defers the observer registration to the content view's message queue, after the
        // current inflation step has finished.
        contentView.post(this::checkRegisterRouletteObserve);
    }

    private void checkRegisterRouletteObserve() {
        // Scoped to this activity, and observed with the activity as lifecycle owner, so updates
        // stop when the activity is destroyed.
        rouletteStateViewModel =
                new ViewModelProvider(this)
                        .get(RouletteRoomRouletteDialogViewModel.class);
        rouletteStateViewModel
                .getRoomState()
                .observe(
                        this,
                        decision -> {
                            showRouletteDialogIfNeeded(decision);
                        });
    }

    /**
     * NO is ignored, and an existing RouletteDialog blocks a second one. Off the room page a YES
     * is remembered for later, while MAYBE is dropped. On the room page the dialog is shown.
     */
    private void showRouletteDialogIfNeeded(
            @NonNull RouletteStepViewModel.Decision decision) {
        if (decision == RouletteStepViewModel.Decision.NO) {
            return;
        }
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof RouletteDialog) {
                return;
            }
        }
        boolean mainScreen = isMainScreen();
        if (!mainScreen) {
            if (decision == RouletteStepViewModel.Decision.YES) {
                shouldShowRouletteDialogWhenBackToMainScreen = true;
            }
            return;
        }
        new RouletteDialog()
                .show(this, this.getClassName());
    }

    /**
     * The flag is cleared before the checks, so each deferral gets one attempt. A NONE step shows
     * nothing, and so does a RESULT step equal to the pending step. Any other state calls
     * showRouletteDialogIfNeeded with MAYBE, which shows the dialog because this runs from the
     * page 1 branch of onEndScroll.
     */
    private void showRouletteDialogOnEndScrollIfNeeded() {
        if (shouldShowRouletteDialogWhenBackToMainScreen) {
            shouldShowRouletteDialogWhenBackToMainScreen = false;
            RouletteViewModel3 rouletteViewModel = ClientHolder.getRoulette();
            RefreshState pendingStep = rouletteViewModel.getPendingStepFlow().getValue();
            RefreshState step = rouletteViewModel.getStepFlow().getValue();
            if (step == RefreshState.NONE) {
                return;
            }
            if (step == RefreshState.RESULT && pendingStep == step) {
                return;
            }
            showRouletteDialogIfNeeded(RouletteStepViewModel.Decision.MAYBE);
        }
    }

    @Override
    public void setViewPagerCanScrollable(boolean canMoveView) {
        // The two pagers are kept in sync: when horizontal paging is turned off, vertical room
        // swiping is banned too.
        mViewPager.setCanScrollable(canMoveView);
        mVerticalScrollLayout.setIsBanMoveView(!canMoveView);
    }

    @Override
    public void setIndicatorVisible(boolean visible) {
        if (mViewPagerIndicator != null) {
            // INVISIBLE keeps the indicator's layout space, so the pages do not shift.
            mViewPagerIndicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected void onInitView() {
        mViewPager = findViewById(R.id.music_room_framework_viewpager);
        mBackgroundView = findViewById(R.id.music_room_framework_blur_avatar);
        dynamicRoomBackground = findViewById(R.id.music_room_framework_svga_background);
        mViewPagerIndicator = findViewById(R.id.chat_room_viewpager_pagerindicator);
        mVerticalScrollLayout = $(R.id.root_layout);
        // Positions the vertical pager on its second screen; onWindowFocusChanged repeats this
        // once the window first has focus.
        mVerticalScrollLayout.setIsBanScroll(true);
        VerticalPagerHelper.scrollToSecondScreen(mVerticalScrollLayout);
        mVerticalScrollLayout.setPageListener(new PositionCallback() {
            @Override
            public void onFinished() {
                MessageProxy.sendEmptyMessage(40120318);
            }

            @Override
            public void onPositionChanged(int index, int position, int positionOffset) {
                // An unchanged position means no room switch.
                if (position == index) {
                    return;
                }
                // Moving to a larger index passes false and moving to a smaller one passes true,
                // each with the pixel offset.
                if (index > position) {
                    RoomLauncher.enterTempRoom(FunZenlaRioFrameworkUI.this, false, positionOffset);
                } else {
                    RoomLauncher.enterTempRoom(FunZenlaRioFrameworkUI.this, true, positionOffset);
                }
            }
        });
    }

    /**
     * Links the horizontal pager to the fragments' message stashing, the danmaku view and the
     * vertical pager's move ban.
     */
    private class PageScrollListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Logger2.info(TAG, "onPageSelected, position = " + position);
            // onEndScroll also runs when the scroll state returns to idle, so a page that is
            // selected and then settles is unstashed twice.
            onEndScroll(position);
            mViewPagerIndicator.setCurrentIndex(position);
            // If a game is active on the room page, horizontal paging and the indicator are turned
            // off, which keeps the user on that page.
            if (position == 1) {
                RoomGameSubPresenter roomGameSubPresenter =
                        mZenlaRioUI.getSubPresenter(RoomGameSubPresenter.class);
                if (roomGameSubPresenter != null && roomGameSubPresenter.isGameActive()) {
                    setViewPagerCanScrollable(false);
                    setIndicatorVisible(false);
                }
            }
            // The soft keyboard is hidden on every page change.
            ActivityHelper.hideSoftInput(FunZenlaRioFrameworkUI.this);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Logger2.info(TAG, "onPageScrollStateChanged, state = " + state);
            // May be null, so every danmaku call below is guarded.
            RoomDanmakuUI roomDanmakuSubPresenter =
                    mZenlaRioUI.getSubPresenter(RoomDanmakuUI.class);
            // On idle the landed page is unstashed, and danmaku resumes on page 1 or is cleared
            // elsewhere; a drag stashes messages, and any non-idle state on page 1 pauses danmaku.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                onEndScroll(mViewPager.getCurrentItem());
                if (roomDanmakuSubPresenter != null) {
                    if (mViewPager.getCurrentItem() == 1) {
                        roomDanmakuSubPresenter.resumeDanmakuView();
                    } else {
                        roomDanmakuSubPresenter.clearDanmaku();
                    }
                }
            } else {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    onStartScroll(getCurrentIndex());
                }
                if (mViewPager.getCurrentItem() == 1
                        && roomDanmakuSubPresenter != null) {
                    roomDanmakuSubPresenter.pauseDanmakuView();
                }
            }
        }

        /**
         * All three fragments stash their messages whatever the index; the argument is only
         * logged.
         */
        private void onStartScroll(int currentIndex) {
            Logger2.debug(TAG, "onStartScroll, targetPosition = " + currentIndex, false);
            mZenlaRioUI.willStashMessages();
            mRoomRightUI.willStashMessages();
            mRoomInfoUI.willStashMessages();
        }

        private void onEndScroll(int position) {
            Logger2.debug(TAG, "onEndScroll, position = " + position, false);
            // The side cases mirror the order set in initViewpager: page 0 is the info page in
            // left-to-right mode and the right panel in right-to-left mode. Vertical room swiping
            // is allowed only on page 1.
            switch (position) {
                case 0:
                    if (!RtlUtils.isRTL()) {
                        mRoomInfoUI.unstashMessages();
                    } else {
                        mRoomRightUI.unstashMessages();
                    }
                    mVerticalScrollLayout.setIsBanMoveView(true);
                    break;
                case 1:
                    mZenlaRioUI.unstashMessages();
                    mVerticalScrollLayout.setIsBanMoveView(false);
                    showRouletteDialogOnEndScrollIfNeeded();
                    break;
                case 2:
                    if (RtlUtils.isRTL()) {
                        mRoomInfoUI.unstashMessages();
                    } else {
                        mRoomRightUI.unstashMessages();
                    }
                    mVerticalScrollLayout.setIsBanMoveView(true);
                    break;
                default:
                    break;
            }
        }
    }

    private void initViewpager() {
        // New fragment instances are created on each call and placed in layout-direction order.
        mZenlaRioUI = new FunZenlaRioUI();
        mRoomInfoUI = new RoomInfoUI();
        mRoomRightUI = new RoomRightUINew();

        List<Fragment> fragments = new ArrayList<>();
        if (!RtlUtils.isRTL()) {
            fragments.add(mRoomInfoUI);
            fragments.add(mZenlaRioUI);
            fragments.add(mRoomRightUI);
        } else {
            fragments.add(mRoomRightUI);
            fragments.add(mZenlaRioUI);
            fragments.add(mRoomInfoUI);
        }
        // With the limit equal to the page count (3), every page stays alive once created, so
        // stashed messages and fragment state persist across swipes.
        mViewPager.setOffscreenPageLimit(fragments.size()); // 设置 ViewPager 懒加载的范围
        mSimpleAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setOnPageChangeListener(new PageScrollListener());
        mViewPager.setAdapter(mSimpleAdapter);
        mViewPager.setCurrentItem(mZenlaRioUIIndex, false);
        // The indicator is built with the page count and starts on the room page's index.
        mViewPagerIndicator.setIndicators(R.drawable.icon_room_viewpager_indicator_selected,
                R.drawable.icon_room_viewpager_indicator_unselected, fragments.size(), mZenlaRioUIIndex);
    }

    /**
     * The back key is handled in order: leaving full video first, then the current fragment's
     * handler, then returning to the room page. A fragment that implements KeyDownHandler is never
     * asked as a KeyDownListener.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (cancelFullVideo()) {
                    return true;
                }
                Fragment currentFragment = mSimpleAdapter.getFragment(mViewPager.getCurrentItem());
                if (currentFragment != null && currentFragment instanceof KeyDownHandler) {
                    if (((KeyDownHandler) currentFragment).onKeyDown(keyCode, event)) {
                        return true;
                    }
                } else if (currentFragment != null && currentFragment instanceof RoomFrameworkUI.KeyDownListener) {
                    if (((RoomFrameworkUI.KeyDownListener) currentFragment).onKeyDown(keyCode, event)) {
                        return true;
                    }
                }

                if (mViewPager.getCurrentItem() != mZenlaRioUIIndex) {
                    mViewPager.setCurrentItem(mZenlaRioUIIndex, true);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean cancelFullVideo() {
        // A hidden pager marks full-video mode; showing it again and resuming danmaku ends that
        // mode, and true tells onKeyDown the back key was used.
        if(mViewPager.getVisibility() != View.VISIBLE){
            mViewPager.setVisibility(View.VISIBLE);
            RoomDanmakuUI roomDanmakuUI = mZenlaRioUI.getSubPresenter(RoomDanmakuUI.class);
            roomDanmakuUI.resumeDanmakuView();
            return true;
        }
        return false;
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Always returns false, including for the ids it handled.
        switch (msg.what) {
            case 40000016:
                // The toast appears only for this arg1 code with arg2 equal to 0.
                if (msg.arg1 == 1020047 && msg.arg2 == 0) {
                    showToast(R.string.vst_string_common_contain_sensitive_word);
                }
                break;

            case 40120004:
            case 40120033:
                finishAll();
                break;

            case 40120012:
                finishAll();
                break;

            case 40121039:
                // The background reloads only for a nonzero arg1.
                if(msg.arg1 != 0){
                    setRoomBg();
                }
                break;

            case 40120241:
                if(msg.arg1 == 0){
                    RoomUIManager.setBackgroundAndFlush(false);
                }
                break;

            case 40120225:
                setRoomBg();
                break;
            case 40120264:
                setRoomBg();
                break;
            case 40120265:
                setRoomBg();
                break;
            case 40121040:
                setRoomBg();
                break;

            case 40120310:
                // Stops any SVGA background, then reloads the static image with the cache entry
                // evicted.
                stopSvgaBackgroundAnimationAndRecoverNormalBackground();
                beginSetRoomBg(true);
                break;

            case 40120317:
                finish();
                break;

            case 40140031:
                int type = msg.arg1;
                // Only type 2 shows the tip.
                if (type == 2) {
                    ToastUtils.showResourceDefault(R.string.task_like_newbie_finish_tip);
                }
                break;

            default:
                break;
        }
        return false;
    }

    private void finishAll() {
        dismissWaitingDialog();
        finish();
        // Closes first, then branches on the master's user id: 0 opens GuideUI and sends one
        // message, and any other id sends a different message.
        if (MasterManager.getMaster().getUserId() == 0) {
            GuideUI.startActivity(this);
            MessageProxy.sendEmptyMessage(40000013);
        } else {
            MessageProxy.sendEmptyMessage(40120016);
        }
    }

    /**
     * 设置房间背景
     */
    private void setRoomBg() {
        // Uses the cached room type when present, otherwise fetches it asynchronously; a null
        // result shows a poor-network toast and leaves the background unchanged. The callback
        // returns null because its function type needs a return value.
        FunRoomManager funRoomManager = FunRoomManager.INSTANCE;
        FunRoomTypeListBean roomTypeInfo = funRoomManager.getRoomHeatById(ChatRoomManager.getSceneId());
        if(roomTypeInfo == null){
            funRoomManager.getRoomHeat(ChatRoomManager.getSceneId(), bean -> {
                if(bean == null){
                    ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_localized_current_network_is_poor));
                }else{
                    setThemeBg(bean);
                }
                return null;
            });
        }else {
            setThemeBg(roomTypeInfo);
        }
    }

    /**
     * SVGA背景需要加载特定资源显示,普通图片背景可以直接传递链接显示
     * @param roomTypeInfo 房间的属性信息
     */
    private void setThemeBg(FunRoomTypeListBean roomTypeInfo) {
        // Type 1 shows a static image and type 2 an SVGA animation; any other type leaves the
        // background as it is.
        if (roomTypeInfo.getBackgroundType() == 1) {
            stopSvgaBackgroundAnimationAndRecoverNormalBackground();
            String backgroundName = RtlUtils.isRTL() ? roomTypeInfo.getBackgroundRightFileName() : roomTypeInfo.getBackgroundLeftFileName();
            String filePath = FunRoomManager.INSTANCE.getThemeResUrl(backgroundName);
            ImageLoader2.getInstance().displayImage(filePath, true, mBackgroundView);
        } else if (roomTypeInfo.getBackgroundType() == 2) {
            // Shows the SVGA view and hides the static one before loading, because the load
            // listener starts playback only when the view is visible.
            if (dynamicRoomBackground != null) {
                dynamicRoomBackground.setVisibility(View.VISIBLE);
            }
            if (mBackgroundView != null) {
                mBackgroundView.setVisibility(View.GONE);
            }
            SvgaManager.LoadListener callback = getDynamicRoomBackgroundPlayCallback(dynamicRoomBackground);
            String backgroundName = RtlUtils.isRTL() ? roomTypeInfo.getBackgroundRightFileName() : roomTypeInfo.getBackgroundLeftFileName();
            ImageLoader2.getInstance().loadSvga(backgroundName, callback);
        }
    }

    /**
     * Reverses what setThemeBg does for type 2: stops and hides the SVGA view and shows the static
     * background.
     */
    private void stopSvgaBackgroundAnimationAndRecoverNormalBackground() {
        playingSvgaBackgroundId.set(-1);
        if (this.dynamicRoomBackground != null) {
            dynamicRoomBackground.stopAnimation();
            this.dynamicRoomBackground.setVisibility(View.GONE);
        }
        if (mBackgroundView != null) {
            mBackgroundView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置房间背景是否刷新（true则刷新，false：背景路径一样也会用内存中图片恢复）
     */
    private void beginSetRoomBg(boolean isReconnecting) {
        Uri uri = Uri.parse("file://" + RoomUIManager.getWarnText());
        if (isReconnecting) {
            Fresco.getImagePipeline().evictFromCache(uri);
        }
        mBackgroundView.setImageURI(uri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for these three request codes are forwarded as a message carrying the request
        // code, result code and data; every result also goes to ShareHelper.
        if (requestCode == 20088 || requestCode == 32765 || requestCode == 32667) {
            MessageProxy.sendMessage(40120065, requestCode, resultCode, data);
        }
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void facebookShare() {
        ShareHelper.initFacebookShare(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void navigateToLeft(Fragment currentFragment) {
        // If the fragment is not found the target stays 0. For example, a fragment at index 1
        // moves the pager to 0, while one at 0 gives -1 and nothing happens.
        int targetIndex = 0;
        for (int i = 0; i < mSimpleAdapter.getCount(); i++) {
            if (mSimpleAdapter.getFragment(i) == currentFragment) {
                targetIndex = i - 1;
                break;
            }
        }
        if (targetIndex >= 0) {
            mViewPager.setCurrentItem(targetIndex, true);
        }
    }

    /**
     * Does nothing in this activity.
     */
    @Override
    public void navigateToMainScreen() {
    }

    @Override
    public void navigateToRight(Fragment currentFragment) {
        // If the fragment is not found the target stays 0, which is less than the count, so the
        // pager moves to page 0. A fragment at index 2 gives 3, which is not less than 3, so
        // nothing happens.
        int targetIndex = 0;
        for (int i = 0; i < mSimpleAdapter.getCount(); i++) {
            if (mSimpleAdapter.getFragment(i) == currentFragment) {
                targetIndex = i + 1;
                break;
            }
        }
        if (targetIndex < mSimpleAdapter.getCount()) {
            mViewPager.setCurrentItem(targetIndex, true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On the first gain of focus the vertical pager is repositioned, and room swiping is
        // banned while a scrawl is active or counting down; one message is then sent.
        if (hasFocus && !mHasLazyInit) {
            VerticalPagerHelper.scrollToSecondScreen(mVerticalScrollLayout);
            mVerticalScrollLayout.setIsBanMoveView(RoomUIManager.isScrawlActive() || RoomUIManager.hasScrawlCountdown());
            mHasLazyInit = true;
            MessageProxy.sendEmptyMessage(40120250);
        }
    }

    public void checkFastGame() {//判断是否是快速开始游戏
        if (isFastGame == 1) {
            // The flag is cleared before selectGame, so later resumes do not join the game again.
            isFastGame = 0;
            selectGame();
        }
    }

    private void selectGame() {
        // Fetches the game's config asynchronously and then enters its game room; the callback
        // returns null as its function type requires.
        GameRoomConfigCache.getConfigAsync(gameId, detail -> {
            GameRoomJoiner.enterGameRoom(detail, true);
            return null;
        });
    }
}
