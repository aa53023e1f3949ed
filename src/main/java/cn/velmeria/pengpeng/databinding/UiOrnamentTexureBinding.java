/*
 * Holds typed references to the thirteen views of the ui_ornament_texure layout, whose root is a
 * NestedScrollView. Callers get an instance from inflate, which builds the layout and passes the
 * new root to bind, or by calling bind directly on a tree that is already inflated. bind looks up
 * each id in a fixed order and builds the object only when all of them are found, so every public
 * field of an existing instance is non-null. Callers then read the views from the fields; nothing
 * here sets their content.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;
import common.widget.WrapHeightRecycleView;

import image.view.WebImageProxyView;

public final class UiOrnamentTexureBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is private and exposed only through getRoot, which returns it
     * with its concrete NestedScrollView type.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView ivGif;

    @NonNull
    public final ImageView ivPayIcon;

    @NonNull
    public final WebImageProxyView ivTexture;

    @NonNull
    public final ImageView ivUseState;

    @NonNull
    public final WrapHeightGridView listAll;

    @NonNull
    public final WrapHeightRecycleView listRecommend;

    @NonNull
    public final LinearLayout llBuy;

    @NonNull
    public final LinearLayout llSend;

    @NonNull
    public final LinearLayout llUseState;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvUseState;

    private UiOrnamentTexureBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivGif,
            @NonNull ImageView ivPayIcon, @NonNull WebImageProxyView ivTexture, @NonNull ImageView ivUseState,
            @NonNull WrapHeightGridView listAll, @NonNull WrapHeightRecycleView listRecommend,
            @NonNull LinearLayout llBuy, @NonNull LinearLayout llSend, @NonNull LinearLayout llUseState,
            @NonNull TextView tvBuy, @NonNull TextView tvName, @NonNull TextView tvPrice,
            @NonNull TextView tvUseState) {
        this.rootView = rootView;
        this.ivGif = ivGif;
        this.ivPayIcon = ivPayIcon;
        this.ivTexture = ivTexture;
        this.ivUseState = ivUseState;
        this.listAll = listAll;
        this.listRecommend = listRecommend;
        this.llBuy = llBuy;
        this.llSend = llSend;
        this.llUseState = llUseState;
        this.tvBuy = tvBuy;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvUseState = tvUseState;
    }

    /**
     * Narrows the View return type of ViewBinding to NestedScrollView, so callers need no cast to
     * use it as a scroll container.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static UiOrnamentTexureBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's own layout parameters on its root are not
        // applied and the root stays detached. The caller must attach it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiOrnamentTexureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent. parent still supplies the layout parameters. Attaching is done by hand
        // below, and bind always receives the new root.
        View root = inflater.inflate(R.layout.ui_ornament_texure, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiOrnamentTexureBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after any break it names the first view that
        // was missing.
        int id;
        // Every failed lookup breaks out of this labeled block to the throw below, and full
        // success returns from inside it. The code after the block therefore runs only on failure.
        missingId: {
            id = R.id.iv_gif;
            // The generic return is cast to ImageView at this assignment. A view found under this
            // id but of another class fails with ClassCastException, not with the missing-id
            // message.
            ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
            if (ivGif == null) {
                break missingId;
            }

            id = R.id.iv_pay_icon;
            ImageView ivPayIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPayIcon == null) {
                break missingId;
            }

            id = R.id.iv_texture;
            WebImageProxyView ivTexture = ViewBindings.findChildViewById(rootView, id);
            if (ivTexture == null) {
                break missingId;
            }

            id = R.id.iv_use_state;
            ImageView ivUseState = ViewBindings.findChildViewById(rootView, id);
            if (ivUseState == null) {
                break missingId;
            }

            id = R.id.list_all;
            WrapHeightGridView listAll = ViewBindings.findChildViewById(rootView, id);
            if (listAll == null) {
                break missingId;
            }

            id = R.id.list_recommend;
            WrapHeightRecycleView listRecommend = ViewBindings.findChildViewById(rootView, id);
            if (listRecommend == null) {
                break missingId;
            }

            id = R.id.ll_buy;
            LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
            if (llBuy == null) {
                break missingId;
            }

            id = R.id.ll_send;
            LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
            if (llSend == null) {
                break missingId;
            }

            id = R.id.ll_use_state;
            LinearLayout llUseState = ViewBindings.findChildViewById(rootView, id);
            if (llUseState == null) {
                break missingId;
            }

            id = R.id.tv_buy;
            TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvBuy == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_use_state;
            TextView tvUseState = ViewBindings.findChildViewById(rootView, id);
            if (tvUseState == null) {
                break missingId;
            }

            // rootView must be a NestedScrollView. Any other root, even with all thirteen ids
            // present, throws ClassCastException at this cast.
            return new UiOrnamentTexureBinding((NestedScrollView) rootView, ivGif, ivPayIcon, ivTexture, ivUseState,
                    listAll, listRecommend, llBuy, llSend, llUseState, tvBuy, tvName, tvPrice, tvUseState);
        }
        // Example: if iv_gif and iv_pay_icon are found but iv_texture is not, id still equals
        // R.id.iv_texture here. getResourceName turns it into its full package:id/iv_texture name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
