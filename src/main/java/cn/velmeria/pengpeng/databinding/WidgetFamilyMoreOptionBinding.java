/*
 * Wraps the inflated more-option row and gives callers typed references to its two icons, its red
 * dot view and its title text. Both inflate overloads end in bind, and bind can also take a root
 * inflated elsewhere. bind finds every child before the private constructor runs, so an instance
 * never holds a null field. A layout that lacks one of these views fails at bind time rather than
 * at first use.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

public final class WidgetFamilyMoreOptionBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which narrows the return type to
     * LinearLayoutCompat.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final RedDotView redDotView;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final AppCompatTextView titleTv;

    private WidgetFamilyMoreOptionBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView leftIcon, @NonNull RedDotView redDotView,
            @NonNull AppCompatImageView rightIcon, @NonNull AppCompatTextView titleTv) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.redDotView = redDotView;
        this.rightIcon = rightIcon;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so the root comes back detached and without parent
     * layout params.
     */
    @NonNull
    public static WidgetFamilyMoreOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only lends layout params, then attaches by
     * hand; attachToParent true with a null parent throws a NullPointerException at addView.
     */
    @NonNull
    public static WidgetFamilyMoreOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_family_more_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so the failure path names exactly the absent view: if leftIcon
     * is found but redDotView is not, the message names the redDotView resource and the later
     * lookups never run.
     */
    @NonNull
    public static WidgetFamilyMoreOptionBinding bind(@NonNull View rootView) {
        // On the first missing child, leave the block with its id set for the error message.
        int id;
        missingId: {
            id = R.id.leftIcon;
            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.redDotView;
            RedDotView redDotView = ViewBindings.findChildViewById(rootView, id);
            if (redDotView == null) {
                break missingId;
            }

            id = R.id.rightIcon;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.titleTv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The cast needs a LinearLayoutCompat root, or a ClassCastException is thrown here
            // after every lookup has passed.
            return new WidgetFamilyMoreOptionBinding((LinearLayoutCompat) rootView, leftIcon,
                    redDotView, rightIcon, titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
