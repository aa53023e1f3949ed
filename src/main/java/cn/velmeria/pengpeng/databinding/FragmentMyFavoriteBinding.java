/*
 * Binds the fragment_my_favorite layout: a FrameLayout root with an AppCompatTextView emptyView
 * and a RecyclerView. Both inflate overloads end in bind, which looks up the two children by ID
 * and returns the holder only when both are present, otherwise throwing with the resource name of
 * the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class FragmentMyFavoriteBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentMyFavoriteBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView emptyView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Checks emptyView before recyclerView, and viewId records each ID just before its lookup, so
     * the first null decides which name the exception carries. A root that is not a FrameLayout
     * makes the cast throw ClassCastException even when both children exist.
     */
    @NonNull
    public static FragmentMyFavoriteBinding bind(@NonNull View view) {
        int viewId;
        viewId = R.id.emptyView;
        final AppCompatTextView emptyView = ViewBindings.findChildViewById(view, viewId);
        if (emptyView != null) {
            viewId = R.id.recyclerView;
            final RecyclerView recyclerView = ViewBindings.findChildViewById(view, viewId);
            if (recyclerView != null) {
                return new FragmentMyFavoriteBinding((FrameLayout) view, emptyView, recyclerView);
            }
        }
        // For example, with emptyView present and recyclerView absent, viewId here is
        // R.id.recyclerView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static FragmentMyFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the parent argument only informs the LayoutParams.
        final View view = inflater.inflate(R.layout.fragment_my_favorite, parent, false);
        // A null parent with attachToParent true throws NullPointerException. The view is attached
        // before bind, so a bind failure leaves it in the parent.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

}
