/*
 * Updates a counter label after each text change, formatting the length measured by
 * TextLimitFilter.getTextLengthLegacy and the dialog's maxNameLength into the dialog's limit
 * string.
 */
package chatroom.core.widget

import android.text.Editable
import android.widget.TextView
import cn.velmeria.lmkit.text.SimpleTextWatcher
import cn.velmeria.pengpeng.R
import home.widget.TextLimitFilter

class CountingTextWatcher internal constructor(private val view:TextView, private val dialog:NameplateEditDialog):SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        val textLength = TextLimitFilter.getTextLengthLegacy(s.toString())
        val view=view
        val dialog=dialog
        view.text = String.format(dialog.getString(R.string.vst_string_text_num_limit), textLength, dialog.maxNameLength)
    }

}
