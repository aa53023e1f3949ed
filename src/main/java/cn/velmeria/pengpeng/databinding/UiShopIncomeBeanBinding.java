/*
 * Wraps the view tree of the ui_shop_income_bean layout and exposes its one SafeRtlViewPager as a
 * field. The inflate overloads inflate the layout and pass the root to bind. bind finds the pager
 * and builds the binding, or throws a NullPointerException that names the missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

/**
 * ui_shop_income_bean.xml
 */
public final class UiShopIncomeBeanBinding implements ViewBinding{
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final SafeRtlViewPager beanIncomeRecordViewPager;

    /**
     * Private, so only bind creates instances, and only after the pager has been found.
     */
    private UiShopIncomeBeanBinding(@NonNull LinearLayout rootView, @NonNull SafeRtlViewPager beanIncomeRecordViewPager) {
        this.rootView = rootView;
        this.beanIncomeRecordViewPager = beanIncomeRecordViewPager;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiShopIncomeBeanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiShopIncomeBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // parent is used only for layout parameters; it is attached separately below, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.ui_shop_income_bean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiShopIncomeBeanBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id;
        missingId: {
            id = R.id.bean_income_record_view_pager;
            SafeRtlViewPager beanIncomeRecordViewPager = ViewBindings.findChildViewById(rootView, id);
            if (beanIncomeRecordViewPager == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, which throws ClassCastException for a tree with
            // another root type.
            return new UiShopIncomeBeanBinding((LinearLayout) rootView, beanIncomeRecordViewPager);
        }
        // The only id that can reach this point is R.id.bean_income_record_view_pager, because
        // there is only one lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
