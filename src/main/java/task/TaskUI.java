/*
 * Shows the task list with a sign-in days view as the list header, refreshes it from TaskManager
 * when the registered messages arrive, and plays a "+coins" pop-up with a sound when the adapter
 * reports a reward. Setup runs in order: onCreate registers the message codes, onPreInitView loads
 * the sound, onInitView builds the header and list, and onInitData attaches the adapter and fills
 * it. Each resume triggers a task query. The adapter calls playCoinAnim, which places mTaskCoin
 * over the rewarded item, pops it up, then resets it and queries again. While the pop-up runs,
 * every touch is swallowed.
 */
package task;

import app.context.AppContext;

import app.call.CallManager;

import toast.ToastUtils;

import app.log.MatchGameManager;

import singlematch.SingleMatchManager;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.ui.SimpleAnimationListener;
import cn.velmeria.lmkit.ui.SimpleAnimatorListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.widget.SafeSoundPool;
import cn.velmeria.pengpeng.R;
import cn.velmeria.signin.manager.SignInConfigManager;
import cn.velmeria.signin.manager.SignInManager;
import cn.velmeria.signin.view.SignInDaysView;
import cn.velmeria.signin.view.SignInPlugin;

import common.ui.BaseActivity;
import common.ui.BrowserUI;
import common.ui.HeaderViewMode;

import app.chatroom.room.ChatRoomManager;

import java.util.List;

import message.c2c.ChatUINew;

import app.request.TaskRequest;

import app.task2.InviteRewardManager;
import app.task2.TaskIconHelper;
import app.task2.TaskManager;

import app.analytics.BadgeManager;
import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import task.adapter.TaskAdapter;
import task.model.TaskContentInfo;

import app.events2.ApiUrls;

import logging.Logger2;

import apprentice.ornament.InvitationManager;

public class TaskUI extends BaseActivity implements TaskAdapter.CoinAnimListener {

    private ListView mListView;
    private TextView mTaskCoin, mEmptyTaskTv;
    private TaskAdapter mAdapter;
    private boolean mIsPlayingCoinAnim = false;
    private SafeSoundPool mSoundPool;
    private int mTaskCoinSoundId;
    private SignInPlugin mPlugin;
    private SignInDaysView mSignInDaysView;

    /**
     * The codes registered in onCreate; handleMessage switches on msg.what against these values.
     */
    private int[] messages = {
            40140040,
            40140018,
            40040005,
            40140029,
            40140042,
            40140046,
            40140048
    };

    public static void startActivity(Context context) {
        // A null context returns without starting anything.
        if (context == null) {
            return;
        }
        Intent it = new Intent(context, TaskUI.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ui_task_new);
        // Registration is what routes these codes to handleMessage for this activity.
        registerMessages(messages);
    }

    @Override
    protected void onPreInitView() {
        AudioAttributes attrs =
                new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build();

        // With one stream allowed, starting a new coin sound stops the one still playing, so
        // overlapping rewards do not stack sounds.
        mSoundPool = new SafeSoundPool(new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(attrs)
                .build());
        // The returned id is kept for every later play call in playTaskCoinSound.
        mTaskCoinSoundId = mSoundPool.load(getContext(), R.raw.task_receive_coin, 1);
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.ICON);
        getHeader().getTitleText().setText(getString(R.string.vst_string_task_1));
        getHeader().getTitleText().setTextColor(AppContext.getColorOfTop(R.color.white));
        getHeader().getContainer().setBackgroundColor(Color.TRANSPARENT);
        getHeader().getLeftIconButton().setImageResource(R.drawable.common_exit_icon_selector);
        getHeader().getRightIconButton().setImageResource(R.drawable.icon_task_help);

        mTaskCoin = (TextView) findViewById(R.id.task_coin);

        mSignInDaysView = new SignInDaysView(this);
        initSignInView();

