/*
 * Binds the private user-card dialog's layout to typed fields. inflate builds the tree from
 * R.layout.dialog_mask_user_card_private and passes its root to bind. bind looks up seven views by
 * ID, among them an avatar image, a ConstraintLayout Group, a Space and several text views. The
 * root here is a FrameLayout, so getRoot returns that type and bind casts to it. bind either fills
 * every field or throws, naming the first ID it could not find, in field order.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class DialogMaskUserCardPrivateBinding implements ViewBinding {
    /**
     * Root of the layout, taken from the view given to bind rather than found by ID.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleWebImageProxyView avatarIv;

    /**
     * A ConstraintLayout Group draws nothing itself; changing its visibility changes the
     * visibility of every view it references in the layout, so it can show or hide several views
     * at once.
     */
    @NonNull
    public final Group kickOutGroup;

    @NonNull
    public final AppCompatImageView kickOutIv;

    @NonNull
    public final AppCompatTextView kickOutTv;

    @NonNull
    public final AppCompatTextView privateNameTv;

    @NonNull
    public final TextView reportTv;

    /**
     * A Space only takes up room in the layout, yet it is bound like the rest, so its absence also
     * makes bind throw.
     */
    @NonNull
    public final Space topSpace;

    private DialogMaskUserCardPrivateBinding(@NonNull FrameLayout rootView,
            @NonNull CircleWebImageProxyView avatarIv, @NonNull Group kickOutGroup,
            @NonNull AppCompatImageView kickOutIv, @NonNull AppCompatTextView kickOutTv,
            @NonNull AppCompatTextView privateNameTv, @NonNull TextView reportTv,
            @NonNull Space topSpace) {
        this.rootView = rootView;
        this.avatarIv = avatarIv;
        this.kickOutGroup = kickOutGroup;
        this.kickOutIv = kickOutIv;
        this.kickOutTv = kickOutTv;
        this.privateNameTv = privateNameTv;
        this.reportTv = reportTv;
        this.topSpace = topSpace;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMaskUserCardPrivateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMaskUserCardPrivateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the inflater from attaching, so it returns the layout root.
        // When a parent is given it still supplies layout params, and attaching is done by addView
        // below.
        View root = inflater.inflate(R.layout.dialog_mask_user_card_private, parent, false);
        // Needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMaskUserCardPrivateBinding bind(@NonNull View rootView) {
        // Keeps the ID being looked up so that, after a break from the labeled block, the error
        // path can name the view that was not found.
        int id;
        missingId: {
            id = R.id.avatarIv;
            CircleWebImageProxyView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.kickOutGroup;
            Group kickOutGroup = ViewBindings.findChildViewById(rootView, id);
            if (kickOutGroup == null) {
                break missingId;
            }

            id = R.id.kickOutIv;
            AppCompatImageView kickOutIv = ViewBindings.findChildViewById(rootView, id);
            if (kickOutIv == null) {
                break missingId;
            }

            id = R.id.kickOutTv;
            AppCompatTextView kickOutTv = ViewBindings.findChildViewById(rootView, id);
            if (kickOutTv == null) {
                break missingId;
            }

            id = R.id.privateNameTv;
            AppCompatTextView privateNameTv = ViewBindings.findChildViewById(rootView, id);
            if (privateNameTv == null) {
                break missingId;
            }

            id = R.id.reportTv;
            TextView reportTv = ViewBindings.findChildViewById(rootView, id);
            if (reportTv == null) {
                break missingId;
            }

            id = R.id.topSpace;
            Space topSpace = ViewBindings.findChildViewById(rootView, id);
            if (topSpace == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned views; a root that is not a FrameLayout
            // fails here with ClassCastException.
            return new DialogMaskUserCardPrivateBinding((FrameLayout) rootView, avatarIv,
                    kickOutGroup, kickOutIv, kickOutTv, privateNameTv, reportTv, topSpace);
        }
        // Produces a name such as cn.velmeria.pengpeng:id/topSpace for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
