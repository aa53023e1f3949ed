/*
 * Holds typed references to the views of the layout_intimate_friend_divider layout, whose root is
 * a LinearLayoutCompat. Callers either inflate the layout through one of the inflate overloads or
 * pass an already inflated root to bind, and both paths end in bind. bind finds all nine children
 * by ID and only then hands them to the private constructor. After that the object just stores the
 * references, so each field stays fixed for the life of the binding and getRoot returns the view
 * that was bound.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class LayoutIntimateFriendDividerBinding implements ViewBinding {
    /**
     * The bound root, kept private and exposed through getRoot; bind casts it to
     * LinearLayoutCompat before storing it.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView divideLine;

    @NonNull
    public final ImageView divideLineLimit;

    @NonNull
    public final ConstraintLayout editCl;

    @NonNull
    public final ImageView editIv;

    @NonNull
    public final TextView editTv;

    @NonNull
    public final LinearLayout intimateFriendNumLl;

    /**
     * The lookup assigns the child with ID intimate_friend_num_tv to an RTextView, so a view of
     * another class under that ID fails with ClassCastException inside bind.
     */
    @NonNull
    public final RTextView intimateFriendNumTv;

    @NonNull
    public final ImageView intimateHelpIv;

    /**
     * Typed as plain View, so the child with ID no_line may be of any view class.
     */
    @NonNull
    public final View noLine;

    /**
     * Private, so instances come only from bind; it stores the arguments without checks and relies
     * on bind having found each one non-null.
     */
    private LayoutIntimateFriendDividerBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView divideLine, @NonNull ImageView divideLineLimit,
            @NonNull ConstraintLayout editCl, @NonNull ImageView editIv, @NonNull TextView editTv,
            @NonNull LinearLayout intimateFriendNumLl, @NonNull RTextView intimateFriendNumTv,
            @NonNull ImageView intimateHelpIv, @NonNull View noLine) {
        this.rootView = rootView;
        this.divideLine = divideLine;
        this.divideLineLimit = divideLineLimit;
        this.editCl = editCl;
        this.editIv = editIv;
        this.editTv = editTv;
        this.intimateFriendNumLl = intimateFriendNumLl;
        this.intimateFriendNumTv = intimateFriendNumTv;
        this.intimateHelpIv = intimateHelpIv;
        this.noLine = noLine;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes have no container to build layout parameters
     * from, and nothing is attached.
     */
    @NonNull
    public static LayoutIntimateFriendDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutIntimateFriendDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout parameters from the parent
        // while leaving attachment to the explicit step below.
        View root = inflater.inflate(R.layout.layout_intimate_friend_divider, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutIntimateFriendDividerBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // A break from this block skips the return and lands on the throw, with id still holding
        // the ID whose lookup just failed.
        missingId: {
            id = R.id.divide_line;
            // findChildViewById searches the children of rootView, not rootView itself, and yields
            // null when rootView is not a ViewGroup, so in that case this first lookup already
            // fails.
            ImageView divideLine = ViewBindings.findChildViewById(rootView, id);
            if (divideLine == null) {
                break missingId;
            }

            id = R.id.divide_line_limit;
            ImageView divideLineLimit = ViewBindings.findChildViewById(rootView, id);
            if (divideLineLimit == null) {
                break missingId;
            }

            id = R.id.edit_cl;
            ConstraintLayout editCl = ViewBindings.findChildViewById(rootView, id);
            if (editCl == null) {
                break missingId;
            }

            id = R.id.edit_iv;
            ImageView editIv = ViewBindings.findChildViewById(rootView, id);
            if (editIv == null) {
                break missingId;
            }

            id = R.id.edit_tv;
            TextView editTv = ViewBindings.findChildViewById(rootView, id);
            if (editTv == null) {
                break missingId;
            }

            id = R.id.intimate_friend_num_ll;
            LinearLayout intimateFriendNumLl = ViewBindings.findChildViewById(rootView, id);
            if (intimateFriendNumLl == null) {
                break missingId;
            }

            id = R.id.intimate_friend_num_tv;
            RTextView intimateFriendNumTv = ViewBindings.findChildViewById(rootView, id);
            if (intimateFriendNumTv == null) {
                break missingId;
            }

            id = R.id.intimate_help_iv;
            ImageView intimateHelpIv = ViewBindings.findChildViewById(rootView, id);
            if (intimateHelpIv == null) {
                break missingId;
            }

            id = R.id.no_line;
            View noLine = ViewBindings.findChildViewById(rootView, id);
            if (noLine == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayoutCompat; any other root class
            // throws ClassCastException here.
            return new LayoutIntimateFriendDividerBinding((LinearLayoutCompat) rootView, divideLine,
                    divideLineLimit, editCl, editIv, editTv, intimateFriendNumLl,
                    intimateFriendNumTv, intimateHelpIv, noLine);
        }
        // Example: if divide_line and divide_line_limit are found but edit_cl is not, id holds
        // R.id.edit_cl and the message ends with its full resource name, in the form
        // package:id/edit_cl.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
