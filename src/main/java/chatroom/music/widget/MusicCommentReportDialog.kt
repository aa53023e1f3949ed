/*
 * Shows the report choice as a bottom dialog. It uses the same window setup as the delete dialog:
 * transparent background, full width, wrap height and 50% dim. Tapping the root layout calls
 * OnReportClickListener and dismisses, and the cancel button only dismisses. Inflation happens in
 * onCreateView, click wiring in onViewCreated, and window attributes in onStart.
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
import cn.velmeria.pengpeng.databinding.DialogMusicCommentReportBinding
import common.widget.dialog.YWDialogFragment

class MusicCommentReportDialog : YWDialogFragment() {
    private var mBinding: DialogMusicCommentReportBinding? = null
    private var mListener: OnReportClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before the content view is attached, because window features cannot be
        // requested afterwards.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mBinding = DialogMusicCommentReportBinding.inflate(inflater, container, false)

        return mBinding?.root
    }

    override fun onStart() {
        super.onStart()
        // The attributes are copied, changed and then assigned back, because the window applies a
        // change only when its attributes are reassigned.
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
        // The listener sits on musicCommentReportRoot, so any tap on the layout that a child does
        // not consume, such as one on the cancel button, counts as a report. A null listener only
        // dismisses.
        mBinding?.musicCommentReportRoot?.setOnClickListener {
            mListener?.onReportClick()
            dismissAllowingStateLoss()
        }
        mBinding?.musicCommentReportCancel?.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Must be called before the user taps; otherwise the report tap only closes the dialog.
     */
    fun setOnReportClickListener(listener: OnReportClickListener) {
        mListener = listener
    }

    interface OnReportClickListener {
        fun onReportClick()
    }
}
