/*
 * Runs the single-match waiting screen of SingleMatchNewUI: it starts a random match, plays
 * background music and looping animations, and leaves either to the talking page or out of
 * matching. The constructor or a caller invokes enterMatchingState, which inflates the layout,
 * sets SingleMatchManager.matchMode to 2 and posts initMatching, which binds views and then runs
 * resetState. Server and app messages bound in collectSubPresenters reach their handlers only
 * through the filter in handleMessage. The shared finished flag makes exitMatching and
 * jumpToTalking mutually exclusive, and both end through clearAnimations. While the network is
 * down, a periodic task counts seconds and ends the session once the count passes 15.
 */
package call.singlematch.ui;

import toast.ToastUtils;

import app.moment.CallStatusHelper;

import dialog.ConfirmDialog;

import anim.AnimatorListenerBase;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.analytics.CachePaths;
import app.analytics.UserCardManager;
import app.context.AppContext;
import app.gift.WebImageManager;
import app.prefs.UserSettings;
import app.request.RandomCallRequest;

import analytics2.StatisticsReporter;

import call.singlematch.widget.SingleMatchBgLayout;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import common.ui.MessageHandlerList;
import common.ui.Presenter;
import common.ui.UserDisplayUtils;
import common.widget.SoundWaveView;
import common.widget.dialog.YWAlertDialog;

import numberformat.CoinShop;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimerTask;

import message.manager.HomeListener;

import scheduling.TaskScheduler;

import group.ActivityResultListener;

import singlematch.SingleMatchHelper;
import singlematch.SingleMatchManager;

import logging.Logger2;

/**
 * 单次配对presenter
 */
public class SingleMatchPresenter extends Presenter implements View.OnClickListener, ActivityResultListener {

    /**
     * Remaining free speedups, taken from arg1 of messages 40260033 and 40260034 and decremented
     * by performSpeedup; zero together with speedupFlag sends a click to the coin purchase dialog.
     */
    private int speedupRemaining = 0;
    /**
     * Coin price of one speedup, from arg2 of message 40260034; compared with the master's coin
     * total on click and formatted into the dialog tip and the speedup text.
     */
    private int speedupCoin = 0;
    /**
     * Once a click sets this to true, later clicks keep it true; only onRandomSpeedupFail assigns
     * it again, from its error code.
     */
    private boolean speedupFlag = false;
    private final int minState = 0;

    /**
     * Value of SingleMatchManager.matchMode, and of the "current_page_sate" intent extra, that
     * means the matching page is active.
     */
    private final int maxState = 2;// 匹配状态
    private TextView titleText;
    private TextView netStateText;//网络状态
    private TextView onlineCountText;
    private View contentView;
    private ImageView closeButton;
    private View exitView;
    private ImageView soundView;
    private ImageView shadowView;
    private ImageView sexBgView;
    private WebImageProxyView albumBgView;
    private View speedupLayout;
    private TextView speedupAction;
    private TextView speedupText;
    private ConfirmDialog speedupDialog;
    /**
     * Weak references to ObjectAnimators; clearAnimations casts every entry to ObjectAnimator.
     * resetState creates or clears this list and setAnimators, and must run before any animation
     * method, which adds to them without a null check.
     */
    private ArrayList animators;
    private ArrayList setAnimators; // 以弱引用记录的AnimatorSet
    /**
     * Set by performSpeedup and cleared by resetState; while true, a speedup click can at most
     * open the coin purchase dialog.
     */
    private boolean speedupUsed = false;
    /**
     * Set by the HomeListener callback; the next onResume in matching mode restarts the music once
     * and clears it.
     */
    private boolean homeResumed = false;
    private ImageView star1, star2, star3;
    /**
     * Set by exitMatching and jumpToTalking, cleared by resetState; while true, handleMessage
     * drops messages and both exit methods return early, so only one of messages 40260036 and
     * 40260038 is sent per session.
     */
    private boolean finished;

    private String bgmPath;

    private HomeListener homeListener;

    private SoundWaveView soundWaveView;

    private volatile boolean connected;// 网络连接（各种超时或者连接异常等）

    /**
     * Written on the timer thread at each tick and reset to 0 on the UI thread, hence volatile.
     */
    private volatile int elapsedSeconds;
    private volatile boolean timerRunning;
    private TaskScheduler timer;
    private TimerTask timerTask;
    private FrameLayout pageContainer;

