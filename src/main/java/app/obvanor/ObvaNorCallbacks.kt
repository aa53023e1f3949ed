/*
 * Receives family-battle push events and passes them on to ObvaNorManager's state flows, to its
 * system-notice builder, or to pending transactions keyed through TransactionKeys.
 */
package app.obvanor

import api.web.HttpResult
import chatroom.obvanor.model.FamilyBattleSituationChangeModel
import chatroom.obvanor.model.ObvaNorBoxOpenModel
import chatroom.obvanor.model.ObvaNorStateModel
import chatroom.obvanor.model.ObvaNorSysNotifyModel
import cn.velmeria.common.support.transmgr.TransactionManager
import transaction.TransactionKeys

class ObvaNorCallbacks {
    fun onSituationChanged(errCode: Int, notify: FamilyBattleSituationChangeModel?) {
        // A nonzero error code is ignored, so the flow keeps its last value.
        if (errCode == 0) ObvaNorManager.getSituation().value = notify
    }

    fun onWarStateChanged(errCode: Int, state: ObvaNorStateModel?) {
        if (errCode == 0) ObvaNorManager.getWarState().value = state
    }

    fun onSysNotify(notify: ObvaNorSysNotifyModel?) {
        if (notify == null) return
        ObvaNorManager.sendSysNotifyMessage(notify)
    }

    fun onBoxOpened(errCode: Int, model: ObvaNorBoxOpenModel?) {
        if (errCode == 0) {
            // This must match the key openBox waits on, and it is built from the model's battle
            // id.
            val key = TransactionKeys.getOpenBox(model?.battleID)
            val result = HttpResult(errCode == 0)
            result.obj = model
            TransactionManager.endTransaction(key, result)
        }
    }

    /**
     * Unlike onBoxOpened, this completes the waiting transaction even on error, with isSuccess set
     * to false.
     */
    fun onUsersLoaded(errCode: Int, familyId: Int, users: List<*>) {
        val key = TransactionKeys.getBattleUser(familyId)
        val result = HttpResult(errCode == 0)
        result.obj = users
        TransactionManager.endTransaction(key, result)
    }
}
