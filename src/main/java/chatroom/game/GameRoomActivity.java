/*
 * Hosts the game-room screen: on creation it reads an optional game id, checks that a valid room
 * exists and no call is active, sets up the background, retry overlay and vertical pager, and
 * attaches a GameRoomFragment. After that it is driven mostly by MessageProxy message codes that
 * reach handleMessage. These change the background, close the screen, or run the reconnect flow.
 * During that flow the registered code set is swapped between mMessage and mReconnectMessages. A
 * game id passed in start(Context, int) is acted on once, 600 ms after resume, either by joining
 * that game or by offering to switch from the current one.
 */
package chatroom.game;

import app.events2.ApiUrls;
import app.context.AppContext;
import app.call.CallManager;
import common.audio.AudioSingletonProvider;
import app.game.GameOutDownloadDialogHelper;
import app.game.GameRoomManager;
import app.analytics.NotificationHelper;
import app.analytics.VersionUtils;
import app.gift.ImageLoader2;
import logging.Logger2;
import app.chatroom.message.GameRoomChatPresenter;
import app.chatroom.message.GameRoomPresenter;
import app.request.ChatRoomRequest;
import app.request.PaymentApi;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.message.GameRoomSeatHandler;
import app.chatroom.room.RoomHelper;
import app.chatroom.room.RoomLauncher;
import app.chatroom.room.RoomReconnect;
import app.chatroom.room.RoomUIManager;
import apprentice.ornament.ShareHelper;
import toast.ToastUtils;
import app.chatroom.video.VideoManager;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import chatroom.core.BaseRoomFrameworkActivity;
import chatroom.core.model.DeliveryUserModel;
import chatroom.core.model.Room;
import chatroom.core.widget.TeleportInviteDialog;
import chatroom.core.widget.GameMatchLoadingDialog;
import chatroom.core.widget.VerticalPagerHelper;
import chatroom.game.dialog.RoomSelectGameDialog;
import chatroom.game.fragment.GameRoomFragment;
import chatroom.game.widget.GameRoomContainerView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import com.facebook.drawee.backends.pipeline.Fresco;

import common.ui.BrowserUI;
import common.widget.PositionCallback;
import common.widget.VerticalViewPager;
import common.widget.dialog.YWAlertDialog;

import image.view.WebImageProxyView;

public class GameRoomActivity extends BaseRoomFrameworkActivity {

    private VerticalViewPager mVerticalScrollLayout;
    private GameRoomContainerView mGameRoomContainerView;

    private GameRoomFragment mGameRoom;
    /**
     * Defaults to 0 when the extra is absent, and checkChangedDialog sets it back to 0 once it
     * acts on it, so only a positive value starts a game selection.
     */
    int gameId; // 启动时传入的游戏id
    private View mRetryView;
    private TextView mRetryTextView;
    private TextView mRetryHelpTextView;
    private View mRetryCloseView;
    private Room mRoom;
    private WebImageProxyView mBlurAvatar;

    /**
     * False until the first time the window gains focus; after that the pager setup in
     * onWindowFocusChanged is skipped.
     */
    private boolean mHasLazyInit;

    /**
     * Message codes this screen listens to while the room is connected. startChatRoomReconnect
     * swaps them for mReconnectMessages, and a successful reconnect restores them.
     */
    private final int[] mMessage = new int[]{
            40120012, 40120004, 40120033, 40120225, 40000016, 40140031, 40120239, 40120255,
            40120027, 40120264, 40120265, 40000053, 40120286, 40120028, 40120310, 40120317,
            40120329, 40120335, 40120354, 40124001, 40120334, 40120077, 40125002,
    };

    /**
     * Codes heard only while a reconnect is in progress: progress, termination and result.
     * 40120004 is also in this set, so finishAll is still reached for it during reconnect.
     */
    private final int[] mReconnectMessages = new int[]{
            40120243,
            40120244,
            40120241,

            40120004,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState makes the fragment manager skip restoring
        // saved fragments; initFragment always adds a fresh GameRoomFragment instead.
        super.onCreate(null);
        Intent intent = getIntent();
        gameId = intent.getIntExtra("gameId", 0);
        // The id now lives only in the gameId field, so a later read of this same Intent sees no
        // game id.
        intent.removeExtra("gameId");
        registerMessages(mMessage);
        VideoManager.log("onCreate");
        NotificationHelper.cancelChatRoomNotification();
        setContentView(R.layout.activity_game_room);
        RoomUIManager.setReconnecting(false);
        hideNavigation();
    }

