package farm

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The layer over a land on which the farm plays an item's animation (fertilizer, pesticide, ...).
 * It lets touches through to the land below.
 */
class AnimLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        isClickable = false
        isFocusable = false
    }
}
