/*
 * Shows the "task done" popup for one task, found by id and type. bindViewData looks the task up
 * in TaskManager and registers a refresh transaction that rebuilds the task list when it
 * completes. If the task is valid, it fills in the coin count, the name and the list of display
 * tasks, then asks for the special task list. The gain button starts a reward transaction. The
 * reward requests go out only when the network is up and the transaction is not a repeat. On
 * completion a sound message is posted and onExitClick moves on to the next popup or closes the
 * activity.
 */
package task.model;

import app.context.AppContext;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.request.TaskRequest;
import app.task2.TaskManager;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import common.configtable.model.TaskDetail;

import java.util.List;

import org.json.JSONObject;

import task.TaskPopActivity;
import task.TaskUI;

public class TaskDoneModel extends TaskPopBaseModel {

    /**
     * Used together with mType as the TaskManager lookup key; the no-argument constructor leaves
     * both at 0.
     */
    private int mTaskId;

    private int mType;

    public TaskDoneModel() {}

    public TaskDoneModel(int taskId, int type) {
        mTaskId = taskId;
        mType = type;
    }

    @Override
    public JSONObject toJsonObject() {
        return null;
    }

    @Override
    public int getTaskPopType() {
        return TaskPopType.TASK_DONE;
    }

    @Override
    protected int getWeight() {
        // Weight 4; compareTo in the base class puts higher weights first.
        return 4;
    }

    @Override
    protected boolean isShowOverFly() {
        // true makes showPop show the particle effect for this popup.
        return true;
    }

    @Override
    protected boolean bindViewData(ViewGroup view) {
        // May return null; the check below rejects the popup in that case.
        TaskContentInfo taskContentInfo = TaskManager.findTaskContent(mTaskId, mType);

        // Registers a 5000 ms transaction keyed "refreshTaskData" with a null id, before the
        // validity check, so it is registered whichever way this method returns; on completion the
        // list is rebuilt from current TaskManager data.
        TransactionManager.newTransaction("refreshTaskData", null, 5 * 1000,
                new ClientTransaction.SimpleTransactionListener() {
                    @Override
                    public void onTransactionCompleted(Object key, Object response) {
                        super.onTransactionCompleted(key, response);
                        // Rebuilding inflates and adds views, so it is posted to the UI thread.
                        Dispatcher.runOnUiThread(() -> initTaskList(view));
                    }
                });

        // Rejects a missing task, a missing detail, or a name that is empty after trimming;
        // returning false makes showPop drop this popup.
        if (taskContentInfo == null || taskContentInfo.getTaskDetail() == null
                || taskContentInfo.getTaskDetail().getName().trim().isEmpty()) {
            return false;
        }
        initView(view, taskContentInfo);
        TaskManager.querySpecialTaskList();
        return true;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.pop_task_done;
    }


    /**
     * Coin text gets a plus sign, e.g. getCoinsInt() 20 shows "+20".
     */
    private void initView(ViewGroup view, TaskContentInfo taskContentInfo) {
        ((TextView) view.findViewById(R.id.pop_coin_count)).setText("+" + taskContentInfo.getTaskDetail().getCoinsInt());
        ((TextView) view.findViewById(R.id.pop_task_describe)).setText(taskContentInfo.getTaskDetail().getName());
        view.findViewById(R.id.pop_task_gain).setOnClickListener(v -> {
            getTaskRewardCoin(taskContentInfo);
        });
        initTaskList(view);
    }

    /**
     * 初始化任务列表
     *
     * @param view 父布局
     */
    private void initTaskList(ViewGroup view) {
        // removeAllViews runs first because the refresh callback calls this again and would
        // otherwise append duplicate rows.
        LinearLayout layoutTaskList = view.findViewById(R.id.pop_task_list);
        layoutTaskList.removeAllViews();
        // Tapping anywhere on the list opens the task screen over the popup activity, then
        // advances with onExitClick.
        layoutTaskList.setOnClickListener(v -> {
            TaskUI.startActivity(TaskPopActivity.getInstance());
            onExitClick();
        });
        List<TaskContentInfo> contentInfosList = TaskManager.getDisplayTaskContents(mTaskId, mType);
        // An empty list still produces one row, passed null, which shows the placeholder.
        if (contentInfosList.size() == 0) {
            addTaskItem(layoutTaskList, null);
        } else {
            for (TaskContentInfo all : contentInfosList) {
                addTaskItem(layoutTaskList, all);
            }
        }
    }

