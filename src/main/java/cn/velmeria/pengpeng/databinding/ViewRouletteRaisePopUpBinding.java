package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * The type View roulette raise pop up binding.
 */
public final class ViewRouletteRaisePopUpBinding implements ViewBinding {
    /**
     * The root must be a ConstraintLayout, and bind casts to it once raiseFeeText is found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Raise fee text.
     */
    @NonNull
    public final AppCompatTextView raiseFeeText;

    private ViewRouletteRaisePopUpBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView raiseFeeText) {
        this.rootView = rootView;
        this.raiseFeeText = raiseFeeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate view roulette raise pop up binding.
     *
     * @param inflater the inflater
     * @return the view roulette raise pop up binding
     */
    @NonNull
    public static ViewRouletteRaisePopUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate view roulette raise pop up binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the view roulette raise pop up binding
     */
    @NonNull
    public static ViewRouletteRaisePopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflated detached and then added with addView, so attachToParent true needs a non-null
        // parent. The one-argument inflate passes null with false.
        View root = inflater.inflate(R.layout.view_roulette_raise_pop_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind view roulette raise pop up binding.
     *
     * @param rootView the root view
     * @return the view roulette raise pop up binding
     */
    @NonNull
    public static ViewRouletteRaisePopUpBinding bind(@NonNull View rootView) {
        // With a single lookup, id always holds raiseFeeText's ID when the labeled block is left,
        // and that name goes into the exception.
        int id;
        missingId:
        {
            id = R.id.raiseFeeText;
            AppCompatTextView raiseFeeText = ViewBindings.findChildViewById(rootView, id);
            if (raiseFeeText == null) {
                break missingId;
            }

            // The cast happens after the lookup, so a missing view is reported before a wrong root
            // type.
            return new ViewRouletteRaisePopUpBinding((ConstraintLayout) rootView, raiseFeeText);
        }
        // getResourceName makes the message readable instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
