/*
 * Wraps an inflated tab layout whose root view is itself the YwTabLayout, so getRoot and tabLayout
 * hand out the same object. Callers either inflate a fresh layout_tab tree through inflate, which
 * then delegates to bind, or pass an already inflated root straight to bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.lmkit.widget.tablayout.YwTabLayout;
import cn.velmeria.pengpeng.R;

/**
 * LayoutTabBinding 布局文件 layout_tab.xml 的 ViewBinding 封装类，方便与 View 绑定。
 */
public final class LayoutTabBinding implements ViewBinding {
    @NonNull
    private final YwTabLayout rootView;

    /** 布局根视图 view id 名称为 tab_layout 的 YwTabLayout 类型对象 */
    @NonNull
    public final YwTabLayout tabLayout;

    private LayoutTabBinding(@NonNull YwTabLayout rootView, @NonNull YwTabLayout tabLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public YwTabLayout getRoot() {
        return rootView;
    }

    /** 通过给定的布局根视图，构建一个对应的 ViewBinding 对象 */
    @NonNull
    public static LayoutTabBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must itself be a YwTabLayout; any other view type fails here with a
        // ClassCastException, and no child lookup is done.
        YwTabLayout tabLayout = (YwTabLayout) rootView;

        return new LayoutTabBinding((YwTabLayout) rootView, tabLayout);
    }

    /** 构建布局对应 ViewBinding 对象 */
    @NonNull
    public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** 通过给定的布局扩展器构建布局对应 ViewBinding 对象，并将其添加到 parent 中 */
    @NonNull
    public static LayoutTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout params;
        // attaching is done by hand below, which needs a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.layout_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
