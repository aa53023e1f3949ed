/*
 * Wraps the view tree of the ui_setup_edittext layout and exposes its ClearableEditText and a
 * TextView as fields. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds both views in turn and builds the binding, or throws a NullPointerException naming the
 * first one that is missing.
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

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

/**
 * ui_setup_edittext.xml
 */
public final class UiSetupEdittextBinding implements ViewBinding{
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ClearableEditText edittext2;
    @NonNull
    public final TextView textNumOfChar;

    private UiSetupEdittextBinding(@NonNull LinearLayout rootView, @NonNull ClearableEditText edittext2,
                                  @NonNull TextView textNumOfChar) {
        this.rootView = rootView;
        this.edittext2 = edittext2;
        this.textNumOfChar = textNumOfChar;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiSetupEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiSetupEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing false here and calling addView afterwards means parent only lends layout
        // parameters during inflation; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.ui_setup_edittext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiSetupEdittextBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // Breaking out of this block skips the return, so the throw below runs only after a lookup
        // has failed, with id set to that lookup's id.
        missingId: {
            id = R.id.edittext2;
            ClearableEditText edittext2 = ViewBindings.findChildViewById(rootView, id);
            if (edittext2 == null) {
                break missingId;
            }
            
            id = R.id.text_num_of_char;
            TextView textNumOfChar = ViewBindings.findChildViewById(rootView, id);
            if (textNumOfChar == null) {
                break missingId;
            }
            // Casting the root to LinearLayout throws ClassCastException if bind is given a tree
            // with a different root type.
            return new UiSetupEdittextBinding((LinearLayout) rootView, edittext2, textNumOfChar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
