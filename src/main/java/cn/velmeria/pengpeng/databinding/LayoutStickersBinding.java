/*
 * Wraps the layout_stickers layout, exposing its root LinearLayout and the stickers_grid
 * RecyclerView. inflate creates the view, and bind checks that the grid exists before building the
 * wrapper.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class LayoutStickersBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView stickersGrid;

    private LayoutStickersBinding(LinearLayout linearLayout, RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.stickersGrid = recyclerView;
    }

    public static LayoutStickersBinding bind(View view) {
        // findViewById searches the root and its descendants, so the grid must sit inside this
        // inflated tree to be found.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.stickers_grid);
        if (recyclerView != null) {
            return new LayoutStickersBinding((LinearLayout) view, recyclerView);
        }
        // Only one child is required, so the id in the message is fixed rather than tracked step
        // by step.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.stickers_grid)));
    }

    public static LayoutStickersBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutStickersBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.layout_stickers, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
