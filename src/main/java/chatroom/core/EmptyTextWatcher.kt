/*
 * Supplies a text watcher whose after-change callback does nothing with the edited text.
 */
package chatroom.core

import android.text.Editable
import cn.velmeria.lmkit.text.SimpleTextWatcher

class EmptyTextWatcher internal constructor() : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        // nothing
    }
}
