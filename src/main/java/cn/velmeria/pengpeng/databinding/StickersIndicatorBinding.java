/*
 * Holds the stickers_indicator layout's FrameLayout root and its title TextView. inflate creates
 * the view and delegates to bind. bind finds the title by id and, if it is absent, throws a
 * NullPointerException naming that id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class StickersIndicatorBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView title;

    private StickersIndicatorBinding(FrameLayout frameLayout, TextView textView) {
        this.rootView = frameLayout;
        this.title = textView;
    }

    public static StickersIndicatorBinding bind(View view) {
        // The id is resolved only within this view's own tree, so a view with the same id
        // elsewhere on screen does not count.
        TextView textView = (TextView) view.findViewById(R.id.title);
        if (textView != null) {
            return new StickersIndicatorBinding((FrameLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.title)));
    }

    public static StickersIndicatorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static StickersIndicatorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.stickers_indicator, viewGroup, false);
        if (attachToParent) {
            // Requires a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
