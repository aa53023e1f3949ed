/*
 * Loads two hotspot lists through HotspotApi and exposes them as LiveData, keeping only entries
 * whose type is in validTypes. loadHotspots fills hotspots and resets loading.
 * loadRecommendedHotspots fills recommendedHotspots. Results are delivered with postValue, which
 * can be called from any thread.
 */
package wedding.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.web.HttpResult
import api.web.HotspotApi
import wedding.model.WeddingHotspotListBean
import wedding.model.WeddingHotspotListInfo

class WeddingHotspotViewModel : ViewModel() {
    /**
     * 推荐热点列表
     */
    val recommendedHotspots = MutableLiveData<Collection<WeddingHotspotListInfo>>(emptyList())

    /**
     * 热点列表
     */
    val hotspots = MutableLiveData<Collection<WeddingHotspotListInfo>>(emptyList())

    val loading = MutableLiveData(false)

    // 保留的热点类型
    private val validTypes = setOf(1, 2, 4, 6, 7, 103, 105, 106, 107)

    fun loadHotspots() {
        HotspotApi.getHotspotsScope1 {
            onGetHotspotsScope1(it)
        }
    }

    fun loadRecommendedHotspots() {
        HotspotApi.getHotspotsScope0 {
            onGetHotspotsScope0(it)
        }
    }

    private fun onGetHotspotsScope1(result: HttpResult) {
        var results: Collection<WeddingHotspotListInfo> = emptyList()
        // A failed response or a null body posts an empty list, which replaces earlier data rather
        // than keeping it.
        if (result.isSuccess) {
            val objectResultBean = result.`object` as WeddingHotspotListBean?
            val data = objectResultBean?.weddingHotspotListInfo ?: emptyList()
            // For example, entries with types 1, 5 and 103 leave only 1 and 103.
            results =
                data.filter { validTypes.contains(it.type) }
        }
        hotspots.postValue(results)
        // Set false after every response, whether it succeeded or failed.
        loading.postValue(false)
    }

    private fun onGetHotspotsScope0(result: HttpResult) {
        var results: Collection<WeddingHotspotListInfo> = emptyList()
        if (result.isSuccess) {
            val objectResultBean = result.`object` as WeddingHotspotListBean?
            val data = objectResultBean?.weddingHotspotListInfo ?: emptyList()
            results =
                data.filter { validTypes.contains(it.type) }
        }
        recommendedHotspots.postValue(results)
    }

    private val cacheExpirySeconds = 60 * 60 * 4

}
