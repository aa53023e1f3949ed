package gameselect

/**
 * Told which game was picked in a game list: its position and the item.
 */
fun interface OnGameSelectListener<T> {
    fun onGameSelect(index: Int, item: T)
}