        mListView = (ListView) findViewById(R.id.new_task_list);
        // Added as a non-selectable header, so item-click positions the adapter receives count
        // this header as position 0.
        mListView.addHeaderView(mSignInDaysView, null, false);
        // Must run after mListView and mSignInDaysView are assigned, because its layout callback
        // reads both heights.
        setEmptyTaskView();
    }

    private void initSignInView() {
        mPlugin = new SignInPlugin(this, mSignInDaysView);
        mPlugin.initSignInPlugin();
        // Observing with the activity as lifecycle owner ties the plugin's observer to this
        // screen's lifetime.
        SignInManager.getAttendEvents().observe(this, mPlugin.attendEventObserver);
    }

    @Override
    protected void onInitData() {
        //初始化签到每日图片类
        SignInManager.initDailyImage();
        //加载任务图标
        TaskIconHelper.loadTaskIcons();
        InviteRewardManager.getInstance().setRewardType(0);
        InvitationManager.unsubscribeInvitation();
        // The activity is the coin listener and the adapter is also the click listener;
        // updateAdapter needs mAdapter set here before it runs.
        mAdapter = new TaskAdapter(this);
        mAdapter.setCoinAnimListener(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mAdapter);
        updateAdapter();
        //更新签到配置信息
        SignInConfigManager.requestDataFromServer();
    }

    @Override
    protected boolean handleMessage(Message msg) {
        // Codes not listed fall through untouched; the method returns false in every case.
        switch (msg.what) {
            case 40140040:
                playTaskCoinSound();
                break;
            case 40140018:
                // Both 0 and 1020036 open LimitTimeTaskUI, 1020049 has its own toast, and any
                // other result gets the generic failure toast.
                if (msg.arg1 == 0) {
                    LimitTimeTaskUI.startActivity(this);
                } else if (msg.arg1 == 1020036) {
                    LimitTimeTaskUI.startActivity(this);
                } else if (msg.arg1 == 1020049) {
                    showToast(R.string.vst_string_task_limit_stranger_no_enough);
                } else {
                    showToast(R.string.chat_room_game_start_fail_tip);
                }
                break;
            case 40140046:
                // The list is re-queried first, whatever arg1 holds.
                queryUserTaskList();
                if (msg.arg1 == 0) {
                    if (msg.obj != null) {
                        try {
                            // A non-Integer obj throws here, is caught and printed, and the chat
                            // simply is not opened.
                            int masterId = (Integer) msg.obj;
                            ChatUINew.startActivity(this, masterId, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (msg.arg1 == 1020050) {
                    // The tip text depends on the gender type on the master's user card.
                    ToastUtils.showTextDefault(TaskManager.getNoDataTip(GenderManager.isMail(UserCardManager.getMasterCard().getGenderType())));
                } else if (msg.arg1 == 1100021 || msg.arg1 == 1020034) {
                    ToastUtils.showResourceDefault(R.string.vst_string_rookie_limit_tip);
                } else {
                    ToastUtils.showTextDefault(getString(R.string.invitation_fail));
                }
                break;
            case 40040005:
                // Success (0) stays silent; only a non-zero result shows the share failure toast.
                if (msg.arg1 != 0) {
                    showToast(R.string.vst_string_share_toast_failed);
                }
                break;
            case 40140042:
                updateAdapter();
                break;

            case 40140048:
                TaskManager.cancelApprenticeTimer();
                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlugin.clear();
        if (mSoundPool != null) {
            // Nulling the pool makes playTaskCoinSound skip playback after destroy.
            mSoundPool.release();
            mSoundPool = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground asks for fresh task data; the reply arrives later as a
        // message.
        queryUserTaskList();
    }

    @Override
    public void onHeaderRightButtonClick(View view) {
        showSignInHelp();
    }

    private void showSignInHelp() {
        int signInDays = SignInManager.getSignInDays();
        //签到的通用玩法帮助界面路径
        String helpUrl = ApiUrls.getRootUrl() + "/help/GoldsEarnExplain?sign_days=" + signInDays;
        BrowserUI.startActivity(getContext(), helpUrl, false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId()));
    }

    private void playTaskCoinAnim(int failCount, int flopDuration, Point coinPoint, int coinValue) {
        // Converts the item's point into a position relative to mTaskCoin's resting place, which
        // is what the x/y properties set in step 1 expect.
        Point inCoordinate = getCoordinate(failCount, flopDuration, coinPoint);
        Point coordinate = repairTaskCoinOffset(inCoordinate);
        Point outCoordinate = new Point(coordinate);
        outCoordinate.y -= mTaskCoin.getHeight();
        playTaskCoinAnimStep1(coordinate, coinValue);
    }

    private void playTaskCoinAnimStep1(final Point coordinate, final int coinValue) {
        try {
            PropertyValuesHolder pvh_x = PropertyValuesHolder.ofFloat("x", coordinate.x);
            PropertyValuesHolder pvh_y = PropertyValuesHolder.ofFloat("y", coordinate.y);
            // A zero-duration animator jumps mTaskCoin straight to the target; its end callback
            // starts the visible part.
            ObjectAnimator coinStep1 = ObjectAnimator.ofPropertyValuesHolder(mTaskCoin, pvh_x, pvh_y).setDuration(0);
            coinStep1.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Touches are blocked from this point until resetTaskCoinAnim clears the flag.
                    mIsPlayingCoinAnim = true;
                    playTaskCoinSound();
                    mTaskCoin.setText("+" + coinValue);
                    mTaskCoin.setVisibility(View.VISIBLE);
                    playTaskCoinAnimStep2();
                }
            });

            coinStep1.start();
        } catch (Exception e) {
            // Any failure resets the view so the flag cannot stay true and lock out touches.
            e.printStackTrace();
            resetTaskCoinAnim();
        }
    }

    private void playTaskCoinAnimStep2() {
        try {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.pop_up_task_coin);
            animation.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Reset first so the next reward measures from the same start; then query so
                    // the list reflects the claimed reward.
                    resetTaskCoinAnim();
                    queryUserTaskList();
                }
            });
            mTaskCoin.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
            resetTaskCoinAnim();
        }
    }

    private void resetTaskCoinAnim() {
        // Returning X and Y to 0 gives repairTaskCoinOffset the same origin on the next run.
        mTaskCoin.setX(0);
        mTaskCoin.setY(0);
        mTaskCoin.setAlpha(1);
        mTaskCoin.setText("");
        mTaskCoin.setVisibility(View.INVISIBLE);
        mIsPlayingCoinAnim = false;
    }

    private Point getCoordinate(int failCount, int flopDuration, Point coinPoint) {
        int outX = coinPoint.x;
        // Centres mTaskCoin in a box failCount wide and flopDuration high, then shifts it back.
        // Example: coinPoint (300, 800), box 120x90, mTaskCoin 60x30, dp2px calls returning 12 and
        // 16: x = 300 + 30 - 12 = 318, y = 800 + 30 - 16 = 814.
        outX += (failCount - mTaskCoin.getWidth()) / 2 - ViewHelper.dp2px(getContext(), 3 * 2);
        int outY = coinPoint.y;
        outY += (flopDuration - mTaskCoin.getHeight()) / 2 - ViewHelper.dp2px(getContext(), 4 * 2);
        return new Point(outX, outY);
    }

    private Point repairTaskCoinOffset(Point coinPos) {
        // A null point gives null back.
        if (coinPos == null) {
            return null;
        }

        Point taskCoinPos = ViewHelper.getLocationOnScreen(mTaskCoin);

        // Example: target (318, 814) with mTaskCoin on screen at (0, 120) gives (318, 694).
        return new Point(coinPos.x - taskCoinPos.x, coinPos.y - taskCoinPos.y);
    }

    @Override
    public void playCoinAnim(int failCount, int flopDuration, Point coinPoint, int coinValue) {
        // Entry point the adapter calls when a reward is collected.
        playTaskCoinAnim(failCount, flopDuration, coinPoint, coinValue);
    }

    private void queryUserTaskList() {
        // When this reports true, nothing is queried.
        if (showNetworkUnavailableIfNeed()) {
            return;
        }
        //查询特殊任务
        TaskManager.querySpecialTaskList();
        TaskRequest.getRookieList();
    }

    private void updateAdapter() {
        // Highlight and disabled positions are set before the items so the redraw uses all three
        // together.
        mAdapter.setHighlightPositions(TaskManager.getGroupStartIndexes());
        mAdapter.setDisabledPositions(TaskManager.getFinishedTaskIndexes());
        List<TaskContentInfo> list = TaskManager.getTaskContentList();
        mAdapter.setItems(list);
        mAdapter.notifyDataSetChanged();
        boolean containCanAcceptInviteTask = false;
        // The first item whose status info has status 2 ends the scan; with none, the badge is
        // hidden and the refresh flag set to false.
        for (TaskContentInfo info : list) {
            if (info.getTaskStatusInfo() != null && info.getTaskStatusInfo().getStatus() == 2) {
                containCanAcceptInviteTask = true;
                break;
            }
        }
        BadgeManager.setBadgeVisible(containCanAcceptInviteTask);
        TaskManager.setNeedsRefresh(containCanAcceptInviteTask);
        // Runs after the items change because it reads the adapter's new count.
        updateEmptyTask();
        Logger2.info(TaskManager.tag, "updateAdapter, final contains master apprentice task = " + TaskManager.hasMasterTaskInList());
    }

    private void playTaskCoinSound() {
        // The coin sound plays only when no chat room, call, match game or single match is active.
        if (!ChatRoomManager.isInRoomActive() && !CallManager.isCallActive2() && !MatchGameManager.isMatchStarted() && !SingleMatchManager.isMatching()) {
            if (mSoundPool != null) {
                // Full volume on both channels, priority 1, no loop, normal rate.
                mSoundPool.play(mTaskCoinSoundId, 1, 1, 1, 0, 1);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // During the coin pop-up this returns true without dispatching, so no view receives the
        // touch.
        return mIsPlayingCoinAnim || super.dispatchTouchEvent(ev);
    }

    private void updateEmptyTask() {
        // This count comes from the task adapter itself, so the sign-in header is not counted.
        if (mAdapter.getCount() > 0) {
            mEmptyTaskTv.setVisibility(View.GONE);
        } else {
            mEmptyTaskTv.setVisibility(View.VISIBLE);
        }
    }

    private void setEmptyTaskView() {
        mEmptyTaskTv = findViewById(R.id.task_empty);
        // Heights are only known after layout; removing the listener first makes the resize run
        // once.
        mListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = mEmptyTaskTv.getLayoutParams();
                // The empty text fills the space under the header. Example: a 1600 px list with a
                // 500 px sign-in view gives the text 1100 px.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    int listViewHeight = mListView.getHeight();
                    int taskHeight = mSignInDaysView.getHeight();
                    ((ViewGroup.MarginLayoutParams) layoutParams).height = listViewHeight - taskHeight;
                    mEmptyTaskTv.setLayoutParams(layoutParams);
                }
            }
        });
    }
}
