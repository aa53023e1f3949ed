/*
 * Forwards unlock requests to CoupleApi: a list of ids for a suit, or one ornament id with its
 * series id; binds no messages.
 */
package couple.cphouse.dialog

import common.ui.BaseViewModel
import common.ui.MessageHandlerList
import app.request.CoupleApi

class UnlockOrnamentViewModel : BaseViewModel() {
    override fun createItems(builder: MessageHandlerList) = builder
        .bindings

    fun unlockOrnaments(ids:MutableList<Int>) {
        CoupleApi.buyCoupleOrnamentList(ids)
    }

    fun unlockOrnament(id:Int,seriesId:Int) {
        CoupleApi.buyCoupleOrnament(id,seriesId)
    }
}
