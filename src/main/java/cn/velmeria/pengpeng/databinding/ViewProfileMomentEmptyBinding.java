/*
 * Wraps the inflated view_profile_moment_empty layout, whose root is a LinearLayout, and holds no
 * child views, so callers get only a typed root from either inflate overload or from bind on an
 * existing view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

/**
 * @Description 空状态
 */
public final class ViewProfileMomentEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewProfileMomentEmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProfileMomentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProfileMomentEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater give the root the parent's layout params
        // without attaching it; when attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.view_profile_moment_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewProfileMomentEmptyBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException naming rootView; a root that is not a
        // LinearLayout fails at the cast instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewProfileMomentEmptyBinding((LinearLayout) rootView);
    }
}
