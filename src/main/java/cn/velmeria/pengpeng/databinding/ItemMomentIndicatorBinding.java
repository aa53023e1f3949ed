/*
 * View binding for the moment module's notification group header: a FrameLayout root holding a red
 * dot and a title. bind looks up both children by id in that order. It either wraps them with the
 * root or throws, naming the first id it could not find. inflate creates the layout without
 * attaching it, adds it to the parent if asked, then always goes through bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedCompoundView;

/**
 * 瞬间模块 通知分组头部控件
 */
public final class ItemMomentIndicatorBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * 小红点
     */
    @NonNull
    public final RedCompoundView redDot;

    /**
     * 文字
     */
    @NonNull
    public final TextView title;

    private ItemMomentIndicatorBinding(@NonNull FrameLayout rootView, @NonNull RedCompoundView redDot,
                                       @NonNull TextView title) {
        this.rootView = rootView;
        this.redDot = redDot;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMomentIndicatorBinding bind(@NonNull View rootView) {

        // Holds the id being looked up, so the exception after the block can name the one that
        // failed.
        int id;
        // A labeled block takes the place of goto: any missing child breaks out to the throw,
        // while success returns from inside the block.
        missingId: {
            id = R.id.red_dot;
            RedCompoundView redDot = ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title= ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the view passed in to be a FrameLayout. Any other root type fails
            // with ClassCastException.
            return new ItemMomentIndicatorBinding((FrameLayout) rootView, redDot, title);
        }

        // For example, if red_dot is found but title is not, id still holds R.id.title, and the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemMomentIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMomentIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, not the parent.
        // Attaching is then done by addView, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_moment_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemMomentIndicatorBinding.bind(root);
    }
}
