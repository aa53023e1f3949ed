/*
 * Answers every create request by invoking the initializer and casting its result, without
 * checking, to the requested ViewModel type.
 */
package profile.label

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LabelEditUIViewModelFactory3(
    private val initializer: () -> Any?
) :
    ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return initializer() as T
        }
    }
