/*
 * Binds the fragment_music_search_history layout, whose LinearLayout root is also exposed as
 * historyRootView, and which contains a clear-button TextView and a RecyclerView for entries. The
 * inflate overloads inflate the layout and call bind, which finds both children by ID before
 * building the holder.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class FragmentMusicSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnClear;

    @NonNull
    public final RecyclerView historyList;

    /**
     * Not looked up. bind passes the root itself here, so this field is always the same object as
     * rootView and getRoot.
     */
    @NonNull
    public final LinearLayout historyRootView;

    private FragmentMusicSearchHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClear, @NonNull RecyclerView historyList, @NonNull LinearLayout historyRootView) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.historyList = historyList;
        this.historyRootView = historyRootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only two lookups run, btnClear and then historyList, and the root fills the remaining slot.
     * A missing btnClear skips the historyList lookup, so the message names R.id.btnClear. A root
     * of any class other than LinearLayout throws ClassCastException at the cast.
     */
    @NonNull
    public static FragmentMusicSearchHistoryBinding bind(@NonNull View view) {
        int viewId;
        viewId = R.id.btnClear;
        final TextView btnClear = ViewBindings.findChildViewById(view, viewId);
        if (btnClear != null) {
            viewId = R.id.historyList;
            final RecyclerView historyList = ViewBindings.findChildViewById(view, viewId);
            if (historyList != null) {
                // The same root cast appears twice, once for rootView and once for
                // historyRootView.
                return new FragmentMusicSearchHistoryBinding((LinearLayout) view, btnClear, historyList, (LinearLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static FragmentMusicSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Given a parent, it only uses it for LayoutParams. Attachment is a separate step.
        final View view = inflater.inflate(R.layout.fragment_music_search_history, parent, false);
        // The parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

}
