/*
 * Keeps a static deque of weak records for the activities the app creates, oldest at the head and
 * newest at the tail, and moves each record's lifecycle state along as the Application callbacks
 * arrive. Lookups walk the deque from the oldest end or, through descendingIterator, from the
 * newest end. All of them except findTopFragmentActivity remove records whose activity is
 * destroyed, collected or finishing as they pass. A separate count of started but not yet stopped
 * activities fires the foreground event on its 0 to 1 step and the background event on its 1 to 0
 * step.
 */
package booter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingDeque;

import app.task2.TaskPopManager;

import app.analytics.BadgeManager;

import app.activeaction.ActiveActionManager;

import logging.Logger2;

/**
 * 记录Activity对应的生命周期相关
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Records enter only through onActivityCreated, so the order here is creation order.
     * LinkedBlockingDeque iterators tolerate changes made while walking and support
     * iterator.remove, which every pruning loop relies on.
     */
    private static final Deque<ActivityRecord> activityStack = new LinkedBlockingDeque<>();
    // Activity回调数量 大于：0，表示APP在前台 等于：0，表示在后台
    private static int startedCount = 0;

    /**
     * Finishes every live activity created after the given one and leaves that one running.
     * Returns false, finishing nothing, when the argument is null or is not a live tracked
     * activity.
     */
    public static boolean finishActivitiesAbove(Activity activityFilter) {
        if (null == activityFilter) return false;
        boolean isMatched = false;
        // The first pass, oldest to newest, only confirms that the target is present and alive, so
        // nothing is finished when it is absent. Dead records met before the target are pruned on
        // the way.
        for (Iterator<ActivityRecord> iterator = activityStack.iterator(); iterator.hasNext(); ) {
            ActivityRecord activityRecord = iterator.next();
            if (!activityRecord.isAlive()) {
                iterator.remove();
                continue;
            }
            if (activityRecord.matchesActivity(activityFilter)) {
                isMatched = true;
                break;
            }
        }
        if (!isMatched) return false;

        // The second pass walks newest to oldest and finishes until it reaches the target.
        // Example: with A, B, C, D and target B, it finishes D then C, and A and B remain.
        for (Iterator<ActivityRecord> iterator = activityStack.descendingIterator(); iterator.hasNext(); ) {
            ActivityRecord activityRecord = iterator.next();
            if (!activityRecord.isAlive()) {
                iterator.remove();
                continue;
            }
            if (activityRecord.matchesActivity(activityFilter)) break;
            // finish() only requests closing, so the record stays in the deque until a later walk
            // sees it finishing or destroyed and removes it.
            activityRecord.finishActivity();
        }

        return true;
    }

    /**
     * Matches by equals against the exact instance and returns null if none matches. Because dead
     * records are pruned first, an activity that is already finishing is never found: its record
     * is removed here instead.
     */
    public static ActivityRecord findRecord(Activity activity) {
        for (Iterator<ActivityRecord> iterator = activityStack.iterator(); iterator.hasNext(); ) {
            ActivityRecord activityRecord = iterator.next();
            if (!activityRecord.isAlive()) {
                iterator.remove();
                continue;
            }
            if (activityRecord.matchesActivity(activity)) {
                return activityRecord;
            }
        }
        return null;
    }

    /**
     * 查找首条匹配的activity
     */
    @Nullable
    public static ActivityRecord findFirstRecordOf(Class clazz) {
        // Walks oldest first, so the earliest-created live activity of clazz or a subtype wins.
        for (Iterator<ActivityRecord> iterator = activityStack.iterator(); iterator.hasNext(); ) {
            ActivityRecord activityRecord = iterator.next();
            if (!activityRecord.isAlive()) {
                iterator.remove();
                continue;
            }
            if (activityRecord.isInstanceOf(clazz)) {
                return activityRecord;
            }
        }
        return null;
    }

    /**
     * 查找最后一条匹配的activity
     */
    @Nullable
    public static ActivityRecord findLastRecordOf(Class clazz) {
        // Walks newest first, so the most recently created live match wins.
        for (Iterator<ActivityRecord> iterator = activityStack.descendingIterator(); iterator.hasNext(); ) {
            ActivityRecord activityRecord = iterator.next();
            if (!activityRecord.isAlive()) {
                iterator.remove();
                continue;
            }
            if (activityRecord.isInstanceOf(clazz)) {
                return activityRecord;
            }
        }
        return null;
    }

    /**
     * 寻找栈顶且是FragmentActivity的类型
     */
    public static FragmentActivity findTopFragmentActivity() {
        try {
            // Walks newest first and returns the latest live FragmentActivity. Unlike the other
            // walks, it skips dead records without removing them.
            for (Iterator<ActivityRecord> iterator = activityStack.descendingIterator(); iterator.hasNext(); ) {
                ActivityRecord activityRecord = iterator.next();
                if (activityRecord.isAlive() && activityRecord.getActivity() instanceof FragmentActivity) {
                    return (FragmentActivity) activityRecord.getActivity();
                }
            }
        } catch (Exception e) {
            // Any exception during the walk is logged, and the method returns null.
            Logger2.info("findTopActivity", e.getMessage());
        }
        return null;
    }

    /**
     * 是否已进入后台
     *
     * @return true：表示在后台 false：表示在前台
     */
    public static boolean isInBackground() {
        // Any live RESUMED record means foreground. A record is PAUSED from onActivityPaused until
        // its next resume, so in the gap after one activity pauses and before the next resumes
        // this returns true.
        try {
            for (Iterator<ActivityRecord> iterator = activityStack.iterator(); iterator.hasNext(); ) {
                ActivityRecord activityRecord = iterator.next();
                if (!activityRecord.isAlive()) {
                    iterator.remove();
                    continue;
                }
                if (activityRecord.isResumed()) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            // Only reached if the walk throws; a count of zero or less is treated as background.
            if (startedCount <= 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void logLifecycle(String prefix, Activity activity) {
        // The hashCode after the class name lets two instances of one class be told apart in the
        // log.
        Logger2.log(prefix + ", name:" + activity.getClass().getSimpleName() + "@" + activity.hashCode(), false);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        logLifecycle("onActivityCreated", activity);
        // New records start as CREATED at the newest end. An activity created before these
        // callbacks were registered has no record, so its later state callbacks change nothing.
        activityStack.add(new ActivityRecord(activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        logLifecycle("onActivityDestroyed", activity);
        // For a finishing activity, findRecord has already removed the record and returns null, so
        // no state is set; the record is gone either way.
        ActivityRecord activityRecord = findRecord(activity);
        if(activityRecord != null) {
            activityRecord.setState(ActivityRecord.LifecycleState.DESTROYED);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        logLifecycle("onActivityPaused", activity);
        ActivityRecord activityRecord = findRecord(activity);
        if(activityRecord != null) {
            activityRecord.setState(ActivityRecord.LifecycleState.PAUSED);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logLifecycle("onActivityResumed", activity);
        ActivityRecord activityRecord = findRecord(activity);
        if(activityRecord != null) {
            activityRecord.setState(ActivityRecord.LifecycleState.RESUMED);
        }
        // Badge update and the popup attempt run on every resume, even for an activity without a
        // record.
        BadgeManager.onActivityBadgeChanged(activity);
        //当resume时尝试显示弹窗
        TaskPopManager.tryShowPop();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        logLifecycle("onActivitySaveInstanceState", activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        logLifecycle("onActivityStarted", activity);
        ActivityRecord activityRecord = findRecord(activity);
        if(activityRecord != null) {
            activityRecord.setState(ActivityRecord.LifecycleState.STARTED);
        }
        // The post-increment compares the old value, so only the start that moves the count from 0
        // to 1 fires onEnterForeground.
        if (startedCount++ == 0) {
            //前后台事件回调
            ActiveActionManager.INSTANCE.onEnterForeground();
        }
        Logger2.debug("foreground-test", "onActivityStarted sActivitiesCount = " + ActivityLifecycleTracker.startedCount);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logLifecycle("onActivityStopped", activity);
        ActivityRecord activityRecord = findRecord(activity);
        if(activityRecord != null) {
            activityRecord.setState(ActivityRecord.LifecycleState.STOPPED);
        }

        // The pre-decrement compares the new value, so only the stop that brings the count to 0
        // fires onEnterBackground. When moving from A to B, B starts (count 2) before A stops
        // (count 1), so no background event fires.
        if (--startedCount == 0) {
            //前后台事件回调
            ActiveActionManager.INSTANCE.onEnterBackground();
        }
        Logger2.debug("foreground-test", "onActivityStopped sActivitiesCount = " + ActivityLifecycleTracker.startedCount);
    }

    public static class ActivityRecord {

        /**
         * Held weakly so tracking does not keep an activity reachable; a cleared reference makes
         * the record dead.
         */
        WeakReference activityRef;

        LifecycleState state;

        ActivityRecord(Activity activity) {
            activityRef = new WeakReference<>(activity);
            state = LifecycleState.CREATED;
        }

        void setState(LifecycleState state) {
            this.state = state;
        }

        /**
         * A record is live only while it is not marked DESTROYED, its activity is still reachable
         * and that activity is not finishing. Every pruning loop removes records that fail this
         * test.
         */
        public boolean isAlive() {
            return state != LifecycleState.DESTROYED && (activityRef != null) && (activityRef.get() != null) && !(((Activity) activityRef.get()).isFinishing());
        }

        public boolean matchesActivity(Activity other) {
            // The null check on other means a null lookup never matches a record whose reference
            // has been cleared.
            return (other != null && other.equals(getActivity()));
        }

        public boolean finishActivity() {
            Activity activity = getActivity();
            // Skips activities that are gone, destroyed or already finishing, so repeated calls
            // request finish at most once per activity. Returns whether finish was called.
            if (null != activity && state != LifecycleState.DESTROYED && !activity.isFinishing()) {
                activity.finish();
                return true;
            }
            return false;
        }

        public Activity getActivity() {
            return (activityRef != null) ? (Activity) activityRef.get() : null;
        }

        public boolean isInstanceOf(Class clazz) {
            Activity activity = (activityRef != null) ? (Activity) activityRef.get() : null;
            // isAssignableFrom accepts clazz itself, any subclass, or a class implementing clazz
            // when it is an interface.
            return activity != null && clazz.isAssignableFrom(activity.getClass());
        }

        public boolean isResumed() {
            return state == LifecycleState.RESUMED;
        }

        public boolean isStopped() {
            return state == LifecycleState.STOPPED;
        }

        enum LifecycleState {
            CREATED,
            STARTED,
            RESUMED,
            PAUSED,
            STOPPED,
            DESTROYED
        }
    }
}
