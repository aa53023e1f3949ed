/*
 * Provides view hooks that do nothing: init and setData are empty, and onHorseSelectListener
 * always reads null and discards any value set.
 */
package chatroom.selvovex.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import chatroom.selvovex.model.HorseMember

class SingleChooseHorseView : ConstraintLayout {

    interface OnHorseSelectListener
    var onHorseSelectListener: OnHorseSelectListener?
        get() = null
        set(value) {}
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        init()
    }

    private fun init() {
        initViews()
    }

    private fun initViews() {
    }

    fun setData(horseMember: HorseMember) {
    }
}
