/*
 * Wraps the label_common_delete_layout layout, a ConstraintLayout root holding a label text view
 * and a delete image view. Both inflate overloads end in bind, which must find both children or
 * throws naming the missing one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LabelCommonDeleteLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView commonLabelTv;

    @NonNull
    public final ImageView officialLabelDeleteIv;

    private LabelCommonDeleteLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commonLabelTv,
            @NonNull ImageView officialLabelDeleteIv) {
        this.rootView = rootView;
        this.commonLabelTv = commonLabelTv;
        this.officialLabelDeleteIv = officialLabelDeleteIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LabelCommonDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the returned root is detached and the caller
        // adds it where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LabelCommonDeleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the label root itself, which bind needs.
        View root = inflater.inflate(R.layout.label_common_delete_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabelCommonDeleteLayoutBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id of that view.
        int id;
        missingId: {
            id = R.id.common_label_tv;
            // findChildViewById searches the root's descendants, and a null result for either id
            // ends the block at the break.
            TextView commonLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (commonLabelTv == null) {
                break missingId;
            }

            id = R.id.official_label_delete_iv;
            ImageView officialLabelDeleteIv = ViewBindings.findChildViewById(rootView, id);
            if (officialLabelDeleteIv == null) {
                break missingId;
            }

            // This is reached only when both lookups succeeded. The root cast fails with
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new LabelCommonDeleteLayoutBinding((ConstraintLayout) rootView, commonLabelTv,
                    officialLabelDeleteIv);
        }
        // id is official_label_delete_iv only if the first lookup passed, otherwise it is
        // common_label_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
