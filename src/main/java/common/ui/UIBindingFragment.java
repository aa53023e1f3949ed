/*
 * Inflates the fragment layout through data binding and, after UIFragment has created the
 * presenters, sets each presenter and its observable map as binding variables.
 */
package common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;

public abstract class UIBindingFragment<P extends BasePresenter, VDB extends ViewDataBinding> extends UIFragment<P> {

    private VDB viewDataBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept for onViewCreated; the root is not attached to container here.
        viewDataBinding = DataBindingUtil.inflate(inflater, provideLayout(), container, false);
        return viewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // super must run first because it creates presenter and subPresenters, which the bindings
        // below read.
        super.onViewCreated(view, savedInstanceState);
        // 视图数据绑定
        int key;
        key = presenter.getPresenterVariableId();
        // An id of -1 means no binding variable, so the call is skipped; a map is bound only if
        // its id is set and the map is non-null.
        if (key != -1) {
            viewDataBinding.setVariable(key, presenter);
        }
        key = presenter.getObservableMapVariableId();
        ObservableMap map = presenter.getObservableMap();
        if (key != -1 && map != null) {
            viewDataBinding.setVariable(key, map);
        }
        // 将 Presenter 及其数据通过 data binding 注入
        for (Presenter p : subPresenters.values()) {
            key = p.getPresenterVariableId();
            if (key != -1) {
                viewDataBinding.setVariable(key, p);
            }
            int key2 = p.getObservableMapVariableId();
            ObservableMap map2 = p.getObservableMap();
            if (key2 != -1 && map2 != null) {
                viewDataBinding.setVariable(key2, map2);
            }
        }
    }
}
