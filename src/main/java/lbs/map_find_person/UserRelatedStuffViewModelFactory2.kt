/*
 * Returns whatever MapUserRelatedStuffViewModel the creator builds for any requested class; the
 * cast to T is unchecked, so create verifies no type.
 */
package lbs.map_find_person

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lbs.map_find_person.viewmodel.MapUserRelatedStuffViewModel

internal class UserRelatedStuffViewModelFactory2(    private val creator: Function0<MapUserRelatedStuffViewModel>) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return creator() as T
    }
}
