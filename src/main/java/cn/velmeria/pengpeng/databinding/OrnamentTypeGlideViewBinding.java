/*
 * Gives typed access to the ornament_type_glide_view layout, whose views are inflated straight
 * into a caller-supplied parent rather than under a root of their own. inflate adds them to parent
 * and then binds parent itself. bind looks up the indicator and the view pager and throws with the
 * name of the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import ornament.widget.OrnamentTypeGlideViewPager;
import ornament.widget.OrnamentTypeViewPagerIndicatorLayout;

public final class OrnamentTypeGlideViewBinding implements ViewBinding {
    /**
     * A plain View, because the root is whatever container was passed in, not a view created by
     * this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final OrnamentTypeViewPagerIndicatorLayout ywGlideMenuIndicator;

    @NonNull
    public final OrnamentTypeGlideViewPager ywGlideMenuViewPager;

    private OrnamentTypeGlideViewBinding(@NonNull View rootView,
            @NonNull OrnamentTypeViewPagerIndicatorLayout ywGlideMenuIndicator,
            @NonNull OrnamentTypeGlideViewPager ywGlideMenuViewPager) {
        this.rootView = rootView;
        this.ywGlideMenuIndicator = ywGlideMenuIndicator;
        this.ywGlideMenuViewPager = ywGlideMenuViewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OrnamentTypeGlideViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is required: it is both where the inflated views go and the view bound as root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null parent, so the layout's views become
        // children of parent.
        inflater.inflate(R.layout.ornament_type_glide_view, parent);
        // Binds parent rather than the inflate result, so the lookups search the container that
        // now holds the views.
        return bind(parent);
    }

    @NonNull
    public static OrnamentTypeGlideViewBinding bind(@NonNull View rootView) {
        // On leaving the block early, id holds the first view that was not found.
        int id;
        // The indicator is checked before the pager, so if both are absent the error names
        // yw_glide_menu_indicator.
        missingId: {
            id = R.id.yw_glide_menu_indicator;
            OrnamentTypeViewPagerIndicatorLayout ywGlideMenuIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ywGlideMenuIndicator == null) {
                break missingId;
            }

            id = R.id.yw_glide_menu_view_pager;
            OrnamentTypeGlideViewPager ywGlideMenuViewPager = ViewBindings.findChildViewById(rootView, id);
            if (ywGlideMenuViewPager == null) {
                break missingId;
            }

            return new OrnamentTypeGlideViewBinding(rootView, ywGlideMenuIndicator, ywGlideMenuViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
