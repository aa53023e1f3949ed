/*
 * Wraps the layout_txbeauty_tab_fragment tree: a ConstraintLayout root with a NoScrollViewPager
 * and a SmartTabLayout beneath it. bind checks the two children in a fixed order, pager first and
 * tab strip second, and stops at the first one not found, throwing with its resource name. inflate
 * creates the tree and passes its root to bind, so both entry points return the same binding or
 * fail the same way.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import beauty.view.NoScrollViewPager;

import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * LayoutTxbeautyTabFragmentBinding 布局文件 layout_txbeauty_tab_fragment.xml 的 ViewBinding 封装类，方便与 View 绑定。
 */
public final class LayoutTxbeautyTabFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /** 布局根视图 view id 名称为 root 的 ConstraintLayout 类型对象 */
    @NonNull
    public final ConstraintLayout root;

    /** 布局子视图 view id 名称为 txbeauty_view_pager_fragment 的 NoScrollViewPager 类型对象 */
    @NonNull
    public final NoScrollViewPager txbeautyViewPagerFragment;

    /** 布局子视图 view id 名称为 txfragment_title_tab_layout 的 SmartTabLayout 类型对象 */
    @NonNull
    public final SmartTabLayout txfragmentTitleTabLayout;

    private LayoutTxbeautyTabFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
            @NonNull NoScrollViewPager txbeautyViewPagerFragment, @NonNull SmartTabLayout txfragmentTitleTabLayout) {
        this.rootView = rootView;
        this.root = root;
        this.txbeautyViewPagerFragment = txbeautyViewPagerFragment;
        this.txfragmentTitleTabLayout = txfragmentTitleTabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** 通过给定的布局根视图，构建一个对应的 ViewBinding 对象 */
    @NonNull
    public static LayoutTxbeautyTabFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root cast runs before any lookup, so a root that is not a ConstraintLayout fails
            // with a ClassCastException even if both children exist.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // id is reassigned before every lookup and is the value read after a break, so the
            // error names the view whose lookup just returned null.
            id = R.id.txbeauty_view_pager_fragment;
            NoScrollViewPager txbeautyViewPagerFragment = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
            if (txbeautyViewPagerFragment == null) {
                break missingId;
            }

            // If the pager was found but this lookup fails, id now holds
            // txfragment_title_tab_layout, and that name, not the pager's, goes into the
            // exception.
            id = R.id.txfragment_title_tab_layout;
            SmartTabLayout txfragmentTitleTabLayout = (SmartTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (txfragmentTitleTabLayout == null) {
                break missingId;
            }

            return new LayoutTxbeautyTabFragmentBinding((ConstraintLayout) rootView, root, txbeautyViewPagerFragment, txfragmentTitleTabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** 构建布局对应 ViewBinding 对象 */
    @NonNull
    public static LayoutTxbeautyTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** 通过给定的布局扩展器构建布局对应 ViewBinding 对象，并将其添加到 parent 中 */
    @NonNull
    public static LayoutTxbeautyTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true needs a non-null parent, because addView is called on it after
        // inflation.
        View root = inflater.inflate(R.layout.layout_txbeauty_tab_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
