/*
 * Finds the single grid view of a layout that is inflated straight into a caller-supplied parent.
 * inflate adds the layout's children to parent and then binds parent itself, so getRoot returns
 * that parent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

/**
 * 贵族表情
 */
public final class ViewNobleExpressionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final WrapHeightGridView gvNobleExpression;

    private ViewNobleExpressionBinding(@NonNull View rootView,
            @NonNull WrapHeightGridView gvNobleExpression) {
        this.rootView = rootView;
        this.gvNobleExpression = gvNobleExpression;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNobleExpressionBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is checked at runtime too, because the inflated children are placed in it; null
        // throws NullPointerException with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches to parent, so no separate addView call is needed.
        inflater.inflate(R.layout.view_noble_expression, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewNobleExpressionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.gvNobleExpression;
            WrapHeightGridView gvNobleExpression = ViewBindings.findChildViewById(rootView, id);
            if (gvNobleExpression == null) {
                break missingId;
            }

            return new ViewNobleExpressionBinding(rootView, gvNobleExpression);
        }
        // Reached when no view below the root has the grid's id; the id's resource name goes into
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
