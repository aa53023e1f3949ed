package farm.dialog

import common.widget.dialog.YWDialogFragment

/**
 * Base of the game-box and room panel dialogs: a YWDialogFragment whose subclasses set the
 * cancel flags on every start through [setCanceledOnTouchOutside].
 */
open class FarmBaseDialog : YWDialogFragment() {
    private var canceledOnTouchOutside = true

    /**
     * Whether a touch outside the window dismisses the dialog. Applies now when the dialog exists,
     * else when it is created.
     */
    fun setCanceledOnTouchOutside(cancel: Boolean) {
        canceledOnTouchOutside = cancel
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    override fun onStart() {
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        super.onStart()
    }
}
