/*
 * Shows the "task done" popup for a new-user task described by a TaskListSub. bindViewData finds
 * the matching NewUserTask in the config table by task id; the popup is rejected if there is none.
 * initView shows the reward with a currency format chosen by money type, the task name, and a gain
 * button. The button sends a rookie reward transaction. When it completes, the coin sound message
 * is posted, the popup advances and the rookie task list is requested again.
 */
package task.model;

import app.context.AppContext;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.configtable.ConfigTableManager;
import app.request.TaskRequest;
import app.task2.TaskManager;

import cn.velmeria.common.support.transmgr.ClientTransaction;
import cn.velmeria.common.support.transmgr.TransactionManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import wallet.model.NewUserTask;
import wallet.model.TaskListSub;
import wallet.task.xml.NewUserTaskXmlTable;

import java.util.List;

import org.json.JSONObject;

public class TaskNewUserDoneModel extends TaskPopBaseModel {

    private int mTaskId;

    /**
     * Never assigned in this class, so it stays 0; only toString reads it.
     */
    private int mType;

    private TaskListSub mTaskListSub;

    private NewUserTask mNewUserTask;

    public TaskNewUserDoneModel() {}

    /**
     * Dereferences taskListSub, so a null argument throws here.
     */
    public TaskNewUserDoneModel(TaskListSub taskListSub) {
        mTaskListSub = taskListSub;
        mTaskId = taskListSub.getTaskID();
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
        return 4;
    }

    @Override
    protected boolean isShowOverFly() {
        return true;
    }

    @Override
    protected boolean bindViewData(ViewGroup view) {
        // Scans every config task, skipping null entries; there is no break, so the last task with
        // a matching id wins.
        NewUserTaskXmlTable table = ConfigTableManager.INSTANCE.getTable(NewUserTaskXmlTable.class);
        if (table != null) {
            List<NewUserTask> allTasks = table.getAllTasks();
            if (allTasks != null && !allTasks.isEmpty()) {
                for (int i = 0; i < allTasks.size(); i++) {
                    if (allTasks.get(i) != null && allTasks.get(i).getTaskID() == mTaskId) {
                        mNewUserTask = allTasks.get(i);
                    }
                }
            }
        }

        // No matching task means false, and showPop drops this popup.
        if (mNewUserTask == null) {
            return false;
        }
        initView(view);
        return true;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.pop_new_user_task_done;
    }


    /**
     * With reward count 5000, money type 704 shows "5000 VND"; any other type shows "RP 5000".
     */
    private void initView(ViewGroup view) {
        // 704 为越南盾的货币代码
        if (mTaskListSub.getMoneyType() == 704) {
            ((TextView) view.findViewById(R.id.pop_coin_count)).setText(mTaskListSub.getRewardCnt() + " VND");
        } else {
            ((TextView) view.findViewById(R.id.pop_coin_count)).setText("RP " + mTaskListSub.getRewardCnt());
        }
        ((TextView) view.findViewById(R.id.pop_task_describe)).setText(mNewUserTask.getName());
        view.findViewById(R.id.pop_task_gain).setOnClickListener(v -> {
            getTaskRewardCoin(mTaskListSub);
        });
    }


    private void playTaskCoinSound() {
        MessageProxy.sendEmptyMessage(40140043);
    }

    public void getTaskRewardCoin(TaskListSub taskListSub) {
        if (taskListSub == null) {
            return;
        }
        // The key is one constant for every rookie task, unlike the per-id key in TaskDoneModel;
        // the task id is passed as the second argument, and the timeout is 5000 ms.
        if (NetworkHelper.isAvailable(AppContext.getApplication())
                && !TransactionManager
                .newTransaction(TaskTransactionRequest.getKeyGetRookieTaskReward(), taskListSub.getTaskID(), 5 * 1000,
                        new ClientTransaction.TransactionListener() {
                            @Override
                            public void onTransactionCompleted(Object key, Object response) {
                                // The rookie list is re-requested only after a completed claim,
                                // not on timeout.
                                Dispatcher.runOnUiThread(() -> {
                                    playTaskCoinSound();
                                    onExitClick();
                                    TaskRequest.getRookieTaskList();
                                });
                            }

                            @Override
                            public void onTransactionCreated(Object key, boolean repeated) {

                            }

                            @Override
                            public void onTransactionTimeout(Object key) {
                                onExitClick();
                            }
                        }).isRepeated()) {
            // Only the reward request is sent here; the list refresh waits for completion.
            TaskRequest.getRookieTaskReward(taskListSub.getTaskID());
        }
    }

    @Override
    public String toString() {
        try {
            // Uses the general TaskManager lookup with mType 0; any failure is caught and falls
            // back to Object's toString.
            TaskContentInfo taskContentInfo = TaskManager.findTaskContent(mTaskId, mType);
            return "TaskDoneModel: " + taskContentInfo.getTaskDetail().getName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.toString();
    }
}
