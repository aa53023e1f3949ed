/*
 * Binds the item_card_scan_question_banner layout, a FrameLayout root with one title TextView.
 * inflate builds the view tree, and bind finds tv_banner_title beneath the root before building
 * the instance.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemCardScanQuestionBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvBannerTitle;

    private ItemCardScanQuestionBannerBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvBannerTitle) {
        this.rootView = rootView;
        this.tvBannerTitle = tvBannerTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardScanQuestionBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardScanQuestionBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; addView below attaches the root when asked,
        // so bind receives the layout root.
        View root = inflater.inflate(R.layout.item_card_scan_question_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardScanQuestionBannerBinding bind(@NonNull View rootView) {
        // There is one lookup, so when the error path runs id can only hold R.id.tv_banner_title,
        // and the message names that view.
        int id;
        missingId: {
            id = R.id.tv_banner_title;
            TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerTitle == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast with ClassCastException.
            return new ItemCardScanQuestionBannerBinding((FrameLayout) rootView, tvBannerTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