    @Override
    protected void onPreInitView() {
        // Runs before the views are built. During a phone call the room is exited and the screen
        // closes. It also closes when ChatRoomManager holds no valid room, so no setup below runs.
        if (CallManager.isInCall()) {  // 当前正在通话
            ChatRoomRequest.exitChatRoomByCode("当前正在通话");
            finish();
            return;
        }
        if (!ChatRoomManager.getRoom().isValid()) {
            finish();
            return;
        }
        // Hardware volume keys adjust the voice-call stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    protected void onInitView() {
        mBlurAvatar = (WebImageProxyView) findViewById(R.id.room_framework_blur_avatar);
        FrameLayout frameGameRoot = (FrameLayout) findViewById(R.id.game_room_frame);
        mRetryView = $(R.id.chat_room_reconnect);
        mRetryTextView = (TextView) $(R.id.waiting_dialog_message);
        mRetryHelpTextView = (TextView) $(R.id.waiting_dialog_help);
        // The help link stays hidden until updateChatRoomReconnectProgress shows a hint other than
        // the wait-for-network text.
        mRetryHelpTextView.setVisibility(View.GONE);
        mRetryHelpTextView.setOnClickListener(v -> {
            String helpHtmlUrl = ApiUrls.getBaseUrl() + "help/OfflineHelp";
            BrowserUI.startActivity(getContext(), helpHtmlUrl, false, true,
                    VersionUtils.getVersionMinor(), MasterManager.getMasterId(), false);
        });
        mRetryCloseView = $(R.id.waiting_dialog_close);
        // Hides the close button right away, so a second tap cannot fire another exit while
        // RoomReconnect handles the first.
        mRetryCloseView.setOnClickListener(v -> {
            mRetryCloseView.setVisibility(View.GONE);
            RoomReconnect.exitRoomOnReconnectClick();
        });
        mGameRoomContainerView = (GameRoomContainerView) $(R.id.gameRoomContainerView);
        mVerticalScrollLayout = (VerticalViewPager) $(R.id.root_layout);

        // Swiping between pages is blocked from the start; 40120286 sets this block again after a
        // refresh.
        mVerticalScrollLayout.setIsBanScroll(true);

        // Positions the pager on its second page. onWindowFocusChanged repeats this once, after
        // the first layout.
        VerticalPagerHelper.scrollToSecondScreen(mVerticalScrollLayout);

        mVerticalScrollLayout.setPageListener(new PositionCallback() {
            @Override
            public void onPositionChanged(int oldPos, int newPos, int positionOffset) {
                // A callback that lands on the same page does nothing. Otherwise oldPos <= newPos
                // tells RoomLauncher the direction, for example 1 to 2 passes true and 1 to 0
                // passes false.
                if (newPos == oldPos) {
                    return;
                }
                RoomLauncher.enterTempRoom(GameRoomActivity.this, oldPos <= newPos, positionOffset);
            }

            @Override
            public void onFinished() {
                MessageProxy.sendEmptyMessage(40120318);
            }
        });
        ViewHelper.disableOverScrollMode(frameGameRoot);

    }

    @Override
    protected void onInitData() {
        // initData must run first: it sets mRoom and adds the fragment that the later steps and
        // message handlers use.
        initData();
        observeDataSources();
        updateRoomNameAndTopic();
    }

    //初始化数据
    private void initData() {
        mRoom = ChatRoomManager.getRoom();
        // Without a valid room there is no background, fragment or currency request. mGameRoom
        // then stays null.
        if (!mRoom.isValid()) {
            return;
        }
        setRoomBg();
        initFragment();
        // Any shutdown type other than -1 opens a dialog on entry. Types 107 and 113 get the
        // audio-record error dialog, and every other value gets the general shutdown dialog.
        if(RoomUIManager.getShutdownType()!=-1){
            if(RoomUIManager.getShutdownType()==107||RoomUIManager.getShutdownType()==113){
                RoomHelper.showAudioRecordErrorDialog(this);
            }else {
                RoomUIManager.showShutdownDialog();
            }
        }
        // The master id is passed as both arguments.
        PaymentApi.getCurrencyInfo(MasterManager.getMasterId(), MasterManager.getMasterId());
    }

