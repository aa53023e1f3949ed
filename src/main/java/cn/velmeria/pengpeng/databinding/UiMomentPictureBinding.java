/*
 * Wraps the ui_moment_picture layout: a FrameLayout root holding a pager-point LinearLayout and a
 * SafeViewPager. bind checks for those two children and builds the object, while inflate produces
 * the view and calls bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import common.widget.SafeViewPager;

public final class UiMomentPictureBinding implements ViewBinding {
    public final LinearLayout layoutPagerPoint;
    public final SafeViewPager pictureViewPager;
    /**
     * rootView and rootLayout hold the very same FrameLayout: once as the private field behind
     * getRoot and once as a public field.
     */
    private final FrameLayout rootView;
    public final FrameLayout rootLayout;

    /**
     * The parameter named albumPictureViewPager fills the pictureViewPager field.
     */
    private UiMomentPictureBinding(FrameLayout rootView, LinearLayout linearLayout, SafeViewPager albumPictureViewPager, FrameLayout rootLayout) {
        this.rootView = rootView;
        this.layoutPagerPoint = linearLayout;
        this.pictureViewPager = albumPictureViewPager;
        this.rootLayout = rootLayout;
    }

    public static UiMomentPictureBinding bind(View view) {
        int missingId = R.id.layout_pager_point;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout_pager_point);
        if (linearLayout != null) {
            missingId = R.id.picture_view_pager;
            SafeViewPager albumPictureViewPager = (SafeViewPager) view.findViewById(R.id.picture_view_pager);
            if (albumPictureViewPager != null) {
                // Taken from the root view itself, so it needs no lookup or null check and
                // missingId is not advanced for it.
                FrameLayout frameLayout = (FrameLayout) view;
                // Both casts are on the same view; if it is not a FrameLayout, the first one
                // throws ClassCastException.
                return new UiMomentPictureBinding((FrameLayout) view, linearLayout, albumPictureViewPager, frameLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static UiMomentPictureBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static UiMomentPictureBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached so the returned object is the layout root that bind
        // expects.
        View view = layoutInflater.inflate(R.layout.ui_moment_picture, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent true throws NullPointerException here.
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
