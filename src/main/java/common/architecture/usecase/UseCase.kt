/*
 * Base for classes tied to a ViewBinding: at construction each one registers itself as an observer
 * of the view lifecycle owner's lifecycle. Subclasses get a plain ViewModelProvider, a lazily
 * built shared provider using ViewManagerProviderFactory over that plain provider, and the
 * binding's context. The showDialog extension hands a dialog, this use case and the binding to
 * ActivityProvider.
 */
package common.architecture.usecase

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import common.architecture.viewmanager.ViewManagerProviderFactory
import common.widget.dialog.YWDialogFragment
import provider.ActivityProvider

/**
 * The UseCase is assigned to a [ViewBinding] and observes the lifecycle of the given [LifecycleOwner].
 */
abstract class UseCase<T : ViewBinding> constructor(
        protected val binding: T, protected val viewModelStoreOwner: ViewModelStoreOwner,
        protected val viewLifecycleOwner: LifecycleOwner,
) : LifecycleObserver {

    /**
     * Runs before viewModelProvider and any subclass property is initialised, and addObserver can
     * dispatch events already reached by the owner at once, so such callbacks must not depend on
     * those fields.
     */
    init {
        observeLifecycle()
    }

    protected val viewModelProvider = ViewModelProvider(viewModelStoreOwner)

    private val viewManagerFactory: ViewManagerProviderFactory by lazy {
        ViewManagerProviderFactory(viewModelProvider)
    }

    protected val sharedViewModelProvider: ViewModelProvider by lazy {
        ViewModelProvider(viewModelStoreOwner, viewManagerFactory)
    }

    /**
     * Read from the binding's root view on each access, not stored.
     */
    protected val context: Context
        get() = binding.root.context

    private fun observeLifecycle() {
        viewLifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Show a dialog fragment
     */
    protected fun YWDialogFragment.showDialog() {
        ActivityProvider.show(this, this@UseCase, binding)
    }
}
