/*
 * Wraps the view_meet_card_label layout, whose root RTextView is the only view it exposes, through
 * getRoot. Each inflate overload loads that layout and passes the root to bind, so every path to
 * an instance goes through the cast there.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class ViewMeetCardLabelBinding implements ViewBinding {
    @NonNull
    private final RTextView rootView;

    private ViewMeetCardLabelBinding(@NonNull RTextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMeetCardLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMeetCardLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent only supplies layout params here; the root is attached by the check below,
        // and only when attachToParent is true.
        View root = inflater.inflate(R.layout.view_meet_card_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMeetCardLabelBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be an RTextView, or this cast throws ClassCastException.
        return new ViewMeetCardLabelBinding((RTextView) rootView);
    }
}
