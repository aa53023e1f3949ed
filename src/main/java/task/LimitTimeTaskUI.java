/*
 * Shows a countdown for one limited-time task together with a grid of recommended users who can
 * all be sent friend requests at once. onInitData takes the top task list from TaskManager,
 * requests it when it is empty, and asks for the task info (type 2, id 1). handleMessage reacts to
 * the replies. A new list refills the list the adapter holds. A matching task info sets
 * mTaskTimeCount and starts a one-second timer. Each tick posts LIMIT_TASK_TIME_MESSAGE back to
 * handleMessage, which redraws the clock. A failed task-info reply or a countdown that runs out
 * below zero finishes the page. onDestroy stops the timer.
 */
package task;

import scheduling.TaskScheduler;

import analytics2.StatisticsReporter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.HeaderViewMode;
import common.widget.WrapHeightGridView;

import config.ConfigManager2;

import app.friend.manager.FriendManager;

import app.request.TaskRequest;

import app.task2.TaskManager;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;

import recommend.RecommendAdapter;

/**
 * 限时任务列表页ui
 */
public class LimitTimeTaskUI extends BaseActivity {

    private static final String EXTRA_LIMIT_TIME = "extra_limit_time";

    /**
     * A local code registered alongside the server codes. The timer task sends it through
     * MessageProxy so that the clock is redrawn in handleMessage.
     */
    private static final int LIMIT_TASK_TIME_MESSAGE = 1;//限时任务倒计时
    /**
     * Seconds left. It is set from "left_time", decremented by the timer task on the scheduler's
     * thread and read by updateLimitTaskTimeUI.
     */
    private int mTaskTimeCount;
    private TaskScheduler mTimer = null;
    private TimerTask mTimerTask = null;
    public static boolean isTaskFriendApply = false;
    public static boolean isTaskFriendApplyResult = false;
    private WrapHeightGridView mGridView;
    private RecommendAdapter mAdapter;
    /** The list the adapter shows (RecommendAdapter keeps the caller's list): refreshed in place. */
    private List mTopRankInfos;
    private TextView mTextTime;
    private TextView mTextTaskTip;

    private int[] messages = new int[]{40140017, 40060008,
            40140010, LIMIT_TASK_TIME_MESSAGE};

    public static void startActivity(Context context) {
        StatisticsReporter.report(1);
        context.startActivity(new Intent(context, LimitTimeTaskUI.class));
    }

