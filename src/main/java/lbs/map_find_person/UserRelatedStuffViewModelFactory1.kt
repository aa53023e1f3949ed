/*
 * ViewModelProvider factory for MapUserRelatedStuffViewModel that ignores modelClass and returns
 * the creator lambda's result, cast unchecked to T.
 */
package lbs.map_find_person

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lbs.map_find_person.viewmodel.MapUserRelatedStuffViewModel

internal class UserRelatedStuffViewModelFactory1(    private val creator: Function0<MapUserRelatedStuffViewModel>) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T
    }
}
