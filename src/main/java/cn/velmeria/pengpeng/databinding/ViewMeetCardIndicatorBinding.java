/*
 * Holds the root of the view_meet_card_indicator layout, which is itself the only bound view and
 * is reached through getRoot. Both inflate overloads load the layout and then hand the result to
 * bind, so every instance is built by the cast in bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RView;

public final class ViewMeetCardIndicatorBinding implements ViewBinding {
    @NonNull
    private final RView rootView;

    private ViewMeetCardIndicatorBinding(@NonNull RView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMeetCardIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMeetCardIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root from it, while false
        // keeps the root detached until the check below adds it.
        View root = inflater.inflate(R.layout.view_meet_card_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMeetCardIndicatorBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an RView fails here with ClassCastException.
        return new ViewMeetCardIndicatorBinding((RView) rootView);
    }
}