    private void initFragment() {
        mGameRoom = new GameRoomFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.game_room_frame, mGameRoom);
        // commitAllowingStateLoss lets the fragment be added even if state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    private void showNormalBg() {
        if (mBlurAvatar != null) {
            mBlurAvatar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks the background in a fixed order. Id 0 shows the owner's avatar. Id 999 with a
     * non-empty warn text shows that path, as a local file URI when thumb-up is enabled, else
     * through the room-background loader. Failing those, layout 2 hides the background view. Any
     * other id loads that background by id. For example, id 999 with an empty warn text and layout
     * 1 falls through to loadById(999).
     */
    private void setRoomBg() {
        int backgroundId = ChatRoomManager.getRoomBgId();
        int roomLayout = ChatRoomManager.getRoomLayout();
        if (backgroundId == 0) {
            showNormalBg();
            ImageLoader2.getAvatarLoader().loadAvatar(mRoom.getOwnerId(), mBlurAvatar);
        } else if (backgroundId == 999 && !TextUtils.isEmpty(RoomUIManager.getWarnText())) {
            showNormalBg();
            if (RoomUIManager.isThumbUpEnabled()) {
                beginSetRoomBg(false);
            } else {
                ImageLoader2.getRoomBgLoader().loadByPath(RoomUIManager.getWarnText(), true, mBlurAvatar);
            }
        } else if (roomLayout == 2) {
            mBlurAvatar.setVisibility(View.GONE);
        } else {
            showNormalBg();
            ImageLoader2.getRoomBgLoader().loadById(backgroundId, true, mBlurAvatar);
        }
    }

    /**
     * Used when onNewIntent brings a different room. It reloads the room, background and currency,
     * resets open dialogs, and posts 40120286 so the input hint and pager lock are refreshed.
     */
    private void refreshData() {
        mRoom = ChatRoomManager.getRoom();
        if (!mRoom.isValid()) {
            return;
        }
        setRoomBg();
        refreshRelatedView();
        PaymentApi.getCurrencyInfo(MasterManager.getMasterId(), MasterManager.getMasterId());
        MessageProxy.sendMessage(40120286, 0);
    }

    private void refreshRelatedView() {
        if (mGameRoomContainerView != null) {
            mGameRoomContainerView.initView();
        }

        // Dialogs left from the previous room are closed by their tags. "showExchangeGameDialog"
        // is the same tag showExchangeGameDialog uses.
        RoomSelectGameDialog chatRoomSelectGameDialog = (RoomSelectGameDialog) getSupportFragmentManager().findFragmentByTag("RoomSelectGameDialog");
        if (chatRoomSelectGameDialog != null) {
            chatRoomSelectGameDialog.dismissAllowingStateLoss();
        }

        DialogFragment dialogFragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag("showExchangeGameDialog");
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Loads the warn text as a local file path. With cleanCache true, the Fresco cache entry for
     * that URI is evicted first, so a file rewritten at the same path is decoded again instead of
     * shown from cache.
     */
    private void beginSetRoomBg(boolean cleanCache) {
        Uri uri = Uri.parse("file://" + RoomUIManager.getWarnText());
        if (cleanCache) {
            Fresco.getImagePipeline().evictFromCache(uri);
        }
        mBlurAvatar.setImageURI(uri);
    }

    /**
     * Shows the retry overlay and swaps the registered codes. From here only reconnect progress,
     * result, termination and 40120004 reach handleMessage, until chatRoomReconnectResult gets a
     * zero count.
     */
    private void startChatRoomReconnect() {
        MessageProxy.sendEmptyMessage(40120016);
        mRetryView.setVisibility(View.VISIBLE);
        mRetryCloseView.setVisibility(View.VISIBLE);
        unregisterMessages(mMessage);
        registerMessages(mReconnectMessages);
    }

    private void updateChatRoomReconnectProgress() {
        mRetryTextView.setText(RoomReconnect.getRetryHint());
        // The help link is hidden only while the hint equals the wait-for-network string. Any
        // other hint shows it.
        if (!RoomReconnect.getRetryHint().equals(AppContext.getApplication().getString(R.string.vst_string_chat_room_retry_wait_network))) {
            mRetryHelpTextView.setVisibility(View.VISIBLE);
        }else {
            mRetryHelpTextView.setVisibility(View.GONE);
        }
    }

    /**
     * A retryCount of 0 ends the reconnect. It hides the overlay, refreshes room state, restores
     * the normal codes and then posts 40120242. Any other count only updates the hint text.
     */
    private void chatRoomReconnectResult(int retryCount) {
        if (retryCount == 0) {
            mRetryView.setVisibility(View.GONE);
            onReconnect();
            unregisterMessages(mReconnectMessages);
            registerMessages(mMessage);
            MessageProxy.sendEmptyMessage(40120242);
        } else {
            updateChatRoomReconnectProgress();
        }
    }

    private void onReconnect() {
        mRoom = ChatRoomManager.getRoom();
        RoomUIManager.setReconnecting(false);
        PaymentApi.getCurrencyInfo(MasterManager.getMasterId(), MasterManager.getMasterId());
    }

    /**
     * Only reason 6 shows a dialog; any other reason just hides the overlay and leaves the screen
     * open.
     */
    private void chatRoomReconnectTerminated(int reason, int messageRes) {
        mRetryView.setVisibility(View.GONE);

        if (reason == 6) {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(this);
            builder.setTitle(R.string.common_prompt);
            builder.setMessage(messageRes);
            // Rejoin is offered only when the user is not the room owner, is online and has a
            // network connection. Otherwise the dialog has only the acknowledge button.
            if (mRoom != null && mRoom.getOwnerId() != MasterManager.getMasterId() && MasterManager.isUserOnline() && NetworkHelper.isConnected(AppContext.getApplication())) {
                builder.setPositiveButton(R.string.chat_room_rejoin,
                        (dialog, which) -> {
                            // finishAll runs before joinRoomById, so this screen is closed before
                            // the join is requested with the id kept in mRoom.
                            finishAll(true);
                            ChatRoomManager.joinRoomById(mRoom.getId());
                            MessageProxy.sendEmptyMessage(40120033);
                        });
            }
            builder.setNegativeButton(R.string.vst_string_common_new_i_known,
                    (dialog, which) -> {
                        finishAll(true);
                        MessageProxy.sendMessage(40120017, -1, true);
                    });
            builder.create().show();
        }
    }

    /**
     * The waiting dialog is dismissed in both cases. The activity finishes only when isFinish is
     * true, and 40120016 is posted either way.
     */
    private void finishAll(boolean isFinish) {
        dismissWaitingDialog();
        if (isFinish) {
            finish();
        }
        MessageProxy.sendEmptyMessage(40120016);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GameRoomActivity.class));
    }
    /**
     * The extra is read and then removed in onCreate. A gameId of 0 or less is ignored by
     * checkChangedDialog.
     */
    public static void start(Context context,int gameId){
        Intent intent = new Intent(context,GameRoomActivity.class);
        intent.putExtra("gameId",gameId);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        VideoManager.log("FrameworkUI onStart");
        RoomUIManager.setRoomOpen(false);
    }

