/*
 * Binds a layout whose root is itself a RecyclerView, so no child lookup takes place. bind casts
 * the root and stores that same object as both rootView and listSelect.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class ItemHeaderFriendSelectBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Always the same instance that getRoot returns, so settings applied through either reference
     * affect the same list.
     */
    @NonNull
    public final RecyclerView listSelect;

    private ItemHeaderFriendSelectBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView listSelect) {
        this.rootView = rootView;
        this.listSelect = listSelect;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderFriendSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderFriendSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_header_friend_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderFriendSelectBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with
        // the message rootView instead of a missing-id message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RecyclerView throws ClassCastException at this cast.
        RecyclerView listSelect = (RecyclerView) rootView;

        return new ItemHeaderFriendSelectBinding((RecyclerView) rootView, listSelect);
    }
}
