/*
 * Wraps the view tree of the ui_setting_sound layout and exposes its single checkbox as a field. A
 * caller either inflates the layout through one of the inflate overloads, which hand the new root
 * to bind, or calls bind on a tree that is already inflated. bind finds the checkbox and builds
 * the binding, or throws a NullPointerException that names the id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * ui_setting_sound.xml
 * 
 * 声音设置
 * 
 */
public final class UiSettingSoundBinding implements ViewBinding{
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CheckBox settingCallCheckbox;
    
    private UiSettingSoundBinding(@NonNull LinearLayout rootView,
                                   @NonNull CheckBox settingCallCheckbox) {
        this.rootView = rootView;
        this.settingCallCheckbox = settingCallCheckbox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiSettingSoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiSettingSoundBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout parameters
        // here; attaching happens in the next step, and then parent must not be null.
        View root = inflater.inflate(R.layout.ui_setting_sound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiSettingSoundBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        // A failed lookup breaks out of this block, which skips the return and reaches the throw
        // with id still holding the id that failed.
        missingId: {
            id = R.id.setting_call_checkbox;
            CheckBox settingCallCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (settingCallCheckbox == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so binding a tree whose root is some other type
            // throws ClassCastException.
            return new UiSettingSoundBinding((LinearLayout) rootView,
                    settingCallCheckbox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
