/*
 * Full-width action sheet for a couple room or garden offering delete, rename and settings
 * entries. Each entry hands the choice to an ActionListener and then closes the sheet. Unlike
 * CoupleBaseDialog subclasses, it has no shared frame and sets its own style and window layout.
 * isGardenName picks which rename label is shown, so it must be set before the view is built.
 */
package couple.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import cn.velmeria.lmkit.ui.OnSingleClickListener
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogCpRoomMoreActionBinding

import common.widget.dialog.YWDialogFragment

class CpMoreActionDialog : YWDialogFragment() {
    private lateinit var viewBinding: DialogCpRoomMoreActionBinding
    var isGardenName: Boolean = false
    var actionListener: ActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle comes before super.onCreate so the style is in place when the dialog is
        // created.
        setStyle(STYLE_NO_TITLE, R.style.NoDimGameRollDiceDialogStyle)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogCpRoomMoreActionBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onStart() {
        // Any exception while sizing the window is caught and ignored, leaving the default layout
        // instead of crashing.
        try {
            super.onStart()
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

            val lp: WindowManager.LayoutParams? = dialog?.window?.attributes
            lp?.windowAnimations = R.style.NoDimGameRollDiceDialogStyle
        } catch (e: Exception) {
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the close button or one of the actions can dismiss the sheet.
        isCancelable = false
        viewBinding.tvEditName.setText(
            if (isGardenName) R.string.vst_string_cp_edit_cp_garden_name else R.string.vst_string_cp_edit_cp_room_name
        )

        viewBinding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // A 500 ms single-click guard stops a double tap from firing the action twice. The
        // listener runs before dismissal, and with no listener set the tap only closes the sheet.
        viewBinding.btnDeleteCp.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(v: View) {
                actionListener?.onDeleteCp()
                dismissAllowingStateLoss()
            }
        })

        viewBinding.btnEditName.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(v: View) {
                actionListener?.onEditName()
                dismissAllowingStateLoss()
            }
        })

        viewBinding.btnSetting.setOnClickListener(object : OnSingleClickListener(500) {
            override fun onSingleClick(v: View) {
                actionListener?.onSettingClick()
                dismissAllowingStateLoss()
            }
        })
    }

    interface ActionListener {
        fun onDeleteCp()
        fun onEditName()
        fun onSettingClick()
    }
}
