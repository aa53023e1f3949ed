/*
 * Loads a user's game card list into LiveData, first from a cached JSON copy when caching is
 * requested and the user is the master user, then from the web API. The cache step sets the value
 * directly, so it must run on the main thread. The API callback posts its result later, so the
 * fresh list replaces the cached one. For the master user, both paths also hand the list to
 * GameCardManager as the card order.
 */
package profile.model

import game.card.GameCardManager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import api.web.GameBoxWebApi

import app.apiurl.GsonUtils

import logging.Logger2

import app.prefs.UserSettings

import cn.velmeria.common.torvedor.base.manager.MasterManager

import game.model.GameCardModel
import game.model.GameCardResult

class GameCareerViewModel : ViewModel() {

    val gameCardListLiveData = MutableLiveData<List<GameCardModel>>(emptyList())

    fun queryData(userId: Int, needTryToLoadCache: Boolean) {
        // 尝试读取本地存储的数据
        if (needTryToLoadCache && MasterManager.getMasterId() == userId) {
            val jsonOfGameCardOrderList = UserSettings.getGameCardOrderList()
            if (!jsonOfGameCardOrderList.isNullOrEmpty()) {
                try {
                    val gameCardResult =
                        GsonUtils.gson.fromJson(jsonOfGameCardOrderList, GameCardResult::class.java)
                    val list = gameCardResult.list
                    // The cached copy is used only when its code is 0 and its list is non-empty; a
                    // parse failure is logged and the API call still runs.
                    if (gameCardResult.code == 0 && !list.isNullOrEmpty()) {
                        gameCardListLiveData.value = list
                        GameCardManager.setGameCardOrder(list)
                    }
                } catch (e: Exception) {
                    Logger2.error(
                        TAG,
                        "Failed to parse game card order list: $jsonOfGameCardOrderList e: ${e.message}"
                    )
                }
            }
        }
        GameBoxWebApi.getUserCardRecord(userId) {
            if (it.isSuccess) {
                val list = it.`object` as List<GameCardModel>? ?: emptyList()
                gameCardListLiveData.postValue(list)
                if (MasterManager.getMasterId() == userId) {
                    // Hands over a new ArrayList copy rather than the list posted to observers.
                    GameCardManager.setGameCardOrder(ArrayList(list))
                }
            } else {
                Logger2.warn(TAG, "getAllGameDataList failed")
            }
        }
    }

    companion object {
        private const val TAG = "GameCareerViewModel"
    }

}
