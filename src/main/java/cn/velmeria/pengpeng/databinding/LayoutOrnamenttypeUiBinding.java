/*
 * Binds the layout_ornamenttype_ui layout, whose LinearLayout root must contain a FrameLayout with
 * id ornament_frame, the only child it exposes. Inflating goes through bind, which checks that
 * single id and either builds the binding or throws.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutOrnamenttypeUiBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout ornamentFrame;

    private LayoutOrnamenttypeUiBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout ornamentFrame) {
        this.rootView = rootView;
        this.ornamentFrame = ornamentFrame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrnamenttypeUiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOrnamenttypeUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is deferred to addView so that inflate returns the layout's own root, not the
        // parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_ornamenttype_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrnamenttypeUiBinding bind(@NonNull View rootView) {
        int id = R.id.ornament_frame;
        FrameLayout ornamentFrame = ViewBindings.findChildViewById(rootView, id);
        // With one required view there is no labeled block. The missing case resolves the id's
        // resource name and throws NullPointerException at once, so no binding exists without
        // ornamentFrame.
        if (ornamentFrame == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new LayoutOrnamenttypeUiBinding((LinearLayout) rootView, ornamentFrame);
    }
}
