/*
 * Binds a layout rooted at a RelativeLayout to typed fields for its ClearableEditText and one
 * plain View. Both inflate methods end in bind, which requires both ids to be present before the
 * private constructor runs, so a returned binding always carries non-null views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

public final class ItemHeaderFriendSearchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ClearableEditText searchEditText;

    /**
     * Typed only as View, so any view class under this id satisfies the lookup, and callers must
     * cast to reach subclass behaviour.
     */
    @NonNull
    public final View viewCover;

    private ItemHeaderFriendSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull ClearableEditText searchEditText, @NonNull View viewCover) {
        this.rootView = rootView;
        this.searchEditText = searchEditText;
        this.viewCover = viewCover;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderFriendSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderFriendSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens through a separate addView call, so a null parent combined with
        // attachToParent true fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.item_header_friend_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderFriendSearchBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message
        int id;
        // The searchEditText lookup runs first. If it fails, id still holds its id and the
        // viewCover lookup is never made.
        missingId: {
            id = R.id.searchEditText;
            ClearableEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.viewCover;
            View viewCover = ViewBindings.findChildViewById(rootView, id);
            if (viewCover == null) {
                break missingId;
            }

            // Requires a RelativeLayout root. Any other root type throws ClassCastException even
            // though both children were found.
            return new ItemHeaderFriendSearchBinding((RelativeLayout) rootView, searchEditText,
                    viewCover);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