    @Override
    protected void onInitData() {
        // A null or empty list hides the apply-all button and requests the list. Message 40140017
        // shows the button again when it brings a non-empty list.
        List topRankInfos = TaskManager.getTopTaskList();
        findViewById(R.id.task_apply_all_friend).setVisibility(View.VISIBLE);
        if (topRankInfos == null || topRankInfos.size() <= 0) {
            findViewById(R.id.task_apply_all_friend).setVisibility(View.GONE);
            getLimitTaskData();
        }
        // Keeps the very list handed to the adapter, so handleMessage can refill it without making
        // a new adapter.
        mTopRankInfos = topRankInfos;
        mAdapter = new RecommendAdapter(this,topRankInfos);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(mAdapter);
        updateLimitTimeTip();
        if (!showNetworkUnavailableIfNeed()) {
            // Sent only when showNetworkUnavailableIfNeed returns false. The values 2 and 1 are
            // the type and id that case 40140010 checks for.
            TaskRequest.querySpecialTaskInfo(2, 1);//限时任务task_type 和 task_id
        }
        mAdapter.setCallback(new Callback<Boolean>() {
            @Override
            public void onCallback(int userId, int state, Boolean info) {
                updateApplyAllButton(userId, state, info);
            }

            @Override
            public void onTimeout(int userId) {

            }

            // The button is enabled only while at least one uid is selected. userId, state and
            // info are not used.
            private void updateApplyAllButton(int userId, int state, Boolean info) {
                if (mAdapter.getSelectedUids().size() == 0) {
                    findViewById(R.id.task_apply_all_friend).setEnabled(false);
                } else {
                    findViewById(R.id.task_apply_all_friend).setEnabled(true);
                }
            }
        });
    }

    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40140017:
                if (msg.arg1 == 0) {
                    List topList = TaskManager.getTopTaskList();
                    if (topList.size() > 0) {
                        findViewById(R.id.task_apply_all_friend).setVisibility(View.VISIBLE);
                    }
                    // The new users replace the shown ones and all start selected, as on creation.
                    mTopRankInfos.clear();
                    mTopRankInfos.addAll(topList);
                    mAdapter.getSelectedUids().clear();
                    mAdapter.getSelectedUids().addAll(topList);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 40060008:
                mAdapter.notifyDataSetChanged();
                break;
            case 40140010:
                if (msg.arg1 == 0) {
                    // The map must hold task_id, task_type and left_time, because unboxing a
                    // missing value into an int throws.
                    Map<String, Integer> map = (Map<String, Integer>) msg.obj;
                    int taskId = map.get("task_id");
                    int task_type = map.get("task_type");
                    // Only the reply for this page's task starts the countdown. A non-zero arg1
                    // closes the page.
                    if (task_type == 2 && taskId == 1) {
                        mTaskTimeCount = map.get("left_time");
                        startTimerTask();
                    }
                } else {
                    finish();
                }
                break;
            case LIMIT_TASK_TIME_MESSAGE:
                updateLimitTaskTimeUI();
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_limit_time_task);
        registerMessages(messages);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scheduler so that ticks do not keep decrementing and calling finish after the
        // activity is gone.
        stopTimerTask();
    }

    /**
     * 处理推荐列表信息
     */
    private void getLimitTaskData() {
        if (!showNetworkUnavailableIfNeed()) {
            TaskRequest.getGuideRookieList();
        }
    }

    @Override
    protected void onInitView() {
        initHeader(HeaderViewMode.ICON, HeaderViewMode.TEXT, HeaderViewMode.NONE);
        getHeader().getTitleText().setText(getString(R.string.vst_string_task_time_limit_task_title));
        mTextTime = findViewById(R.id.text_limit_task_time);
        mTextTaskTip = findViewById(R.id.text_limit_task_time_tip);
        mGridView = findViewById(R.id.limit_task_list);
        mTextTime.setVisibility(View.GONE);
        findViewById(R.id.task_apply_all_friend).setOnClickListener(new OnSingleClickListener(5000) {

            @Override
            public void onSingleClick(View v) {
                // Sends a friend request to each selected user who is not already a friend. Users
                // who are already friends are skipped, and an empty or null selection sends
                // nothing.
                Set<Integer> userCardList = mAdapter.getSelectedUids();
                if (userCardList != null && userCardList.size() > 0) {
                    for (Integer item : userCardList) {
                        if (!FriendManager.isFriend(item)) {
                            FriendManager.sendAddFriendRequest(LimitTimeTaskUI.this, item, 7, false);
                        }
                    }
                }
            }
        });
    }

    private void updateLimitTimeTip() {
        // A non-empty configured text wins. The empty default falls back to the built-in
        // description string.
        String content = ConfigManager2.getString(ConfigManager2.TASK_TIME_LIMIT_TEXT_NEW, "");
        if (!TextUtils.isEmpty(content)) {
            mTextTaskTip.setText(content);
        } else {
            mTextTaskTip.setText(R.string.vst_string_time_limits_task_describes);
        }
    }

    /**
     * 更新限时任务倒计时ui
     */
    private void updateLimitTaskTimeUI() {
        mTextTime.setVisibility(View.VISIBLE);
        String hour = "00:";
        String minute = "00:";
        String second = "00";

        // For example, 3725 s gives h = 1, m = 62 − 60 = 2 and s = 3725 − 62·60 = 5, shown as
        // "01:02:05". A count of zero or less stays "00:00:00", and 100 or more hours print three
        // digits.
        if (mTaskTimeCount > 0) {
            int h = mTaskTimeCount / 3600;
            hour = h < 10 ? "0" + h + ":" : h + ":";
            int m = mTaskTimeCount / 60 - h * 60;
            minute = m < 10 ? "0" + m + ":" : m + ":";
            int s = mTaskTimeCount - (h * 60 + m) * 60;
            second = s < 10 ? "0" + s : s + "";
        }

        String time = hour + minute + second;
        String content = String.format(getString(R.string.vst_task_time_limit_task_time_an), time);
        mTextTime.setText(content);
    }

    private void startTimerTask() {
        // Stopping first throws away any earlier scheduler and task, so a second matching reply
        // restarts the countdown instead of adding a second one. The null checks below therefore
        // always create new objects.
        stopTimerTask();
        if (mTimer == null) {
            mTimer = new TaskScheduler();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Decrements before sending. With left_time 3 the ticks send 2, 1 and 0, and
                    // the fourth tick reaches −1 and finishes the activity.
                    mTaskTimeCount--;
                    if (mTaskTimeCount >= 0) {
                        MessageProxy.sendMessage(LIMIT_TASK_TIME_MESSAGE, mTaskTimeCount);
                    } else {
                        finish();
                    }
                }
            };
        }
        if (mTimer != null && mTimerTask != null) {
            mTimer.schedulePeriodic(mTimerTask, 1000, 1000);
        }
    }

    /**
     * 停止定时器任务
     */
    private void stopTimerTask() {
        // The scheduler is shut down and the task cancelled, and both references are cleared so
        // that startTimerTask builds fresh ones.
        if (mTimer != null) {
            mTimer.shutdownExecutor();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}
