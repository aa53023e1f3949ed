/*
 * Binds the dialog_expect_explain layout, a ConstraintLayout root with three required TextViews.
 * Both inflate overloads pass the new root to bind, which fetches iKnowText, tv_explain_show and
 * tv_title in that order and builds the object only when all three exist.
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

public final class DialogExpectExplainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView iKnowText;

    @NonNull
    public final TextView tvExplainShow;

    @NonNull
    public final TextView tvTitle;

    private DialogExpectExplainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView iKnowText,
            @NonNull TextView tvExplainShow, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.iKnowText = iKnowText;
        this.tvExplainShow = tvExplainShow;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExpectExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExpectExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false here and calling addView afterwards keeps the returned view as the
        // inflated layout root. parent, if any, only shapes its layout params.
        View root = inflater.inflate(R.layout.dialog_expect_explain, parent, false);
        // parent may be null only when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExpectExplainBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out with id still set to that view's id. For example, a
        // layout lacking tv_title passes the first two checks and reports tv_title.
        missingId: {
            id = R.id.iKnowText;
            TextView iKnowText = ViewBindings.findChildViewById(rootView, id);
            if (iKnowText == null) {
                break missingId;
            }

            id = R.id.tv_explain_show;
            TextView tvExplainShow = ViewBindings.findChildViewById(rootView, id);
            if (tvExplainShow == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails this cast after all three lookups
            // succeed.
            return new DialogExpectExplainBinding((ConstraintLayout) rootView, iKnowText, tvExplainShow, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