    /**
     * Only an intent extra "current_page_sate" equal to 2 enters matching here; any other value
     * leaves the page container as it is.
     */
    public SingleMatchPresenter(SingleMatchNewUI activity) {
        super(activity);
        pageContainer = (FrameLayout) findViewById(R.id.single_match_conent);
        if (activity.getIntent().getIntExtra("current_page_sate", 0) == maxState) {
            enterMatchingState();
        }
    }

    /**
     * Messages reach the bound handlers through super.handleMessage only when the content view
     * exists, matching has not been ended here, and matchMode equals maxState (2). Any other case
     * returns at once without dispatch.
     */
    @Override
    protected boolean handleMessage(Message message) {
        // contentView is only set in enterMatchingState, so every message before that point is
        // swallowed.
        if (contentView == null) {
            return true;
        }

        if (finished) { // 跳转控制
            return true; // 已经主动结束的话，需要主动拦截消息，防止继续控制
        }

        if (SingleMatchManager.matchMode != maxState) {
            return true; // 不是在匹配状态
        }

        return super.handleMessage(message);
    }

    /**
     * The listener is dropped here only in matching mode; if matchMode changed after onResume, the
     * listener keeps running until onDestroy.
     */
    @Override
    protected void onPause() {
        if (SingleMatchManager.matchMode == maxState) {
            if (homeListener != null) {
                homeListener.stopListening();
                homeListener = null;
            }
        }
    }

    @Override
    protected void onResume() {
        if (SingleMatchManager.matchMode == maxState) {// 在匹配时暂停恢复播放音乐
            // Music restarts only after a home-key return, and only while still matching, not in a
            // call and not already playing.
            if (!SingleMatchManager.isCalling() && SingleMatchManager.isMatching()
                    && !SingleMatchAudioManager.getInstance().isPlaying() && homeResumed) {
                homeResumed = false;
                playBgm();
            }
            // A new listener is made on each resume. onPause stops it only while in matching mode.
            if (homeListener != null) {
                // The old listener is stopped before it is replaced, so two listeners never run at
                // once.
                homeListener.stopListening();
            }
            homeListener = new HomeListener((Context) getContainer());
            homeListener.startListening(() -> markHomeResumed());
        }
    }

    @Override
    protected void onDestroy() {
        // clearAnimations also stops the disconnect timer and dismisses any speedup dialog.
        super.onDestroy();
        clearAnimations();
        if (homeListener != null) {
            homeListener.stopListening();
            homeListener = null;
        }
    }

    @Override
    public List collectSubPresenters(MessageHandlerList handlers) {

        // Each message id is mapped to its handler; every dispatch first passes the checks in
        // handleMessage.
        return handlers
                .bind(40260002, message -> onRandomEnterFailed(message))
                .bind(40260003, message -> onRandomEnterExit(message))
                .bind(40260005, message -> onCallBeginTalk(message))
                .bind(40260008, message -> onInCallingTips(message))
                .bind(40260009, message -> onInChatRoomTips(message))
                .bind(40260007, message -> {
                    // A repeat request re-issues the match without resetting the UI or the
                    // finished flag.
                    Logger2.debug("SingleMatchingPresenter", "-->SINGLE_MATCH_RANDOM_REPEAT");
                    SingleMatchManager.startMatch();
                })
                .bind(40260021, message -> onOrderChange(message))
                        // 连接状态
                .bind(40000026, message -> onConnectionState(message))
                .bind(40260033, message -> onSpeedupMessage(message))
                .bind(40260034, message -> onSpeedupCountMessage(message))
                .bind(40260035, message -> onRandomSpeedupFail(message))
                .bind(40020001, message -> {
                    Logger2.debug("SingleMatchingPresenter", "-->LOGIN_RESULT");
                    // handleMessage already requires matchMode 2, so this check always holds when
                    // reached through it.
                    if (SingleMatchManager.matchMode == maxState) {
                        SingleMatchManager.setMatchingFlag(false);
                        //重新连接进入匹配流程
                        SingleMatchManager.startMatch();
                    }
                })
                // 销毁当前页面
                .bind(40260051, message -> onFinishMessage(message))
                .getBindings();
    }

    /**
     * Going offline starts the disconnect timer, which itself sends randomExit, and shows the
     * network error text; going online stops the timer, which hides that text again.
     */
    public void setNetworkConnected(boolean connected) {
        this.connected = connected;
        if (!connected) {
            startTimer();//开启计时，超过15s退出匹配
            ToastUtils.cancelToast();
            if (netStateText != null) {//显示无网络状态
                netStateText.setVisibility(View.VISIBLE);
                netStateText.setText(R.string.common_network_error_2);
            }
        } else {
            stopTimer();
        }
    }

