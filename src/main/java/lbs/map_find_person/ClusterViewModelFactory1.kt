/*
 * ViewModelProvider factory that ignores the requested class and returns whatever the creator
 * lambda builds; the cast to T is unchecked here.
 */
package lbs.map_find_person

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lbs.map_find_person.viewmodel.MapFindPersonViewModel

internal class ClusterViewModelFactory1(    private val creator: Function0<MapFindPersonViewModel>) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T
    }
}
