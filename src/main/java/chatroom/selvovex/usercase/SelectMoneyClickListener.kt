/*
 * Handles a click on coinChangeLayout by showing SelectHorseMoneyDialog, with nothing else
 * changed.
 */
package chatroom.selvovex.usercase

import android.view.View
import chatroom.selvovex.widget.SelectHorseMoneyDialog
import cn.velmeria.lmkit.ui.OnSingleClickListener

internal class SelectMoneyClickListener:OnSingleClickListener() {

    override fun onSingleClick(v: View) {
        SelectHorseMoneyDialog.showDialog()
    }
}
