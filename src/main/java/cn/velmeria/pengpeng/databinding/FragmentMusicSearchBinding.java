/*
 * Binds the fragment_music_search layout: a ConstraintLayout root with an AppCompatTextView named
 * empty, a RecyclerView for results and a VPSwipeRefreshLayout. Both inflate overloads funnel into
 * bind, which finds the three children by ID in order and throws naming the first one it cannot
 * find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.VPSwipeRefreshLayout;
import cn.velmeria.pengpeng.R;

public final class FragmentMusicSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Named empty, but it is a required view like the others, so bind fails if the layout omits
     * it.
     */
    @NonNull
    public final AppCompatTextView empty;

    @NonNull
    public final RecyclerView musicRecyclerView;

    /**
     * Typed as VPSwipeRefreshLayout, so a standard refresh layout under this ID would fail the
     * assignment in bind with ClassCastException.
     */
    @NonNull
    public final VPSwipeRefreshLayout swipeRefreshLayout;

    private FragmentMusicSearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView empty, @NonNull RecyclerView musicRecyclerView, @NonNull VPSwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.empty = empty;
        this.musicRecyclerView = musicRecyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up empty, musicRecyclerView and swipeRefreshLayout in turn. With empty and
     * musicRecyclerView found but swipeRefreshLayout missing, viewId is R.id.swipeRefreshLayout
     * and the message names it. The root must be a ConstraintLayout for the final cast to succeed.
     */
    @NonNull
    public static FragmentMusicSearchBinding bind(@NonNull View view) {
        int viewId;
        viewId = R.id.empty;
        final AppCompatTextView empty = ViewBindings.findChildViewById(view, viewId);
        if (empty != null) {
            viewId = R.id.musicRecyclerView;
            final RecyclerView musicRecyclerView = ViewBindings.findChildViewById(view, viewId);
            if (musicRecyclerView != null) {
                viewId = R.id.swipeRefreshLayout;
                final VPSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, viewId);
                if (swipeRefreshLayout != null) {
                    return new FragmentMusicSearchBinding((ConstraintLayout) view, empty, musicRecyclerView, swipeRefreshLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static FragmentMusicSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final View view = inflater.inflate(R.layout.fragment_music_search, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here, and the view
        // joins the parent before bind checks its children.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

}
