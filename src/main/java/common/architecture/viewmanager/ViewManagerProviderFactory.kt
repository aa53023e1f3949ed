package common.architecture.viewmanager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the view models shared between a screen's use cases: a [ViewModelManager] gets the
 * screen's [ViewModelProvider] (so it can reach the other view models), any other view model is
 * made with its no-argument constructor.
 */
class ViewManagerProviderFactory(private val viewModelProvider: ViewModelProvider) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (ViewModelManager::class.java.isAssignableFrom(modelClass)) {
            modelClass.getConstructor(ViewModelProvider::class.java).newInstance(viewModelProvider)
        } else {
            modelClass.getDeclaredConstructor().newInstance()
        }
    }
}
