/*
 * Binds the filter dialog's layout to typed fields. inflate builds the view tree from
 * R.layout.dialog_map_filter and hands its root to bind. bind looks up a RadioGroup, four
 * RadioButtons and a title TextView by ID and stores them together with the root. bind either
 * returns a binding with every field set or throws, so callers never receive a partly filled one.
 * A caller that has already inflated the layout can pass its view straight to bind, but the root
 * must then be a ConstraintLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogMapFilterBinding implements ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot; it is cast from the view given to bind
     * rather than looked up by ID.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioGroup genderSelectRadioGroup;

    @NonNull
    public final RadioButton radioBtnAll;

    @NonNull
    public final RadioButton radioBtnFemale;

    @NonNull
    public final RadioButton radioBtnFriend;

    @NonNull
    public final RadioButton radioBtnMale;

    @NonNull
    public final TextView tvTitle;

    private DialogMapFilterBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioGroup genderSelectRadioGroup, @NonNull RadioButton radioBtnAll,
            @NonNull RadioButton radioBtnFemale, @NonNull RadioButton radioBtnFriend,
            @NonNull RadioButton radioBtnMale, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.genderSelectRadioGroup = genderSelectRadioGroup;
        this.radioBtnAll = radioBtnAll;
        this.radioBtnFemale = radioBtnFemale;
        this.radioBtnFriend = radioBtnFriend;
        this.radioBtnMale = radioBtnMale;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMapFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMapFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left to the next step because inflate with attach set to true would return
        // the parent instead of the layout root that bind needs.
        View root = inflater.inflate(R.layout.dialog_map_filter, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMapFilterBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break out of the labeled block it
        // still names the view that was missing. The lookups run in field order, so only the first
        // missing view is reported.
        int id;
        missingId: {
            id = R.id.genderSelectRadioGroup;
            RadioGroup genderSelectRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (genderSelectRadioGroup == null) {
                break missingId;
            }

            id = R.id.radioBtnAll;
            RadioButton radioBtnAll = ViewBindings.findChildViewById(rootView, id);
            if (radioBtnAll == null) {
                break missingId;
            }

            id = R.id.radioBtnFemale;
            RadioButton radioBtnFemale = ViewBindings.findChildViewById(rootView, id);
            if (radioBtnFemale == null) {
                break missingId;
            }

            id = R.id.radioBtnFriend;
            RadioButton radioBtnFriend = ViewBindings.findChildViewById(rootView, id);
            if (radioBtnFriend == null) {
                break missingId;
            }

            id = R.id.radioBtnMale;
            RadioButton radioBtnMale = ViewBindings.findChildViewById(rootView, id);
            if (radioBtnMale == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all six children were found.
            return new DialogMapFilterBinding((ConstraintLayout) rootView, genderSelectRadioGroup,
                    radioBtnAll, radioBtnFemale, radioBtnFriend, radioBtnMale, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message reads, for example, "Missing required view with ID:
        // cn.velmeria.pengpeng:id/tvTitle".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
