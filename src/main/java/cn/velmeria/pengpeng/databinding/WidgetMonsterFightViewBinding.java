/*
 * Binds the widget_monster_fight_view layout and exposes only its RelativeLayout root. No children
 * are looked up, so bind cannot fail on a missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class WidgetMonsterFightViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private WidgetMonsterFightViewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetMonsterFightViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetMonsterFightViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens through addView, so parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.widget_monster_fight_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetMonsterFightViewBinding bind(@NonNull View rootView) {
        // Casting null would not throw, so without this check bind would return a binding whose
        // root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a RelativeLayout.
        return new WidgetMonsterFightViewBinding((RelativeLayout) rootView);
    }
}
