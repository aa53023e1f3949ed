/*
 * Keeps the action bar's visibility and state as LiveData, driven by messages bound in
 * createItems. A state message reaches observers only when the house id it carries matches the one
 * given to setHouseId, so setHouseId must run first.
 */
package couple.cphouse.actionbar

import android.os.Message
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import common.ui.BaseViewModel
import common.ui.MessageHandlerList
import app.request.CoupleApi

class CpHouseActionBarViewModel : BaseViewModel() {

    private var houseId = 0L

    private val _visibleData = MutableLiveData<Boolean>()
    val visibleData :LiveData<Boolean>
        get() = _visibleData

    private val _stateData = MutableLiveData<Int>()
    val stateData:LiveData<Int>
        get() = _stateData

    override fun createItems(builder: MessageHandlerList) = builder
        .bind(40710009) { handleStateMessage(it as Message) }
        .bind(40710018) { showBar() }
        .bindings

    private fun updateState(houseId:Long, state:Int) {
        // Messages for other houses are dropped; until setHouseId runs the stored id is 0, so only
        // a message carrying 0 passes.
        if (houseId != this.houseId) return

        _stateData.value = state
    }

    private fun showBar() {
        setVisible(true)
    }

    private fun handleStateMessage(message: Message) {
        // message.obj must hold a boxed Long, or the cast throws.
        updateState(message.obj as Long, message.arg1)
    }

    fun setVisible(visible:Boolean) {
        _visibleData.value = visible
    }

    //设置当前的家id
    fun setHouseId(houseId:Long) {
        this.houseId = houseId
        CoupleApi.praiseCouple(houseId)
    }
}
