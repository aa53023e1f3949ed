/*
 * Wraps the view tree of the ui_setup_edittext2 layout and exposes eight of its views as fields:
 * two ClearableEditText inputs, their two ConstraintLayout containers and four TextViews. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up every view in a
 * fixed order and builds the binding only when all eight are present. Otherwise it throws a
 * NullPointerException that names the first id it failed to find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

/**
 * ui_setup_edittext2.xml
 */
public final class UiSetupEdittext2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ClearableEditText edittext2;
    @NonNull
    public final ClearableEditText edittext3;
    @NonNull
    public final ConstraintLayout edittextLayout;
    @NonNull
    public final ConstraintLayout edittextLayout3;
    @NonNull
    public final TextView momeTv;
    @NonNull
    public final TextView remarkTv;
    @NonNull
    public final TextView textNumOfChar;
    @NonNull
    public final TextView textNumOfChar3;

    /**
     * Private, so an instance comes only from bind, after every view passed in here has been found
     * and is non-null.
     */
    private UiSetupEdittext2Binding(@NonNull LinearLayout rootView, @NonNull ClearableEditText edittext2,
                            @NonNull ClearableEditText edittext3, @NonNull ConstraintLayout edittextLayout,
                            @NonNull ConstraintLayout edittextLayout3, @NonNull TextView momeTv,
                            @NonNull TextView remarkTv, @NonNull TextView textNumOfChar, @NonNull TextView textNumOfChar3) {
        this.rootView = rootView;
        this.edittext2 = edittext2;
        this.edittext3 = edittext3;
        this.edittextLayout = edittextLayout;
        this.edittextLayout3 = edittextLayout3;
        this.momeTv = momeTv;
        this.remarkTv = remarkTv;
        this.textNumOfChar = textNumOfChar;
        this.textNumOfChar3 = textNumOfChar3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiSetupEdittext2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so LayoutInflater ignores the layout_ attributes on the
        // layout's root element until the root is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiSetupEdittext2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is always false, so parent only gives the root its layout parameters; when
        // attachToParent is true the root is added by hand and parent must be non-null.
        View root = inflater.inflate(R.layout.ui_setup_edittext2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiSetupEdittext2Binding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        missingId: {
            // Lookups stop at the first missing view, so only that one is reported, even if views
            // further down the list are also missing.
            id = R.id.edittext2;
            ClearableEditText edittext2 = ViewBindings.findChildViewById(rootView, id);
            if (edittext2 == null) {
                break missingId;
            }

            id = R.id.edittext3;
            ClearableEditText edittext3 = ViewBindings.findChildViewById(rootView, id);
            if (edittext3 == null) {
                break missingId;
            }

            id = R.id.edittext_layout;
            ConstraintLayout edittextLayout = ViewBindings.findChildViewById(rootView, id);
            if (edittextLayout == null) {
                break missingId;
            }

            id = R.id.edittext_layout3;
            ConstraintLayout edittextLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (edittextLayout3 == null) {
                break missingId;
            }

            id = R.id.mome_tv;
            TextView momeTv = ViewBindings.findChildViewById(rootView, id);
            if (momeTv == null) {
                break missingId;
            }

            id = R.id.remark_tv;
            TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
            if (remarkTv == null) {
                break missingId;
            }

            id = R.id.text_num_of_char;
            TextView textNumOfChar = ViewBindings.findChildViewById(rootView, id);
            if (textNumOfChar == null) {
                break missingId;
            }

            id = R.id.text_num_of_char3;
            TextView textNumOfChar3 = ViewBindings.findChildViewById(rootView, id);
            if (textNumOfChar3 == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // eight lookups have succeeded.
            return new UiSetupEdittext2Binding((LinearLayout) rootView, edittext2, edittext3,
                    edittextLayout, edittextLayout3, momeTv, remarkTv, textNumOfChar, textNumOfChar3);
        }
        // For example, if edittext2 and edittext3 are found but edittext_layout is not, id is
        // R.id.edittext_layout here, and the message ends with its full resource name in the form
        // package:id/edittext_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
