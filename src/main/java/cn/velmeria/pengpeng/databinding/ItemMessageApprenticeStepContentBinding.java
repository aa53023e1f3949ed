/*
 * Binds the item_message_apprentice_step_content layout to a holder with its root LinearLayout and
 * two TextViews, one for content and one for reward content. inflate creates the view tree without
 * attaching it, adds it to parent only on request, then passes the root to bind. bind resolves
 * both children by id in order and constructs the holder only if both exist. Otherwise it reports
 * the id of the first missing view in a NullPointerException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemMessageApprenticeStepContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemApprenticeContent;

    @NonNull
    public final TextView itemApprenticeRewardContent;

    private ItemMessageApprenticeStepContentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemApprenticeContent, @NonNull TextView itemApprenticeRewardContent) {
        this.rootView = rootView;
        this.itemApprenticeContent = itemApprenticeContent;
        this.itemApprenticeRewardContent = itemApprenticeRewardContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageApprenticeStepContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageApprenticeStepContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root pick up parent's layout params.
        // Attaching stays with the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_message_apprentice_step_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageApprenticeStepContentBinding bind(@NonNull View rootView) {
        // The last id looked up is reported when a required view is missing.
        int id;
        missingId: {
            // This id is checked first, so when both text views are absent the error names
            // item_apprentice_content.
            id = R.id.item_apprentice_content;
            TextView itemApprenticeContent = ViewBindings.findChildViewById(rootView, id);
            if (itemApprenticeContent == null) {
                break missingId;
            }

            id = R.id.item_apprentice_reward_content;
            TextView itemApprenticeRewardContent = ViewBindings.findChildViewById(rootView, id);
            if (itemApprenticeRewardContent == null) {
                break missingId;
            }

            // Both lookups have succeeded by this point, and the root must be a LinearLayout for
            // the cast to pass.
            return new ItemMessageApprenticeStepContentBinding((LinearLayout) rootView,
                    itemApprenticeContent, itemApprenticeRewardContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
