/*
 * Supplies a ViewModelProvider.Factory whose create ignores the requested class and returns
 * whatever the stored initializer builds, cast unchecked to the requested type.
 */
package lbs.map_find_person

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * [MapFindPersonActivity] 中用户相关 ViewModel 的工厂
 *
 */
class MapFindPersonUserRelatedStuffViewModelFactory<T>(
    private val initializer: () -> T
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return initializer() as T
    }
}
