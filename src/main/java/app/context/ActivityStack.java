/*
 * Keeps a process-wide stack of weak references to activities so that they can be finished
 * together or by class. A lazily created singleton owns the stack. push adds to it, and
 * removeDeadRefs, finishActivities and finishAll walk it with an iterator. Entries whose activity
 * has been garbage collected are dropped along the way. exitApp finishes every tracked activity
 * and then ends the process.
 */
package app.context;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * The activity stack.
 *
 */

public class ActivityStack {

    /**
     * Set only by getInstance, which creates it the first time it is found null.
     */
    private static ActivityStack instance;

    /**
     * Stays null until the first push, so every walker checks for null first; entries are
     * WeakReference objects, so tracking never keeps an activity alive.
     */
    private Stack activityStack;

    private ActivityStack(){
    }

    public static ActivityStack getInstance(){
        if(instance == null){
            synchronized (ActivityStack.class){
                if(instance == null){
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void push(Activity activity){
        if(activityStack == null){
            activityStack = new Stack<>();
        }
        // There is no duplicate check, so pushing the same activity twice stores two entries.
        activityStack.add(new WeakReference<>(activity));

    }

    /**
     * Remove the activity with dead references.
     */
    public void removeDeadRefs() {
        if (activityStack != null) {
            Iterator iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                WeakReference<Activity> next = (WeakReference<Activity>) iterator.next();
                Activity activity = next.get();
                if (activity == null) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Activities are finished before the process is torn down; any exception is printed and
     * swallowed.
     */
    public void exitApp() {
        try {
            finishAll();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void finishActivities(Class clazz) {
        if (activityStack != null) {
            Iterator iterator = activityStack.iterator();
            while (iterator.hasNext()) {
                WeakReference<Activity> next = (WeakReference<Activity>) iterator.next();
                Activity activity = next.get();
                if (activity == null) {
                    iterator.remove();
                } else {
                    // The match is exact class equality, so subclasses of clazz stay open; the
                    // entry is removed through the iterator before finish is called.
                    if (activity.getClass().equals(clazz)) {
                        iterator.remove();
                        activity.finish();
                    }
                }
            }
        }

    }

    public void finishAll(){
        if(activityStack != null){
            Iterator iterator = activityStack.iterator();
            while (iterator.hasNext()){
                WeakReference<Activity> next = (WeakReference<Activity>) iterator.next();
                Activity activity = next.get();
                if(activity != null){
                    activity.finish();
                }
            }
            // The loop removes nothing, so clearing afterwards drops both finished and dead
            // entries.
            activityStack.clear();
        }
    }
}
