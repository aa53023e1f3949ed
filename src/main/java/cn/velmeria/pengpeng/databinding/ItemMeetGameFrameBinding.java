/*
 * Binds the item_meet_game_frame layout to a holder that exposes its root LinearLayout and one
 * MeetBottomGameItemView found by id. Callers either call inflate, which builds the tree detached,
 * optionally adds it to the parent and then calls bind, or call bind directly on a view they
 * already have. If the item view is absent, bind fails with a NullPointerException naming the
 * resource.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import home.widget.MeetBottomGameItemView;

public final class ItemMeetGameFrameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MeetBottomGameItemView itemGameitemview;

    private ItemMeetGameFrameBinding(@NonNull LinearLayout rootView,
            @NonNull MeetBottomGameItemView itemGameitemview) {
        this.rootView = rootView;
        this.itemGameitemview = itemGameitemview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeetGameFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeetGameFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false, so the inflater only borrows parent's layout params.
        // The explicit addView afterwards does the attaching and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_meet_game_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeetGameFrameBinding bind(@NonNull View rootView) {
        // The last id looked up is reported when a required view is missing.
        int id;
        missingId: {
            id = R.id.item_gameitemview;
            MeetBottomGameItemView itemGameitemview = ViewBindings.findChildViewById(rootView, id);
            if (itemGameitemview == null) {
                break missingId;
            }

            // This line is reached only when the lookup succeeded, and the cast requires the
            // layout root to be a LinearLayout.
            return new ItemMeetGameFrameBinding((LinearLayout) rootView, itemGameitemview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