    @Override
    protected void onResume() {
        // Turns off the transition animation when the screen comes back into view.
        overridePendingTransition(0, 0);
        super.onResume();
        ChatRoomManager.getRoom();
        // Closes the screen when the room is gone, unless a join or reconnect is still in
        // progress, which keeps the retry overlay up.
        if (!ChatRoomManager.getRoom().isValid() && !RoomReconnect.isJoiningOrReconnecting()) {
            finishAll(true);
        }
        AudioSingletonProvider.getNormalRoomAudio().resumeInterruptedCall();
        // checkChangedDialog runs 600 ms after every resume. gameId is reset once the check acts
        // on it, so it is handled only once.
        Dispatcher.delayRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkChangedDialog();
            }
        }, 600);
    }

    @Override
    protected void onStop() {
        VideoManager.log("onStop");
        RoomHelper.stopRecordScreen(false);
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, on first focus, after layout has been done. The pager is positioned again and
        // view movement is blocked while scrawl is active or counting down.
        if (hasFocus && !mHasLazyInit) {
            VerticalPagerHelper.scrollToSecondScreen(mVerticalScrollLayout);
            mVerticalScrollLayout.setIsBanMoveView(RoomUIManager.isScrawlActive() || RoomUIManager.hasScrawlCountdown());
            mHasLazyInit = true;
            MessageProxy.sendEmptyMessage(40120250);
        }
    }


    /**
     * Does nothing if no id is pending or the network-unavailable notice was shown; in the latter
     * case the id stays pending for the next resume. Otherwise the id is consumed. Being in a game
     * shows a toast. Having no current game room joins it directly. A different game id asks
     * before switching. For example, gameId 5 with a current room on game 5 is consumed silently.
     */
    private void checkChangedDialog() {
        if (gameId>0 && !NetworkHelper.showNetworkUnavailableIfNeed(AppContext.getApplication())) {
            int gameId = this.gameId;
            this.gameId = 0;
            if (GameRoomManager.isSelfInGame()) {
                ToastUtils.showResourceDefault(R.string.vst_string_online_fast_game_start);
                return;
            }
            if (GameRoomManager.getCurrentRoom() == null) {
                    selectGame(gameId);
                    return;
            }
            if (gameId != GameRoomManager.getCurrentRoom().getGameID()) {
                showExchangeGameDialog(gameId);
            }
        }
    }


    /**
     * The tag passed to show lets refreshRelatedView find and dismiss this dialog.
     */
    private void showExchangeGameDialog(int gameID) {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setMessageRes(R.string.vst_string_game_room_exchange);
        builder.setPositiveButton(R.string.vst_string_new_common_confirmation, (v, isChecked) -> selectGame(gameID));
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.create(false).show(this, "showExchangeGameDialog");
    }

    /**
     * The waiting dialog belongs to whichever GameRoomActivity is on top at the time of the call.
     * The same activity reference is used to dismiss it in the callback, and a failed join shows
     * the timeout toast.
     */
    public void selectGame(int gameId) {
        FragmentActivity activity=AppContext.getTopActivity();
        if(activity instanceof GameRoomActivity) {
            ((GameRoomActivity) activity).showWaitingDialog(R.string.loading);
        }
        GameRoomManager.joinGame(gameId, GameRoomManager.mapErrorCode(gameId), 0, isSuccess -> {
            if(activity!=null && activity instanceof GameRoomActivity) {
                ((GameRoomActivity) activity).dismissWaitingDialog();
            }
            if (!isSuccess) {
                ToastUtils.showResourceDefault(R.string.vst_string_pes_request_timeout_tips);
            }
            return null;
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Room room = ChatRoomManager.getRoom();
        // Reloads only when the intent arrives for a different valid room; the same room id
        // changes nothing.
        if (room.isValid() && mRoom.getId() != room.getId()) {
            refreshData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoManager.log("onDestroy");
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the speak limit each time the screen finishes, including through finishAll and
        // the message handlers.
        RoomUIManager.setSpeakLimited(false);
    }

    /**
     * Returns false for every code, handled or not.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40120225:
            case 40120264:
            case 40120265:
                setRoomBg();
                break;
            case 40000053:
                ChatRoomRequest.exitChatRoomByNotice("MSG_CLOSE_ACTIVITY");
                finish();
                break;
            case 40120310: {
                showNormalBg();
                // Evicts the cached image first, because the new background may be written to the
                // same warn-text path.
                beginSetRoomBg(true);
            }
            break;
            case 40120033:
                // Finishes only when arg1 is 0. Any other arg1 dismisses the waiting dialog and
                // posts 40120016 but leaves the screen open.
                finishAll(msg.arg1 == 0);
                break;
            case 40120335:
                ChatRoomRequest.exitChatRoomByNotice("CHAT_ROOM_FINISH_NORMAL_ROOM");
                finishAll(true);
                break;

            case 40120004:
            case 40120012:
            case 40120317:
                finishAll(true);
                break;
            case 40120239:
                // The overlay is shown first, and then the hint is filled in from RoomReconnect.
                startChatRoomReconnect();
                updateChatRoomReconnectProgress();
                break;
            case 40120241:
                chatRoomReconnectResult(msg.arg1);
                break;
            case 40120243:
                updateChatRoomReconnectProgress();
                break;
            case 40120244:
                chatRoomReconnectTerminated(msg.arg1, msg.arg2);
                break;
            case 40000016:
                // The sensitive-word toast appears only for result 1020047 with arg2 0.
                if (msg.arg1 == 1020047 && msg.arg2 == 0) {
                    showToast(R.string.vst_string_common_contain_sensitive_word);
                }
                break;
            case 40120354:
                if (msg.arg1 == 3) {
                    // Seats are refreshed only when arg1 is 3.
                    mGameRoom.getSubPresenter(GameRoomSeatHandler.class).refreshSeats();
                }
                break;
            case 40120286:
                // Refreshes the input box hint and locks pager swiping again.
                mGameRoom.getSubPresenter(GameRoomChatPresenter.class).getInputBox().refreshDanmakuHint();
                mVerticalScrollLayout.setIsBanScroll(true);
                break;

            case 40140031:
                if (msg.arg1 == 2) {
                    ToastUtils.showResourceDefault(R.string.task_like_newbie_finish_tip);
                }
                break;
            case 40120334:
                new TeleportInviteDialog(getContext(), (DeliveryUserModel) msg.obj).show();
                break;
            case 40125002:
                // arg1 1 closes any download dialog on the top activity, marks the match as
                // loading and shows the match dialog. arg1 0 dismisses the match dialog, and other
                // values do nothing.
                if(msg.arg1==1){
                    if(AppContext.getTopActivity()!=null){
                        GameOutDownloadDialogHelper.Companion.getInstance().dismiss(AppContext.getTopActivity().getSupportFragmentManager());
                    }
                    GameMatchLoadingDialog.updateLoadingState(true);
                    showMatchLoadingDialog();

                }else if(msg.arg1==0) {
                    GameMatchLoadingDialog.dismissIfShowing(getSupportFragmentManager());
                }
                break;
            case 40124001:
                // Attaches the container view to the game presenter, provided the fragment has
                // one.
                GameRoomPresenter mGameRoomPresenter =mGameRoom.getSubPresenter(GameRoomPresenter.class);
                if(mGameRoomPresenter !=null){
                    mGameRoomPresenter.bindContainerView(mGameRoomContainerView);
                }
                break;

            default:
                break;
        }
        return false;
    }



    private void showMatchLoadingDialog(){
        GameMatchLoadingDialog.showIfNeeded(AppContext.getTopActivity(),getSupportFragmentManager());
    }

    @Override
    public boolean isViewPagerCanScrollble() {
        return super.isViewPagerCanScrollble();
    }

    @Override
    public void setViewPagerCanScrollable(boolean scrollable) {
        // Movement stays blocked while a scrawl countdown runs, even when scrollable is true.
        mVerticalScrollLayout.setIsBanMoveView(!scrollable || RoomUIManager.hasScrawlCountdown());
    }

    /**
     * The screen reports a single page: index 0, always the main screen, with no side navigation.
     */
    @Override
    public int getCurrentIndex() {
        return 0;
    }

    @Override
    public void navigateToLeft(Fragment fragment) {

    }

    @Override
    public void navigateToRight(Fragment fragment) {

    }

    @Override
    public void navigateToMainScreen() {

    }

    @Override
    public boolean isMainScreen() {
        return true;
    }

    public void facebookShare() {
        ShareHelper.initFacebookShare(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While ChatRoomManager reports muted, the back key is consumed and the screen stays.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && ChatRoomManager.isMuted()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.log("GameShareManager", "onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Results for these three request codes go to listeners as message 40120065. Code 8080
        // goes to the fragment only when resultCode is -1, which is Activity.RESULT_OK.
        if (requestCode == 20088 || requestCode == 32765 || requestCode == 32667) {
            MessageProxy.sendMessage(40120065, requestCode, resultCode, data);
        } else if(requestCode==8080 && resultCode==-1){
            if(mGameRoom!=null){
                mGameRoom.onActivityResult(requestCode,resultCode,data);
            }

        }
        // ShareHelper sees every result, including those already forwarded above.
        ShareHelper.onActivityResult(requestCode, resultCode, data);
    }

}
