/*
 * Binds the ui_out_coin_record layout, with a LinearLayout root, to three views: a RecyclerView, a
 * VPSwipeRefreshLayout and a SearchEmptyAndErrorView. inflate builds the layout and then calls
 * bind. bind checks each id in order and constructs the object only when all three resolve, so the
 * fields of an instance are never null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.VPSwipeRefreshLayout;
import cn.velmeria.pengpeng.R;

import search.widget.SearchEmptyAndErrorView;

public final class UiOutCoinRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchEmptyAndErrorView searchEmptyView;

    @NonNull
    public final VPSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Private, so it is reached only from bind after the three lookups have all succeeded.
     */
    private UiOutCoinRecordBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull SearchEmptyAndErrorView searchEmptyView,
            @NonNull VPSwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.searchEmptyView = searchEmptyView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiOutCoinRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiOutCoinRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that the layout's own root comes back, then attaches it by
        // hand. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.ui_out_coin_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiOutCoinRecordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run recyclerView, search_empty_view, swipeRefreshLayout, and the first one
            // missing is the one reported. A view found under an id but of another class throws
            // ClassCastException at its assignment.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_empty_view;
            SearchEmptyAndErrorView searchEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (searchEmptyView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            VPSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // rootView must be a LinearLayout. Any other root type fails at this cast even when
            // all three ids are present.
            return new UiOutCoinRecordBinding((LinearLayout) rootView, recyclerView, searchEmptyView,
                    swipeRefreshLayout);
        }
        // Example: if recyclerView is found but search_empty_view is not, id still holds
        // R.id.search_empty_view. The exception message ends with that resource's full
        // package:id/search_empty_view name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