    private void addTaskItem(LinearLayout linearLayout, TaskContentInfo taskContentInfo) {
        // Inflated with attachToRoot false and added at the end of this method.
        LinearLayout linearLayoutItem = (LinearLayout) LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.task_done_item, linearLayout, false);
        TextView textViewTask = linearLayoutItem.findViewById(R.id.task_name);
        if (taskContentInfo != null) {
            // The progress suffix is appended only when the total is above 1; e.g. name "Share",
            // current 2, total 5 gives "Share(2/5)", while total 1 gives just "Share".
            if (taskContentInfo.getTaskSpecialInfo() != null) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                SpannableString completeNum = new SpannableString("" + taskContentInfo.getTaskSpecialInfo().getCurrentNum());
                if (taskContentInfo.getTaskSpecialInfo().getCurrentNum() > 0) {
                    // Only a count above 0 is coloured, so "(0/5)" keeps the default colour.
                    completeNum.setSpan(new ForegroundColorSpan(0xFFF23A4B), 0, completeNum.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                stringBuilder.append(taskContentInfo.getTaskDetail().getName());
                if (taskContentInfo.getTaskSpecialInfo().getTotalNum() > 1) {
                    stringBuilder.append("(");
                    stringBuilder.append(completeNum);
                    stringBuilder.append("/" + taskContentInfo.getTaskSpecialInfo().getTotalNum() + ")");
                }
                textViewTask.setText(stringBuilder);
            } else {
                textViewTask.setText(new SpannableStringBuilder(taskContentInfo.getTaskDetail().getName()));
            }
        } else {
            // The null row hides the name and state and shows the task_null view.
            textViewTask.setVisibility(View.GONE);
            linearLayoutItem.findViewById(R.id.task_state).setVisibility(View.GONE);
            linearLayoutItem.findViewById(R.id.task_null).setVisibility(View.VISIBLE);
        }
        linearLayout.addView(linearLayoutItem);
    }

    private void playTaskCoinSound() {
        MessageProxy.sendEmptyMessage(40140043);
    }

    /**
     * Ignores null input; otherwise claims this task's reward and queries the user task list.
     */
    public void getTaskRewardCoin(TaskContentInfo taskContentInfo) {
        if (taskContentInfo == null) {
            return;
        }
        TaskDetail taskDetail = taskContentInfo.getTaskDetail();
        // The key is per task, e.g. id 12 gives "getTaskReward12", with a 5000 ms timeout; both
        // requests are sent only when the network is available and isRepeated() is false.
        if (NetworkHelper.isAvailable(AppContext.getApplication())
                && !TransactionManager
                .newTransaction
                        ("getTaskReward" + taskDetail.getId(), taskDetail.getId(), 5 * 1000,
                                new ClientTransaction.TransactionListener() {
                                    @Override
                                    public void onTransactionCompleted(Object key, Object response) {
                                        // Posts the coin sound message and moves to the next popup
                                        // on the UI thread.
                                        Dispatcher.runOnUiThread(() -> {
                                            playTaskCoinSound();
                                            onExitClick();
                                        });
                                    }

                                    @Override
                                    public void onTransactionCreated(Object key, boolean repeated) {

                                    }

                                    @Override
                                    public void onTransactionTimeout(Object key) {
                                        // A timeout leaves the popup without the sound.
                                        onExitClick();
                                    }
                                }).isRepeated()) {
            TaskRequest.getTaskReward(taskDetail.getType(), taskDetail.getId());
            TaskRequest.queryUserTaskList();
        }
    }

    @Override
    public String toString() {
        try {
            // A null lookup throws here; the exception is caught and the method falls back to
            // Object's toString.
            TaskContentInfo taskContentInfo = TaskManager.findTaskContent(mTaskId, mType);
            return "TaskDoneModel: " + taskContentInfo.getTaskDetail().getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.toString();
    }
}
