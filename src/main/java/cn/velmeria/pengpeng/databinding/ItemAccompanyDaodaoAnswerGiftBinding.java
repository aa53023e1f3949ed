/*
 * Binds the item_accompany_daodao_answer_gift layout, a ConstraintLayout root holding two
 * TextViews. inflate builds the tree, and bind returns a binding only when both
 * tvAnswerGiftContent and tvAnswerGiftTitle are found. Otherwise bind throws, naming whichever is
 * missing first.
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

/**
 * Use the {@link ItemAccompanyDaodaoAnswerGiftBinding#inflate} factory methods
 * to create the binding object.
 */
public final class ItemAccompanyDaodaoAnswerGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAnswerGiftContent;

    @NonNull
    public final TextView tvAnswerGiftTitle;

    private ItemAccompanyDaodaoAnswerGiftBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvAnswerGiftContent, @NonNull TextView tvAnswerGiftTitle) {
        this.rootView = rootView;
        this.tvAnswerGiftContent = tvAnswerGiftContent;
        this.tvAnswerGiftTitle = tvAnswerGiftTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccompanyDaodaoAnswerGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccompanyDaodaoAnswerGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the ConstraintLayout root rather than parent; parent, if
        // given, only provides layout params, and attaching below requires it to be non-null.
        View root = inflater.inflate(R.layout.item_accompany_daodao_answer_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The content view is checked before the title, so when both are missing the error names
     * tvAnswerGiftContent.
     */
    @NonNull
    public static ItemAccompanyDaodaoAnswerGiftBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves id set to the view that was not found.
        int id;
        missingId: {
            // These ids are camelCase in the layout, and the field names keep them unchanged.
            id = R.id.tvAnswerGiftContent;
            TextView tvAnswerGiftContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerGiftContent == null) {
                break missingId;
            }

            id = R.id.tvAnswerGiftTitle;
            TextView tvAnswerGiftTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerGiftTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new ItemAccompanyDaodaoAnswerGiftBinding((ConstraintLayout) rootView, tvAnswerGiftContent,
                    tvAnswerGiftTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
