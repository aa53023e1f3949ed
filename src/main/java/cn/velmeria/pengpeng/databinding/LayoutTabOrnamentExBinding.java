/*
 * Gives typed access to the layout_tab_ornament_ex tree, whose only bound view is the root
 * YwTabLayout, so the rootView and tabLayout fields reference the same instance. inflate builds
 * the tree and hands it to bind, and bind can also wrap a tree inflated elsewhere.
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
 * LayoutTabOrnamentExBinding 布局文件 layout_tab_ornament_ex.xml 的 ViewBinding 封装类，方便与 View 绑定。
 */
public final class LayoutTabOrnamentExBinding implements ViewBinding {
    @NonNull
    private final YwTabLayout rootView;

    /** 布局根视图 view id 名称为 tab_layout 的 YwTabLayout 类型对象 */
    @NonNull
    public final YwTabLayout tabLayout;

    private LayoutTabOrnamentExBinding(@NonNull YwTabLayout rootView, @NonNull YwTabLayout tabLayout) {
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
    public static LayoutTabOrnamentExBinding bind(@NonNull View rootView) {
        // A cast of null would pass without error, so a null root is rejected here to keep both
        // non-null fields from holding null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        YwTabLayout tabLayout = (YwTabLayout) rootView;

        return new LayoutTabOrnamentExBinding((YwTabLayout) rootView, tabLayout);
    }

    /** 构建布局对应 ViewBinding 对象 */
    @NonNull
    public static LayoutTabOrnamentExBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    /** 通过给定的布局扩展器构建布局对应 ViewBinding 对象，并将其添加到 parent 中 */
    @NonNull
    public static LayoutTabOrnamentExBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_tab_ornament_ex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
