/*
 * Drives the in-room game widgets of a chat room screen: the owner's game entrance, the dice and
 * roulette overlays, the game box with its countdown, the game state view and the full game view.
 * Bus messages bound in collectSubPresenters reach the handle methods. These write to shared
 * singletons such as AppDataHolder, AmericanRouletteManager and GameRoomManager, and those stores
 * call back through LiveData observers set up in initViewModels and observeGameData. The dice,
 * roulette, fruit slot and horse dialogs open only after onResume and while the host activity is
 * alive, and each dialog's dismiss listener clears its field so the next request can build a new
 * one. Layer Z order follows gameViewPlaying, which the game view callbacks set and clear.
 */
package app.room.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.context.AppContext;
import app.context.FileUtils;

import app.analytics.CachePaths;

import chatroom.americanroulette.AmericanRouletteDialog;
import chatroom.americanroulette.AmericanRouletteRoomDialogViewModel;
import chatroom.americanroulette.model.AmericanRouletteGameResult;
import chatroom.americanroulette.model.AmericanRouletteRaiseResult;
import chatroom.americanroulette.model.AmericanRouletteStateResult;
import chatroom.americanroulette.model.RouletteMember;
import chatroom.americanroulette.model.RouletteRaiseCoin;
import chatroom.americanroulette.model.RouletteRaiseMember;
import chatroom.core.model.RoomViewPagerCallBack;
import chatroom.core.praise_crit.PraiseCritView;
import chatroom.core.widget.GameMatchLoadingDialog;
import chatroom.core.widget.GameSelectorDialog;
import chatroom.core.widget.LuckyGameSelectorDialog;
import chatroom.daodao.widget.DaodaoLikeView;
import chatroom.game.dialog.RoomSelectGameNewDialog;
import chatroom.game.model.GameRoomBean;
import chatroom.game.model.GameRoomResState;
import chatroom.game.widget.custom.ChatRoomGameView;
import chatroom.selvovex.SelvoVexDialog;
import chatroom.reel.widget.SlotReelPreviewDialog;
import chatroom.rolldice.RollDiceDialog;
import chatroom.rolldice.RollDiceRoomDialogViewModel;
import chatroom.rolldice.model.BetRewardCouponState;
import chatroom.rolldice.model.ConsumeBoxState;
import chatroom.rolldice.model.RollDiceGameResult;
import chatroom.rolldice.model.RollDiceRaiseResult;
import chatroom.rolldice.model.RollDiceStateResult;
import chatroom.rolldice.widget.GameBoxAnimLayer;
import chatroom.skin.model.SkinConfig;
import chatroom.slots.FruitSlotDialog;
import chatroom.universe.ui.RoomFlickerDialog;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ActivityHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import common.svga.SvgaManager;
import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.UIFragment;
import common.widget.LuckyDrawDialog;

import app.events2.OnceHolder;

import chatroom.dice.AppDataHolder;
import chatroom.dice.GameBoxManager;
import chatroom.dice.RollDiceBetManager;

import flicker.FlickerRewardManager;

import game.widgets.RoomGameStateView;

import app.game.GameMatchManager;
import app.game.GameResManager;
import app.game.GameRoomConfigCache;
import app.game.GameRoomManager;
import app.game.listener.GameViewListener;
import app.game2.AmericanRouletteManager;

import app.ui.SelvoVexDataStore;

import invitation.ui.GameShareDialog;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import app.chatroom.manager.LuckyDrawManager;

import mask.helper.SecondTimer;

import app.prefs.PrefsStore;
import app.prefs.UserSettings;

import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.GameLimitManager;

import app.skin.Skinnable;

import app.chatroom.video.ScreenShareManager;
import app.chatroom.video.VideoManager;

import analytics2.StatisticsReporter;

import image.svga.SvgaCallbackInfo;

import kotlin.Unit;

import app.common.util.TimeFormatter;

import toast.ToastUtils;

/**
 * Works as a sub-presenter of a UIFragment: its views come from findViewById on that container,
 * and collectSubPresenters returns its message bindings.
 */
public class RoomGameSubPresenter extends Presenter<UIFragment> implements Skinnable {

    /**
     * These three gift animation layers are raised together to Z 100 while no game view plays.
     * That puts them below the game gift layer at 101 and the danmaku input boxes at 102.
     */
    private static final int[] gameLayerIds = {
            R.id.chat_room_gift_anim_layer,
            R.id.chat_room_interact_gift_anim_layer,
            R.id.all_room_receive_gift_anim_layer,
    };

    private LuckyGameSelectorDialog luckyGameSelectorDialog;
    private GameSelectorDialog gameSelectorDialog;
    /**
     * One timer serves every box countdown. startGameCountdown, the box state observer, the
     * box-end branch and clearMessageHandler all call destroy on it.
     */
    private final SecondTimer boxTimer = new SecondTimer();
    private TextView boxTimeText;
    private RelativeLayout gameBoxLayout;
    private ImageView gameBoxIcon;
    private GameBoxAnimLayer gameBoxAnimLayer;
    /**
     * Seconds left on the game box. The box state observer sets it, and each timer callback lowers
     * it by one. Once it drops below zero the box is hidden.
     */
    private int boxCountdown = 0;
    private RollDiceRoomDialogViewModel rollDiceViewModel;
    private AmericanRouletteRoomDialogViewModel rouletteViewModel;
    /**
     * Each dialog field is non-null only from creation until its dismiss listener runs. The show
     * methods use this to avoid opening a second copy.
     */
    SelvoVexDialog selvoVexDialog;
    FruitSlotDialog fruitSlotDialog;
    RollDiceDialog rollDiceDialog;
    AmericanRouletteDialog rouletteDialog;

    /** 配置是否已加载完成 */
    private boolean configLoaded = false;
    /**
     * Set in onResume and cleared only in onDestroy, so it stays true across onStop. Every game
     * dialog show method and showSmallGame check it.
     */
    private boolean resumed = false;

    /** 记录视图原始的 Z 值，用于恢复层级 */
    private final SparseArray layerZMap = new SparseArray<>();
    /** 游戏视图是否处于游戏展示状态 */
    private boolean gameViewPlaying = false;

    /**
     * On success it clears the previous animation, then installs and starts the loaded one in
     * flickerView. On failure it stops whatever is running.
     */
    private SvgaManager.LoadListener universeSvgaListener = new SvgaManager.LoadListener() {
        @Override
        public void onComplete(SvgaCallbackInfo result) {
            flickerView.clear();
            flickerView.setImageDrawable(result.getSvgaDrawable());
            flickerView.startAnimation();
        }

        @Override
        public void onError() {
            flickerView.stopAnimation();
        }
    };

    /**
     * Instance field initializers run after the super(fragment) call in the constructor, so these
     * lookups already see the container's views.
     */
    private ImageView gameEntranceView = (ImageView) findViewById(R.id.chat_room_game_view);
    private SVGAImageView flickerView = (SVGAImageView) findViewById(R.id.chat_room_flicker);
    private ImageView rewardView1 = (ImageView) findViewById(R.id.iv_roll_dice_reward_1);
    private ImageView rewardView2 = (ImageView) findViewById(R.id.iv_roll_dice_reward_2);
    private ImageView rewardView3 = (ImageView) findViewById(R.id.iv_roll_dice_reward_3);
    private View rollDiceLayout = findViewById(R.id.roll_dice);
    private View rouletteLayout = findViewById(R.id.roulette);
    private View horseLayout = findViewById(R.id.horse);
    private RoomGameStateView gameStateView = (RoomGameStateView) findViewById(R.id.game_layout);
    private ChatRoomGameView chatRoomGameView = (ChatRoomGameView) findViewById(R.id.chatRoomGameDialog);
    private DaodaoLikeView likeView = (DaodaoLikeView) findViewById(R.id.chat_room_like_view);
    private PraiseCritView praiseCritView = (PraiseCritView) findViewById(R.id.chat_room_praise_crit);


    /**
     * The box views are looked up before setupViews and initViewModels, because both use
     * gameBoxLayout, boxTimeText and gameBoxIcon. The anim layer is reset first.
     */
    public RoomGameSubPresenter(UIFragment fragment) {
        super(fragment);
        gameBoxAnimLayer = (GameBoxAnimLayer) findViewById(R.id.rl_game_box);
        gameBoxAnimLayer.reset();
        gameBoxIcon = (ImageView) findViewById(R.id.iv_game_box);
        boxTimeText = (TextView) findViewById(R.id.tv_time);
        gameBoxLayout = (RelativeLayout) findViewById(R.id.rl_gamebox);
        setupViews();
        initViewModels();
    }

