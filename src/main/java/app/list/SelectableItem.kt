package app.list

class SelectableItem(
    val title: String, private val listener: MusicCallback?
) {

    var position: Int = 0

    fun select() {
        // Does nothing when no listener was supplied.
        listener?.onItemSelected(this)
    }
}
