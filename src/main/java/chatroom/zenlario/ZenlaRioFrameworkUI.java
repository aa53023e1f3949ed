/*
 * Runs a chat room screen: a horizontal pager of three fragment pages sits inside a vertical pager
 * whose swipes move to another room. Room info and the right-side page swap sides under
 * right-to-left layouts, and mZenlaRioUI stays at index 1. onInitView finds the views, onInitData
 * builds the pages and the background, and handleMessage reacts to the registered bus messages by
 * finishing, reloading the background or showing toasts. The background is either a static image
 * in mBackgroundView or a looping SVGA animation in dynamicRoomBackground, with
 * playingSvgaBackgroundId tracking the running animation. Page changes stash and unstash fragment
 * messages, pause or clear danmaku, and can show a roulette dialog that was held back.
 */
package chatroom.zenlario;

import kotlin.jvm.functions.Function1;

import toast.ToastUtils;

import app.gift.ImageLoader2;

import app.game.GameRoomConfigCache;
import app.game.GameRoomJoiner;

import apprentice.ornament.ShareHelper;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import chatroom.core.BaseRoomFrameworkActivity;
import chatroom.core.RoomFrameworkUI;
import chatroom.core.RoomInfoUI;
import chatroom.core.RoomRightUINew;
import chatroom.core.model.Room;
import chatroom.core.widget.VerticalPagerHelper;
import chatroom.core.widget.RoomViewPager;
import chatroom.core.widget.YWViewPagerIndicatorLayout;
import chatroom.game.model.GameRoomConfigDetail;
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

import common.svga.SvgaManager;
import common.widget.PositionCallback;
import common.widget.VerticalViewPager;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.RoomLauncher;
import app.chatroom.room.RoomUIManager;

import app.room.ui.RoomDanmakuUI;
import app.room.ui.RoomGameSubPresenter;

import image.svga.SvgaCallbackInfo;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger2;

import login.GuideUI;

import kotlin.Unit;

import app.roulette2.RouletteStepViewModel;
import app.roulette2.RouletteViewModel3;

import app.playlist.PlaylistManager;

import app.refresh.state.RefreshState;

import client.ClientHolder;

public class ZenlaRioFrameworkUI extends BaseRoomFrameworkActivity {

    /**
     * Animated background view used when the room layout is 2; it is visible only while
     * mBackgroundView is hidden, and the reverse.
     */
    private SVGAImageView dynamicRoomBackground;
    /**
     * Guards the one-time setup in onWindowFocusChanged, so later focus gains neither rescroll the
     * vertical pager nor resend its message.
     */
    private boolean mHasLazyInit;

    private WebImageProxyView mBackgroundView;

    private YWViewPagerIndicatorLayout mViewPagerIndicator;

    private RoomViewPager mViewPager;

    private SimpleFragmentPagerAdapter mSimpleAdapter;
    private ZenlaRioUI mZenlaRioUI;
    private RoomInfoUI mRoomInfoUI;
    private RoomRightUINew mRoomRightUI;
    private Room mRoom;

    /**
     * Set to 1 in onCreate. initViewpager uses it as the first page and the indicator start, and
     * onKeyDown uses it as the back-key target.
     */
    private int mZenlaRioUIIndex;

    /**
     * Id of the background animation last requested, or -1 when none is playing. The load
     * listener's onError also writes it, and setRoomBg and onStart compare against it to skip
     * reloading the same animation.
     */
    private AtomicInteger playingSvgaBackgroundId = new AtomicInteger(-1);

    /**
     * Cached load listener, created lazily by getDynamicRoomBackgroundPlayCallback and dropped in
     * onStop, so the next load after a stop builds a new one.
     */
    private SvgaManager.LoadListener dynamicRoomBackgroundPlayCallback;

    private VerticalViewPager mVerticalScrollLayout;

