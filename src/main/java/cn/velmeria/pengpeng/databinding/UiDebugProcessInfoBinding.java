/*
 * Binds the ui_debug_process_info layout, a ScrollView root holding eight DebugItemView children,
 * to typed final fields. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each child by id in a fixed order, then either builds the binding through the private
 * constructor or throws an exception naming the first id it could not find. Callers place the tree
 * with getRoot and reach the children through the public fields, which are set once and never
 * reassigned.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.debug.widget.DebugItemView;

public final class UiDebugProcessInfoBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot as a ScrollView, a type that the cast in bind
     * guarantees.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final DebugItemView currentThreads;

    @NonNull
    public final DebugItemView elapsedCpuTime;

    @NonNull
    public final DebugItemView processId;

    @NonNull
    public final DebugItemView processUid;

    @NonNull
    public final DebugItemView pushProcessId;

    @NonNull
    public final DebugItemView threadsStack1;

    @NonNull
    public final DebugItemView threadsStack2;

    @NonNull
    public final DebugItemView threadsStack3;

    private UiDebugProcessInfoBinding(@NonNull ScrollView rootView,
                                      @NonNull DebugItemView currentThreads, @NonNull DebugItemView elapsedCpuTime,
                                      @NonNull DebugItemView processId, @NonNull DebugItemView processUid,
                                      @NonNull DebugItemView pushProcessId, @NonNull DebugItemView threadsStack1,
                                      @NonNull DebugItemView threadsStack2, @NonNull DebugItemView threadsStack3) {
        this.rootView = rootView;
        this.currentThreads = currentThreads;
        this.elapsedCpuTime = elapsedCpuTime;
        this.processId = processId;
        this.processUid = processUid;
        this.pushProcessId = pushProcessId;
        this.threadsStack1 = threadsStack1;
        this.threadsStack2 = threadsStack2;
        this.threadsStack3 = threadsStack3;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static UiDebugProcessInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiDebugProcessInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is always false because LayoutInflater.inflate would otherwise return the
        // parent instead of the inflated root, and bind needs the root. A non-null parent still
        // supplies the root's layout params, and when attachToParent is true parent must be
        // non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.ui_debug_process_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiDebugProcessInfoBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id so it can be reported.
        int id;
        missingId: {
            // id is assigned before each lookup so it still holds the failing id after a break.
            // Because the checks run in this order, if both process_id and threads_stack_2 are
            // absent, only process_id is reported.
            id = R.id.current_threads;
            DebugItemView currentThreads = ViewBindings.findChildViewById(rootView, id);
            if (currentThreads == null) {
                break missingId;
            }

            id = R.id.elapsed_cpu_time;
            DebugItemView elapsedCpuTime = ViewBindings.findChildViewById(rootView, id);
            if (elapsedCpuTime == null) {
                break missingId;
            }

            id = R.id.process_id;
            DebugItemView processId = ViewBindings.findChildViewById(rootView, id);
            if (processId == null) {
                break missingId;
            }

            id = R.id.process_uid;
            DebugItemView processUid = ViewBindings.findChildViewById(rootView, id);
            if (processUid == null) {
                break missingId;
            }

            id = R.id.push_process_id;
            DebugItemView pushProcessId = ViewBindings.findChildViewById(rootView, id);
            if (pushProcessId == null) {
                break missingId;
            }

            id = R.id.threads_stack_1;
            DebugItemView threadsStack1 = ViewBindings.findChildViewById(rootView, id);
            if (threadsStack1 == null) {
                break missingId;
            }

            id = R.id.threads_stack_2;
            DebugItemView threadsStack2 = ViewBindings.findChildViewById(rootView, id);
            if (threadsStack2 == null) {
                break missingId;
            }

            id = R.id.threads_stack_3;
            DebugItemView threadsStack3 = ViewBindings.findChildViewById(rootView, id);
            if (threadsStack3 == null) {
                break missingId;
            }

            // The cast assumes the root is a ScrollView; any other root type fails here with a
            // ClassCastException rather than with the missing-view message.
            return new UiDebugProcessInfoBinding((ScrollView) rootView, currentThreads, elapsedCpuTime, processId,
                    processUid, pushProcessId, threadsStack1, threadsStack2, threadsStack3);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
