/*
 * Wraps the item_stickers_data layout, whose RelativeLayout root holds a single StickersView.
 * inflate builds the layout and passes it to bind, which treats the root itself as stickersRoot
 * and looks up only the stickers view by id. It throws a NullPointerException naming that id when
 * the view is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.stickers.widget.StickersView;

import cn.velmeria.pengpeng.R;

public final class ItemStickersDataBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout stickersRoot;

    @NonNull
    public final StickersView stickersView;

    private ItemStickersDataBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout stickersRoot,
            @NonNull StickersView stickersView) {
        this.rootView = rootView;
        this.stickersRoot = stickersRoot;
        this.stickersView = stickersView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStickersDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStickersDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, with parent used only for layout params. Attaching comes afterwards
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_stickers_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStickersDataBinding bind(@NonNull View rootView) {
        // id is assigned only at the single lookup, so it is already set whenever the error path
        // below runs.
        int id;
        missingId: {
            // stickersRoot is the root object itself. A root that is not a RelativeLayout throws
            // ClassCastException here, before any lookup.
            RelativeLayout stickersRoot = (RelativeLayout) rootView;

            id = R.id.stickers_view;
            StickersView stickersView = rootView.findViewById(id);
            if (stickersView == null) {
                break missingId;
            }

            // rootView and stickersRoot are passed as the same object, so both fields refer to one
            // view.
            return new ItemStickersDataBinding((RelativeLayout) rootView, stickersRoot, stickersView);
        }
        // Reached only when stickers_view is missing. The message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
