/*
 * Keeps one process-wide set of dialog wrappers, keyed by name, and decides which of them the
 * queue puts on screen. Callers add a wrapper with addWindow or enqueueAndShow. showWindow
 * displays a wrapper only when no queued wrapper is flagged as showing and the activity is alive.
 * Each shown dialog gets a dismiss listener that fires the finished callback and drops the
 * wrapper; it may then show the highest-priority wrapper that has autoShow set. The per-wrapper
 * showing flag is the shared state that stops two queued dialogs from showing at once.
 */
package app.dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 对话框队列管理，按照优先级显示。
 * 需要在显示窗口时回调的，可在{@link WindowWrapper.Builder}中setCallback()设置一个回调函数。
 *
 */
public class DialogQueue {

    /**
     * Double-checked locking in getInstance needs this field volatile so other threads never see a
     * partly built instance.
     */
    private static volatile DialogQueue instance;
    /**
     * When false, both show paths return at once; adding and clearing still work.
     */
    private boolean isEnabled = true;
    /**
     * Raw map from wrapper name to wrapper, created lazily by addWindow, so every reader checks
     * for null.
     */
    private HashMap windows;

    private DialogQueue() {}

    public static DialogQueue getInstance() {
        if (instance == null) {
            synchronized (DialogQueue.class) {
                if (instance == null) {
                    instance = new DialogQueue();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the largest priority seen. Because the test is >=, a tie goes to whichever wrapper the
     * HashMap yields later, and that order is unspecified: priorities 1, 5, 5 give either 5.
     * Showing wrappers are not skipped, so showNextWindow must test isShowing itself.
     */
    private synchronized WindowWrapper getHighestPriorityWindow() {
        WindowWrapper result = null;

        if (windows != null) {
            int priority = -1;
            Iterator iter = windows.entrySet().iterator();
            while (iter.hasNext()) {

                Map.Entry entry = (Map.Entry) iter.next();
                WindowWrapper wrapper = (WindowWrapper) entry.getValue();
                if (result == null) {
                    result = wrapper;
                    priority = wrapper.getPriority();
                    continue;
                }
                if (wrapper.getPriority() >= priority) {
                    priority = wrapper.getPriority();
                    result = wrapper;
                }
            }
        }

        return result;
    }

    /**
     * A wrapper counts if its queue flag is set or if its dialog reports itself on screen; the
     * first match is returned, or null.
     */
    private synchronized WindowWrapper getShowingWindow() {
        WindowWrapper result = null;
        if (windows != null) {
            Iterator iter = windows.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                WindowWrapper wrapper = (WindowWrapper) entry.getValue();
                if (wrapper != null && wrapper.getWindow() != null && (wrapper.isShowing() || wrapper.getWindow().dialogShowing())) {
                    result = wrapper;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Names match ignoring case, so "Gift" and "gift" count as one window although their map keys
     * differ.
     */
    private synchronized boolean containsWindow(WindowWrapper window) {
        if (windows != null) {
            Iterator iter = windows.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                WindowWrapper wrapper = (WindowWrapper) entry.getValue();
                if (window != null && wrapper.getName().equalsIgnoreCase(window.getName())) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean isActivityAlive(FragmentActivity a) {
        return a != null && !a.isDestroyed() && !a.isFinishing();
    }

    /**
     * Acts only when the dialog's class name equals the wrapper name, ignoring case; otherwise the
     * entry stays with its flag set. On a match it fires onFinished, clears the flag, removes the
     * entry, then chains to showNextWindow if the wrapper allows it.
     */
    private void onQueuedWindowDismissed(WindowWrapper wrapper, FragmentActivity activity, FragmentManager manager) {
        if (wrapper.getWindow().getClassName().equalsIgnoreCase(wrapper.getName())) {
            notifyWindowHidden(wrapper);
            wrapper.setShowing(false);
            windows.remove(wrapper.getName());

            if (wrapper.isShowNextOnDismiss()) {
                showNextWindow(activity, manager);
            }
        }
    }

    /**
     * Same steps as onQueuedWindowDismissed, installed by showNextWindow, so auto-shown dialogs
     * advance one dismissal at a time.
     */
    private void onNextWindowDismissed(WindowWrapper wrapper, FragmentActivity activity, FragmentManager manager) {
        if (wrapper.getWindow().getClassName().equalsIgnoreCase(wrapper.getName())) {

            notifyWindowHidden(wrapper);
            wrapper.setShowing(false);
            windows.remove(wrapper.getName());

            if (wrapper.isShowNextOnDismiss()) {
                showNextWindow(activity, manager);
            }
        }
    }

    private synchronized void notifyWindowHidden(WindowWrapper wrapper) {
        DialogCallback callback = wrapper.getCallback();
        if (callback != null) {
            callback.onFinished();
        }
    }

    private synchronized void notifyWindowShown(WindowWrapper wrapper) {
        DialogCallback callback = wrapper.getCallback();
        if (callback != null) {
            callback.onStarted();
        }
    }

    /**
     * The blocking test reads the showing flag, so a dialog found only through dialogShowing()
     * does not stop this one. The flag and listener are set before show(), so they are in place
     * even if the dialog is dismissed during show().
     */
    private synchronized void showWindow(FragmentActivity activity, FragmentManager fragmentManager, WindowWrapper wrapper) {
        if (!isEnabled) {
            return;
        }

        if (wrapper != null && wrapper.getWindow() != null) {
            WindowWrapper showingWindow = getShowingWindow();
            if (showingWindow == null || !showingWindow.isShowing()) {
                if (wrapper.getWindow() != null && isActivityAlive(activity)) {
                    if (!wrapper.isShowing()) {
                        wrapper.setShowing(true);
                        wrapper.getWindow().setOnWindowDismissListener(() -> onQueuedWindowDismissed(wrapper, activity, fragmentManager));
                        wrapper.getWindow().show(activity, fragmentManager);
                        notifyWindowShown(wrapper);
                    }
                }
            }
        }
    }

    /**
     * Only the top-priority wrapper is tried: with priority 9 (autoShow false) and priority 3
     * (autoShow true), nothing is shown.
     */
    private synchronized void showNextWindow(FragmentActivity activity, FragmentManager fragmentManager) {
        if (!isEnabled) {
            return;
        }

        WindowWrapper wrapper = getHighestPriorityWindow();
        if (wrapper != null && !wrapper.isShowing() && wrapper.isAutoShow() && wrapper.getWindow() != null) {
            wrapper.setShowing(true);
            wrapper.getWindow().setOnWindowDismissListener(() -> onNextWindowDismissed(wrapper, activity, fragmentManager));
            wrapper.getWindow().show(activity, fragmentManager);
            notifyWindowShown(wrapper);
        }
    }

    /**
     * 向队列中添加窗口，已有同名窗口时不再添加。
     */
    public synchronized void addWindow(WindowWrapper wrapper) {
        if (wrapper == null) {
            return;
        }

        if (windows == null) {
            windows = new HashMap();
        }

        // The first wrapper with a name wins; a later one with the same name, ignoring case, is
        // not stored.
        if (containsWindow(wrapper)) {
            return;
        }

        windows.put(wrapper.getName(), wrapper);
    }

    /**
     * 清空当前列表中的所有窗口，有窗口正在显示就关掉
     */
    public synchronized void clearWindows() {
        // Only dialogs reporting dialogShowing() are dismissed and notified; the rest are simply
        // dropped by clear().
        if (windows != null) {
            Iterator iter = windows.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                WindowWrapper wrapper = (WindowWrapper) entry.getValue();
                if (wrapper != null) {
                    DialogWindow window = wrapper.getWindow();
                    if (window != null && window.dialogShowing()) {
                        window.dialogDismiss();
                        notifyWindowHidden(wrapper);
                    }
                }
            }

            windows.clear();
        }
    }

    /**
     * 将WindowWrapper添加到队列中，并检测是否显示。
     */
    public synchronized void enqueueAndShow(FragmentActivity activity, FragmentManager fragmentManager, WindowWrapper wrapper) {
        // If the name is already queued, addWindow keeps the old entry, but the passed wrapper is
        // still handed to showWindow.
        if (wrapper.getWindow() == null) {
            return;
        }
        addWindow(wrapper);
        showWindow(activity, fragmentManager, wrapper);
    }
}