    /**
     * Read from the launching intent; a value of 1 makes checkFastGame join game gameId once after
     * resume.
     */
    int isFastGame;
    int gameId;

    private RouletteRoomRouletteDialogViewModel rouletteStateViewModel;
    /**
     * Set when a roulette YES decision arrives while a side page is showing.
     * showRouletteDialogOnEndScrollIfNeeded reads and clears it when the pager settles on page 1.
     */
    private boolean shouldShowRouletteDialogWhenBackToMainScreen;


    /**
     * Message ids registered in onCreate; handleMessage switches on them.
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

    @Keep
    public ZenlaRioFrameworkUI() {
    }

    /**
     * Loads the uploaded background from the local file path RoomUIManager.getWarnText(). Evicting
     * the file URI from Fresco's cache first forces a fresh decode when the file at that same path
     * has been replaced, which is what message 40120310 requests.
     */
    private void beginSetRoomBg(boolean clearCache) {
        Uri uri = Uri.parse("file://" + RoomUIManager.getWarnText());
        if (clearCache) {
            Fresco.getImagePipeline().evictFromCache(uri);
        }
        mBackgroundView.setImageURI(uri);
    }

    /**
     * Gets the activity-scoped roulette view model and sends each room-state decision to
     * showRouletteDialogIfNeeded. onInflateContentView calls it through a post on the content
     * view, so it runs after the current layout pass.
     */
    private void checkRegisterRouletteObserve() {
        rouletteStateViewModel = new ViewModelProvider(this).get(RouletteRoomRouletteDialogViewModel.class);
        rouletteStateViewModel.getRoomState().observe(this, this::showRouletteDialogIfNeeded);
    }


