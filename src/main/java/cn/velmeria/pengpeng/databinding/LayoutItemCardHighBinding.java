/*
 * Holds typed references to the ten child views of the layout_item_card_high layout, whose root is
 * a LinearLayout. Several children use custom classes from the couple.widget and image.view
 * packages, and bind requires each child to be of the class its field declares. Both inflate
 * overloads end in bind, which resolves the IDs one by one and constructs the binding only when
 * none is missing. Otherwise it throws with the resource name of the first missing ID.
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

import com.ruffian.library.widget.RTextView;

import couple.widget.StokeTextView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class LayoutItemCardHighBinding implements ViewBinding {
    /**
     * Bound root, cast to LinearLayout in bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Shares its class, WebImageProxyView, with middleImageViewHigh, while leftImageViewHigh and
     * rightAvatarHigh use CircleWebImageProxyView; bind casts each child to exactly these classes.
     */
    @NonNull
    public final WebImageProxyView cardBackgroundHigh;

    @NonNull
    public final ImageView deleteIv;

    @NonNull
    public final StokeTextView friendDayTvHigh;

    @NonNull
    public final CircleWebImageProxyView leftImageViewHigh;

    @NonNull
    public final RTextView leftRoleLabelHigh;

    @NonNull
    public final WebImageProxyView middleImageViewHigh;

    @NonNull
    public final StokeTextView relativeLevelTvHigh;

    /**
     * Bound from ID restore_tv, the only ID in this layout that differs from its field name; every
     * other field's ID matches its field name exactly.
     */
    @NonNull
    public final TextView restoreTv;

    @NonNull
    public final CircleWebImageProxyView rightAvatarHigh;

    @NonNull
    public final RTextView rightRoleLabelHigh;

    /**
     * Private, so only bind creates instances; the parameter order here must match the order of
     * arguments in bind's return statement.
     */
    private LayoutItemCardHighBinding(@NonNull LinearLayout rootView,
            @NonNull WebImageProxyView cardBackgroundHigh, @NonNull ImageView deleteIv,
            @NonNull StokeTextView friendDayTvHigh,
            @NonNull CircleWebImageProxyView leftImageViewHigh,
            @NonNull RTextView leftRoleLabelHigh,
            @NonNull WebImageProxyView middleImageViewHigh,
            @NonNull StokeTextView relativeLevelTvHigh, @NonNull TextView restoreTv,
            @NonNull CircleWebImageProxyView rightAvatarHigh,
            @NonNull RTextView rightRoleLabelHigh) {
        this.rootView = rootView;
        this.cardBackgroundHigh = cardBackgroundHigh;
        this.deleteIv = deleteIv;
        this.friendDayTvHigh = friendDayTvHigh;
        this.leftImageViewHigh = leftImageViewHigh;
        this.leftRoleLabelHigh = leftRoleLabelHigh;
        this.middleImageViewHigh = middleImageViewHigh;
        this.relativeLevelTvHigh = relativeLevelTvHigh;
        this.restoreTv = restoreTv;
        this.rightAvatarHigh = rightAvatarHigh;
        this.rightRoleLabelHigh = rightRoleLabelHigh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemCardHighBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemCardHighBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters here; the view joins parent through the
        // addView below, and only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_item_card_high, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemCardHighBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            // id is reassigned before every lookup, so the error path always reports the ID that
            // was tried last, whatever order the lookups are in.
            id = R.id.cardBackgroundHigh;
            WebImageProxyView cardBackgroundHigh = ViewBindings.findChildViewById(rootView, id);
            if (cardBackgroundHigh == null) {
                break missingId;
            }

            id = R.id.deleteIv;
            ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
            if (deleteIv == null) {
                break missingId;
            }

            id = R.id.friendDayTvHigh;
            StokeTextView friendDayTvHigh = ViewBindings.findChildViewById(rootView, id);
            if (friendDayTvHigh == null) {
                break missingId;
            }

            id = R.id.leftImageViewHigh;
            // A view found under this ID that is not a CircleWebImageProxyView fails with
            // ClassCastException at this assignment, not through the missing-view path.
            CircleWebImageProxyView leftImageViewHigh = ViewBindings.findChildViewById(rootView, id);
            if (leftImageViewHigh == null) {
                break missingId;
            }

            id = R.id.leftRoleLabelHigh;
            RTextView leftRoleLabelHigh = ViewBindings.findChildViewById(rootView, id);
            if (leftRoleLabelHigh == null) {
                break missingId;
            }

            id = R.id.middleImageViewHigh;
            WebImageProxyView middleImageViewHigh = ViewBindings.findChildViewById(rootView, id);
            if (middleImageViewHigh == null) {
                break missingId;
            }

            id = R.id.relativeLevelTvHigh;
            StokeTextView relativeLevelTvHigh = ViewBindings.findChildViewById(rootView, id);
            if (relativeLevelTvHigh == null) {
                break missingId;
            }

            id = R.id.restore_tv;
            TextView restoreTv = ViewBindings.findChildViewById(rootView, id);
            if (restoreTv == null) {
                break missingId;
            }

            id = R.id.rightAvatarHigh;
            CircleWebImageProxyView rightAvatarHigh = ViewBindings.findChildViewById(rootView, id);
            if (rightAvatarHigh == null) {
                break missingId;
            }

            id = R.id.rightRoleLabelHigh;
            RTextView rightRoleLabelHigh = ViewBindings.findChildViewById(rootView, id);
            if (rightRoleLabelHigh == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; a root that is not a LinearLayout throws
            // ClassCastException at this cast.
            return new LayoutItemCardHighBinding((LinearLayout) rootView, cardBackgroundHigh,
                    deleteIv, friendDayTvHigh, leftImageViewHigh, leftRoleLabelHigh,
                    middleImageViewHigh, relativeLevelTvHigh, restoreTv, rightAvatarHigh,
                    rightRoleLabelHigh);
        }
        // Example: if the first six lookups succeed and relativeLevelTvHigh is absent, id is
        // R.id.relativeLevelTvHigh and the message is the fixed prefix followed by that ID's
        // package-qualified resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
