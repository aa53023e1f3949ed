package listener

/**
 * A page that redraws its items when the state they show has changed.
 */
interface Refreshable {
    fun refresh()
}