    /**
     * Sets the cosmonaut drawable; called right away when the master's gender is known, or later
     * from the async user query.
     */
    public void setGenderBackground(int gender) {
        sexBgView.setImageResource(R.drawable.single_match_cosmonaut);
    }

    public void startFloatAnimation(View target) {
        // Bobs the target from -20 to 20 and back to -20 px over 1500 ms, restarting forever.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", -20, 20, -20);
        animator.setDuration(1500);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animators.add(new WeakReference(animator));


        ValueAnimator scaleXAnim = ObjectAnimator.ofFloat(shadowView, "scaleY", 0.5f, 1, 0.5f);
        ValueAnimator scaleYAnim = ObjectAnimator.ofFloat(shadowView, "scaleX", 0.5f, 1, 0.5f);
        AnimatorSet shadowAnimSet = new AnimatorSet();
        // Repeat settings go on each child because AnimatorSet itself has no repeat count; the
        // set's 1500 ms duration overrides the children and matches the float cycle, so the shadow
        // grows and shrinks in step with the bobbing.
        scaleYAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnim.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnim.setRepeatMode(ObjectAnimator.RESTART);
        scaleXAnim.setRepeatMode(ObjectAnimator.RESTART);
        shadowAnimSet.setDuration(1500);
        shadowAnimSet.playTogether(scaleXAnim, scaleYAnim);
        shadowAnimSet.setInterpolator(new LinearInterpolator());
        shadowAnimSet.start();
        // The set and both of its children are recorded, so clearAnimations cancels the children
        // directly as well as the set.
        setAnimators.add(new WeakReference(shadowAnimSet));

        animators.add(new WeakReference(scaleYAnim));
        animators.add(new WeakReference(scaleXAnim));
    }

    public void startFadeAnimation(View target) {
        // Pulses opacity 1 to 0.5 to 1 each second with the default interpolator, forever.
        ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(target, "alpha", 1f, 0.5f, 1f);
        fadeInAnimation.setDuration(1000);
        fadeInAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        fadeInAnimation.setRepeatMode(ObjectAnimator.RESTART);
        fadeInAnimation.start();
        animators.add(new WeakReference(fadeInAnimation));
    }

    /**
     * Type 2 opens the coin purchase dialog, type 0 a confirmation showing the price, for example
     * speedupCoin 10 formatted into the tip; any other type does nothing.
     */
    public void showSpeedupDialog(int type) {
        if (type == 2) {
            CoinShop.showBuyCoinDialog((Context) getContainer());
        } else if (type == 0) {
            String tip = String.format(Locale.ENGLISH, AppContext.getString2(R.string.single_match_speedup_dialog_tip), speedupCoin);
            speedupDialog = new ConfirmDialog.ConfirmDialogBuilder((Context) getContainer(), 2).setMessage(Html.fromHtml(tip))
                    .setListener(new ConfirmDialog.ConfirmDialogListener() {

                        @Override
                        public void onConfirm() {
                            speedupDialog.dismiss();
                            // Both buttons store first_use_coin_speedup as true, so later clicks
                            // with no free speedups skip this dialog and call performSpeedup
                            // directly.
                            UserSettings.setBooleanByKey("first_use_coin_speedup", true);
                            performSpeedup();
                        }

                        @Override
                        public void onCancel() {
                            UserSettings.setBooleanByKey("first_use_coin_speedup", true);
                        }
                    }).build();
            speedupDialog.show();
        }
    }

    public void startTimer() {
        // Guards against a second schedule and a second randomExit call while a count is already
        // running.
        if (timerRunning) { // 已经开启了计时功能，不重复开启
            return;
        }
        RandomCallRequest.randomExit();
        timerRunning = true;
        if (timer == null) {
            timer = new TaskScheduler();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {

                @Override
                public void run() {
                    // Network back: the timer is stopped on the UI thread, which also resets the
                    // count.
                    if (connected) {
                        Dispatcher.runOnUiThread(SingleMatchPresenter.this::stopTimer);
                        return;
                    }

                    // The check runs before the increment, so ticks see 0, 1 … 16 and the exit is
                    // posted on the tick that sees 16. Further ticks can post it again before
                    // stopTimer runs; the finished guard in exitMatching keeps the exit message to
                    // one.
                    if (!connected && elapsedSeconds > 15) { // 断网超过15s后会选择退出
                        Dispatcher.runOnUiThread(this::exitMatchingOnUi);
                    }
                    elapsedSeconds++;
                }

                private void exitMatchingOnUi() {
                    stopTimer();
                    SingleMatchManager.endMatchSession();
                    exitMatching();
                }
            };
        }
        // The period argument 1000 is what makes each increment of elapsedSeconds stand for one
        // second.
        timer = new TaskScheduler();
        timer.schedulePeriodic(timerTask, 0, 1000);
    }

