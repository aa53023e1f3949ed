/*
 * Holds header state as LiveData: coin totals from AppDataHolder, plus two mutable holders that
 * start with no value.
 */
package chatroom.rolldice.viewmodel

import android.graphics.Point
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import chatroom.dice.AppDataHolder

class RollDiceHeadViewModel: ViewModel() {
    var rankLiveData = AppDataHolder.totalCoins.asLiveData()

    /**
     * Same object as rankLiveData, not a copy.
     */
    var lastRollLiveData = rankLiveData

    var resultLiveData: MutableLiveData<Point?> = MutableLiveData()

    var statusLiveData: MutableLiveData<Int?> = MutableLiveData()
}
