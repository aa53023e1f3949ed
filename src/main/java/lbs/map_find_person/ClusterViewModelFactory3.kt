/*
 * Returns the creator's MapFindPersonViewModel regardless of modelClass; because the cast to T is
 * unchecked, no type is verified inside create.
 */
package lbs.map_find_person

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lbs.map_find_person.viewmodel.MapFindPersonViewModel

internal class ClusterViewModelFactory3(    private val creator: Function0<MapFindPersonViewModel>) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T
    }
}
