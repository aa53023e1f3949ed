/*
 * Open, non-abstract subclass of UseCase that passes its binding, ViewModel store owner and
 * lifecycle owner through unchanged, adding no members.
 */
package common.architecture.usecase

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding

open class BaseUseCase<T : ViewBinding> constructor(
        binding: T,
        viewModelStoreOwner: ViewModelStoreOwner,
        viewLifecycleOwner: LifecycleOwner
) : UseCase<T>(binding, viewModelStoreOwner, viewLifecycleOwner)
