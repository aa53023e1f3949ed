/*
 * A dialog with positive, negative and close buttons, shown through showDialog with the caller's
 * DialogInterface.OnClickListener. Positive and negative taps report BUTTON_POSITIVE or
 * BUTTON_NEGATIVE to that listener, then dismiss. The close button and a cancel by back press or
 * outside tap both call PrefsStore.incrementMarketGradeRejectTimes.
 */
package home.widget

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View

import app.prefs.PrefsStore
import cn.velmeria.pengpeng.R

import common.widget.YWBaseDialog

/**
 * The context must be non-null; a null context, including a null activity passed to showDialog,
 * throws here.
 */
class AppStoreDialog(context: Context?) : YWBaseDialog(context!!, R.style.RecommendDialogStyle),
    View.OnClickListener {

    private var clickListener: DialogInterface.OnClickListener? = null

    init {
        // The decor view is laid out fullscreen, so content can extend under the status bar.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(R.layout.dialog_app_store)
        // Outside taps and back presses cancel the dialog, which fires the OnCancelListener set in
        // showDialog.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView()
    }

    private fun initView() {
        val tvPos = findViewById<View>(R.id.tv_positive)
        val tvNeg = findViewById<View>(R.id.tv_negative)
        val ivClose = findViewById<View>(R.id.iv_close)
        tvPos.setOnClickListener(this)
        tvNeg.setOnClickListener(this)
        ivClose.setOnClickListener(this)
    }

    fun setClickListener(l: DialogInterface.OnClickListener?): AppStoreDialog {
        clickListener = l
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_positive -> {
                // With no listener set, a positive or negative tap does nothing and the dialog
                // stays open.
                clickListener?.let {
                    it.onClick(this, DialogInterface.BUTTON_POSITIVE)
                    dismiss()
                }
            }

            R.id.tv_negative -> {
                clickListener?.let {
                    it.onClick(this, DialogInterface.BUTTON_NEGATIVE)
                    dismiss()
                }
            }

            R.id.iv_close -> {
                // dismiss() does not fire the cancel listener, so a tap on the close button adds
                // exactly one to the reject count.
                PrefsStore.incrementMarketGradeRejectTimes()
                dismiss()
            }
        }
    }

    companion object {

        @JvmStatic
        fun showDialog(activity: Activity?, l: DialogInterface.OnClickListener?) {
            val dialog = AppStoreDialog(activity).setClickListener(l)
            // Cancelling, rather than dismissing, also counts as one rejection.
            dialog.setOnCancelListener(DialogInterface.OnCancelListener { onDialogCancel(it) })
            dialog.show()
        }

        private fun onDialogCancel(d: DialogInterface) {
            PrefsStore.incrementMarketGradeRejectTimes()
        }
    }
}
