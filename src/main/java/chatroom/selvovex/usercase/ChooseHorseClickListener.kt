/*
 * Handles a click on selectHorse by setting SelvoVexDataStore.readyFlow to false and then showing
 * ChooseHorseDialog.
 */
package chatroom.selvovex.usercase

import android.view.View
import app.ui.SelvoVexDataStore
import chatroom.selvovex.ChooseHorseDialog
import cn.velmeria.lmkit.ui.OnSingleClickListener

internal class ChooseHorseClickListener:OnSingleClickListener() {

    override fun onSingleClick(v: View) {
        // 点到选择
        SelvoVexDataStore.readyFlow.value = false
        ChooseHorseDialog.showDialog()
    }
}
