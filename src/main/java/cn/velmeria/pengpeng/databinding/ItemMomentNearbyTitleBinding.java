/*
 * View binding for the nearby title row: a LinearLayout root holding a content TextView and an
 * ImageView. bind resolves content first and image second. Any miss breaks to a single throw that
 * names the id last tried. inflate creates the layout detached, attaches it by hand when asked,
 * and then binds it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * 附近标题布局
 */
public final class ItemMomentNearbyTitleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * 附近文本
     */
    @NonNull
    public final TextView content;

    /**
     * 图片
     */
    @NonNull
    public final ImageView image;

    private ItemMomentNearbyTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
                                         @NonNull ImageView image) {
        this.rootView = rootView;
        this.content = content;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMomentNearbyTitleBinding bind(@NonNull View rootView) {

        // Tracks the id currently being looked up, for use in the error message.
        int id;
        missingId: {
            // Checked first, so if both children are missing, the message names content.
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a LinearLayout.
            return new ItemMomentNearbyTitleBinding((LinearLayout) rootView, content, image);
        }

        // Reached only by a break. Every path that finds both children has already returned.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemMomentNearbyTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMomentNearbyTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the row root. The following
        // addView therefore needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_moment_nearby_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemMomentNearbyTitleBinding.bind(root);
    }
}
