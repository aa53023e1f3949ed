/*
 * Binds the layout_txbeauty_fragment tree, whose ConstraintLayout root holds a required
 * TxBeautyRecycleView child. bind looks that child up by id and wraps the root twice, as rootView
 * and as root, while inflate creates the tree first and then calls bind. A missing child makes
 * bind throw instead of returning a partial binding.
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

import beauty.view.TxBeautyRecycleView;

import cn.velmeria.pengpeng.R;

/**
 * LayoutTxbeautyFragmentBinding 布局文件 layout_txbeauty_fragment.xml 的 ViewBinding 封装类，方便与 View 绑定。
 */
public final class LayoutTxbeautyFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /** 布局子视图 view id 名称为 beautyRecyclerView 的 TxBeautyRecycleView 类型对象 */
    @NonNull
    public final TxBeautyRecycleView beautyRecyclerView;

    /** 布局根视图 view id 名称为 root 的 ConstraintLayout 类型对象 */
    @NonNull
    public final ConstraintLayout root;

    private LayoutTxbeautyFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TxBeautyRecycleView beautyRecyclerView, @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.beautyRecyclerView = beautyRecyclerView;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** 通过给定的布局根视图，构建一个对应的 ViewBinding 对象 */
    @NonNull
    public static LayoutTxbeautyFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to the shared error path with id still
        // holding the view id that was being searched for.
        missingId: {
            id = R.id.beautyRecyclerView;
            TxBeautyRecycleView beautyRecyclerView = (TxBeautyRecycleView) ViewBindings.findChildViewById(rootView, id);
            if (beautyRecyclerView == null) {
                break missingId;
            }

            // No lookup is needed here: root is the layout root itself, so it is just rootView
            // cast to ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new LayoutTxbeautyFragmentBinding((ConstraintLayout) rootView, beautyRecyclerView, root);
        }
        // Reached only after a break; the numeric id is turned into its resource name so the
        // exception names the missing view, for example a name of the form
        // package:id/beautyRecyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** 构建布局对应 ViewBinding 对象 */
    @NonNull
    public static LayoutTxbeautyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** 通过给定的布局扩展器构建布局对应 ViewBinding 对象，并将其添加到 parent 中 */
    @NonNull
    public static LayoutTxbeautyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_txbeauty_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
