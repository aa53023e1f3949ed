package farm.ui.animation

/**
 * A floating button that gets out of the way while its list scrolls: the list's sliding view model
 * (home.floatingaction.SlidingViewModel, through home.sliding.SlidingBinder) calls hide() when the
 * list scrolls on and show() when it stops or goes back.
 */
interface SlidingAction {
    fun show()
    fun hide()
}
