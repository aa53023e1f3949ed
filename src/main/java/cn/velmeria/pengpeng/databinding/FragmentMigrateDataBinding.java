/*
 * Binds the fragment_migrate_data layout, a ScrollView root holding two AppCompatButtons
 * (backupBtn and restoreBtn) and an AppCompatTextView (tipsTv). Either inflate overload inflates
 * the layout and then calls bind, which finds each child by ID and returns the holder only when
 * all three exist.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class FragmentMigrateDataBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton backupBtn;

    @NonNull
    public final AppCompatButton restoreBtn;

    @NonNull
    public final AppCompatTextView tipsTv;

    private FragmentMigrateDataBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton backupBtn, @NonNull AppCompatButton restoreBtn, @NonNull AppCompatTextView tipsTv) {
        this.rootView = rootView;
        this.backupBtn = backupBtn;
        this.restoreBtn = restoreBtn;
        this.tipsTv = tipsTv;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Checks backupBtn, restoreBtn and tipsTv in that order, stopping at the first null. For
     * example, a layout without restoreBtn throws with the resource name of R.id.restoreBtn,
     * because viewId was last set to that ID. A root that is not a ScrollView fails at the cast
     * with ClassCastException.
     */
    @NonNull
    public static FragmentMigrateDataBinding bind(@NonNull View view) {
        int viewId;
        viewId = R.id.backupBtn;
        final AppCompatButton backupBtn = ViewBindings.findChildViewById(view, viewId);
        if (backupBtn != null) {
            viewId = R.id.restoreBtn;
            final AppCompatButton restoreBtn = ViewBindings.findChildViewById(view, viewId);
            if (restoreBtn != null) {
                viewId = R.id.tipsTv;
                final AppCompatTextView tipsTv = ViewBindings.findChildViewById(view, viewId);
                if (tipsTv != null) {
                    return new FragmentMigrateDataBinding((ScrollView) view, backupBtn, restoreBtn, tipsTv);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static FragmentMigrateDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMigrateDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the LayoutParams, since attachToRoot is false.
        final View view = inflater.inflate(R.layout.fragment_migrate_data, parent, false);
        // Needs a non-null parent when attachToParent is true. The view is added before bind, so a
        // bind failure leaves it attached.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

}
