/*
 * Binds the background-selection layout, a LinearLayout whose only required child is a GridView,
 * to a typed field. inflate inflates R.layout.ui_background_select and then hands the root to
 * bind. bind throws a NullPointerException naming the grid's id if it is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiBackgroundSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridView backgroundSelectGridView;

    private UiBackgroundSelectBinding(@NonNull LinearLayout rootView,
            @NonNull GridView backgroundSelectGridView) {
        this.rootView = rootView;
        this.backgroundSelectGridView = backgroundSelectGridView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent; the caller is responsible for placing getRoot into a container.
     */
    @NonNull
    public static UiBackgroundSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiBackgroundSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ui_background_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiBackgroundSelectBinding bind(@NonNull View rootView) {
        // With a single required child, the failure check throws directly at the lookup instead of
        // breaking out of a labeled block.
        int id = R.id.background_select_grid_view;
        GridView backgroundSelectGridView = ViewBindings.findChildViewById(rootView, id);
        if (backgroundSelectGridView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a LinearLayout or this cast throws ClassCastException.
        return new UiBackgroundSelectBinding((LinearLayout) rootView, backgroundSelectGridView);
    }
}
