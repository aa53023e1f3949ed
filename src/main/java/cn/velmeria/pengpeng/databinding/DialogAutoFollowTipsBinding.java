/*
 * Binds the four text views of dialog_auto_follow_tips to fields of a FrameLayout-rooted binding:
 * centre, left and right clickable texts and the follow content text. The inflate overloads create
 * the layout and pass its root to bind. bind checks each child by ID in a fixed order and throws
 * on the first one absent, so a binding never holds a null view. getRoot returns the FrameLayout
 * given to bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogAutoFollowTipsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvCenterClick;

    @NonNull
    public final TextView tvFollowContent;

    @NonNull
    public final TextView tvLeftClick;

    @NonNull
    public final TextView tvRightClick;

    /**
     * Private, so the only way to get an instance is bind, which has already checked all four
     * views.
     */
    private DialogAutoFollowTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCenterClick,
            @NonNull TextView tvFollowContent, @NonNull TextView tvLeftClick, @NonNull TextView tvRightClick) {
        this.rootView = rootView;
        this.tvCenterClick = tvCenterClick;
        this.tvFollowContent = tvFollowContent;
        this.tvLeftClick = tvLeftClick;
        this.tvRightClick = tvRightClick;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAutoFollowTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null for addView. When it is false, parent
     * still shapes the root's layout params during inflation.
     */
    @NonNull
    public static DialogAutoFollowTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_auto_follow_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAutoFollowTipsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error message.
        int id;
        missingId: {
            // Checks go centre, content, left, right. The first absent view ends the block and is
            // the one reported, even if later views are also missing.
            id = R.id.tvCenterClick;
            TextView tvCenterClick = ViewBindings.findChildViewById(rootView, id);
            if (tvCenterClick == null) {
                break missingId;
            }

            id = R.id.tvFollowContent;
            TextView tvFollowContent = ViewBindings.findChildViewById(rootView, id);
            if (tvFollowContent == null) {
                break missingId;
            }

            id = R.id.tvLeftClick;
            TextView tvLeftClick = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftClick == null) {
                break missingId;
            }

            id = R.id.tvRightClick;
            TextView tvRightClick = ViewBindings.findChildViewById(rootView, id);
            if (tvRightClick == null) {
                break missingId;
            }

            // Only this line needs the root's own type. A layout whose root is not a FrameLayout
            // throws ClassCastException here, after all four children passed.
            return new DialogAutoFollowTipsBinding((FrameLayout) rootView, tvCenterClick, tvFollowContent, tvLeftClick,
                    tvRightClick);
        }
        // getResourceName turns the stored ID into its package:id/name form for the message. For
        // example, a missing tvRightClick yields a message ending in id/tvRightClick.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
