/*
 * Factory whose create ignores modelClass and returns the initializer's new result, cast unchecked
 * to the type the provider requested.
 */
package lbs.map_find_person

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MapFindPersonViewModelFactory1<T>(private val initializer: () -> T) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return initializer.invoke() as T
    }
}
