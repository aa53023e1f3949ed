/*
 * Wraps the view tree of the ui_sign_in_help layout and exposes a ListView and a LinearLayout
 * container as fields. The inflate overloads inflate the layout and pass the root to bind. bind
 * takes the container from the root itself and looks up only the list, so a missing list is the
 * one case that makes bind throw the NullPointerException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * ui_sign_in_help.xml
 *
 */
public final class UiSignInHelpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The same object as rootView: bind casts the root to get it instead of looking it up by id.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ListView list;

    private UiSignInHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ListView list) {
        this.rootView = rootView;
        this.container = container;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiSignInHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiSignInHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ui_sign_in_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiSignInHelpBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        missingId:
        {
            // No lookup is made here, so the container can never be the reported missing view; if
            // the root is not a LinearLayout, this cast throws ClassCastException before the list
            // is searched.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as container, so getRoot and
            // container return the same view.
            return new UiSignInHelpBinding((LinearLayout) rootView, container, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
