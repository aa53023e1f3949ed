/*
 * Gives typed access to the ornament_popup_buy_options layout, whose only bound view is its
 * LinearLayout root. bind looks up no child ids, so it cannot fail on a missing view, only on a
 * null root or on a root that is not a LinearLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class OrnamentPopupBuyOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private OrnamentPopupBuyOptionsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrnamentPopupBuyOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrnamentPopupBuyOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ornament_popup_buy_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrnamentPopupBuyOptionsBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else here would touch rootView before the cast, so this
        // check is what stops a null root; it fails with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new OrnamentPopupBuyOptionsBinding((LinearLayout) rootView);
    }
}
