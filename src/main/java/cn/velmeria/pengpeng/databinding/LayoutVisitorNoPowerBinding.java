/*
 * Binds the layout_visitor_no_power content, which is inflated straight into a caller-supplied
 * parent rather than into a root of its own. Its three views, an avatar container and two tip
 * texts, are found under that parent, and the parent becomes the binding root. There is no
 * parent-less inflate here, and bind throws naming the first of the three ids it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * LayoutVisitorNoPowerBinding 布局文件 layout_visitor_no_power.xml 的 ViewBinding 封装类，方便与 View 绑定。
 */
public final class LayoutVisitorNoPowerBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whichever ViewGroup the layout was inflated into.
     */
    @NonNull
    private final View rootView;

    /** 布局子视图 view id 名称为 avatar_container 的 LinearLayout 类型对象 */
    @NonNull
    public final LinearLayout avatarContainer;

    /** 布局子视图 view id 名称为 tips_0 的 TextView 类型对象 */
    @NonNull
    public final TextView tips0;

    /** 布局子视图 view id 名称为 tips_1 的 TextView 类型对象 */
    @NonNull
    public final TextView tips1;

    private LayoutVisitorNoPowerBinding(@NonNull View rootView, @NonNull LinearLayout avatarContainer,
            @NonNull TextView tips0, @NonNull TextView tips1) {
        this.rootView = rootView;
        this.avatarContainer = avatarContainer;
        this.tips0 = tips0;
        this.tips1 = tips1;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** 通过给定的布局根视图，构建一个对应的 ViewBinding 对象 */
    @NonNull
    public static LayoutVisitorNoPowerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order avatar_container, tips_0, tips_1; if only tips_1 is absent,
            // the first two succeed and the exception names tips_1.
            id = R.id.avatar_container;
            LinearLayout avatarContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.tips_0;
            TextView tips0 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tips0 == null) {
                break missingId;
            }

            id = R.id.tips_1;
            TextView tips1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tips1 == null) {
                break missingId;
            }

            return new LayoutVisitorNoPowerBinding(rootView, avatarContainer, tips0, tips1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** 通过给定的布局扩展器构建布局对应 ViewBinding 对象，并将其添加到 parent 中 */
    @NonNull
    public static LayoutVisitorNoPowerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent, so bind is given parent, not
        // the inflated view, and the three children are searched under it.
        inflater.inflate(R.layout.layout_visitor_no_power, parent);
        return bind(parent);
    }

}
