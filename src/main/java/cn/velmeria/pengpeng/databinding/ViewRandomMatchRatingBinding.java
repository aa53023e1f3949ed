/*
 * Binds the view_random_match_rating layout, a RelativeLayout root, to a RandomMatchProgressView
 * and a value TextView. The inflate overloads produce the root and hand it to bind. bind resolves
 * the two children in order and constructs the binding only when both exist.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import randommatch.widget.RandomMatchProgressView;

public final class ViewRandomMatchRatingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RandomMatchProgressView accompanyClickHeart;

    @NonNull
    public final TextView tvValue;

    private ViewRandomMatchRatingBinding(@NonNull RelativeLayout rootView,
            @NonNull RandomMatchProgressView accompanyClickHeart, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.accompanyClickHeart = accompanyClickHeart;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRandomMatchRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRandomMatchRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent, when given, only supplies layout params. Attaching is a separate addView call,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.view_random_match_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRandomMatchRatingBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block stands in for nested ifs: a failed lookup breaks out with id still
        // holding that view's id, skipping the constructor and reaching the throw.
        missingId: {
            id = R.id.accompany_click_heart;
            RandomMatchProgressView accompanyClickHeart = ViewBindings.findChildViewById(rootView, id);
            if (accompanyClickHeart == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a missing child is reported
            // before a wrongly typed root would throw.
            return new ViewRandomMatchRatingBinding((RelativeLayout) rootView, accompanyClickHeart, tvValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
