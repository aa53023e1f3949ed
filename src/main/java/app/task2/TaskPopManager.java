/*
 * Keeps a static queue of task pop models, sorted by their own ordering after every add, and shows
 * its head when several flags and the current screen allow it. addPop queues a model and calls
 * tryShowPop. That method checks the enable and suspend flags, the queue, whether a
 * TaskPopActivity already exists and the top activity, then marks a show as scheduled and posts
 * the head's showPop to the UI thread. Models leave the queue only through removePop,
 * removeWealthPops or clearPops. popScheduled is cleared only by setPopScheduled(false), so until
 * then no further show is posted. showNextPop then shows the queue head inside the open
 * TaskPopActivity.
 */
package app.task2;

import app.context.AppContext;

import app.friend.manager.FriendManager;

import android.app.Activity;

import booter.ActivityLifecycleTracker;
import booter.SplashUI;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.ui.ActivityHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import login.PerfectInfoUI;

import profile.SetupEditTextUI;
import profile.VerifyBindPhoneDialogUI;

import task.TaskPopActivity;
import task.model.TaskPopBaseModel;
import task.model.WealthPopModel;

import permission.PermissionHelper;

import logging.Logger2;

public abstract class TaskPopManager {
    /**
     * Raw list of TaskPopBaseModel, also used as the lock for every change to the queue.
     */
    private static List popQueue = new ArrayList();
    /**
     * Set true once a show is posted; it stays true until setPopScheduled(false), and while it is
     * true tryShowPop posts nothing.
     */
    private static boolean popScheduled = false;
    /**
     * Starts false, so models queue without showing until setPopEnabled(true); clearPops sets it
     * back to false.
     */
    private static boolean popEnabled = false;
    private static boolean popSuspended = false;

    public static void removeWealthPops() {
        synchronized (popQueue) {
            if (popQueue.isEmpty()) {
                return;
            }
            // After a removal, i is stepped back so the element that shifted into slot i is
            // checked too. For example, [W, W, H] removes index 0, rechecks index 0 and removes
            // the second W.
            for (int i = 0; i < popQueue.size(); i++) {
                TaskPopBaseModel pop = (TaskPopBaseModel) popQueue.get(i);
                if (pop instanceof WealthPopModel) {
                    popQueue.remove(pop);
                    i--;
                }
            }
        }
    }

    public static boolean hasPendingPops() {
        return !popQueue.isEmpty();
    }

    public static void tryShowPop() {
        if (!popEnabled) {
            Logger2.debug("leetag", "initTaskPop 1");
            return;
        }
        if (popSuspended) {
            Logger2.debug("leetag", "initTaskPop 2");
            return;
        }
        if (!hasPendingPops()) {
            Logger2.debug("leetag", "initTaskPop 3");
            return;
        }
        // Only one TaskPopActivity is shown at a time; while it exists, later models wait for
        // showNextPop.
        if (TaskPopActivity.getInstance() != null) {
            Logger2.debug("leetag", "initTaskPop 4");
            return;
        }
        // The top activity is both checked and passed to showPop as the host for the pop.
        Activity closeFilter = AppContext.getTopActivity();
        if (closeFilter == null || !canShowPopIn(closeFilter)) {
            Logger2.debug("leetag", "initTaskPop 5");
            return;
        }
        Logger2.info("leetag", "initTaskPop model activity: " + closeFilter.getClass().getName());
        if (!popScheduled) {
            setPopScheduled(true);
            if (popQueue.size() > 0) {
                Dispatcher.runOnUiThread(() -> {
                    // The size is checked again on the UI thread because the queue can be emptied
                    // before the runnable runs. In that case nothing shows, and popScheduled stays
                    // true.
                    if (popQueue.size() > 0) {
                        TaskPopBaseModel model = (TaskPopBaseModel) popQueue.get(0);
                        model.showPop(closeFilter);
                    }
                });
            }
        }
    }

    private static boolean canShowPopIn(Activity act) {
        ActivityLifecycleTracker.ActivityRecord tracker;
        // Rejects activities in the background, untracked, dead or stopped ones, splash and
        // profile-setup screens, and any activity while FriendManager reports disabled.
        if (!ActivityHelper.isAppRunOnForeground(act)) {
            return false;
        }
        if (((tracker = ActivityLifecycleTracker.findRecord(act)) == null) || !tracker.isAlive() || tracker.isStopped()) {
            return false;
        }
        PermissionHelper.State info = PermissionHelper.getState();
        // Pops are blocked while a voice scene other than the room (mode 1) holds the audio.
        if (info != null && info.isActive() && info.getMode() != 1) {
            return false;
        }
        Logger2.info("check-activity", act.getClass().getSimpleName());
        if (act instanceof SplashUI
                || act instanceof PerfectInfoUI
                || act instanceof SetupEditTextUI
                || act instanceof VerifyBindPhoneDialogUI) {
            return false;
        }
        if (FriendManager.isDisabled()) {
            return false;
        }
        return true;
    }

    public static boolean isPopSuspended() {
        return popSuspended;
    }

    /**
     * Sorting after each add puts the model that sorts first at the head. tryShowPop runs outside
     * the queue lock.
     */
    public static synchronized void addPop(TaskPopBaseModel pop) {
        Logger2.debug("leetag", "receiveTaskPop model: " + pop.toString());
        synchronized (popQueue) {
            popQueue.add(pop);
            Collections.sort(popQueue);
        }
        tryShowPop();
    }

    public static void removePop(TaskPopBaseModel pop) {
        synchronized (popQueue) {
            popQueue.remove(pop);
        }
    }

    public static void clearPops() {
        synchronized (popQueue) {
            popQueue.clear();
        }
        // Clearing also disables pops, so later addPop calls only queue until setPopEnabled(true).
        popEnabled = false;
    }

    public static void setPopScheduled(boolean isScheduled) {
        popScheduled = isScheduled;
    }

    public static void setPopEnabled(boolean isEnable) {
        popEnabled = isEnable;
    }

    /**
     * Unlike tryShowPop, this skips every gate and the scheduled flag, and shows the head in
     * whatever TaskPopActivity.getInstance() returns.
     */
    public static void showNextPop() {
        if (popQueue.size() > 0) {
            TaskPopBaseModel model = (TaskPopBaseModel) popQueue.get(0);
            Logger2.debug("leetag", "showNextPop model: " + model.toString());
            model.showPop(TaskPopActivity.getInstance());
        }
    }
}
