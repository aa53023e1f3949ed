/*
 * ViewModel factory whose create always calls the creator lambda, whatever class is asked for.
 */
package gift

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GiftLockerViewModelFactory2(
    private val creator: () -> ViewModel
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator.invoke() as T
    }
}
