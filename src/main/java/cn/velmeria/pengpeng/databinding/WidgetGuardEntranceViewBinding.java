/*
 * Wraps one inflated widget_guard_entrance_view layout and gives typed, non-null access to its
 * ConstraintLayout root and five named children. Both inflate overloads end in bind, which looks
 * the children up by id one at a time. It builds the binding only when every lookup succeeds, and
 * otherwise throws with the first absent id. Fields are final and set once in the private
 * constructor, so instances come only from inflate or bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class WidgetGuardEntranceViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebImageProxyView avatarView;

    @NonNull
    public final Space space;

    @NonNull
    public final WebImageProxyView typeImageView;

    @NonNull
    public final AppCompatTextView typeTextView;

    @NonNull
    public final TextView userName;

    /**
     * Private, so every instance has passed the child checks in bind first.
     */
    private WidgetGuardEntranceViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebImageProxyView avatarView, @NonNull Space space,
            @NonNull WebImageProxyView typeImageView, @NonNull AppCompatTextView typeTextView,
            @NonNull TextView userName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.space = space;
        this.typeImageView = typeImageView;
        this.typeTextView = typeTextView;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetGuardEntranceViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root takes no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetGuardEntranceViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed here, so the parent only supplies layout params and attaching
        // happens below; a null parent with attachToParent true therefore throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.widget_guard_entrance_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetGuardEntranceViewBinding bind(@NonNull View rootView) {
        // Holds the id of the child being looked up, reported if that child is missing.
        int id;
        // A failed lookup breaks out of this labeled block and skips the return, so control
        // reaches the throw with id still naming the missing child. For example, if space is
        // absent, id is R.id.space and typeImageView is never searched.
        missingId: {
            id = R.id.avatarView;
            WebImageProxyView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.typeImageView;
            WebImageProxyView typeImageView = ViewBindings.findChildViewById(rootView, id);
            if (typeImageView == null) {
                break missingId;
            }

            id = R.id.typeTextView;
            AppCompatTextView typeTextView = ViewBindings.findChildViewById(rootView, id);
            if (typeTextView == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
            return new WidgetGuardEntranceViewBinding((ConstraintLayout) rootView, avatarView,
                    space, typeImageView, typeTextView, userName);
        }
        // Converts the numeric id into its full resource name so the message names the view rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
