package farm.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.OvershootInterpolator

/**
 * A floating menu: a tap on the centre button fans the menu items out on an arc around it (the
 * centre button "collapses" into its close look), and closeMenu() gathers them back into the button
 * (the button "expands" back). The items are laid out by the host's layout; they are moved only by
 * translation.
 */
class CircularMenuAnimator(private val centerView: View, items: List<View>) {

    /** The items, in arc order; the layout action may refill it before each opening. */
    val menuItems: MutableList<View> = items.toMutableList()

    /** A locked menu keeps its state; the host sets it while it uses the centre button otherwise. */
    var isLocked = false

    /** While false, taps on the centre button do nothing. */
    var isEnabled = true

    private var isOpen = false
    private var animating = false
    private var layoutAction: (() -> Unit)? = null
    private var openClickListener: ((View) -> Unit)? = null
    private var itemShowListener: Animator.AnimatorListener? = null
    private var itemHideListener: Animator.AnimatorListener? = null
    private var collapseListener: Animator.AnimatorListener? = null
    private var expandListener: Animator.AnimatorListener? = null

    init {
        for (item in menuItems) {
            item.visibility = View.INVISIBLE
        }
        centerView.setOnClickListener { view ->
            if (!isEnabled || animating) return@setOnClickListener
            if (isOpen) {
                closeMenu()
            } else {
                openClickListener?.invoke(view)
                openMenu()
            }
        }
    }

    /** Runs before the items are placed on each opening (to refill menuItems). */
    fun setLayoutAction(action: () -> Unit) {
        layoutAction = action
    }

    /** Called with the centre button when a tap opens the menu. */
    fun setOpenClickListener(listener: (View) -> Unit) {
        openClickListener = listener
    }

    /** The items' show animation (end: the menu is fully open). */
    fun setItemShowListener(listener: Animator.AnimatorListener) {
        itemShowListener = listener
    }

    /** The items' hide animation (end: the menu is fully closed). */
    fun setItemHideListener(listener: Animator.AnimatorListener) {
        itemHideListener = listener
    }

    /** The centre button's animation as the menu opens. */
    fun setCollapseListener(listener: Animator.AnimatorListener) {
        collapseListener = listener
    }

    /** The centre button's animation as the menu closes. */
    fun setExpandListener(listener: Animator.AnimatorListener) {
        expandListener = listener
    }

    fun isMenuOpen(): Boolean = isOpen

    private fun openMenu() {
        layoutAction?.invoke()
        isOpen = true
        animating = true
        val center = centerOf(centerView)
        val radius = centerView.height * RADIUS_FACTOR
        val angles = arcAngles(menuItems.size)
        val itemAnimators = ArrayList<Animator>()
        for ((index, item) in menuItems.withIndex()) {
            val itemCenter = centerOf(item)
            val startX = center[0] - itemCenter[0]
            val startY = center[1] - itemCenter[1]
            val angle = Math.toRadians(angles[index])
            val endX = startX + (radius * Math.cos(angle)).toFloat()
            val endY = startY + (radius * Math.sin(angle)).toFloat()
            item.translationX = startX
            item.translationY = startY
            item.scaleX = 0f
            item.scaleY = 0f
            item.alpha = 0f
            item.visibility = View.VISIBLE
            itemAnimators.add(ObjectAnimator.ofFloat(item, View.TRANSLATION_X, startX, endX))
            itemAnimators.add(ObjectAnimator.ofFloat(item, View.TRANSLATION_Y, startY, endY))
            itemAnimators.add(ObjectAnimator.ofFloat(item, View.SCALE_X, 0f, 1f))
            itemAnimators.add(ObjectAnimator.ofFloat(item, View.SCALE_Y, 0f, 1f))
            itemAnimators.add(ObjectAnimator.ofFloat(item, View.ALPHA, 0f, 1f))
        }
        val centerAnimator = ObjectAnimator.ofFloat(centerView, View.ROTATION, centerView.rotation, 90f)
        centerAnimator.duration = DURATION
        collapseListener?.let { centerAnimator.addListener(it) }
        centerAnimator.start()

        val items = AnimatorSet()
        items.playTogether(itemAnimators)
        items.duration = DURATION
        items.interpolator = OvershootInterpolator()
        items.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animating = false
            }
        })
        itemShowListener?.let { items.addListener(it) }
        items.start()
    }

    /** Gathers the items back into the centre button; nothing happens while the menu is closed. */
    fun closeMenu() {
        if (!isOpen) return
        isOpen = false
        animating = true
        val center = centerOf(centerView)
        val itemAnimators = ArrayList<Animator>()
        for (item in menuItems) {
            val itemCenter = centerOf(item)
            val endX = center[0] - itemCenter[0]
            val endY = center[1] - itemCenter[1]
            itemAnimators.add(ObjectAnimator.ofFloat(item, View.TRANSLATION_X, item.translationX, endX))
            itemAnimators.add(ObjectAnimator.ofFloat(item, View.TRANSLATION_Y, item.translationY, endY))
            itemAnimators.add(ObjectAnimator.ofFloat(item, View.SCALE_X, item.scaleX, 0f))
            itemAnimators.add(ObjectAnimator.ofFloat(item, View.SCALE_Y, item.scaleY, 0f))
            itemAnimators.add(ObjectAnimator.ofFloat(item, View.ALPHA, item.alpha, 0f))
        }
        val centerAnimator = ObjectAnimator.ofFloat(centerView, View.ROTATION, centerView.rotation, 0f)
        centerAnimator.duration = DURATION
        expandListener?.let { centerAnimator.addListener(it) }
        centerAnimator.start()

        val items = AnimatorSet()
        items.playTogether(itemAnimators)
        items.duration = DURATION
        items.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                for (item in menuItems) {
                    item.visibility = View.INVISIBLE
                }
                animating = false
            }
        })
        itemHideListener?.let { items.addListener(it) }
        items.start()
    }

    /** The view's centre in its parent's coordinates, without its translation. */
    private fun centerOf(view: View): FloatArray = floatArrayOf(
        view.left + view.width / 2f,
        view.top + view.height / 2f
    )

    /**
     * Angles (degrees, 0 = right, 90 = down) of the items on the arc: above the button, bent away
     * from the screen edge the button is near.
     */
    private fun arcAngles(count: Int): DoubleArray {
        val parent = centerView.parent as? View
        val centerX = centerView.left + centerView.width / 2f
        val (from, to) = when {
            parent == null -> 200.0 to 340.0
            centerX > parent.width * 2f / 3f -> 180.0 to 270.0
            centerX < parent.width / 3f -> 270.0 to 360.0
            else -> 200.0 to 340.0
        }
        if (count <= 1) return doubleArrayOf((from + to) / 2)
        val step = (to - from) / (count - 1)
        return DoubleArray(count) { from + it * step }
    }

    private companion object {
        const val DURATION = 250L
        const val RADIUS_FACTOR = 1.6f
    }
}
