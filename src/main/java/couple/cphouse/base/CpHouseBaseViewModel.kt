/*
 * Base view model giving house screens a shared CpHouseParams config; it binds no messages.
 */
package couple.cphouse.base

import common.ui.BaseViewModel
import common.ui.MessageHandlerList
import couple.cphouse.CpHouseParams

abstract class CpHouseBaseViewModel : BaseViewModel() {

    var houseConfig = CpHouseParams()

    override fun createItems(builder: MessageHandlerList) = builder
        .bindings

}