    /**
     * Both timer and task are nulled so the next startTimer builds a fresh task; count and running
     * flag are reset so a later disconnect starts from 0.
     */
    public void stopTimer() {
        if (netStateText != null) {
            netStateText.setVisibility(View.GONE);
        }

        if (timer != null) {
            timer.shutdownExecutor();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        elapsedSeconds = 0;
        timerRunning = false;
    }

    /**
     * 随机单人出现匹配状态
     */
    public void enterMatchingState() {
        SingleMatchBgLayout matchBgLayout = (SingleMatchBgLayout) findViewById(R.id.single_match_bg);
        // Resumes the background planet animation if an earlier stop paused it.
        if (matchBgLayout.isPlanetPaused()) {
            matchBgLayout.resumeAnimations();
        }
        // Starting connected with a zero count means a stale disconnect count cannot carry into
        // this session.
        connected = true;//是否正在连接
        elapsedSeconds = 0;//断网的倒计时清0
        // matchMode is set here, before initMatching is posted, so handleMessage passes messages
        // as soon as contentView exists.
        SingleMatchManager.matchMode = maxState;
        //显示头部标题栏
        findViewById(R.id.header_layout).setVisibility(View.VISIBLE);
        exitView = findViewById(R.id.single_match_title_exit);
        exitView.setVisibility(View.VISIBLE);
        exitView.setOnClickListener(this);
        soundView = (ImageView) findViewById(R.id.single_match_title_sound);
        soundView.setVisibility(View.VISIBLE);
        soundView.setOnClickListener(this);
        // Replaces whatever page the container held with the matching layout.
        pageContainer.removeAllViews();
        // Inflated with no parent, so its layout params come from the addView call below.
        contentView = LayoutInflater.from((Context) getContainer()).inflate(R.layout.single_matching_layout, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        pageContainer.addView(contentView, params);
        contentView.requestLayout();

        // 初始化匹配
        getHandler().post(this::initMatching);

        // 相应音量键改变媒体音量
        ((SingleMatchNewUI) getContainer()).setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request 20088 with RESULT_OK uploads; the image is read from the fixed single-match
        // cache path, not from the returned intent. This callback is registered in bindViews.
        if (requestCode == 20088 && resultCode == Activity.RESULT_OK) {
            String photoPath = CachePaths.singleMatchBgDir();
            Logger2.log("SingleMatchTalkUI photo crop :", photoPath);
            SingleMatchHelper.uploadSingleMatchImage(photoPath);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // 退出匹配
        if (viewId == R.id.iv_single_matching_close) {
            // Ignored once the session has ended or a call is in progress.
            if (finished || SingleMatchManager.isCalling()) {
                return;
            }

            StatisticsReporter.report(64);
            StatisticsReporter.report(38);
            // 终止本次配对服务
            SingleMatchManager.endMatchSession();
            exitMatching();
        }// 使用加速
        else if (viewId == R.id.single_matching_speedup_action) {
            StatisticsReporter.report(37);
            // Worked cases: coins 5 and speedupCoin 10 with no free speedups sets the flag and
            // opens the purchase dialog. Coins 20, none free, first use: confirmation dialog.
            // After the first answer, or with 2 free: performSpeedup, leaving 1.
            boolean flag = false;
            if (speedupFlag) {
                flag = true;
            } else if (MasterManager.getMaster().getTotalCoinCount() < speedupCoin) {
                flag = true;
            }
            speedupFlag = flag;
            // 应该弹出充值界面
            if (speedupFlag && speedupRemaining == 0) {
                showSpeedupDialog(2);
                return;
            }
            // 可以使用加速
            if (!speedupUsed) {
                boolean showLimitTip = UserSettings.getBooleanByKey("first_use_coin_speedup", false);
                if (speedupRemaining != 0 || showLimitTip) {
                    performSpeedup();
                } else {
                    showSpeedupDialog(0);
                    return;
                }
            }
        } else if (viewId == R.id.btn_exit) {
            // Finishes the activity after setting the manager to its talking state.
            SingleMatchManager.setState(SingleMatchManager.STATE_TALKING);
            ((SingleMatchNewUI) getContainer()).finish();
        } else if (viewId == R.id.single_match_title_exit) {
            showExitDialog();
        } else if (viewId == R.id.single_match_title_sound) {
            toggleSound();
        }
    }

    /**
     * 退出匹配
     */
    public void exitMatching() {
        if (finished) { // 跳转控制
            return; // 已经主动结束的话，需要主动拦截消息，防止继续控制
        }

        // Set before clearing, so a nested or repeated call returns at the guard.
        finished = true;// 是否正在主动挂断匹配
        SingleMatchManager.clearMatchViews();
        clearAnimations();
        // Sent once per session; the finished flag blocks later sends until resetState.
        MessageProxy.sendMessage(40260036);
    }

    public void onNoMatch() {
        // randomExit is sent only while a match is still running; the local exit happens in every
        // case.
        if (SingleMatchManager.isMatching()) {
            RandomCallRequest.randomExit();
        }
        exitMatching();
    }

    /**
     * 停止计时并清除所有动画
     */
    public void clearAnimations() {
        stopTimer();
        if (soundWaveView != null) {
            soundWaveView.stopWave();
            soundWaveView.clearAnimation();
        }

        if (animators != null && animators.size() > 0) {
            for (Object object : animators) {
                // Entries are weak, so collected animators come back as null and are skipped.
                ObjectAnimator animator = (ObjectAnimator) ((WeakReference) object).get();
                if (animator != null) {
                    animator.cancel();
                }
            }
            animators.clear();
        }

        // Only dismissed; the field keeps the dialog object.
        if (speedupDialog != null) {
            speedupDialog.dismiss();
        }

        if (setAnimators != null && setAnimators.size() > 0) {
            for (Object object : setAnimators) {
                AnimatorSet set = (AnimatorSet) ((WeakReference) object).get();
                if (set != null) {
                    // Listeners are removed before cancel because cancel reports an end to them,
                    // and the star listener's end callback would restart the set.
                    set.removeAllListeners();
                    set.cancel();
                }
            }
            setAnimators.clear();
        }
    }

    /**
     * 跳转到单次配对界面
     */
    public void jumpToTalking() {
        // Only valid from the matching page and only once per session; the finished flag also
        // stops an exit and a jump from both running.
        if (SingleMatchManager.matchMode != maxState) {
            return;
        }

        if (finished) { // 已经主动关闭了页面，不需要额外的消息提示
            return;
        }

        finished = true;
        SingleMatchManager.clearMatchViews();
        clearAnimations();
        Logger2.log("try jump to talking page");
        MessageProxy.sendMessage(40260038);
    }

    /**
     * 初始化状态
     */
    public void resetState() {
        // Clearing finished lets handleMessage pass messages again for the new session.
        finished = false;
        if (animators == null) {
            animators = new ArrayList();
        } else {
            animators.clear();
        }

        if (setAnimators == null) {
            setAnimators = new ArrayList();
        } else {
            setAnimators.clear();
        }

        speedupUsed = false;
        speedupAction.setVisibility(View.VISIBLE);
        loadMasterGender();
        // If a match or call is already running, it is kept and no new match or music is started.
        if (!SingleMatchManager.isCalling() && !SingleMatchManager.isMatching()) {
            SingleMatchManager.startMatch();
            playBgm(); //播放音乐
        }
        updateOnlineCount();
        CallStatusHelper.stopAll();
        // Also starts the shadow scaling under the same view.
        startFloatAnimation(sexBgView);
        RoundParams roundParams = new RoundParams(true);
        albumBgView.setRoundParams(roundParams);
        WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.single_match_left_cosmonaut_alpha_bg, albumBgView);
        startFadeAnimation(albumBgView);
        // The star blinks begin here; clearAnimations later stops the wave and cancels every
        // recorded animator.
        soundWaveView.startWave();
        startStarAnimations();

        updateSoundIcon();//音量图标显示
    }

    /**
     * 初始化视图
     */
    public void bindViews() {
        titleText = (TextView) findViewById(R.id.tv_single_match_text);
        onlineCountText = (TextView) findViewById(R.id.single_match_count);
        closeButton = (ImageView) findViewById(R.id.iv_single_matching_close);
        sexBgView = (ImageView) findViewById(R.id.iv_single_chat_sex_bg);
        shadowView = (ImageView) findViewById(R.id.iv_shadow);
        albumBgView = (WebImageProxyView) findViewById(R.id.rv_single_chat_sex_albg);
        soundWaveView = (SoundWaveView) findViewById(R.id.rv_single_matching);
        speedupLayout = findViewById(R.id.single_match_speedup_lay);
        speedupAction = (TextView) findViewById(R.id.single_matching_speedup_action);
        speedupText = (TextView) findViewById(R.id.single_match_speedup_txt);
        star1 = (ImageView) findViewById(R.id.iv_single_match_star1);
        star2 = (ImageView) findViewById(R.id.iv_single_match_star2);
        star3 = (ImageView) findViewById(R.id.iv_single_match_star3);
        netStateText = (TextView) findViewById(R.id.tv_call_net_state);

        findViewById(R.id.btn_exit).setOnClickListener(this);
        speedupAction.setOnClickListener(this);
        // Hidden until a speedup-count message calls updateSpeedupEntry.
        speedupLayout.setVisibility(View.INVISIBLE);
        closeButton.setOnClickListener(this);
        ((SingleMatchNewUI) getContainer()).addActivityResultCallback(this);
    }

    /**
     * 第一次进入后初始化匹配状态
     */
    private void initMatching() {
        // bindViews must come first: resetState uses speedupAction, soundWaveView, the stars and
        // other bound views.
        bindViews();
        resetState();

        // A call that began before the page was ready goes straight to the talking page.
        if (SingleMatchManager.isCalling()) {// 已经匹配到目标，直接跳转
            jumpToTalking();
        }
    }

    private void markHomeResumed() {
        homeResumed = true;
    }

    private void showExitDialog() {
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        // Only the OK button has an action; cancel just closes the dialog.
        builder.setExitBtnShow2(false);
        builder.setTitleRes(R.string.vst_single_match_exit_tips);

        builder.setPositiveButton(R.string.vst_string_common_ok, this::onExitConfirmed);
        builder.setNegativeButton(R.string.common_cancel, null);

        builder.create(true).show((FragmentActivity) getContainer(), "ExitSingleMatchPrompt");
    }

    private void onExitConfirmed(View view, boolean checked) {
        // The state is set to idle and matchMode to 0 first, so handleMessage drops any match
        // message that arrives during teardown.
        SingleMatchManager.setState(SingleMatchManager.STATE_IDLE);
        SingleMatchManager.matchMode = 0;
        SingleMatchManager.endMatchSession();
        // Hang-up happens only when a call is actually in progress.
        if (SingleMatchManager.isCalling()) {
            SingleMatchManager.hangUp();
        }
        SingleMatchManager.clearMatchViews();
        ((SingleMatchNewUI) getContainer()).finish();
    }

    private void toggleSound() {
        // The same manager flag gates music: while set, playBgm returns early and the music-off
        // icon shows; turning it on calls clearMatchViews, and turning it off restarts playback.
        SingleMatchManager.setAutoRedial(!SingleMatchManager.isAutoRedial());
        if (SingleMatchManager.isAutoRedial()) {
            StatisticsReporter.report(97);
            SingleMatchManager.clearMatchViews();
        } else {
            StatisticsReporter.report(98);
            playBgm();
        }

        updateSoundIcon();
    }

    private void loadMasterGender() {
        // Gender type 0 triggers an async query whose callback sets the background; any other type
        // sets it at once.
        if (UserCardManager.getMasterCard().getGenderType() == 0) {
            UserDisplayUtils.queryUserAndHonor(MasterManager.getMasterId(), this::onMasterCardLoaded);
        } else {
            setGenderBackground(UserCardManager.getMasterCard().getGenderType());
        }
    }

    private void onMasterCardLoaded(UserCard userCard, UserHonor userHonor) {
        setGenderBackground(userCard.getGenderType());
    }

    private void updateSpeedupEntry() {
        // The speedup entry shows only for gender type 1 and outside debugMode; the title is reset
        // afterwards in either case.
        boolean check = UserCardManager.getMasterCard().getGenderType() == 1;
        boolean debugMode = SingleMatchManager.debugMode;
        if (check && !debugMode) {
            Logger2.log("showOrHideSpeedUpEntry");
            speedupLayout.setVisibility(View.VISIBLE);
        } else {
            speedupLayout.setVisibility(View.INVISIBLE);
        }

        resetMatchingText();
    }

    private void resetMatchingText() {
        titleText.setText(R.string.single_matching);
        speedupText.setVisibility(View.VISIBLE);
    }

    private void startStarAnimations() {
        // Stars start 0, 1000 and 2000 ms apart; each then blinks for 1000 ms and waits 2000 ms,
        // so each star blinks once every 3 s, one second apart.
        animateStarBlink(star1);
        getHandler().postDelayed(this::animateStar2, 1000);
        getHandler().postDelayed(this::animateStar3, 1000 * 2);

    }

    private void animateStar2() {
        animateStarBlink(star2);
    }

    private void animateStar3() {
        animateStarBlink(star3);
    }

    private void updateSoundIcon() {
        if (SingleMatchManager.isAutoRedial()) {
            soundView.setImageResource(R.drawable.match_game_pause_music_off);
        } else {
            soundView.setImageResource(R.drawable.match_game_pause_music_on);
        }
    }

    private void updateOnlineCount() {
        int count = SingleMatchManager.getTipCount();
        // A count of 37 shows 37, a count of 0 is shown as 1, and a negative count hides the
        // label.
        if (count > 0) {
            onlineCountText.setText(String.format(Locale.ENGLISH, AppContext.getString2(R.string.single_matching_online_num), count));
            onlineCountText.setVisibility(View.VISIBLE);
        } else if (count == 0) {
            onlineCountText.setText(String.format(Locale.ENGLISH, AppContext.getString2(R.string.single_matching_online_num), 1));
            onlineCountText.setVisibility(View.VISIBLE);
        } else {
            onlineCountText.setVisibility(View.INVISIBLE);
        }
    }

    private void performSpeedup() {
        speedupUsed = true;
        speedupText.setVisibility(View.INVISIBLE);
        speedupAction.setVisibility(View.INVISIBLE);

        // The counter drops only while free speedups remain; a coin speedup leaves it at 0.
        if (speedupRemaining > 0) {
            speedupRemaining -= 1;
            updateSpeedupText();
        }

        // The request itself goes out 500 ms after the entry is hidden.
        getHandler().postDelayed(SingleMatchManager::requestSpeedUp, 500);
    }

    private void updateSpeedupText() {
        // Any free speedup left shows the plain speedup string; otherwise the price is formatted
        // in, for example speedupCoin 10.
        if (speedupRemaining > 0) {
            speedupText.setText(((SingleMatchNewUI) getContainer()).getString(R.string.vst_string_single_match_speedup_num));
            return;
        }

        speedupText.setText(String.format(Locale.ENGLISH, AppContext.getString2(R.string.vst_string_single_match_speedup_coin), speedupCoin));
    }

    private void playBgm() {
        if (SingleMatchManager.isAutoRedial()) {// 已经停止背景音乐
            return;
        }

        // A track already playing is left alone, so repeated calls do not restart it.
        if (SingleMatchAudioManager.getInstance().isPlaying()) {
            return;
        }

        bgmPath = SingleMatchManager.getMatchingMusicPath();

        SingleMatchAudioManager.getInstance().restartPlayback(bgmPath);
    }

    private void animateStarBlink(ImageView target) {
        // Each blink grows the star from 0 to full size and back over 1000 ms.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, "scaleX", 0f, 1f, 0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleXAnim, scaleYAnim);
        set.setDuration(1000);
        set.setInterpolator(new LinearInterpolator());
        // 星星闪烁结束后，随机切换星星样式并延迟重新开始
        set.addListener(new WeakAnimatorListener(set, target) {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ImageView imageView = (ImageView) reference.get();
                if (imageView != null) {
                    // Picks one of the three star drawables at random for the next blink.
                    imageView.setImageResource(starColors[random.nextInt(3)]);
                }
                AnimatorSet animatorSet = (AnimatorSet) setRef.get();
                if (animatorSet != null) {
                    // The delay is set on the set itself, so every blink after the first waits
                    // 2000 ms.
                    animatorSet.setStartDelay(2000);
                    animatorSet.start();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ImageView imageView = (ImageView) reference.get();
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });
        set.start();
        setAnimators.add(new WeakReference(set));
    }

    private void onConnectionState(Message message) {
        Logger2.debug("SingleMatchingPresenter", "-->UPDATE_CONNECTION_STATE");
        // Only a loss is handled here; connected becomes true again only through
        // setNetworkConnected(true) or enterMatchingState.
        if (!NetworkHelper.isAvailable(((SingleMatchNewUI) getContainer()).getContext())) {
            connected = false;
            startTimer();
        }
    }

    private void onOrderChange(Message message) {
        Logger2.debug("SingleMatchingPresenter", "-->SINGLE_MATCH_ORDER_CHANGE");
        updateOnlineCount();
    }

    private void onInChatRoomTips(Message message) {
        Logger2.debug("SingleMatchingPresenter", "-->SINGLE_MATCH_RANDOM_IN_CHATROOM_TIPS");

        // arg1 1 selects the room tip, any other value the generic chat-room tip; both end
        // matching.
        if (message.arg1 == 1) {
            showToast(R.string.werewolf_in_room_tips);
        } else {
            showToast(R.string.vst_string_common_toast_in_chat_room_not_operate);
        }

        exitMatching();
    }

    private void onInCallingTips(Message message) {
        Logger2.debug("SingleMatchingPresenter", "-->SINGLE_MATCH_RANDOM_IN_CALLING_TIPS");

        showToast(R.string.vst_common_toast_calling_not_operate);
        exitMatching();
    }

    private void onCallBeginTalk(Message message) {
        Logger2.info("SingleMatchingPresenter", "-->SINGLE_MATCH_RANDOM_CALL_BEGIN_TALK");
        // 可以跳转到通话状态界面
        if (!SingleMatchManager.isCanRetry()) {
            // The jump happens only when the manager reports no retry is possible.
            jumpToTalking();
        }
    }

    private void onFinishMessage(Message message) {
        ((SingleMatchNewUI) getContainer()).finish();
    }

    private void onRandomEnterExit(Message message) {
        Logger2.debug("SingleMatchingPresenter", "-->SINGLE_MATCH_RANDOM_ENTER_EXIT");
        exitMatching();
    }

    private void onRandomEnterFailed(Message message) {
        Logger2.debug("SingleMatchingPresenter", "-->SINGLE_MATCH_RANDOM_ENTER_FAILD");

        // Error code 1050006 adds an extra toast; exit still happens only when no call is in
        // progress.
        if (message.arg1 == 1050006) {
            showToast(R.string.single_match_random_forbiden_tip);
        }

        if (!SingleMatchManager.isCalling()) {
            showToast(R.string.vst_string_single_match_random_enter_faild);
            exitMatching();
        }
    }

    private void onSpeedupMessage(Message message) {
        Logger2.debug("SingleMatchingPresenter", "-->SINGLE_MATCH_RANDOM_SPEEDUP");
        speedupRemaining = message.arg1;
        updateSpeedupText();
    }

    private void onSpeedupCountMessage(Message message) {
        Logger2.debug("SingleMatchingPresenter", "-->SINGLE_MATCH_QUERY_SPEEDUP_COUNT");
        // Visibility is updated before the counts; resetMatchingText inside it shows the speedup
        // text again.
        updateSpeedupEntry();
        speedupRemaining = message.arg1;
        speedupCoin = message.arg2;
        updateSpeedupText();
    }

    private void onRandomSpeedupFail(Message message) {
        Logger2.debug("SingleMatchingPresenter", "-->SINGLE_MATCH_RANDOM_SPEEDUP_FAIL");
        // Only code 1020017 opens the purchase dialog; speedupUsed stays true, so later clicks
        // reach only that dialog.
        speedupFlag = message.arg1 == 1020017;
        if (speedupFlag) {
            showSpeedupDialog(2);
        } else {
            ToastUtils.showResourceDefault(R.string.single_match_random_speedup_fail);
        }

        resetMatchingText();
    }

    // 静态的抽象类，定义成弱引用的监听类，防止内存泄露
    abstract static class WeakAnimatorListener extends AnimatorListenerBase {

        // 星星样式集合
        protected int[] starColors = new int[]{R.drawable.start_single_match_yellow, R.drawable.start_single_match_blue, R.drawable.start_single_match_white};

        /**
         * Each blink listener has its own random source and drawable set; the view it was given is
         * read back through the base class's reference.
         */
        protected Random random = new Random();

        protected final WeakReference setRef;

        public WeakAnimatorListener(AnimatorSet dest, ImageView imageView) {
            super(imageView);
            setRef = new WeakReference(dest);
        }
    }
}
