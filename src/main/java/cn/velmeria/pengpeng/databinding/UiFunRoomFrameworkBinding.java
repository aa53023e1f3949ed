/*
 * Binds the room framework layout, whose root is a VerticalViewPager, to a holder that exposes
 * that view both as getRoot and as rootLayout. The inflate methods inflate the layout without
 * attaching it, optionally add it to the parent, and then call bind. bind checks the root for null
 * and casts it.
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

public final class UiFunRoomFrameworkBinding implements ViewBinding {
    @NonNull
    private final VerticalViewPager rootView;

    @NonNull
    public final VerticalViewPager rootLayout;

    private UiFunRoomFrameworkBinding(@NonNull VerticalViewPager rootView,
                                      @NonNull VerticalViewPager rootLayout) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public VerticalViewPager getRoot() {
        return rootView;
    }

    @NonNull
    public static UiFunRoomFrameworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiFunRoomFrameworkBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off and adds the view by hand, so bind always receives the
        // layout root itself. If attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.ui_fun_room_framework, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiFunRoomFrameworkBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root view is not a VerticalViewPager.
        VerticalViewPager rootViewPager = (VerticalViewPager) rootView;

        return new UiFunRoomFrameworkBinding((VerticalViewPager) rootView, rootViewPager);
    }
}
