/*
 * Popup that shows the farm's limit tasks and reacts to whether any are still undone. initView
 * scans the tasks from FarmManager's log manager and picks the tip text. If none are undone it
 * also shows the gain button, whose click goes through backFarm; otherwise the button is hidden.
 * initTaskList then fetches the same task list again for a RecyclerView adapter. The adapter
 * reports task taps back to this popup, whose onClick dismisses it.
 */
package task.model;

import farm2.FarmManager;

import analytics2.StatisticsReporter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.AppContext;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;

import farm.FarmActivity;
import farm.adapter.FarmTaskCompleteAdapter;
import farm.model.task.FarmLimitTask;

import home.manager.AbTestConfig;

import java.util.List;

import org.json.JSONObject;

public class FarmTaskDoneModel extends TaskPopBaseModel implements FarmTaskCompleteAdapter.OnTaskClickListener {

    private FarmTaskCompleteAdapter adapter = null;

    @Override
    protected boolean bindViewData(ViewGroup contentView) {

        initView(contentView);

        return true;
    }

    private void initView(ViewGroup viewGroup) {
        List<FarmLimitTask> dailyTasks = FarmManager.INSTANCE.getLogManager().getLimitTasks();
        // Starts as true, so an empty task list counts as all done and shows the gain button.
        boolean needShowGain = true;
        for (FarmLimitTask task : dailyTasks) {
            // The first undone task decides the outcome and ends the scan.
            if (task.getTaskStatus() == FarmLimitTask.State.Undone.getField()) {
                ((TextView) viewGroup.findViewById(R.id.farm_task_complete_tips)).setText(AppContext.getApplication().getString(R.string.vst_string_more_tasks_to_unlock_farm_functions));
                needShowGain = false;
                break;
            }
        }
        if (needShowGain) {
            ((TextView) viewGroup.findViewById(R.id.farm_task_complete_tips)).setText(AppContext.getApplication().getString(R.string.vst_string_more_tasks_complete));
            viewGroup.findViewById(R.id.pop_task_gain).setVisibility(View.VISIBLE);
        } else {
            viewGroup.findViewById(R.id.pop_task_gain).setVisibility(View.GONE);
        }

        // The listener is attached whether or not the button is visible. It only fires once the
        // button has been shown.
        viewGroup.findViewById(R.id.pop_task_gain).setOnClickListener(view -> backFarm(viewGroup));
        initTaskList(viewGroup);
    }

    /**
     * 返回农场
     */
    private void backFarm(ViewGroup contentView) {
        // Statistic 274 is reported before either branch runs.
        StatisticsReporter.report(274);
        // Regions 7 and 4 only send message 40140050. Every other case sends 40030084 and opens
        // FarmActivity from the popup's context. Both paths then dismiss.
        if (AbTestConfig.Companion.isRegion7() || AbTestConfig.Companion.isRegion4()) {
            MessageProxy.sendMessage(40140050);
            onDismiss();
        } else {
            MessageProxy.sendMessage(40030084);
            FarmActivity.startActivity(contentView.getContext());
            onDismiss();
        }
    }

    private void initTaskList(ViewGroup contentView) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.farm_task_recycler_view);
        // The popup itself is the adapter's click listener, so a tap on a task lands in onClick
        // and dismisses.
        adapter = new FarmTaskCompleteAdapter(this);
        // The list is fetched again here, separately from the scan in initView.
        adapter.setTasks(FarmManager.INSTANCE.getLogManager().getLimitTasks());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
    }

    @Override
    protected int getWeight() {
        return 4;
    }

    @Override
    protected boolean isShowOverFly() {
        return true;
    }

    private void playTaskCoinSound() {
        MessageProxy.sendEmptyMessage(40140043);
    }

    @Override
    public int getTaskPopType() {
        return 4;
    }

    @Override
    public int getContentLayoutResId() {
        return R.layout.pop_farm_task_done;
    }

    /**
     * Any task tap in the list simply closes the popup.
     */
    @Override
    public void onClick() {
        onDismiss();
    }

    @Override
    public JSONObject toJsonObject() {
        return null;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @NonNull
    @Override
    public String toString() {
        return "FarmTaskDoneModel";
    }
}
