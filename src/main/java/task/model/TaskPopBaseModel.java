/*
 * Base class for the queued task popups. Each subclass supplies a layout, a weight, the overfly
 * flag and bindViewData. showPop inflates the layout into a TorvedorDialogBase and binds it. It
 * then opens TaskPopActivity and installs a TaskPopView in its creation callback, or reuses the
 * open activity's view. Every path clears TaskPopManager's scheduled flag. The animation mode is a
 * static shared by all popups and is reset on dismiss.
 */
package task.model;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.velmeria.lmkit.widget.TorvedorDialogBase;

import org.json.JSONObject;

import app.task2.TaskPopManager;

import task.TaskPopActivity;
import task.widget.TaskPopView;

import logging.Logger2;

public abstract class TaskPopBaseModel implements TaskPopView.DismissListener, Comparable<TaskPopBaseModel> {

    /**
     * Kind codes returned by the deprecated getTaskPopType.
     */
    public static class TaskPopType {
        public static final int SIGN_IN = 2;
        public static final int LEVEL_UP = 3;
        public static final int TASK_DONE = 4;
        public static final int APPRENTICE_GOLD_DONE = 5;
    }

    /**
     * Diamond mode shows the dialog background and exit view; coin mode hides them.
     */
    public static final int ANIMATION_DIAMOND = 0;
    public static final int ANIMATION_COIN = 1;

    /**
     * Static, so one setAnimationType call affects every popup shown until onDismiss resets it.
     */
    private static int sAnimationType = ANIMATION_DIAMOND;


    public abstract JSONObject toJsonObject();

    @Deprecated
    public abstract int getTaskPopType();

    /**
     * 越大，优先显示
     */
    protected abstract int getWeight();

    protected abstract boolean isShowOverFly();

    /**
     * 如果返回false，剔除此弹窗
     */
    protected abstract boolean bindViewData(ViewGroup view);

    public abstract int getContentLayoutResId();

    public static void setAnimationType(int animationType) {
        sAnimationType = animationType;
    }

    /**
     * Needs a non-null activity that is not finishing; each early return still clears the
     * scheduled flag.
     */
    public void showPop(Activity context) {
        if (context == null) {
            Logger2.error("TaskPopBaseModel.showPop context is null");
            TaskPopManager.setPopScheduled(false);
            return;
        }
        if (context.isFinishing()) {
            Logger2.error("TaskPopBaseModel.showPop context: " + context + " finishing or finished");
            TaskPopManager.setPopScheduled(false);
            return;
        }

        TorvedorDialogBase torvedorDialogBase = new TorvedorDialogBase(context);
        // The layout is set before bindViewData, so the subclass can find its view ids in
        // getView().
        torvedorDialogBase.setContentView(getContentLayoutResId());
        ViewGroup viewGroup = (ViewGroup) torvedorDialogBase.getView();
        // On failure the popup is removed from the manager; if the activity is open, onExitClick
        // shows the next pending popup or finishes it.
        if (!bindViewData(viewGroup)) {
            Logger2.warn("leetag", "bindViewData error");
            TaskPopManager.removePop(this);
            if (TaskPopActivity.getInstance() == null) {
                TaskPopManager.setPopScheduled(false);
            } else {
                onExitClick();
            }
            TaskPopManager.setPopScheduled(false);
            return;
        }
        if (TaskPopActivity.getInstance() == null) {
            // No activity yet: the setup runs in the creation callback, and the scheduled flag is
            // cleared only there.
            TaskPopActivity.show(context, taskPopActivity -> {
                Logger2.debug("leetag", "showPop activity onCreated");
                TaskPopView taskPopView = new TaskPopView(taskPopActivity);
                taskPopView.setContentView(viewGroup);
                // Only diamond mode binds the exit view and registers this as the dismiss
                // listener.
                switch (sAnimationType) {
                    case ANIMATION_DIAMOND:
                        torvedorDialogBase.setBgAndExitVisiable(true);
                        taskPopView.bindExitView(torvedorDialogBase.getExitView());
                        taskPopView.setOnDismissListener(TaskPopBaseModel.this);
                        break;
                    case ANIMATION_COIN:
                        torvedorDialogBase.setBgAndExitVisiable(false);
                        break;
                    default:
                        break;
                }
                taskPopActivity.setContentView(taskPopView);
                if (isShowOverFly()) {
                    taskPopView.showParticles(sAnimationType);
                }
                // A new activity also starts the background animation, which the reuse branch does
                // not.
                taskPopView.startEntranceAnimation();
                taskPopView.startBackgroundAnimation();
                TaskPopManager.setPopScheduled(false);
            });
        } else {
            Logger2.debug("leetag", "showPop in activity");
            TaskPopView taskPopView = TaskPopActivity.getInstance().getTaskPopView();
            taskPopView.setContentView(viewGroup);
            switch (sAnimationType) {
                case ANIMATION_DIAMOND:
                    torvedorDialogBase.setBgAndExitVisiable(true);
                    taskPopView.bindExitView(torvedorDialogBase.getExitView());
                    taskPopView.setOnDismissListener(TaskPopBaseModel.this);
                    break;
                case ANIMATION_COIN:
                    torvedorDialogBase.setBgAndExitVisiable(false);
                    break;
                default:
                    break;
            }
            taskPopView.startEntranceAnimation();
            // In the reused view, clearParticles removes particles left by the previous popup when
            // this one shows none.
            if (isShowOverFly()) {
                taskPopView.showParticles(sAnimationType);
            } else {
                taskPopView.clearParticles();
            }
            TaskPopManager.setPopScheduled(false);
        }
        // Runs in both display branches right after show or setup, not on the early returns above.
        TaskPopManager.removePop(this);
    }

    @Override
    public void onDismiss() {
        // Resets the shared mode so the next popup starts in diamond mode.
        sAnimationType = ANIMATION_DIAMOND;
        if (TaskPopActivity.getInstance() != null) {
            TaskPopActivity.getInstance().finish();
        }
    }

    @Override
    public void onExitClick() {
        // Moves on only when popups are pending and not suspended; otherwise closes the activity
        // if it is open.
        if (TaskPopManager.hasPendingPops() && !TaskPopManager.isPopSuspended()) {
            TaskPopManager.showNextPop();
        } else {
            if (TaskPopActivity.getInstance() != null) {
                TaskPopActivity.getInstance().finish();
            }
        }
    }

    public void dismiss() {
        // Requires TaskPopActivity to be open; getInstance() returning null would throw.
        TaskPopActivity.getInstance().getTaskPopView().dismiss();
    }

    public int getAnimationType() {
        return sAnimationType;
    }

    @Override
    public int compareTo(@NonNull TaskPopBaseModel o) {
        // Arguments are reversed to sort in descending order: for weights 4 and 2, compare(2, 4)
        // is negative, so the weight 4 popup sorts first.
        return Integer.compare(o.getWeight(), this.getWeight());
    }
}
