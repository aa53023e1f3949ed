/*
 * Wraps the view_meet_card_label_jp layout, whose root RTextView is the single view it gives
 * access to, through getRoot. Both inflate overloads load that layout and pass the root to bind,
 * so each instance comes from the cast there.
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

public final class ViewMeetCardLabelJpBinding implements ViewBinding {
    @NonNull
    private final RTextView rootView;

    private ViewMeetCardLabelJpBinding(@NonNull RTextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMeetCardLabelJpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMeetCardLabelJpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating with false and adding the view below means the root gets params from parent
        // but joins it only when attachToParent is true.
        View root = inflater.inflate(R.layout.view_meet_card_label_jp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMeetCardLabelJpBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be an RTextView, or this cast throws ClassCastException.
        return new ViewMeetCardLabelJpBinding((RTextView) rootView);
    }
}
