/*
 * Binds the accompany-room framework layout, whose root is itself a VerticalViewPager, so no child
 * lookups are needed: rootView and rootLayout are the same object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import common.widget.VerticalViewPager;

public final class UiElbeLiaFrameworkBinding implements ViewBinding {
    @NonNull
    private final VerticalViewPager rootView;

    @NonNull
    public final VerticalViewPager rootLayout;

    private UiElbeLiaFrameworkBinding(@NonNull VerticalViewPager rootView, @NonNull VerticalViewPager rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public VerticalViewPager getRoot() {
        return rootView;
    }

    @NonNull
    public static UiElbeLiaFrameworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiElbeLiaFrameworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, taking LayoutParams from parent when one is given, and is
        // attached only on request; parent must then be non-null.
        View root = inflater.inflate(R.layout.ui_accompany_room_framework, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiElbeLiaFrameworkBinding bind(@NonNull View rootView) {
        // A null root is rejected with a named NullPointerException; a non-null root that is not a
        // VerticalViewPager fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        VerticalViewPager rootLayout = (VerticalViewPager) rootView;

        return new UiElbeLiaFrameworkBinding((VerticalViewPager) rootView, rootLayout);
    }
}
