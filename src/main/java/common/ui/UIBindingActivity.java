/*
 * Extends UIActivity so content inflates from a view stub and is bound with data binding, and the
 * main presenter and its observable map become binding variables.
 */
package common.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

/**
 * <p>与 DataBinding 结合后的 presenter View 实现方式</p>
 */
public abstract class UIBindingActivity<P extends BasePresenter, VDB extends ViewDataBinding> extends
        UIActivity<P> {

    private VDB viewDataBinding;

    @Override
    protected void onInflateContentView(@NonNull View contentView) {
        super.onInflateContentView(contentView);
        // 视图数据绑定
        int key = presenter.getPresenterVariableId();
        // Needs viewDataBinding to have been set by the inflate listener in setContentView.
        viewDataBinding.setVariable(key, presenter);
        key = presenter.getObservableMapVariableId();
        viewDataBinding.setVariable(key, presenter.getObservableMap());
    }

    @Override
    public void setContentView(int layoutResID) {
        ViewStubProxy viewStubProxy = new ViewStubProxy(mContentView);
        // The listener is attached before super.setContentView so that inflating the stub captures
        // the binding.
        viewStubProxy.setOnInflateListener((stub, inflated) ->
                viewDataBinding = DataBindingUtil.bind(inflated));

        super.setContentView(layoutResID);
    }
}
