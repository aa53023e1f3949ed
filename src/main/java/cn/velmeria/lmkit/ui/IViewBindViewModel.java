/*
 * Contract for views that take a ViewModel together with its lifecycle owner.
 */
package cn.velmeria.lmkit.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

public interface IViewBindViewModel {

    void bindViewModel(LifecycleOwner owner, ViewModel viewModel);

}
