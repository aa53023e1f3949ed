/*
 * Maps the item_farm_mine layout onto typed fields: a circular web image, a background view and
 * two text views under a ConstraintLayout root. The inflate overloads build the tree and pass it
 * to bind. bind looks up avatar, bgView, level and userName in that order and calls the private
 * constructor only when all four are found. The first id not found raises a NullPointerException
 * with that id's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemFarmMineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Requires the CircleWebImageProxyView type from image.view. A plain image view under the id
     * avatar would make the assignment in bind throw a ClassCastException.
     */
    @NonNull
    public final CircleWebImageProxyView avatar;

    /**
     * Typed as plain View, so any widget with id bgView satisfies bind. Callers only get View
     * methods on it without casting.
     */
    @NonNull
    public final View bgView;

    @NonNull
    public final TextView level;

    @NonNull
    public final TextView userName;

    private ItemFarmMineBinding(@NonNull ConstraintLayout rootView,
                                @NonNull CircleWebImageProxyView avatar, @NonNull View bgView, @NonNull TextView level,
                                @NonNull TextView userName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.bgView = bgView;
        this.level = level;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFarmMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFarmMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passes parent only for layout params and leaves attaching to the check below, so the
        // item root comes back. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_farm_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFarmMineBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Each lookup sets id before searching, so a missing view is reported by its own id. For
        // example, if level is missing, the message names level even though avatar and bgView were
        // found.
        missingId: {
            id = R.id.avatar;
            CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.bgView;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.level;
            TextView level = ViewBindings.findChildViewById(rootView, id);
            if (level == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The root cast requires a
            // ConstraintLayout.
            return new ItemFarmMineBinding((ConstraintLayout) rootView, avatar, bgView, level, userName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
