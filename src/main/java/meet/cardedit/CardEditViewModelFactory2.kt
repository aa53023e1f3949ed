/*
 * Answers every create request with the factory lambda's result, ignoring modelClass and casting
 * it unchecked to T.
 */
package meet.cardedit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CardEditViewModelFactory2(private val factory: () -> ViewModel): ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T  = factory() as T

}
