/*
 * A bottom-sheet dialog that lets the user pick who may comment on a moment, reporting the choice
 * as one of the companion constants. The caller chains setIsFromCP, setSelectedType and
 * setOnCommentTypeSelectedListener before showing it; initView and updateCheckState read those
 * fields once, in onViewCreated, so later calls do not change what is on screen. Tapping an option
 * sends its constant to the listener and dismisses; cancel only dismisses. The middle option
 * stands for friends-only, or for CP-only when isFromCP is set.
 */
package moment.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import common.widget.YWAnimationDialogFragment

/**
 * 朋友圈评论选择弹窗
 */
class MomentCommentSelectDialog : YWAnimationDialogFragment() {

    interface OnCommentTypeSelectedListener {
        fun onCommentTypeSelected(type: Int)
    }

    private var onCommentTypeSelectedListener: OnCommentTypeSelectedListener? = null
    /**
     * Starts at -1, which matches no constant, so no check mark shows until a type is set.
     */
    private var selectedType: Int = -1
    /**
     * When true, the middle option is relabelled and reports COMMENT_CP_ONLY instead of
     * COMMENT_FRIEND_ONLY.
     */
    private var isFromCP: Boolean = false

    companion object {
        const val COMMENT_ALL = 0           // 所有人可评论
        const val COMMENT_FRIEND_ONLY = 1   // 仅好友可评论
        const val COMMENT_NONE = 2          // 禁止评论
        /**
         * Only sent by the middle option when isFromCP is true.
         */
        const val COMMENT_CP_ONLY = 3       // 仅CP与自己可评论
    }

    fun setIsFromCP(isFromCP: Boolean): MomentCommentSelectDialog {
        this.isFromCP = isFromCP
        return this
    }

    fun setOnCommentTypeSelectedListener(listener: OnCommentTypeSelectedListener): MomentCommentSelectDialog {
        this.onCommentTypeSelectedListener = listener
        return this
    }

    fun setSelectedType(selectedType: Int): MomentCommentSelectDialog {
        this.selectedType = selectedType
        return this
    }

    override val windowAnimationStyle: Int = R.style.BottomDialogAnimation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Frameless style, so the layout alone draws the sheet.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_moment_comment_select, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window is laid out full width, as tall as its content, pinned to the bottom over a
        // transparent background with the screen behind dimmed to half.
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val attributes = attributes
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                attributes.dimAmount = 0.5f
                attributes.gravity = Gravity.BOTTOM
                // Assigning the edited params back is what applies them to the window.
                this.attributes = attributes
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        updateCheckState(view)
    }

    private fun initView(view: View) {
        val optionAll = view.findViewById<View>(R.id.option_all)
        val optionFriendOnly = view.findViewById<View>(R.id.option_friend_only)
        val optionFriendOnlyText = view.findViewById<TextView>(R.id.option_friend_only_text)
        if(isFromCP){
            // Only the label changes; the view id and click handler stay the same, and the handler
            // picks the constant from isFromCP.
            optionFriendOnlyText.setText(R.string.vst_string_moment_comment_only_me_and_cp_can_coment)
        }
        val optionNone = view.findViewById<View>(R.id.option_none)
        val btnCancel = view.findViewById<View>(R.id.btn_cancel)


        optionAll.setOnSingleClickListener {
            onCommentTypeSelectedListener?.onCommentTypeSelected(COMMENT_ALL)
            // Allowing state loss lets the dismiss go through even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }

        // For example, with isFromCP true a tap reports 3; with it false it reports 1.
        optionFriendOnly.setOnSingleClickListener {
            onCommentTypeSelectedListener?.onCommentTypeSelected(
                if (isFromCP){
                    COMMENT_CP_ONLY
                } else {
                    COMMENT_FRIEND_ONLY
                }
            )
            dismissAllowingStateLoss()
        }

        optionNone.setOnSingleClickListener {
            onCommentTypeSelectedListener?.onCommentTypeSelected(COMMENT_NONE)
            dismissAllowingStateLoss()
        }

        // No listener call, so the caller's current type stays as it was.
        btnCancel.setOnSingleClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun updateCheckState(view: View) {
        val optionAllCheck = view.findViewById<View>(R.id.option_all_check)
        val optionFriendOnlyCheck = view.findViewById<View>(R.id.option_friend_only_check)
        val optionNoneCheck = view.findViewById<View>(R.id.option_none_check)

        // INVISIBLE rather than GONE keeps every row the same width whether checked or not.
        optionAllCheck.visibility = if (selectedType == COMMENT_ALL) View.VISIBLE else View.INVISIBLE
        // Both 1 and 3 check the middle row, so a stored CP-only type still shows as checked even
        // if isFromCP was not set.
        optionFriendOnlyCheck.visibility = if (selectedType == COMMENT_FRIEND_ONLY || selectedType == COMMENT_CP_ONLY) View.VISIBLE else View.INVISIBLE
        optionNoneCheck.visibility = if (selectedType == COMMENT_NONE) View.VISIBLE else View.INVISIBLE
    }
}
