/*
 * Base profile view model that uses the handler list's bindings unchanged as items.
 */
package profile.base

import common.ui.BaseViewModel
import common.ui.MessageHandlerList

/**
 * 个人主页
 */

open class ProfileBaseViewModel : BaseViewModel() {
    override fun createItems(builder: MessageHandlerList): List<*> {
        return builder.getBindings()
    }
}
