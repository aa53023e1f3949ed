/*
 * A dialog anchored at the bottom of the screen, filling its width and dimming what lies behind.
 * It offers a delete action and a cancel action. The delete button calls the registered
 * OnDeleteClickListener and then dismisses, while cancel only dismisses. The view is inflated in
 * onCreateView, the clicks are wired in onViewCreated, and the window is sized in onStart.
 */
package chatroom.music.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogMusicCommentDeleteBinding
import common.widget.dialog.YWDialogFragment

class MusicCommentDeleteDialog : YWDialogFragment() {
    private var mBinding: DialogMusicCommentDeleteBinding? = null
    private var mListener: OnDeleteClickListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features must be requested before the dialog's content is set, which is why this
        // comes before the view is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogMusicCommentDeleteBinding.inflate(inflater, container, false)
        return mBinding?.root
    }
    /**
     * The dialog window exists and is shown by this point, so its background, size, dim and
     * gravity are set here. Earlier hooks could have no window to change.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                dimAmount = 0.5F
                gravity = Gravity.BOTTOM
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no listener was set, the button still dismisses and nothing else happens.
        // dismissAllowingStateLoss lets this run even after the host state has been saved.
        mBinding?.musicCommentDelete?.setOnClickListener {
            mListener?.onDeleteClick()
            dismissAllowingStateLoss()
        }
        mBinding?.musicCommentReportCancel?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
    /**
     * The listener lives only in this field, so a recreated instance of the dialog must have it
     * set again.
     */
    fun setOnDeleteClickListener(listener: OnDeleteClickListener) {
        mListener = listener
    }
    interface OnDeleteClickListener {
        fun onDeleteClick()
    }
}
