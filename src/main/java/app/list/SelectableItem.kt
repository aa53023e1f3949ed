/*
 * A titled item that hands itself to an optional listener on select().
 */
package app.list

import selection.SelectionListener

class SelectableItem(
    val title: String, private val listener: SelectionListener?
) {

    var position: Int = 0

    fun select() {
        listener?.onSelected(this)
    }
}
