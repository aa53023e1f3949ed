/*
 * Holds a single one-shot show or hide flag for the spread overlay and binds no messages.
 */
package couple.cphouse.house.spread

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import common.ui.BaseViewModel
import common.ui.MessageHandlerList
import app.events2.OnceHolder

class CpHouseSpreadViewModel : BaseViewModel() {

    private val _spreadState = MutableLiveData<OnceHolder<Boolean>>()

    val spreadState: LiveData<OnceHolder<Boolean>> get() = _spreadState

    override fun createItems(builder: MessageHandlerList) = builder.bindings

    /**
     * postValue lets callers run off the main thread; several calls before dispatch may collapse
     * into the last value.
     */
    fun postSpreadState(isShow: Boolean) {
        _spreadState.postValue(OnceHolder(isShow))
    }
}