    /**
     * Holds the view weakly so a pending load does not keep it alive. On completion it plays the
     * drawable in an endless loop (loops -1), but only if the view still exists and is visible. On
     * error it resets the playing id, so a later setRoomBg or onStart loads that background again.
     */
    private SvgaManager.LoadListener createDynamicBackgroundPlayCallback(SVGAImageView svgaImageView) {
        WeakReference<SVGAImageView> imageViewWeakReference = new WeakReference<>(svgaImageView);
        return new SvgaManager.LoadListener() {
            @Override
            public void onComplete(SvgaCallbackInfo info) {
                SVGAImageView svgaImageView = imageViewWeakReference.get();
                if (svgaImageView == null || svgaImageView.getVisibility() != View.VISIBLE) {
                    return;
                }
                svgaImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                svgaImageView.setImageDrawable(info.getSvgaDrawable());
                svgaImageView.setLoops(-1);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {
                playingSvgaBackgroundId.set(-1);
            }
        };
    }

    /**
     * Dismisses the waiting dialog, closes the screen and sends a follow-up message. A master user
     * id of 0 opens the guide screen first and sends 40000013; any other user sends 40120016.
     */
    private void finishAll() {
        dismissWaitingDialog();
        finish();
        if (MasterManager.getMaster().getUserId() == 0) {
            GuideUI.startActivity(ZenlaRioFrameworkUI.this);
            MessageProxy.sendEmptyMessage(40000013);
        } else {
            MessageProxy.sendEmptyMessage(40120016);
        }
    }


    /**
     * The argument is used only when no listener is cached, so until onStop clears the cache every
     * caller gets the listener bound to the first view passed.
     */
    private SvgaManager.LoadListener getDynamicRoomBackgroundPlayCallback(SVGAImageView svgaImageView) {
        if (dynamicRoomBackgroundPlayCallback == null) {
            dynamicRoomBackgroundPlayCallback = createDynamicBackgroundPlayCallback(svgaImageView);
        }
        return dynamicRoomBackgroundPlayCallback;
    }

    /**
     * Both orders put mZenlaRioUI at index 1, which isMainScreen, onPageSelected, handleEndScroll
     * and the danmaku handling rely on. Setting the offscreen limit to the page count (3) keeps
     * every page fragment retained while swiping.
     */
    private void initViewpager() {
        mZenlaRioUI = new ZenlaRioUI();
        mRoomInfoUI = new RoomInfoUI();
        mRoomRightUI = new RoomRightUINew();

        List<Fragment> list = new ArrayList<>();
        if (!RtlUtils.isRTL()) {
            list.add(mRoomInfoUI);
            list.add(mZenlaRioUI);
            list.add(mRoomRightUI);
        } else {
            list.add(mRoomRightUI);
            list.add(mZenlaRioUI);
            list.add(mRoomInfoUI);
        }

        mViewPager.setOffscreenPageLimit(list.size());
        mSimpleAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        mViewPager.setAdapter(mSimpleAdapter);
        // Passing false opens page 1 without a swipe animation, and the indicator starts on the
        // same index.
        mViewPager.setCurrentItem(mZenlaRioUIIndex, false);
        mViewPagerIndicator.setIndicators(R.drawable.icon_room_viewpager_indicator_selected,
                R.drawable.icon_room_viewpager_indicator_unselected, list.size(), mZenlaRioUIIndex);
    }

    /**
     * Fetches the game's room config asynchronously and enters that game room from the callback.
     */
    private void selectGame() {
        GameRoomConfigCache.getConfigAsync(gameId, new Function1<GameRoomConfigDetail, Unit>() {
            @Override
            public Unit invoke(GameRoomConfigDetail configDetail) {
                GameRoomJoiner.enterGameRoom(configDetail, true);
                return null;
            }
        });
    }

    /**
     * Picks one of four modes from the background id and the layout. Id 0 shows the owner's
     * blurred avatar. Id 999 with a non-empty local path shows the uploaded file. Layout 2 plays
     * an SVGA animation. Anything else loads a static background by id. Example: id 7 with layout
     * 2 while 7 is already playing returns early, but the same id with layout 1 stops the
     * animation and loads the static image. Id 999 with an empty path falls into the layout
     * branches.
     */
    private void setRoomBg() {
        int roomBg = ChatRoomManager.getRoomBgId();
        int roomLayout = ChatRoomManager.getRoomLayout();
        if (roomBg == 0) {//没有背景
            stopSvgaBackgroundAnimationAndRecoverNormalBackground();
            ImageLoader2.getAvatarLoader().loadBlurAvatar(mRoom.getOwnerId(), mBackgroundView);
        } else if (roomBg == 999 && !TextUtils.isEmpty(RoomUIManager.getWarnText())) {//自己上传的背景
            stopSvgaBackgroundAnimationAndRecoverNormalBackground();
            // The uploaded file is loaded either straight from its file URI, without cache
            // eviction, or through the room background loader.
            if (RoomUIManager.isThumbUpEnabled()) {
                beginSetRoomBg(false);
            } else {
                ImageLoader2.getRoomBgLoader().loadLocalBg(RoomUIManager.getWarnText(), true, mBackgroundView);
            }
        } else {//房间背景
            if (roomLayout == 2) {//显示异形背景
                if (roomBg == playingSvgaBackgroundId.get()) {//正在播放的动画就是这个动画，则不必操作
                    return;
                }
                // Recording the id before the load starts means a second call for the same id
                // during loading returns at the check above instead of starting another load.
                playingSvgaBackgroundId.set(roomBg);
                mBackgroundView.setVisibility(View.GONE);
                dynamicRoomBackground.setVisibility(View.VISIBLE);
                // Stops whatever animation was playing before the new one arrives through the
                // listener.
                dynamicRoomBackground.stopAnimation();
                SvgaManager.LoadListener dynamicRoomBackgroundPlayCallback = getDynamicRoomBackgroundPlayCallback(dynamicRoomBackground);
                ImageLoader2.getRoomBgLoader().loadDynamicBg(roomBg, dynamicRoomBackgroundPlayCallback);
            } else {//显示正常的房间背景
                //停止当前播放的动画
                stopSvgaBackgroundAnimationAndRecoverNormalBackground();
                ImageLoader2.getRoomBgLoader().loadRoomBg(roomBg, true, mBackgroundView);
            }
        }
    }

    /**
     * A NO decision does nothing, and an existing RouletteDialog among the fragments blocks a
     * second one. Off the main page, YES is remembered for later while MAYBE is dropped; on the
     * main page both YES and MAYBE show the dialog.
     */
    private void showRouletteDialogIfNeeded(@NonNull RouletteStepViewModel.Decision decision) {
        if (decision == RouletteStepViewModel.Decision.NO) {
            return;
        }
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

        // show

        new RouletteDialog().show(this, getClassName());
    }

    /**
     * Clears the flag before checking, so one remembered YES is used at most once. It shows the
     * dialog only when the step is not NONE and step and pending step are not both RESULT.
     * Example: step RESULT with pending step NONE still shows; both RESULT does not. It passes
     * MAYBE, so the existing-dialog check still applies.
     */
    private void showRouletteDialogOnEndScrollIfNeeded() {
        if (!shouldShowRouletteDialogWhenBackToMainScreen) {
            return;
        }
        shouldShowRouletteDialogWhenBackToMainScreen = false;

        RouletteViewModel3 viewModel = ClientHolder.getRoulette();
        RefreshState pendingStep = viewModel.getPendingStepFlow().getValue();
        RefreshState step = viewModel.getStepFlow().getValue();
        if (step != RefreshState.NONE && (step != RefreshState.RESULT || pendingStep != RefreshState.RESULT)) {
            showRouletteDialogIfNeeded(RouletteStepViewModel.Decision.MAYBE);
        }
    }


    /**
     * The null checks let this run before onInitView has found the views. Resetting the id to -1
     * makes the next layout-2 request load again rather than match a stale id.
     */
    private void stopSvgaBackgroundAnimationAndRecoverNormalBackground() {
        playingSvgaBackgroundId.set(-1);
        if (dynamicRoomBackground != null) {
            dynamicRoomBackground.stopAnimation();
            dynamicRoomBackground.setVisibility(View.GONE);
        }

        if (mBackgroundView != null) {
            mBackgroundView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the pager is hidden, it is shown again, danmaku resumes and the method returns true;
     * onKeyDown uses that true result to consume the back key.
     */
    public boolean cancelFullVideo() {
        if (mViewPager.getVisibility() != View.VISIBLE) {
            mViewPager.setVisibility(View.VISIBLE);

            RoomDanmakuUI uiDanmaku = mZenlaRioUI.getSubPresenter(RoomDanmakuUI.class);
            uiDanmaku.resumeDanmakuView();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Resets isFastGame to 0 before joining, so later resumes do not enter the game again.
     */
    public void checkFastGame() {
        if (isFastGame == 1) {
            isFastGame = 0;
            selectGame();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void facebookShare() {
        ShareHelper.initFacebookShare(this);
    }

    /**
     * The screen checks below compare raw positions 0, 1 and 2, so under right-to-left layouts
     * position 0 holds the right-side fragment rather than room info.
     */
    @Override
    public int getCurrentIndex() {
        return mViewPager.getCurrentItem();
    }

    /**
     * Returns false for every message, handled or not. Ids 40120225, 40120264, 40120265 and
     * 40121040 always reload the background, while 40121039 reloads it only when arg1 is nonzero.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40000016:
                // The sensitive-word toast appears only for arg1 1020047 with arg2 0; other
                // argument pairs are ignored.
                if (msg.arg1 == 1020047
                        && msg.arg2 == 0) {// 拦截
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
            case 40120225:
                setRoomBg();
                break;
            case 40120241:
                if (msg.arg1 == 0) {
                    RoomUIManager.setReconnecting(false);
                }
                break;
            case 40120264:
                setRoomBg();
                break;
            case 40120265:
                setRoomBg();
                break;
            case 40120310:
                // Stops any animation first so the static view is visible, then reloads the
                // uploaded file with its cache entry evicted.
                stopSvgaBackgroundAnimationAndRecoverNormalBackground();
                beginSetRoomBg(true);
                break;
            case 40120317:
                // Closes the screen without the dialog dismissal and follow-up message that
                // finishAll performs.
                finish();
                break;
            case 40121039:
                if (msg.arg1 != 0) {
                    setRoomBg();
                }
                break;
            case 40121040:
                setRoomBg();
                break;
            case 40140031:
                if (msg.arg1 == 2) {
                    ToastUtils.showResourceDefault(R.string.task_like_newbie_finish_tip);
                }
                break;
            default:
                break;
        }
        return false;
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

    @Override
    public boolean isViewPagerCanScrollble() {
        return super.isViewPagerCanScrollble();
    }

    /**
     * Moves to the page before the given fragment. Example: the fragment at index 1 moves to 0;
     * the fragment at index 0 computes -1, which fails the check, so the pager stays.
     */
    @Override
    public void navigateToLeft(Fragment fragment) {
        int index = 0;
        for (int i = 0; i < mSimpleAdapter.getCount(); i++) {
            if (mSimpleAdapter.getFragment(i) == fragment) {
                index = i - 1;
                break;
            }
        }
        if (index >= 0) {
            mViewPager.setCurrentItem(index, true);
        }
    }

    @Override
    public void navigateToMainScreen() {
    }

    /**
     * Same search toward the next page; the fragment at index 2 computes 3, which equals the count
     * and is ignored.
     */
    @Override
    public void navigateToRight(Fragment fragment) {
        int index = 0;
        for (int i = 0; i < mSimpleAdapter.getCount(); i++) {
            if (mSimpleAdapter.getFragment(i) == fragment) {
                index = i + 1;
                break;
            }
        }
        if (index < mSimpleAdapter.getCount()) {
            mViewPager.setCurrentItem(index, true);
        }
    }

    /**
     * Forwards results for three request codes as message 40120065, carrying the request code,
     * result code and data, then passes every result to ShareHelper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20088 || requestCode == 32765 || requestCode == 32667) {
            MessageProxy.sendMessage(40120065,
                    requestCode,
                    resultCode,
                    data);
        }
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        isFastGame = intent.getIntExtra("isFastGame", 0);
        gameId = intent.getIntExtra("gameId", 0);
        mRoom = ChatRoomManager.getRoom();

        // Removing the extras after reading them means a later read of this intent no longer sees
        // the fast-game request.
        intent.removeExtra("isFastGame");
        intent.removeExtra("gameId");

        // Every room type opens on the music page, which always sits at index 1.
        mZenlaRioUIIndex = 1;

        setContentView(R.layout.ui_music_room_framework);
        registerMessages(mMessage);
        RoomUIManager.setReconnecting(false);
        hideNavigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static playlist and collection LiveData values when the screen is destroyed.
        PlaylistManager.playlistLiveData.setValue(null);
        PlaylistManager.collectsLiveData.setValue(null);
    }

    @Override
    protected void onInflateContentView(@NonNull final View contentView) {
        super.onInflateContentView(contentView);
        contentView.post(() -> checkRegisterRouletteObserve());
    }

    @Override
    protected void onInitData() {
        initViewpager();
        setRoomBg();
        observeDataSources();
        updateRoomNameAndTopic();
    }

    /**
     * The vertical pager starts with scrolling banned and is positioned on its second screen. A
     * finished move sends 40120318. A position change enters a temporary room, passing false when
     * the new position is lower and true when it is higher, so 1→2 passes true and 1→0 passes
     * false; an unchanged position does nothing.
     */
    @Override
    protected void onInitView() {
        mViewPager = (RoomViewPager) findViewById(R.id.music_room_framework_viewpager);
        mBackgroundView = (WebImageProxyView) findViewById(R.id.music_room_framework_blur_avatar);
        dynamicRoomBackground = (SVGAImageView) findViewById(R.id.music_room_framework_svga_background);
        mViewPagerIndicator = (YWViewPagerIndicatorLayout) findViewById(R.id.chat_room_viewpager_pagerindicator);

        mVerticalScrollLayout = (VerticalViewPager) $(R.id.root_layout);
        mVerticalScrollLayout.setIsBanScroll(true);
        VerticalPagerHelper.scrollToSecondScreen(mVerticalScrollLayout);

        mVerticalScrollLayout.setPageListener(new PositionCallback() {
            @Override
            public void onFinished() {
                MessageProxy.sendEmptyMessage(40120318);
            }

            @Override
            public void onPositionChanged(int oldPosition, int newPosition, int time) {
                if (newPosition == oldPosition) {
                    return;
                }
                if (oldPosition > newPosition) {
                    RoomLauncher.enterTempRoom(ZenlaRioFrameworkUI.this, false, time);
                } else {
                    RoomLauncher.enterTempRoom(ZenlaRioFrameworkUI.this, true, time);
                }
            }
        });

    }

    /**
     * Back-key order: leave full video mode, then let the current fragment consume the key, then
     * return from a side page to page 1, and only then fall through to super. Example: on page 2
     * with a fragment that does not consume the key, back swipes to page 1 and is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (cancelFullVideo()) {
                return true;
            }
            Fragment fragment = mSimpleAdapter.getFragment(mViewPager.getCurrentItem());
            // A fragment implementing both interfaces is asked only as a KeyDownHandler.
            if (fragment != null && (fragment instanceof KeyDownHandler)) {
                if (((KeyDownHandler) fragment).onKeyDown(keyCode, event)) {
                    return true;
                }
            } else if (fragment != null && (fragment instanceof RoomFrameworkUI.KeyDownListener)) {
                if (((RoomFrameworkUI.KeyDownListener) fragment).onKeyDown(keyCode, event)) {
                    return true;
                }
            }
            if (mViewPager.getCurrentItem() != mZenlaRioUIIndex) {
                mViewPager.setCurrentItem(mZenlaRioUIIndex, true);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPreInitView() {
        super.onPreInitView();
        // Volume keys on this screen adjust the music stream.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void onResume() {
        overridePendingTransition(0, 0);
        super.onResume();
        // checkFastGame runs on the UI thread 600 ms after each resume, but only acts while
        // isFastGame is still 1.
        Dispatcher.delayRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkFastGame();
            }
        }, 600);
    }

    /**
     * Restarts the animated background when the layout is 2, the id is nonzero and it is not
     * already playing. onStop resets the id to -1, so after a stop this check passes for the same
     * background. Unlike setRoomBg, it leaves the visibility of both background views as it was.
     */
    @Override
    protected void onStart() {
        super.onStart();
        RoomUIManager.setRoomOpen(false);
        int roomBg = ChatRoomManager.getRoomBgId();
        int roomLayout = ChatRoomManager.getRoomLayout();

        if (dynamicRoomBackground != null && roomBg != 0 && roomLayout == 2 && roomBg != playingSvgaBackgroundId.get()) {
            playingSvgaBackgroundId.set(roomBg);
            SvgaManager.LoadListener dynamicRoomBackgroundPlayCallback = getDynamicRoomBackgroundPlayCallback(dynamicRoomBackground);
            ImageLoader2.getRoomBgLoader().loadDynamicBg(ChatRoomManager.getRoomBgId(), dynamicRoomBackgroundPlayCallback);
        }
    }

    /**
     * Resets the playing id and drops the cached listener so onStart reloads with a new listener,
     * then stops the animation.
     */
    @Override
    protected void onStop() {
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
     * On the first focus gain it scrolls again to the second screen and bans vertical moves while
     * scrawl is active or counting down. It then marks setup as done and sends 40120250.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !mHasLazyInit) {
            VerticalPagerHelper.scrollToSecondScreen(mVerticalScrollLayout);
            mVerticalScrollLayout.setIsBanMoveView(RoomUIManager.isScrawlActive() || RoomUIManager.hasScrawlCountdown());
            mHasLazyInit = true;
            MessageProxy.sendEmptyMessage(40120250);
        }
    }

    @Override
    public void setIndicatorVisible(boolean visible) {
        if (mViewPagerIndicator != null) {
            mViewPagerIndicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Enables or disables horizontal paging and vertical moving together, since the ban flag is
     * the inverse of canScrollable.
     */
    @Override
    public void setViewPagerCanScrollable(boolean canScrollable) {
        mViewPager.setCanScrollable(canScrollable);
        mVerticalScrollLayout.setIsBanMoveView(!canScrollable);
    }

    /**
     * A page fragment can implement this to consume a key before the activity does; onKeyDown
     * checks it before RoomFrameworkUI.KeyDownListener.
     */
    public interface KeyDownHandler {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    /**
     * Ties page movement to message stashing in the fragments, vertical-pager movement, danmaku
     * state, the indicator and the held-back roulette dialog.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Positions map to fragments by layout direction: 0 is room info left-to-right and the
         * right page right-to-left, and 2 is the reverse. Vertical moves are allowed only on page
         * 1. Both onPageSelected and the idle scroll state call this, so it can run twice for one
         * swipe.
         */
        private void handleEndScroll(int position) {
            Logger2.debug("RoomFrameWorkUI", "onEndScroll, position = " + position, false);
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
            }
        }

        /**
         * Every page stashes messages when a drag starts, whatever the target; targetPosition is
         * only logged.
         */
        private void handleStartScroll(int targetPosition) {
            Logger2.debug("RoomFrameWorkUI", "onStartScroll, targetPosition = " + targetPosition, false);
            mZenlaRioUI.willStashMessages();
            mRoomRightUI.willStashMessages();
            mRoomInfoUI.willStashMessages();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 屏的中间变换屏幕时触发，view在页面中间不断发生变化
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Logger2.info("RoomFrameWorkUI", "onPageScrollStateChanged, state = " + state);

            // On idle, danmaku is cleared when the pager rests off page 1 and resumed on page 1.
            // During a drag or settle it is paused while the current item is still 1.
            RoomDanmakuUI uiDanmaku = mZenlaRioUI.getSubPresenter(RoomDanmakuUI.class);
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                handleEndScroll(mViewPager.getCurrentItem());
                if (uiDanmaku != null) {
                    if (mViewPager.getCurrentItem() != 1) {
                        uiDanmaku.clearDanmaku();
                    } else {
                        uiDanmaku.resumeDanmakuView();
                    }
                }
            } else {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handleStartScroll(getCurrentIndex());
                }
                if (mViewPager.getCurrentItem() == 1 && uiDanmaku != null) {
                    uiDanmaku.pauseDanmakuView();
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            Logger2.info("RoomFrameWorkUI", "onPageSelected, position = " + position);
            handleEndScroll(position);
            mViewPagerIndicator.setCurrentIndex(position);
            // Landing on page 1 while a game is active locks paging and vertical moves and hides
            // the indicator.
            if (position == 1) {
                RoomGameSubPresenter presenter = mZenlaRioUI.getSubPresenter(RoomGameSubPresenter.class);
                if (presenter != null && presenter.isGameActive()) {
                    // 隐藏指示器
                    setViewPagerCanScrollable(false);
                    setIndicatorVisible(false);
                }
            }
            // The soft keyboard is hidden on every page selection.
            ActivityHelper.hideSoftInput(ZenlaRioFrameworkUI.this);
        }
    }

}
