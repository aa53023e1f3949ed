package common.architecture.viewmanager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Base [ViewModel] that keeps the [ViewModelProvider] it was created with.
 */
abstract class ViewModelManager : ViewModel {

    private val mViewModelProvider: ViewModelProvider

    /**
     * The provider is held for as long as this ViewModel stays in its store.
     */
    constructor(viewModelProvider: ViewModelProvider) {
        this.mViewModelProvider = viewModelProvider
    }
}
