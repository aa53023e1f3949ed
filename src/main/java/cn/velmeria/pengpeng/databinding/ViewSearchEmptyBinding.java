package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * The type View search empty binding.
 */
public final class ViewSearchEmptyBinding implements ViewBinding {
    /**
     * The root must be a FrameLayout, and bind casts to it only after all five child lookups
     * succeed.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The Ptr with grid view empty text.
     */
    @NonNull
    public final TextView ptrWithGridViewEmptyText;
    /**
     * The Ptr with grid view network error icon.
     */
    @NonNull
    public final ImageView ptrWithGridViewNetworkErrorIcon;
    /**
     * The Ptr with list view empty view.
     */
    @NonNull
    public final LinearLayout ptrWithListViewEmptyView;
    /**
     * The Ptr with list view network error reload.
     */
    @NonNull
    public final TextView ptrWithListViewNetworkErrorReload;
    /**
     * The Ptr with list view network error view.
     */
    @NonNull
    public final LinearLayout ptrWithListViewNetworkErrorView;

    /**
     * All five views are required, so the layout must declare both the empty-state views and the
     * network-error views.
     */
    private ViewSearchEmptyBinding(@NonNull FrameLayout rootView, @NonNull TextView ptrWithGridViewEmptyText,
                                   @NonNull ImageView ptrWithGridViewNetworkErrorIcon,
                                   @NonNull LinearLayout ptrWithListViewEmptyView,
                                   @NonNull TextView ptrWithListViewNetworkErrorReload,
                                   @NonNull LinearLayout ptrWithListViewNetworkErrorView) {
        this.rootView = rootView;
        this.ptrWithGridViewEmptyText = ptrWithGridViewEmptyText;
        this.ptrWithGridViewNetworkErrorIcon = ptrWithGridViewNetworkErrorIcon;
        this.ptrWithListViewEmptyView = ptrWithListViewEmptyView;
        this.ptrWithListViewNetworkErrorReload = ptrWithListViewNetworkErrorReload;
        this.ptrWithListViewNetworkErrorView = ptrWithListViewNetworkErrorView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate view search empty binding.
     *
     * @param inflater the inflater
     * @return the view search empty binding
     */
    @NonNull
    public static ViewSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate view search empty binding.
     *
     * @param inflater       the inflater
     * @param parent         the parent
     * @param attachToParent the attach to parent
     * @return the view search empty binding
     */
    @NonNull
    public static ViewSearchEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflated detached so the returned view is the layout root that bind casts. addView below
        // attaches it and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_search_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind view search empty binding.
     *
     * @param rootView the root view
     * @return the view search empty binding
     */
    @NonNull
    public static ViewSearchEmptyBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so on leaving the labeled block it still holds the ID
        // of the first missing view. Views after that one are never looked up.
        int id;
        missingId:
        {
            id = R.id.ptr_with_grid_view_empty_text;
            TextView ptrWithGridViewEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (ptrWithGridViewEmptyText == null) {
                break missingId;
            }

            id = R.id.ptr_with_grid_view_network_error_icon;
            ImageView ptrWithGridViewNetworkErrorIcon = ViewBindings.findChildViewById(rootView, id);
            if (ptrWithGridViewNetworkErrorIcon == null) {
                break missingId;
            }

            id = R.id.ptr_with_list_view_empty_view;
            LinearLayout ptrWithListViewEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (ptrWithListViewEmptyView == null) {
                break missingId;
            }

            id = R.id.ptr_with_list_view_network_error_reload;
            TextView ptrWithListViewNetworkErrorReload = ViewBindings.findChildViewById(rootView, id);
            if (ptrWithListViewNetworkErrorReload == null) {
                break missingId;
            }

            id = R.id.ptr_with_list_view_network_error_view;
            LinearLayout ptrWithListViewNetworkErrorView = ViewBindings.findChildViewById(rootView, id);
            if (ptrWithListViewNetworkErrorView == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view, so no field can be null.
            return new ViewSearchEmptyBinding((FrameLayout) rootView, ptrWithGridViewEmptyText,
                    ptrWithGridViewNetworkErrorIcon, ptrWithListViewEmptyView, ptrWithListViewNetworkErrorReload,
                    ptrWithListViewNetworkErrorView);
        }
        // The numeric ID is converted to its resource name, so the NullPointerException reports
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
