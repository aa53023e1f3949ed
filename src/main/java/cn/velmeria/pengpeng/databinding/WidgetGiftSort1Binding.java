/*
 * Binds a small ConstraintLayout layout with two required children, a WebImageProxyView and a
 * TextView, and exposes them as ivRank and tvName. The inflate overloads forward the inflated root
 * to bind. bind finds both children or throws a NullPointerException naming the first one that is
 * absent.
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

import image.view.WebImageProxyView;

public final class WidgetGiftSort1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebImageProxyView ivRank;

    /**
     * Filled from the id tv_name, so the layout id and the field name differ in spelling; renaming
     * the id means editing bind.
     */
    @NonNull
    public final TextView tvName;

    private WidgetGiftSort1Binding(@NonNull ConstraintLayout rootView,
            @NonNull WebImageProxyView ivRank, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivRank = ivRank;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attaches nothing.
     */
    @NonNull
    public static WidgetGiftSort1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching happens through addView after inflation, so attachToParent true needs a non-null
     * parent.
     */
    @NonNull
    public static WidgetGiftSort1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_gift_sort1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only two lookups, a root missing both children reports ivRank, since it is checked
     * first.
     */
    @NonNull
    public static WidgetGiftSort1Binding bind(@NonNull View rootView) {
        // On the first missing child, leave the block with its id set for the error message.
        int id;
        missingId: {
            id = R.id.ivRank;
            WebImageProxyView ivRank = ViewBindings.findChildViewById(rootView, id);
            if (ivRank == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new WidgetGiftSort1Binding((ConstraintLayout) rootView, ivRank, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
