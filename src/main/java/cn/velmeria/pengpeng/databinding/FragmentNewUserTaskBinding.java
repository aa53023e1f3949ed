/*
 * Holds typed references to the views of the fragment_new_user_task layout: a FrameLayout root
 * containing a StatusView, a task RecyclerView and two TextViews. Both inflate overloads create
 * the view tree and pass it to bind. bind resolves each child by id and either returns a complete
 * holder or throws a NullPointerException naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.StatusView;
import cn.velmeria.pengpeng.R;

public final class FragmentNewUserTaskBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final RecyclerView taskList;

    @NonNull
    public final TextView tvTaskInfo;

    @NonNull
    public final TextView tvTaskTime;

    private FragmentNewUserTaskBinding(@NonNull FrameLayout rootView,
            @NonNull StatusView statusView, @NonNull RecyclerView taskList,
            @NonNull TextView tvTaskInfo, @NonNull TextView tvTaskTime) {
        this.rootView = rootView;
        this.statusView = statusView;
        this.taskList = taskList;
        this.tvTaskInfo = tvTaskInfo;
        this.tvTaskTime = tvTaskTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewUserTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no container layout params; callers attach getRoot()
        // themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewUserTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that bind runs on the inflated root. The parent is
        // used only for layout params until the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_new_user_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewUserTaskBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in declaration order and stop at the first null. Because id is assigned
        // before each search, the error path reports exactly that view; for example, a layout
        // without tv_task_time but with the other three views fails on tv_task_time.
        missingId: {
            id = R.id.statusView;
            StatusView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.taskList;
            RecyclerView taskList = ViewBindings.findChildViewById(rootView, id);
            if (taskList == null) {
                break missingId;
            }

            id = R.id.tv_task_info;
            TextView tvTaskInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskInfo == null) {
                break missingId;
            }

            id = R.id.tv_task_time;
            TextView tvTaskTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskTime == null) {
                break missingId;
            }

            // The root must be a FrameLayout; a different root type makes this cast throw
            // ClassCastException.
            return new FragmentNewUserTaskBinding((FrameLayout) rootView, statusView, taskList,
                    tvTaskInfo, tvTaskTime);
        }
        // getResourceName maps the int id back to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