    /**
     * The check is posted so it runs after pending layout, when visibility is current. The menu
     * opens only when the entrance is visible and no game id is set.
     */
    private void handleRoomCheck(Message message) {
        gameEntranceView.post(new Runnable() {
            @Override
            public void run() {
                if (gameEntranceView.getVisibility() == View.VISIBLE && GameRoomManager.getCurrentGameId() <= 0) {
                    showGameMenuDialog();
                }
            }
        });
    }

    /**
     * Acts only when arg1 carries the id of the current game, so join notices for any other game
     * are dropped.
     */
    private void handleGameJoinChannel(Message message) {
        if (message.arg1 == GameRoomManager.getCurrentGameId() && chatRoomGameView != null) {
            Logger2.info("GameRoomContainerView", "MSG_GAME_JOIN_CHANNEL");
            chatRoomGameView.resetGameContainer();
        }
    }

    /**
     * Zero and negative action codes are ignored.
     */
    private void handleGameAction(Message message) {
        int action = message.arg1;
        if (action > 0 && chatRoomGameView != null) {
            chatRoomGameView.updateGameAction(action);
        }
    }

    /**
     * Creates the fruit slot dialog only when none is open, the state view's context is a
     * FragmentActivity that is neither finishing nor destroyed, and the presenter has resumed.
     * Otherwise the request is dropped with no message.
     */
    private void showFruitSlotDialog() {
        if (fruitSlotDialog == null && gameStateView != null) {
            Context context = gameStateView.getContext();
            if (context == null) {
                return;
            }
            FragmentActivity fragmentActivity = null;
            if (context instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) gameStateView.getContext();
            }
            if (fragmentActivity != null && !fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed() && resumed) {
                fruitSlotDialog = new FruitSlotDialog();
                // Not cancelable, so back presses and outside taps do not close it.
                fruitSlotDialog.setCancelable(false);
                fruitSlotDialog.show(fragmentActivity, fragmentActivity.getClass().getName());
                fruitSlotDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clearing the field here lets the next request open a fresh dialog.
                        fruitSlotDialog = null;
                    }
                });
            }
        }
    }

    private void handleLikeViewShow(Message message) {
        if (likeView != null && likeView.getVisibility() != View.VISIBLE) {
            likeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skipped while the entrance animation is already playing, so repeated step messages do not
     * restart it.
     */
    private void showRollDiceEntrance() {
        SVGAImageView svgaImageView = (SVGAImageView) findViewById(R.id.iv_roll_dice);
        if (svgaImageView.isAnimating()) {
            return;
        }
        SvgaManager.getInstance().playInto(svgaImageView, "svga/room_roll_dice_small_entrance.svga");
    }

    private void handleLikeViewHide(Message message) {
        // The like view is hidden only while the game view is showing.
        if (isGameViewShowing()) {
            if (likeView != null && likeView.getVisibility() != View.INVISIBLE) {
                likeView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same as the dice entrance, but with the roulette asset and view.
     */
    private void showRouletteEntrance() {
        SVGAImageView svgaImageView = (SVGAImageView) findViewById(R.id.iv_roulette);
        if (svgaImageView.isAnimating()) {
            return;
        }
        SvgaManager.getInstance().playInto(svgaImageView, "svga/room_roulette_small_entrance.svga");
    }

    /**
     * arg1 1 closes this presenter's game dialogs (when a current activity exists) and shows the
     * match loading dialog. arg1 0 dismisses that dialog. Any other value does nothing.
     */
    private void handleMatchLoading(Message message) {
        int loadingState = message.arg1;
        if (loadingState == 1) {
            if (AppContext.getCurrentActivity() != null) {
                dismissGameDialogs();
            }
            GameMatchLoadingDialog.updateLoadingState(true);
            showMatchLoading();
        } else if (loadingState == 0) {
            GameMatchLoadingDialog.dismissIfShowing(getContainer().getSupportFragmentManager());
        }
    }

    /**
     * Each callback shows the current value and then lowers it. A countdown of 2 shows 2, 1 and 0;
     * on the tick where it drops to -1, the timer is destroyed and the box hidden.
     */
    private void startGameCountdown() {
        boxTimer.destroy();
        boxTimer.addCallback(new SecondTimer.Callback2() {
            @Override
            public void run() {
                // The body goes through Dispatcher.runOnUiThread before it touches the text and
                // layout views.
                Dispatcher.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boxTimeText.setVisibility(View.VISIBLE);
                        boxTimeText.setText(TimeFormatter.formatDuration(boxCountdown));
                        boxCountdown -= 1;
                        if (boxCountdown < 0) {
                            boxTimer.destroy();
                            gameBoxLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    private void handleGameMenuMsg(Message message) {
        showGameSelector();
    }

    /**
     * Only rewardView1 is toggled here. For VISIBLE, the coupon holder is read with take(), while
     * the query callback in initViewModels reads it with peekValue(). With no holder or no taken
     * state, the view is left as it is.
     */
    private void updateRewardVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            OnceHolder holder = (OnceHolder) RollDiceBetManager.getCouponState().getValue();
            if (holder == null) {
                return;
            }
            if (rewardView1 != null) {
                BetRewardCouponState couponState = (BetRewardCouponState) holder.take();
                if (couponState != null) {
                    if (couponState.getState() == 0) {
                        rewardView1.setVisibility(View.VISIBLE);
                    } else {
                        rewardView1.setVisibility(View.GONE);
                    }
                }
            }
        } else if (rewardView1 != null) {
            rewardView1.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the game view only when it is on screen, then refreshes the state view in either case.
     */
    private void handleGameCloseEvent(Message message) {
        if (isGameActive()) {
            chatRoomGameView.hideGameView();
        }
        refreshGameStateView();
    }

    /**
     * There are three outcomes. With a current game room, the view is shown with state 3 if the
     * game has started, else 0. A host without a room sees state 1 while some game config is newer
     * than the update time seen when the list was last opened, else 0. Everyone else gets the view
     * hidden.
     */
    public void refreshGameStateView() {
        if (gameStateView == null) {
            return;
        }
        GameRoomBean bean = GameRoomManager.getCurrentRoom();
        if (bean != null) {
            gameStateView.setVisibility(View.VISIBLE);
            if (GameRoomManager.isGameStarted()) {
                gameStateView.setGameStateAndGameId(3, bean.getGameID());
            } else {
                gameStateView.setGameStateAndGameId(0, bean.getGameID());
            }
        } else if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            gameStateView.setVisibility(View.VISIBLE);
            int gameIconState = 1;
            // No game config was updated after the owner last opened the game list.
            if (GameRoomConfigCache.getLatestUpdateTime() <= UserSettings.getGameRoomHandleReadUpdateTime()) {
                gameIconState = 0;
            }
            gameStateView.setGameStateAndGameId(gameIconState, 0);
        } else {
            gameStateView.setVisibility(View.GONE);
        }
    }

    /**
     * One of several handlers that end in the mic seat bar refresh. Each checks the game view for
     * null first.
     */
    private void handleGameRefresh(Message message) {
        if (chatRoomGameView != null) {
            chatRoomGameView.refreshMicSeatBar();
        }
    }

    /**
     * Refreshes the state view and asks for the small game, which appears only if the presenter
     * has resumed and the activity is alive.
     */
    private void handleRoomReset(Message message) {
        refreshGameStateView();
        showSmallGame();
    }

    /**
     * Hide the game view before the state is cleared. refreshGameStateView runs last so it sees
     * the reset GameRoomManager with no current room.
     */
    private void handleRoomExit(Message message) {
        if (isGameActive()) {
            chatRoomGameView.hideGameView();
        }
        GameResManager.INSTANCE.stopAllDownloads(true);
        GameRoomManager.reset();
        refreshGameStateView();
    }

    /**
     * Does nothing when no game view is showing. The toast and the refresh happen only when a
     * visible game is closed.
     */
    private void handleGameCloseWithTip(Message message) {
        if (isGameActive()) {
            chatRoomGameView.hideGameView();
            String tip = AppContext.getString(R.string.vst_string_game_close_host_text);
            ToastUtils.showTextDefault(tip);
            refreshGameStateView();
        }
    }

    /**
     * arg1 is the state and arg2 the game id. Only state 0 changes visibility: shown for the
     * owner, hidden for others. Other states keep the current visibility and only update the view.
     */
    private void handleGameState(Message message) {
        if (gameStateView != null) {
            int gameState = message.arg1;
            int gameID = message.arg2;
            if (gameState == 0) {
                if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                    gameStateView.setVisibility(View.VISIBLE);
                } else {
                    gameStateView.setVisibility(View.GONE);
                }
            }
            gameStateView.setGameStateAndGameId(gameState, gameID);
        }
    }

    /**
     * Unlike handleGameReset, an active game view is reset here rather than re-checked.
     */
    private void handleGameRefreshAll(Message message) {
        refreshGameStateView();
        showSmallGame();
        if (isGameActive()) {
            chatRoomGameView.resetGame();
        }
    }

    /**
     * An active game view re-checks the current room, with true passed, and shows it again.
     */
    private void handleGameReset(Message message) {
        refreshGameStateView();
        showSmallGame();
        if (isGameActive()) {
            chatRoomGameView.checkGameRoomAndShow(true);
        }
    }

    /**
     * This message feeds handleRouletteState, which checks the same game limit again. Margins are
     * then recomputed because the roulette layout may have changed visibility.
     */
    private void handleRollDiceState(Message message) {
        if (GameLimitManager.isRoomGameAllowed()) {
            handleRouletteState(message);
            updateViewMargins();
        }
    }

    /**
     * Passes roulette bet updates to handleRouletteRaiseData when room games are allowed.
     */
    private void handleRouletteRaiseMsg(Message message) {
        if (GameLimitManager.isRoomGameAllowed()) {
            handleRouletteRaiseData(message);
        }
    }

    /**
     * Passes the message to handleRouletteGameResult, which publishes it as the round result.
     */
    private void handleRouletteRaise(Message message) {
        if (GameLimitManager.isRoomGameAllowed()) {
            handleRouletteGameResult(message);
        }
    }

    /**
     * On the UI thread the payload list is copied into a new ArrayList before it is set, so the
     * raise LiveData gets its own list instance. A null payload is ignored.
     */
    private void handleRollDiceRaise(Message message) {
        if (GameLimitManager.isRoomGameAllowed()) {
            Dispatcher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RollDiceRaiseResult data = (RollDiceRaiseResult) message.obj;
                    if (data == null) {
                        return;
                    }
                    List list = new ArrayList<>();
                    list.addAll(data.getList());
                    AppDataHolder.INSTANCE.getGameData().getRaiseList().setValue(list);
                }
            });
        }
    }

    private void refreshGameView(Message message) {
        if (chatRoomGameView != null) {
            chatRoomGameView.refreshMicSeatBar();
        }
    }

    /**
     * Step 1 clears the raise list and then falls through into step 2. Both steps show the dice
     * layout, hide the entrance and rewardView1, and play the entrance animation. Step 0 resets
     * the bet, hides the dice layout and, for the owner only, restores the entrance and reward.
     * Other steps change no views here.
     */
    private void handleRollDiceStateResult(Message message) {
        if (GameLimitManager.isRoomGameAllowed()) {
            RollDiceStateResult stateResult = (RollDiceStateResult) message.obj;
            switch (stateResult.getStep()) {
                case 1:
                    AppDataHolder.INSTANCE.getGameData().getRaiseList().setValue(new ArrayList<>());
                case 2:
                    findViewById(R.id.roll_dice).setVisibility(View.VISIBLE);
                    gameEntranceView.setVisibility(View.GONE);
                    updateRewardVisibility(View.GONE);
                    showRollDiceEntrance();
                    break;
                case 0:
                    AppDataHolder.INSTANCE.getConfig().resetBet();
                    findViewById(R.id.roll_dice).setVisibility(View.GONE);
                    if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                        gameEntranceView.setVisibility(View.VISIBLE);
                        updateRewardVisibility(View.VISIBLE);
                    }
                    break;
            }
            updateViewMargins();
            AppDataHolder rollDice = AppDataHolder.INSTANCE;
            // For the owner, the state is published unless the step is unchanged and is 2 or 3. A
            // repeated step 2 is dropped, while a repeated step 1 or 0 is published again.
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                if (rollDice.getStateHolder().getStepLiveData().getValue().intValue() != stateResult.getStep()
                        || (stateResult.getStep() != 2 && stateResult.getStep() != 3)) {
                    rollDice.getStateHolder().getStateLiveData().setValue(stateResult);
                    rollDice.getStateHolder().getStepLiveData().setValue(stateResult.getStep());
                }
            } else {
                // A non-owner gets the state at once when the dialog-open flag is true, or when
                // the step is outside 1 to 3. For example, step 0 is applied at once, while step 2
                // with the flag false takes the delayed path.
                if (rollDice.getStateHolder().getDialogOpen().getValue()
                        || (stateResult.getStep() != 1 && stateResult.getStep() != 2 && stateResult.getStep() != 3)) {
                    rollDice.getStateHolder().getStateLiveData().setValue(stateResult);
                    rollDice.getStateHolder().getStepLiveData().setValue(stateResult.getStep());
                } else {
                    // 游戏进行中的状态延迟同步
                    Dispatcher.delayRunOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (stateResult.getList() != null && !stateResult.getList().isEmpty()) {
                                AppDataHolder.INSTANCE.getGameData().getMyRaiseList().setValue(stateResult.getList());
                            }
                            AppDataHolder store = AppDataHolder.INSTANCE;
                            store.getStateHolder().getStateLiveData().setValue(stateResult);
                            store.getStateHolder().getStepLiveData().setValue(stateResult.getStep());
                        }
                    }, 200L);

                    // Opens the dice dialog unless this is step 1 with reason 1, and only if the
                    // dialog-shown flag is false. The state itself arrives 200 ms later.
                    if ((stateResult.getStep() != 1 || stateResult.getReason() != 1)
                            && !rollDice.getGameData().getDialogShown().getValue()) {
                        showRollDiceDialog();
                    }
                }
            }
        }
    }

    /**
     * Plays the box opening animation on the anim layer.
     */
    private void handleGameBoxClear(Message message) {
        gameBoxAnimLayer.openBox();
    }

    private void handleBackPress(Message message) {
        closeTopDialog();
    }

    private void handleGameStart(Message message) {
        chatRoomGameView.refreshDynamicMessage();
    }

    /**
     * The event name comes from obj through toString. An empty name is not forwarded; arg1 travels
     * with a non-empty one.
     */
    private void handleGameMessage(Message message) {
        String eventName = message.obj.toString();
        int arg = message.arg1;
        if (!TextUtils.isEmpty(eventName)) {
            chatRoomGameView.handleWebEvent(eventName, arg);
        }
    }

    /**
     * Same mic seat bar refresh as the other bound refresh handlers.
     */
    private void refreshGameViewAction(Message message) {
        if (chatRoomGameView != null) {
            chatRoomGameView.refreshMicSeatBar();
        }
    }

    private void handleGameChange(Message message) {
        if (chatRoomGameView != null) {
            chatRoomGameView.refreshMicSeatBar();
        }
    }

    private void refreshGame(Message message) {
        if (chatRoomGameView != null) {
            chatRoomGameView.refreshMicSeatBar();
        }
    }

    private void refreshGameAction(Message message) {
        if (chatRoomGameView != null) {
            chatRoomGameView.refreshMicSeatBar();
        }
    }

    private void refreshGameStatus(Message message) {
        if (chatRoomGameView != null) {
            chatRoomGameView.refreshMicSeatBar();
        }
    }

    private void refreshGameState(Message message) {
        if (chatRoomGameView != null) {
            chatRoomGameView.refreshMicSeatBar();
        }
    }

    /**
     * 处理轮盘投注变更消息
     * 
     * <p>该方法会：
     * <ul>
     * <li>解析投注数据（用户及其投注金额）</li>
     * <li>判断当前用户是否参与投注</li>
     * <li>更新投注金额列表和聚合后的投注状态</li>
     * </ul>
     * 
     * @param message 包含投注数据的消息
     */
    private void handleRouletteRaiseData(Message message) {
        AmericanRouletteRaiseResult data = (AmericanRouletteRaiseResult) message.obj;
        if (data == null) {
            return;
        }
        // 复制投注列表
        List<RouletteRaiseMember> list = new ArrayList<>();
        // The list is copied, so the player list published at the end is a separate instance from
        // the payload's.
        list.addAll(data.getList());
        // 如果用户参与了投注，过滤出当前用户的投注金额
        if (data.isJoin() == 1) {
            List<RouletteRaiseCoin> coinList = new ArrayList<>();
            for (RouletteRaiseMember member : list) {
                for (RouletteMember userInfo : member.getUserList()) {
                    if (userInfo.getUserID() == MasterManager.getMasterId()) {
                        coinList.add(new RouletteRaiseCoin(member.getNumType(), member.getNum(), userInfo.getGold()));
                    }
                }
            }
            // 发布用户投注金额信息
            if (!coinList.isEmpty()) {
                // An empty coin list leaves the previous bets in place. When isJoin is not 1, the
                // bets flow is not touched at all.
                AmericanRouletteManager.INSTANCE.getGameViewModel().getBetsFlow().setValue(new ArrayList<>(coinList));
            }
        }
        // 发布聚合后的投注状态
        AmericanRouletteManager.INSTANCE.getGameViewModel().setPlayerList(list);
    }

    /**
     * Publishes the payload as the roulette game result.
     */
    private void handleRouletteGameResult(Message message) {
        AmericanRouletteGameResult data = (AmericanRouletteGameResult) message.obj;
        AmericanRouletteManager.INSTANCE.getGameViewModel().setGameResult(data);
    }

    /**
     * Mirrors the dice state handler for roulette. Step 1 publishes an empty result, empty bets
     * and an empty player list, then falls through into step 2's view changes. Step 0 resets the
     * bet, hides the layout, restores the owner's entrance and reward, and clears the round.
     */
    private void handleRouletteState(Message message) {
        if (GameLimitManager.isRoomGameAllowed()) {
            AmericanRouletteStateResult data = (AmericanRouletteStateResult) message.obj;
            switch (data.getStep()) {
                case 1:
                    // 清空本轮数据
                    AmericanRouletteManager.INSTANCE.getGameViewModel().getResultFlow().setValue(
                            new AmericanRouletteGameResult(
                                    new ArrayList<>(), 0L, 0, 0, 0L
                            )
                    );
                    AmericanRouletteManager.INSTANCE.getGameViewModel().getBetsFlow().setValue(
                            new ArrayList<>()
                    );
                    AmericanRouletteManager.INSTANCE.getGameViewModel().setPlayerList(
                            new ArrayList<>()
                    );
                case 2:
                    findViewById(R.id.roulette).setVisibility(View.VISIBLE);
                    gameEntranceView.setVisibility(View.GONE);
                    updateRewardVisibility(View.GONE);
                    showRouletteEntrance();
                    break;
                case 0:
                    AmericanRouletteManager.INSTANCE.getConfigViewModel().resetBet();
                    findViewById(R.id.roulette).setVisibility(View.GONE);
                    if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                        gameEntranceView.setVisibility(View.VISIBLE);
                        updateRewardVisibility(View.VISIBLE);
                    }
                    // 清理本轮数据
                    AmericanRouletteManager.INSTANCE.getGameViewModel().clearRound();
                    break;
            }
            AmericanRouletteManager roulette = AmericanRouletteManager.INSTANCE;
            // For the owner, setState runs unless the step repeats as 2 or 3.
            if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                if (roulette.getStateViewModel().getStateFlow().getValue().getStep() != data.getStep()
                        || (data.getStep() != 2 && data.getStep() != 3)) {
                    roulette.getStateViewModel().setState(data);
                }
            } else {
                // A non-owner whose roulette dialog is open gets the state at once.
                if (rouletteDialog != null
                        || (data.getStep() != 1 && data.getStep() != 2 && data.getStep() != 3)) {
                    // States outside 1 to 3, such as 0, are also applied at once here. Openness is
                    // judged by this presenter's rouletteDialog field, not a store flag.
                    roulette.getStateViewModel().getStateFlow().setValue(data);
                } else {
                    // 游戏进行中的状态延迟同步
                    Dispatcher.delayRunOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After 200 ms, a non-empty bet list in this state replaces the bets
                            // flow, and then the state itself is set.
                            if (data.getList() != null && !data.getList().isEmpty()) {
                                AmericanRouletteManager.INSTANCE.getGameViewModel().getBetsFlow().setValue(new ArrayList<>(data.getList()));
                            }
                            AmericanRouletteManager.INSTANCE.getStateViewModel().getStateFlow().setValue(data);
                        }
                    }, 200L);

                    // Opens the roulette dialog unless this is step 1 with reason 1. The delayed
                    // state follows 200 ms later.
                    if (data.getStep() != 1 || data.getReason() != 1) {
                        showRouletteDialog();
                    }
                }
            }
        }
    }


    /**
     * Both danmaku input boxes go to 102, the highest of the raised layers.
     */
    private void setDanmakuZ() {
        setViewZ(findViewById(R.id.danmaku_input_box), 102.0F);
        setViewZ(findViewById(R.id.accompany_danmaku_input_box), 102.0F);
    }

    private void setGiftLayerZ() {
        setViewZ(findViewById(R.id.chat_room_game_gift_anim_layer), 101.0F);
    }

    private void applyLayerZ() {
        for (int id : gameLayerIds) {
            setViewZ(findViewById(id), 100.0F);
        }
    }

    /**
     * Restores all six raised views from layerZMap. resetGameState takes this path while
     * gameViewPlaying is true.
     */
    public void refreshLayerZ() {
        for (int id : gameLayerIds) {
            restoreViewZ(findViewById(id));
        }
        restoreViewZ(findViewById(R.id.chat_room_game_gift_anim_layer));
        restoreViewZ(findViewById(R.id.danmaku_input_box));
        restoreViewZ(findViewById(R.id.accompany_danmaku_input_box));
    }

    /**
     * Views without an id (View.NO_ID, -1) are skipped because the id is the map key. The original
     * Z is recorded only on the first raise, so repeated raises keep the value seen before any of
     * them. For example, 4 stays recorded after raising to 100 twice.
     */
    private void setViewZ(View view, float z) {
        if (view == null || view.getId() == -1) {
            return;
        }
        Object origin = layerZMap.get(view.getId());
        if (origin == null) {
            layerZMap.put(view.getId(), view.getTranslationZ());
        }
        view.setTranslationZ(z);
    }

    /**
     * Puts back the recorded Z, and views never raised keep their current value. The entry stays
     * in the map, so a later raise keeps the first recorded original.
     */
    private void restoreViewZ(View view) {
        if (view == null || view.getId() == -1) {
            return;
        }
        Float origin = (Float) layerZMap.get(view.getId());
        if (origin != null) {
            view.setTranslationZ(origin);
        }
    }

    /**
     * 关闭最上层的弹窗
     *
     * @return 如果成功关闭了弹窗返回 true，否则返回 false
     */
    private boolean closeTopDialog() {
        // 检查聊天输入框: an open emoji panel of the room's input box is closed first.
        ChatRoomInputPresenter inputPresenter = getSubPresenter(ChatRoomInputPresenter.class);
        if (inputPresenter != null && inputPresenter.getInputBox() != null && inputPresenter.getInputBox().isEmojiShown()) {
            inputPresenter.hideFunctionBarActions();
            inputPresenter.getInputBox().hideKeyboard();
            return true;
        }
        // Only the first open panel is closed per call.
        return false;
    }

    /**
     * onBeforeShow and onHidden must stay symmetric. onBeforeShow pauses danmaku and, on the main
     * screen only, locks the view pager and its indicator; onHidden undoes all of this,
     * unlocking the pager unconditionally. The activity is cast to RoomViewPagerCallBack, so it
     * must implement that interface.
     */
    private void setupGameCallbacks() {
        chatRoomGameView.bind(getContainer(), new GameViewListener() {
            @Override
            public void onBeforeShow() {
                // In this room mode, the like bar position follows whether the user's own video or
                // screen share is active.
                if (ChatRoomManager.isZenlaRio()) {
                    boolean onStage = VideoManager.isVideoActive() || ScreenShareManager.isSharingActive();
                    getSubPresenter(LikeBarPresenter.class).setLikeViewPosition(onStage);
                }
                ActivityHelper.hideSoftInput(getContainer().getActivity());
                RoomViewPagerCallBack callback = (RoomViewPagerCallBack) getContainer().getActivity();
                if (callback != null && callback.isMainScreen()) {
                    callback.setViewPagerCanScrollable(false);
                    callback.setIndicatorVisible(false);
                }
                UIFragment fragmentTemp = getContainer();
                if (fragmentTemp != null) {
                    RoomDanmakuUI danmakuFragment = (RoomDanmakuUI) fragmentTemp.getSubPresenter(RoomDanmakuUI.class);
                    if (danmakuFragment != null) {
                        danmakuFragment.pauseDanmakuView();
                    }
                }
            }

            @Override
            public void onHidden() {
                // gameViewPlaying is cleared before resetGameState, so the gift and danmaku layers
                // are raised again for the normal room view.
                gameViewPlaying = false;
                resetGameState();

                if (ChatRoomManager.isZenlaRio()) {
                    boolean onStage = VideoManager.isVideoActive() || ScreenShareManager.isSharingActive();
                    getSubPresenter(LikeBarPresenter.class).setLikeViewPosition(onStage);
                }

                if (likeView != null && likeView.getVisibility() != View.VISIBLE) {
                    likeView.setVisibility(View.VISIBLE);
                }
                RoomViewPagerCallBack callback = (RoomViewPagerCallBack) getContainer().getActivity();
                if (callback != null) {
                    callback.setViewPagerCanScrollable(true);
                    callback.setIndicatorVisible(true);
                }
                UIFragment fragmentTemp = getContainer();
                if (fragmentTemp != null) {
                    RoomDanmakuUI danmakuFragment = (RoomDanmakuUI) fragmentTemp.getSubPresenter(RoomDanmakuUI.class);
                    if (danmakuFragment != null) {
                        danmakuFragment.resumeDanmakuView();
                    }
                }
                // 关闭最上层的窗口
                closeTopDialog();
            }

            @Override
            public boolean consumeClick() {
                // A click on the game view first closes an open panel; false means none was open.
                return closeTopDialog();
            }

            @Override
            public void onShown() {
                // gameViewPlaying is set first, so resetGameState restores the recorded Z values
                // while the game view shows. The like and praise views are hidden only when
                // likeView exists.
                gameViewPlaying = true;
                resetGameState();
                if (likeView != null) {
                    likeView.setVisibility(View.INVISIBLE);
                    praiseCritView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 显示美式轮盘游戏
     */
    private void showRouletteDialog() {
        // Uses the same guards as the other game dialogs, with the entrance view's context. A
        // non-null rouletteDialog also makes handleRouletteState apply states at once for
        // non-owners.
        if (rouletteDialog == null && gameEntranceView != null) {
            Context context = gameEntranceView.getContext();
            if (context == null) {
                return;
            }
            FragmentActivity fragmentActivity = null;
            if (context instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) gameEntranceView.getContext();
            }
            if (fragmentActivity != null && !fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed() && resumed) {
                rouletteDialog = new AmericanRouletteDialog();
                rouletteDialog.setCancelable(false);
                rouletteDialog.show(fragmentActivity, fragmentActivity.getClass().getName());
                rouletteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        rouletteDialog = null;
                    }
                });
            }
        }
    }

    private void initViewModels() {
        // Both view models come from the store of the entrance view's context, so the same
        // instances are shared with anything else using that store.
        rollDiceViewModel = new ViewModelProvider((ViewModelStoreOwner) gameEntranceView.getContext()).get(RollDiceRoomDialogViewModel.class);
        rouletteViewModel = new ViewModelProvider((ViewModelStoreOwner) gameEntranceView.getContext()).get(AmericanRouletteRoomDialogViewModel.class);
        // Config loading starts 200 ms later. The entrance click does nothing until the dice
        // config callback sets configLoaded; the roulette config result is not waited for.
        Dispatcher.delayRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppDataHolder.INSTANCE.getConfig().loadRollDiceConfig(result -> {
                    configLoaded = true;
                    return Unit.INSTANCE;
                });
                AmericanRouletteManager.INSTANCE.getConfigViewModel().fetchConfig(result -> Unit.INSTANCE);
            }
        }, 200L);

        // A true value opens the dice dialog, and false does nothing. These observers are tied to
        // the lifecycle of the entrance view's context.
        rollDiceViewModel.getPrimaryLiveData().observe((LifecycleOwner) gameEntranceView.getContext(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (result) {
                    showRollDiceDialog();
                }
            }
        });
        rouletteViewModel.getRoomState().observe((LifecycleOwner) gameEntranceView.getContext(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (result) {
                    showRouletteDialog();
                }
            }
        });

        // 骰子游戏进行中时打开骰子弹窗
        rollDiceViewModel.getTriggerLiveData().observe((LifecycleOwner) gameEntranceView.getContext(), new Observer<Object>() {
            @Override
            public void onChanged(Object event) {
                // Opens the dice dialog only while a round runs, that is, while the step is not 0.
                if (AppDataHolder.INSTANCE.getStateHolder().getStepLiveData().getValue().intValue() != 0) {
                    showRollDiceDialog();
                }
            }
        });

        // 轮盘游戏进行中时打开轮盘弹窗
        rouletteViewModel.getStateSignal().observe((LifecycleOwner) gameEntranceView.getContext(), new Observer<Object>() {
            @Override
            public void onChanged(Object event) {
                // Opens the roulette dialog only while its state step is not 0.
                if (AmericanRouletteManager.INSTANCE.getStateViewModel().getStateFlow().getValue().getStep() != 0) {
                    showRouletteDialog();
                }
            }
        });

        // Every box update first clears the icon's animation. Box id 0 hides the layout and stops
        // there. State 0 shows the closed box shaking with the jump animation, 1 shows the open
        // box, and 3 ends the box. Other states only go through the duration handling below.
        rollDiceViewModel.getSecondaryLiveData().observe((LifecycleOwner) gameEntranceView.getContext(), new Observer<ConsumeBoxState>() {
            @Override
            public void onChanged(ConsumeBoxState result) {
                gameBoxIcon.clearAnimation();
                if (result.getBoxID() == 0L) {
                    gameBoxLayout.setVisibility(View.GONE);
                    updateViewMargins();
                    return;
                } else {
                    gameBoxLayout.setVisibility(View.VISIBLE);
                }
                switch (result.getState()) {
                    case 0:
                        // 显示未开箱状态
                        gameBoxIcon.setBackgroundResource(R.drawable.game_room_box_close);
                        GameBoxManager.INSTANCE.shakeView(gameBoxIcon);
                        gameBoxAnimLayer.showJumpAnimation();
                        break;
                    case 1:
                        // 开箱中状态
                        gameBoxIcon.setBackgroundResource(R.drawable.game_room_box_open);
                        break;
                    case 3:
                        // 礼包结束
                        boxTimeText.setVisibility(View.GONE);
                        gameBoxLayout.setVisibility(View.GONE);
                        boxTimer.destroy();
                        gameBoxAnimLayer.reset();
                        break;
                }

                if (result.getDuration() > 0) {
                    // Remaining seconds are the duration minus whole seconds since the state was
                    // received. Duration 60 received 5.8 s ago gives 60 - 5 = 55, because the
                    // millisecond difference is divided as a long.
                    boxCountdown = (int) (result.getDuration() - (System.currentTimeMillis() - result.getRecvTime()) / 1000L);
                    startGameCountdown();
                } else {
                    boxTimeText.setVisibility(View.GONE);
                    gameBoxLayout.setVisibility(View.GONE);
                    boxTimer.destroy();
                    gameBoxAnimLayer.reset();
                }
                updateViewMargins();
            }
        });

        // The current box state decides the response. State 1, and state 2 with a box already
        // opened, show the open tip. State 2 without an opened box shows an error. State 0 with a
        // non-zero box id plays the open animation. Every other case does nothing.
        gameBoxLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                GameBoxManager boxManager = GameBoxManager.INSTANCE;
                ConsumeBoxState current = boxManager.getConsumeBoxState().getValue();
                if (current.getState() == 1) {
                    ToastUtils.showResourceDefault(R.string.vst_string_room_game_box_open_tips);
                    return;
                }
                if (current.getState() == 2 && boxManager.hasOpenedBox()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_room_game_box_open_tips);
                    return;
                }
                if (current.getState() == 2 && !boxManager.hasOpenedBox()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_room_game_box_open_error);
                    return;
                }
                if (current.getState() == 0 && current.getBoxID() != 0L) {
                    gameBoxAnimLayer.openBox();
                }
            }
        });

        // In the initial coupon query callback, the holder is peeked rather than taken. State 0
        // shows all three reward views and any other state hides them.
        RollDiceBetManager.queryBetRewardCouponState(0, 0L, state -> {
            BetRewardCouponState peekValue = (BetRewardCouponState) ((OnceHolder) RollDiceBetManager.getCouponState().getValue()).peekValue();
            if (peekValue == null) {
                return Unit.INSTANCE;
            }
            if (rewardView1 != null && rewardView2 != null && rewardView3 != null) {
                if (peekValue.getState() == 0) {
                    rewardView1.setVisibility(View.VISIBLE);
                    rewardView2.setVisibility(View.VISIBLE);
                    rewardView3.setVisibility(View.VISIBLE);
                } else {
                    rewardView1.setVisibility(View.GONE);
                    rewardView2.setVisibility(View.GONE);
                    rewardView3.setVisibility(View.GONE);
                }
            }
            return Unit.INSTANCE;
        });

        // Later coupon updates are taken from the holder. Only reasons 3 and 4 act, hiding all
        // three reward views; other reasons leave them as they are.
        RollDiceBetManager.getCouponState().observe(getContainer().getViewLifecycleOwner(), new Observer<OnceHolder>() {
            @Override
            public void onChanged(OnceHolder info) {
                if (info == null) {
                    return;
                }
                BetRewardCouponState couponState = (BetRewardCouponState) info.take();
                if (couponState == null) {
                    return;
                }
                if (couponState.getReason() == 4 || couponState.getReason() == 3) {
                    if (rewardView1 == null || rewardView2 == null || rewardView3 == null) {
                        return;
                    }
                    rewardView1.setVisibility(View.GONE);
                    rewardView2.setVisibility(View.GONE);
                    rewardView3.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs 100 ms later on a new Handler, so a visibility change made right after the call is
     * seen. With games allowed, the owner or anyone with a dice, roulette or horse layout visible
     * gets 70 dp end margins, and others get 12 dp. Not allowed gives 0. The box moves another 64
     * dp from the end past a visible state view, for example 70 + 64 = 134 dp.
     */
    private void updateViewMargins() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rollDiceLayout == null || rouletteLayout == null || gameBoxLayout == null
                        || gameStateView == null || horseLayout == null) {
                    return;
                }

                boolean show = GameLimitManager.isRoomGameAllowed();
                int statePosition = 0;
                int rewardPosition = 0;
                if (show) {
                    if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())
                            || rollDiceLayout.getVisibility() == View.VISIBLE
                            || rouletteLayout.getVisibility() == View.VISIBLE
                            || horseLayout.getVisibility() == View.VISIBLE) {
                        statePosition = ViewHelper.dp2px(70.0F);
                        rewardPosition = ViewHelper.dp2px(70.0F);
                    } else {
                        statePosition = ViewHelper.dp2px(12.0F);
                        rewardPosition = ViewHelper.dp2px(12.0F);
                    }
                }

                ViewGroup.MarginLayoutParams lp = (RelativeLayout.LayoutParams) gameBoxLayout.getLayoutParams();
                lp.setMarginEnd(rewardPosition);
                gameBoxLayout.setLayoutParams(lp);
                ViewGroup.MarginLayoutParams lpRoll = (RelativeLayout.LayoutParams) gameStateView.getLayoutParams();
                lpRoll.setMarginEnd(statePosition);
                gameStateView.setLayoutParams(lpRoll);
                if (gameStateView.getVisibility() == View.VISIBLE) {
                    lp.setMarginEnd(rewardPosition + ViewHelper.dp2px(64.0F));
                    gameBoxLayout.setLayoutParams(lp);
                }

                // An owner whose state view is visible while the entrance and all three game
                // layouts are hidden gets a 12 dp state margin instead of 70 dp.
                if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                    if (rollDiceLayout.getVisibility() == View.VISIBLE
                            || rouletteLayout.getVisibility() == View.VISIBLE
                            || horseLayout.getVisibility() == View.VISIBLE
                            || gameEntranceView.getVisibility() == View.VISIBLE
                            || gameStateView.getVisibility() != View.VISIBLE) {

                    } else {
                        lpRoll.setMarginEnd(ViewHelper.dp2px(12.0F));
                        gameStateView.setLayoutParams(lpRoll);
                    }
                }

                // The like bar location follows whether the user's video or screen share is
                // active.
                if (ChatRoomManager.isZenlaRio()) {
                    // 自己是否在主舞台 (own video or screen share shown)
                    boolean onStage = VideoManager.isVideoActive() || ScreenShareManager.isSharingActive();
                    getSubPresenter(LikeBarPresenter.class).setLikeLocation(onStage);
                }
            }
        }, 100L);
    }

    /**
     * Acts as a toggle: a showing menu is dismissed, otherwise a new one is built on each call.
     * Only the dice and roulette choices open anything.
     */
    private void showGameMenuDialog() {
        if (gameSelectorDialog != null && gameSelectorDialog.isShowing()) {
            gameSelectorDialog.dismiss();
            gameSelectorDialog = null;
        } else {
            gameSelectorDialog = new GameSelectorDialog(gameEntranceView.getContext(), new GameSelectorDialog.GameSelectListener() {
                @Override
                public void onGameSelected(GameSelectorDialog.GameType type, View view) {
                    switch (type) {
                        case DICE: {
                            // 骰子
                            showRollDiceDialog();
                            break;
                        }
                        case ROULETTE: {
                            // 轮盘
                            showRouletteDialog();
                            break;
                        }
                    }
                }
            });
            gameSelectorDialog.show();
        }
    }

    /**
     * 监听游戏数据变化，更新游戏状态视图
     */
    private void observeGameData() {
        // Stages 97 and 96 put the state view into state 2 for a current room with a positive game
        // id. Stage 92 shows the small game. Other stages and an empty holder are ignored. The
        // holder is read with getValue(), not take().
        GameRoomManager.getRoomStateLiveData().observe(getContainer().getViewLifecycleOwner(), new Observer<OnceHolder>() {
            @Override
            public void onChanged(OnceHolder stateHolder) {
                GameRoomResState state = (GameRoomResState) stateHolder.getValue();
                if (state != null) {
                    if (state.getStage() == 97 || state.getStage() == 96) {
                        GameRoomBean bean = GameRoomManager.getCurrentRoom();
                        if (bean != null && bean.getGameID() > 0) {
                            gameStateView.setGameStateAndGameId(2, bean.getGameID());
                        }
                    } else if (state.getStage() == 92) {
                        showSmallGame();
                    }
                }
            }
        });

        // Room changes and game config changes both rerun refreshGameStateView.
        GameRoomManager.getRoomLiveData().observe(getContainer().getViewLifecycleOwner(), new Observer<OnceHolder>() {
            @Override
            public void onChanged(OnceHolder booleanHolder) {
                refreshGameStateView();
            }
        });

        GameRoomConfigCache.getLiveData().observe(getContainer().getViewLifecycleOwner(), new Observer<OnceHolder>() {
            @Override
            public void onChanged(OnceHolder integerHolder) {
                refreshGameStateView();
            }
        });

    }

    /**
     * 显示赛马游戏
     */
    private void showSelvoVexDialog() {
        // Guarded like the other game dialogs. Once shown, it sends a statistics report with the
        // room owner id and sets the horse data store inactive.
        if (selvoVexDialog == null) {
            Context context = horseLayout.getContext();
            if (context == null) {
                return;
            }

            FragmentActivity fragmentActivity = null;
            if (context instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) gameEntranceView.getContext();
            }

            if (fragmentActivity != null && !fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed() && resumed) {
                selvoVexDialog = new SelvoVexDialog();
                selvoVexDialog.setCancelable(false);
                selvoVexDialog.show(fragmentActivity, fragmentActivity.getClass().getName());
                StatisticsReporter.report(312, ChatRoomManager.getRoom().getOwnerId());
                SelvoVexDataStore.INSTANCE.setActive(false);
                selvoVexDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        selvoVexDialog = null;
                    }
                });
            }
        }
    }

    /**
     * With games not allowed, the entrance, reward, dice, roulette and state views are hidden up
     * front. The refreshGameStateView call below can still show the state view again.
     */
    private void setupViews() {
        if (!GameLimitManager.isRoomGameAllowed()) {
            gameEntranceView.setVisibility(View.GONE);
            updateRewardVisibility(View.GONE);
            rollDiceLayout.setVisibility(View.GONE);
            rouletteLayout.setVisibility(View.GONE);
            gameStateView.setVisibility(View.GONE);
        }

        // 设置游戏回调
        setupGameCallbacks();

        // 监听游戏数据变化
        observeGameData();

        // 初始化位置
        updateViewMargins();

        // 初始刷新游戏状态
        refreshGameStateView();

        // Non-owners have the entrance and reward hidden in a post 100 ms later. Owners get the
        // new-game badge update instead.
        if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (gameEntranceView != null) {
                        gameEntranceView.setVisibility(View.GONE);
                        updateRewardVisibility(View.GONE);
                    }
                }
            }, 100L);
        } else {
            updateRollDiceNewBadge();
        }

        // Opening another game is refused with a toast while a dice or roulette round runs (step
        // not 0). Otherwise, a current room brings up the small game, and no room opens the game
        // select dialog.
        gameStateView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (AppDataHolder.INSTANCE.getStateHolder().getStepLiveData().getValue().intValue() != 0) {
                    String msg = AppContext.getFormattedString(R.string.vst_string_room_game_dao_error,
                            AppContext.getString(R.string.vst_string_room_game_dice_title_an));
                    ToastUtils.showTextDefault(msg);
                    return;
                }
                if (AmericanRouletteManager.INSTANCE.getStateViewModel().getStateFlow().getValue().getStep() != 0) {
                    String msg = AppContext.getFormattedString(R.string.vst_string_room_game_dao_error,
                            AppContext.getString(R.string.vst_string_farm_tool_lucky));
                    ToastUtils.showTextDefault(msg);
                    return;
                }

                if (gameStateView == null) {
                    return;
                }
                Context context = gameStateView.getContext();
                if (context == null) {
                    return;
                }
                FragmentActivity fragmentActivity = null;
                if (context instanceof FragmentActivity) {
                    fragmentActivity = (FragmentActivity) gameStateView.getContext();
                }
                // Clearing state 1 stores the latest config update time as seen.
                // refreshGameStateView then yields 0 until a game config is updated again.
                if (gameStateView.getGameState() == 1) {
                    UserSettings.setGameRoomHandleReadUpdateTime(GameRoomConfigCache.getLatestUpdateTime());
                    gameStateView.setmGameState(0);
                }
                if (GameRoomManager.getCurrentRoom() != null) {
                    showSmallGame();
                } else {
                    RoomSelectGameNewDialog.showDialog(fragmentActivity);
                }
            }
        });

        // While the state view shows an open game, the toast blocks opening. The first tap marks
        // both games as seen and hides the shared badge, even before the config has loaded.
        gameEntranceView.setOnClickListener(new OnSingleClickListener(1000) {
            @Override
            public void onSingleClick(View view) {
                if (gameStateView != null
                        && gameStateView.getVisibility() == View.VISIBLE
                        && gameStateView.isGameOpen()) {
                    ToastUtils.showResourceDefault(R.string.vst_string_game_close_please_tip);
                    return;
                }
                if (!PrefsStore.isRollDiceGameNew()) {
                    PrefsStore.setRollDiceGameNew(true);
                    findViewById(R.id.iv_roll_dice_new).setVisibility(View.GONE);
                }
                if (!PrefsStore.isRouletteGameNew()) {
                    PrefsStore.setRouletteGameNew(true);
                    findViewById(R.id.iv_roll_dice_new).setVisibility(View.GONE);
                }

                // 配置未加载完成时不响应点击
                if (!configLoaded) {
                    return;
                }
                showGameMenuDialog();
            }
        });
        loadUniverseSvga();

        // 更新视图层级
        resetGameState();
    }


    /**
     * 显示游戏选择弹窗
     */
    private void showGameSelector() {
        // Works as a toggle, like showGameMenuDialog. Each of the four choices sends the same
        // empty message after opening its game.
        if (luckyGameSelectorDialog != null && luckyGameSelectorDialog.isShowing()) {
            luckyGameSelectorDialog.dismiss();
            luckyGameSelectorDialog = null;
        } else {
            luckyGameSelectorDialog = new LuckyGameSelectorDialog(gameStateView.getContext(), new LuckyGameSelectorDialog.LuckyGameSelectListener() {
                @Override
                public void onLuckyGameSelected(LuckyGameSelectorDialog.LuckyGameType type, View view) {
                    switch (type) {
                        case PARADISE: {
                            // 天堂
                            LuckyDrawDialog.showDialog(getContainer().getActivity());
                            LuckyDrawManager.getInstance().stopLottery();
                            MessageProxy.sendEmptyMessage(40124017);
                            break;
                        }
                        case SLOTS: {
                            // 水果机
                            StatisticsReporter.report(293, (int) ChatRoomManager.getRoom().getId());
                            showFruitSlotDialog();
                            MessageProxy.sendEmptyMessage(40124017);
                            break;
                        }
                        case TIGER_SLOT: {
                            // 老虎机
                            SlotReelPreviewDialog.open(view.getContext());
                            MessageProxy.sendEmptyMessage(40124017);
                            break;
                        }
                        case HORSE: {
                            // 赛马
                            showSelvoVexDialog();
                            MessageProxy.sendEmptyMessage(40124017);
                            break;
                        }
                    }
                }
            });
            luckyGameSelectorDialog.show();
        }
    }

    /**
     * arg1 is passed on as the mic seat state.
     */
    private void handleChatRoomGame(Message message) {
        if (chatRoomGameView != null) {
            chatRoomGameView.setMicSeatState(message.arg1);
        }
    }

    private void showMatchLoading() {
        // Shown over the current activity through the container's fragment manager.
        GameMatchLoadingDialog.showIfNeeded(AppContext.getCurrentActivity(), getContainer().getSupportFragmentManager());
    }

    private void refreshChatRoomGameView(Message message) {
        if (chatRoomGameView != null) {
            chatRoomGameView.refreshMicSeatBar();
        }
    }

    /**
     * The badge shows while either game is not yet marked as seen. The game limit check runs last,
     * so it hides the badge whenever games are not allowed.
     */
    private void updateRollDiceNewBadge() {
        if (!PrefsStore.isRollDiceGameNew()) {
            findViewById(R.id.iv_roll_dice_new).setVisibility(View.VISIBLE);
        } else {
            if (!PrefsStore.isRouletteGameNew()) {
                findViewById(R.id.iv_roll_dice_new).setVisibility(View.VISIBLE);
            }
        }
        if (!GameLimitManager.isRoomGameAllowed()) {
            findViewById(R.id.iv_roll_dice_new).setVisibility(View.GONE);
        }
    }

    /**
     * 显示房间小游戏
     */
    public void showSmallGame() {
        // Uses the same activity and resumed checks as the dialogs. The view update is posted to
        // chatRoomGameView, so it runs after work already queued for that view.
        if (chatRoomGameView == null) {
            return;
        }
        if (gameStateView == null) {
            return;
        }
        Context context = gameStateView.getContext();
        if (context == null) {
            return;
        }
        Activity activity = null;
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) gameStateView.getContext();
        }
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && resumed) {
            GameMatchManager.logMatchStep("showing", "RoomGameSubPresenter.showRoomSmallGame");
            chatRoomGameView.post(() -> updateSmallGame());
        }
    }

    /**
     * In the other region the flicker view is hidden. Elsewhere, reward flickers are loaded and
     * the list goes to showSvgaBanner with the fixed asset name.
     */
    public void loadUniverseSvga() {
        if (ChatRoomManager.isOtherRegion()) {
            flickerView.setVisibility(View.GONE);
            return;
        }
        FlickerRewardManager.INSTANCE.loadRewardFlickers(true, bannerList -> showSvgaBanner("chat_room_universe.svga", (List) bannerList));
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    private void updateSmallGame() {
        chatRoomGameView.showGameView();
    }

    /**
     * 检查游戏是否处于活跃状态
     *
     * @return 游戏是否运行中
     */
    public boolean isGameActive() {
        // Every handler that hides or resets the game view checks this first.
        return chatRoomGameView != null && isGameViewShowing();
    }

    /** The game view is on screen (shown until its hide animation ends). */
    private boolean isGameViewShowing() {
        return chatRoomGameView != null && chatRoomGameView.getVisibility() == View.VISIBLE;
    }

    /** Closes the game dialogs this presenter opened (dice, roulette, fruit slot, horse race). */
    private void dismissGameDialogs() {
        // Dismissing with state loss allowed lets this run after the activity saved its state. The
        // fields are cleared by each dialog's dismiss listener.
        if (rollDiceDialog != null) {
            rollDiceDialog.dismissAllowingStateLoss();
        }
        if (rouletteDialog != null) {
            rouletteDialog.dismissAllowingStateLoss();
        }
        if (fruitSlotDialog != null) {
            fruitSlotDialog.dismissAllowingStateLoss();
        }
        if (selvoVexDialog != null) {
            selvoVexDialog.dismissAllowingStateLoss();
        }
    }

    public void stopGame() {
        if (isGameActive()) {
            chatRoomGameView.hideGameView();
        }
    }

    public void refreshChatRoomGame() {
        if (chatRoomGameView != null) {
            chatRoomGameView.refreshMicSeatBar();
        }
    }

    /**
     * A VISIBLE request from a non-owner is ignored entirely, including the margin update. With
     * games not allowed, any request becomes GONE. updateViewMargins is called first but runs 100
     * ms later, after the visibility below is set.
     */
    public void updateGameVisibility(int visible) {
        if (visible == View.VISIBLE) {
            if (!ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                return;
            }
        }
        if (!GameLimitManager.isRoomGameAllowed()) {
            visible = View.GONE;
        }
        updateViewMargins();
        gameEntranceView.setVisibility(visible);
        updateRewardVisibility(visible);
    }

    /**
     * 显示骰子游戏
     */
    public void showRollDiceDialog() {
        if (rollDiceDialog == null && gameEntranceView != null) {
            Context context = gameEntranceView.getContext();
            if (context == null) {
                return;
            }
            FragmentActivity fragmentActivity = null;
            if (context instanceof FragmentActivity) {
                fragmentActivity = (FragmentActivity) gameEntranceView.getContext();
            }
            if (fragmentActivity != null && !fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed() && resumed) {
                rollDiceDialog = new RollDiceDialog();
                rollDiceDialog.setCancelable(false);
                rollDiceDialog.show(fragmentActivity, fragmentActivity.getClass().getName());
                rollDiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        rollDiceDialog = null;
                    }
                });
            }
        }
    }

    /**
     * Returns at once and does the work in a posted runnable. A non-empty list shows the view,
     * stops any running animation and wires a tap to the flicker dialog. It also copies the asset
     * to the cache path the first time and loads it from there, and universeSvgaListener plays it.
     * A null or empty list hides the view.
     */
    private Unit showSvgaBanner(String fileName, List items) {
        Dispatcher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (items != null && items.size() > 0) {
                    if (flickerView.getVisibility() == View.GONE) {
                        flickerView.setVisibility(View.VISIBLE);
                    }
                    if (flickerView.isAnimating()) {
                        flickerView.stopAnimation();
                    }
                    flickerView.setOnClickListener(new OnSingleClickListener(1500) {
                        @Override
                        public void onSingleClick(View v) {
                            RoomFlickerDialog.Companion.show(getContainer().getActivity());
                        }
                    });
                    if (!FileUtils.exists(CachePaths.elbeLiaSvgaPath(fileName))) {
                        FileUtils.copyAsset(AppContext.getApplication().getAssets(), "svga/" + fileName, CachePaths.elbeLiaSvgaPath(fileName));
                    }
                    SvgaManager.getInstance().loadAnimFromFile(CachePaths.elbeLiaSvgaPath(fileName), universeSvgaListener);
                } else {
                    flickerView.setVisibility(View.GONE);
                }
            }
        });
        return Unit.INSTANCE;
    }

    @Override
    public void applySkin(SkinConfig config) {

    }

    /**
     * 游戏展示时提升动画层与弹幕输入框的层级，否则恢复原始层级
     */
    public void resetGameState() {
        // While gameViewPlaying is true, the recorded original Z values are put back. Otherwise
        // the three gift layers get 100, the game gift layer 101 and both danmaku boxes 102.
        if (gameViewPlaying) {
            refreshLayerZ();
            return;
        }
        applyLayerZ();
        setGiftLayerZ();
        setDanmakuZ();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, no game dialog or small game is opened, since they all check resumed.
        resumed = false;
    }

    @Override
    protected void clearMessageHandler() {

        // The box timer stops so no tick touches views after this. Both game stores are reset
        // before the base class clears handlers.
        boxTimer.destroy();
        gameBoxAnimLayer.reset();
        AppDataHolder.INSTANCE.clear();
        AmericanRouletteManager.INSTANCE.reset();

        super.clearMessageHandler();
    }

    /**
     * Binds each bus message id to its handler and returns the bindings. Nine ids end in
     * refreshMicSeatBar. 40124015 has an empty handler, so it is accepted but does nothing.
     */
    @Override
    public List collectSubPresenters(MessageHandlerList messageHandlerList) {
        return messageHandlerList
                .bind(40120011, msg -> {
                    handleChatRoomGame(msg);
                })
                .bind(40120007, msg -> handleGameRefresh(msg))
                .bind(40120008, msg -> refreshGameView(msg))
                .bind(40120010, msg -> refreshGameViewAction(msg))
                .bind(40120109, msg -> handleGameChange(msg))
                .bind(40120009, msg -> refreshGame(msg))
                .bind(40120021, msg -> refreshGameAction(msg))
                .bind(40120022, msg -> refreshGameStatus(msg))
                .bind(40120297, msg -> refreshGameState(msg))
                .bind(40120015, msg -> refreshChatRoomGameView(msg))
                .bind(40120380, msg -> handleRoomCheck(msg))
                .bind(40125004, msg -> handleGameJoinChannel(msg))
                .bind(40720003, msg -> handleGameAction(msg))
                .bind(40120057, msg -> handleLikeViewShow(msg))
                .bind(40120061, msg -> handleLikeViewHide(msg))
                .bind(40125002, msg -> handleMatchLoading(msg))
                .bind(40124016, msg -> handleGameMenuMsg(msg))
                .bind(40124015, msg -> {
                })
                .bind(40124014, msg -> handleGameCloseEvent(msg))
                .bind(40124013, msg -> handleRoomReset(msg))
                .bind(40124012, msg -> handleRoomExit(msg))
                .bind(40124004, msg -> handleGameCloseWithTip(msg))
                .bind(40124009, msg -> handleGameState(msg))
                .bind(40124002, msg -> handleGameRefreshAll(msg))
                .bind(40124003, msg -> handleGameReset(msg))
                .bind(40810001, msg -> handleRollDiceState(msg))
                .bind(40810003, msg -> handleRouletteRaiseMsg(msg))
                .bind(40810002, msg -> handleRouletteRaise(msg))
                .bind(40790003, msg -> handleRollDiceRaise(msg))
                .bind(40790002, msg -> {
                    // Dice results are published only while room games are allowed.
                    if (GameLimitManager.isRoomGameAllowed()) {
                        RollDiceGameResult data = (RollDiceGameResult) msg.obj;
                        AppDataHolder.INSTANCE.getGameData().getGameResult().setValue(data);
                    }
                })
                .bind(40790001, msg -> handleRollDiceStateResult(msg))
                .bind(40790004, msg -> handleGameBoxClear(msg))
                .bind(40124018, msg -> handleBackPress(msg))
                .bind(40120045, msg -> handleGameStart(msg))
                .bind(40124008, msg -> {
                    GameShareDialog.Companion.show();
                })
                .bind(40124006, msg -> handleGameMessage(msg))
                .getBindings();
    }

    /**
     * 重置骰子游戏状态
     */
    public void resetRollDiceState() {
        // Returns every game to idle: dice state and step 0, roulette manager reset, horse data
        // reset asynchronously, all three layouts hidden, and the owner's entrance and reward
        // shown. Runs only with the entrance view present and games allowed. Any exception during
        // the reset is swallowed, leaving the later steps undone.
        if (gameEntranceView != null && GameLimitManager.isRoomGameAllowed()) {
            try {
                RollDiceStateResult emptyState = new RollDiceStateResult(0, 0, 0, 0, new ArrayList<>(), 0L);
                AppDataHolder rollDice = AppDataHolder.INSTANCE;
                rollDice.getStateHolder().getStateLiveData().setValue(emptyState);
                rollDice.getStateHolder().getStepLiveData().setValue(0);
                findViewById(R.id.roll_dice).setVisibility(View.GONE);
                // 清空轮盘数据
                AmericanRouletteManager.INSTANCE.reset();
                findViewById(R.id.horse).setVisibility(View.GONE);
                findViewById(R.id.roulette).setVisibility(View.GONE);
                // 清空赛马数据
                SelvoVexDataStore.INSTANCE.resetAsync();
                if (ChatRoomManager.isOwnerId(MasterManager.getMasterId())) {
                    gameEntranceView.setVisibility(View.VISIBLE);
                    updateRewardVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Ignore
            }
        }
    }
}
