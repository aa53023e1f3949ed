/*
 * Binds the ui_ornamentnew_layout tree, with a ConstraintLayout root, to four direct views and two
 * nested bindings for included layouts. inflate builds the layout and then calls bind. bind finds
 * each id in order, wraps the two included roots with their own binding classes, and constructs
 * this object only when every step succeeds. Callers reach the included layouts' inner views
 * through btnBuyVip and v5CommonHeader rather than through fields of this class.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import ornament.widget.OrnamentTypeGlideView;

public final class UiOrnamentnewLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A binding object for an included layout rather than a raw view. Its own fields reach into
     * the included tree, and they were filled by LayoutOpenVipBinding.bind while this binding was
     * being built.
     */
    @NonNull
    public final LayoutOpenVipBinding btnBuyVip;

    @NonNull
    public final ImageView monthlyPackage;

    @NonNull
    public final RecyclerView ornamentNewRlNew;

    @NonNull
    public final OrnamentTypeGlideView ornamentNewType;

    @NonNull
    public final LinearLayout scrollViewContainer;

    @NonNull
    public final CommonHeaderBinding v5CommonHeader;

    /**
     * Private, so bind is the only caller. It receives the nested bindings already built, not the
     * raw included roots.
     */
    private UiOrnamentnewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutOpenVipBinding btnBuyVip,
            @NonNull ImageView monthlyPackage, @NonNull RecyclerView ornamentNewRlNew,
            @NonNull OrnamentTypeGlideView ornamentNewType, @NonNull LinearLayout scrollViewContainer,
            @NonNull CommonHeaderBinding v5CommonHeader) {
        this.rootView = rootView;
        this.btnBuyVip = btnBuyVip;
        this.monthlyPackage = monthlyPackage;
        this.ornamentNewRlNew = ornamentNewRlNew;
        this.ornamentNewType = ornamentNewType;
        this.scrollViewContainer = scrollViewContainer;
        this.v5CommonHeader = v5CommonHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiOrnamentnewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiOrnamentnewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false, and attached by hand below only when asked. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ui_ornamentnew_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiOrnamentnewLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_buy_vip;
            // The included root is looked up as a plain View and wrapped at once by
            // LayoutOpenVipBinding.bind, before the later ids are checked. Any exception from that
            // nested bind propagates directly and does not go through the missing-id message
            // below.
            View btnBuyVip = ViewBindings.findChildViewById(rootView, id);
            if (btnBuyVip == null) {
                break missingId;
            }
            LayoutOpenVipBinding binding_btnBuyVip = LayoutOpenVipBinding.bind(btnBuyVip);

            id = R.id.monthly_package;
            ImageView monthlyPackage = ViewBindings.findChildViewById(rootView, id);
            if (monthlyPackage == null) {
                break missingId;
            }

            id = R.id.ornament_new_rl_new;
            RecyclerView ornamentNewRlNew = ViewBindings.findChildViewById(rootView, id);
            if (ornamentNewRlNew == null) {
                break missingId;
            }

            id = R.id.ornament_new_type;
            OrnamentTypeGlideView ornamentNewType = ViewBindings.findChildViewById(rootView, id);
            if (ornamentNewType == null) {
                break missingId;
            }

            id = R.id.scroll_view_container;
            LinearLayout scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewContainer == null) {
                break missingId;
            }

            id = R.id.v5_common_header;
            View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
            if (v5CommonHeader == null) {
                break missingId;
            }
            // As with btn_buy_vip, the header's root is handed to CommonHeaderBinding.bind. A
            // failure inside that call ends bind here with the nested method's own exception.
            CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

            // The root is cast to ConstraintLayout only after all lookups and nested binds
            // succeed. A root of another type throws ClassCastException at this point.
            return new UiOrnamentnewLayoutBinding((ConstraintLayout) rootView, binding_btnBuyVip, monthlyPackage,
                    ornamentNewRlNew, ornamentNewType, scrollViewContainer, binding_v5CommonHeader);
        }
        // Example: if btn_buy_vip binds but monthly_package is missing, id holds
        // R.id.monthly_package, and the message ends with that resource's full
        // package:id/monthly_package name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
