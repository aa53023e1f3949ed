/*
 * Factory that hands ViewModelProvider the creator lambda's MapFindPersonViewModel for any
 * requested class, casting it to T without a check.
 */
package lbs.map_find_person

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lbs.map_find_person.viewmodel.MapFindPersonViewModel

internal class ClusterViewModelFactory2(    private val creator: Function0<MapFindPersonViewModel>) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T
    }
}
