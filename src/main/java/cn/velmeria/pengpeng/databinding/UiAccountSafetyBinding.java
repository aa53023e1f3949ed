/*
 * Wraps the account-safety layout in one object: a LinearLayout root holding three RelativeLayout
 * rows, four TextViews and two ImageViews, each reachable as a public field. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every required child by
 * ID and either builds the binding or throws, naming the first child it could not find. Callers
 * use getRoot to attach or show the whole tree.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiAccountSafetyBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the same view bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconAccountRight;

    @NonNull
    public final RelativeLayout layoutBindAccount;

    @NonNull
    public final RelativeLayout layoutModifyLogoff;

    @NonNull
    public final RelativeLayout layoutModifyPassword;

    @NonNull
    public final TextView textAccount;

    @NonNull
    public final TextView textAccountTitle;

    @NonNull
    public final TextView textModifyPassword;

    @NonNull
    public final TextView userId;

    @NonNull
    public final ImageView userLoginAccountTypeIcon;

    /**
     * Private, so instances come only from bind, after every child has been found non-null.
     */
    private UiAccountSafetyBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconAccountRight,
            @NonNull RelativeLayout layoutBindAccount, @NonNull RelativeLayout layoutModifyLogoff,
            @NonNull RelativeLayout layoutModifyPassword, @NonNull TextView textAccount,
            @NonNull TextView textAccountTitle, @NonNull TextView textModifyPassword, @NonNull TextView userId,
            @NonNull ImageView userLoginAccountTypeIcon) {
        this.rootView = rootView;
        this.iconAccountRight = iconAccountRight;
        this.layoutBindAccount = layoutBindAccount;
        this.layoutModifyLogoff = layoutModifyLogoff;
        this.layoutModifyPassword = layoutModifyPassword;
        this.textAccount = textAccount;
        this.textAccountTitle = textAccountTitle;
        this.textModifyPassword = textModifyPassword;
        this.userId = userId;
        this.userLoginAccountTypeIcon = userLoginAccountTypeIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiAccountSafetyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no LayoutParams from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiAccountSafetyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with a parent but with attach set to false gives the root LayoutParams
        // generated by parent while keeping it detached; it is then added explicitly. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.ui_account_safety, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiAccountSafetyBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id holding the first
        // missing child; reaching the return means all nine were found. Checks run in field order,
        // so if both text_account and user_id are absent, text_account is the one reported.
        missingId: {
            id = R.id.icon_account_right;
            ImageView iconAccountRight = ViewBindings.findChildViewById(rootView, id);
            if (iconAccountRight == null) {
                break missingId;
            }

            id = R.id.layout_bind_account;
            RelativeLayout layoutBindAccount = ViewBindings.findChildViewById(rootView, id);
            if (layoutBindAccount == null) {
                break missingId;
            }

            id = R.id.layout_modify_logoff;
            RelativeLayout layoutModifyLogoff = ViewBindings.findChildViewById(rootView, id);
            if (layoutModifyLogoff == null) {
                break missingId;
            }

            id = R.id.layout_modify_password;
            RelativeLayout layoutModifyPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutModifyPassword == null) {
                break missingId;
            }

            id = R.id.text_account;
            TextView textAccount = ViewBindings.findChildViewById(rootView, id);
            if (textAccount == null) {
                break missingId;
            }

            id = R.id.text_account_title;
            TextView textAccountTitle = ViewBindings.findChildViewById(rootView, id);
            if (textAccountTitle == null) {
                break missingId;
            }

            id = R.id.text_modify_password;
            TextView textModifyPassword = ViewBindings.findChildViewById(rootView, id);
            if (textModifyPassword == null) {
                break missingId;
            }

            id = R.id.user_id;
            TextView userId = ViewBindings.findChildViewById(rootView, id);
            if (userId == null) {
                break missingId;
            }

            id = R.id.user_login_accountType_icon;
            ImageView userLoginAccountTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (userLoginAccountTypeIcon == null) {
                break missingId;
            }

            // If the layout's top element is not a LinearLayout, this cast fails with
            // ClassCastException rather than the missing-ID error.
            return new UiAccountSafetyBinding((LinearLayout) rootView, iconAccountRight, layoutBindAccount,
                    layoutModifyLogoff, layoutModifyPassword, textAccount, textAccountTitle, textModifyPassword, userId,
                    userLoginAccountTypeIcon);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its full
        // resource name so the message identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
