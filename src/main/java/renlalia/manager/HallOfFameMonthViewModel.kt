/*
 * Fetches monthly hall-of-fame entries and exposes them as a flat list of title and user rows,
 * plus a loading flag. observe starts the request, and the callback groups entries by year-month
 * and orders the months newest first. Under each month's title row it emits up to three ranked
 * users. The list flow keeps its previous value when the response fails, has no payload or yields
 * no rows.
 */
package renlalia.manager

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.web.HttpResult
import api.web.HallOfFameApi
import cn.velmeria.lmkit.utils.runQuietly
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import renlalia.model.HallOfFameMonth
import renlalia.model.HallOfFameMonthUI

class HallOfFameMonthViewModel: ViewModel() {

    val list: MutableStateFlow<List<HallOfFameMonthUI>> = MutableStateFlow(emptyList())
    val loading = MutableStateFlow(true)

    private fun onResponse(k: HttpResult) {
        viewModelScope.launch {
            loading.emit(true)
            (k.`object` as List<HallOfFameMonth>?)?.let {
                // Rows are built only when the payload is non-null and the request succeeded.
                if (k.isSuccess) {
                    // An empty result is not emitted, so the screen keeps the last shown list.
                    buildUiList(it).takeIf { it.isNotEmpty() }?.let { list.emit(it) }
                }
            }
        }
    }

    private fun buildUiList(kList: List<HallOfFameMonth>): List<HallOfFameMonthUI> {
        val uiList: MutableList<HallOfFameMonthUI> = mutableListOf()
        runQuietly {
            val map = kList.groupBy { it.groupByDate }
            val keys = map.keys
            // Keys are yyyyMM strings, so reversing string order puts newer months first, for
            // example 202405 before 202404.
            keys.sortedWith(DateKeyComparator()).forEach { key ->
                val eachMonthList = map[key]
                if (!eachMonthList.isNullOrEmpty()) {
                    // Natural order from HallOfFameMonth puts the highest firstNum first.
                    val sortedList = eachMonthList.sorted()
                    // The title row takes the rankDate of the month's top-ranked entry.
                    uiList.add(HallOfFameMonthUI(ItemKeys.titleKey, sortedList[0].rankDate))
                    // At most the top three users of each month
                    val shortList = if (sortedList.size > 3) {
                        sortedList.subList(0, 3)
                    } else {
                        sortedList
                    }
                    shortList.forEach { hallOfFameMonth ->
                        uiList.add(HallOfFameMonthUI(ItemKeys.userKey, 0L, hallOfFameMonth))
                    }
                }
            }
        }
        return uiList
    }

    fun observe() {
        viewModelScope.launch {
            loading.emit(false)
        }
        HallOfFameApi.fetchHallOfFameMonth {
            onResponse(it)
        }
    }

    object ItemKeys {

        private val TITLE_KEY = "title"
        private val USER_KEY = "user"


        @JvmStatic
        val titleKey: String
            get() {
                return TITLE_KEY
            }

        @JvmStatic
        val userKey: String
            get() {
                return USER_KEY
            }
    }


    /**
     * Swapping the arguments reverses natural string order.
     */
    private class DateKeyComparator: Comparator<String> {
        override fun compare(first: String, second: String): Int {
            return compareValues(second, first)
        }
    }
}
