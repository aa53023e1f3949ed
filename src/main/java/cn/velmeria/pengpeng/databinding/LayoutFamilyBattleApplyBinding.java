/*
 * Binds the layout_family_battle_apply layout, whose root is an RFrameLayout holding a single
 * required text view. inflate creates the view tree and hands its root to bind. bind either
 * returns a binding with a non-null textView or throws an exception that names the missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RFrameLayout;

public final class LayoutFamilyBattleApplyBinding implements ViewBinding {
    @NonNull
    private final RFrameLayout rootView;

    @NonNull
    public final AppCompatTextView textView;

    private LayoutFamilyBattleApplyBinding(@NonNull RFrameLayout rootView,
                                           @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFamilyBattleApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done only through addView after inflation. A true attachToParent with a null
     * parent throws NullPointerException.
     */
    @NonNull
    public static LayoutFamilyBattleApplyBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_family_battle_apply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFamilyBattleApplyBinding bind(@NonNull View rootView) {
        // On a failed lookup, id still holds the missing view's id for the error message.
        int id;
        // With just one required child, the block ends in one of two ways: it returns the binding,
        // or it breaks to the exception when textView is absent.
        missingId: {
            id = R.id.textView;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not an RFrameLayout.
            return new LayoutFamilyBattleApplyBinding((RFrameLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
