/*
 * Builds a view model through the creator lambda, with an unchecked cast to the requested type;
 * modelClass itself is never read.
 */
package call

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VideoCallViewModelFactory3<T : ViewModel> constructor(
    private val creator: () -> T
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T
    }
}
