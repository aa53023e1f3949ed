/*
 * Shows a small, centered dialog after a topic sign-in with the experience gained and a progress
 * bar for experience within the current level. The caller must call setInfo before the view is
 * created, or onViewCreated dismisses the dialog at once. onCreateView inflates and binds the
 * layout, onStart makes the window transparent and undimmed, and onViewCreated fills the views
 * from the two stored objects.
 */
package moment.topic.widget

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.UiTopicDetailExeDialogBinding
import common.widget.dialog.YWDialog
import topic.model.LevelConfigInfo
import topic.model.SignTopicResultData

/**
 * 话题签到增加经验
 */
class TopicSignExeDialog : YWDialog() {

    private var mSignInfo: SignTopicResultData? = null
    private var mLevelInfo: LevelConfigInfo? = null

    private var mBinding: UiTopicDetailExeDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NO_FRAME, R.style.DialogNoBorder)
        val view = inflater.inflate(R.layout.ui_topic_detail_exe_dialog, container)
        mBinding = UiTopicDetailExeDialogBinding.bind(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        if (null != window) {
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows,
            // and dimAmount 0 leaves the content behind it undimmed.
            window.setBackgroundDrawable(ColorDrawable(0))
            val wl = window.attributes
            wl.dimAmount = 0f
            wl.gravity = Gravity.CENTER
            window.attributes = wl
        }
        isCancelable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both objects are needed; dismissAllowingStateLoss lets the dialog close even if the host
        // state was already saved.
        if (null == mSignInfo || null == mLevelInfo) {
            dismissAllowingStateLoss()
            return
        }

        mBinding?.tvTopicDetailExePlus?.text = "+${mSignInfo!!.addExp}"
        // Progress is measured from the level start, e.g. beginExp 100, endExp 300, themeUserExp
        // 150 gives max 200, progress 50, and labels "50" and "200".
        mBinding?.topicDetailExePro?.max = mLevelInfo!!.endExp - mLevelInfo!!.beginExp
        mBinding?.topicDetailExePro?.progress = mSignInfo!!.themeUserExp.toInt() - mLevelInfo!!.beginExp

        mBinding?.tvTopicDetailExeCurrent?.text = "${mSignInfo!!.themeUserExp.toInt() - mLevelInfo!!.beginExp}"
        mBinding?.tvTopicDetailExeTotal?.text = "${mLevelInfo!!.endExp - mLevelInfo!!.beginExp}"
    }

    fun setInfo(signInfo: SignTopicResultData, levelInfo: LevelConfigInfo) {
        mSignInfo = signInfo
        mLevelInfo = levelInfo
    }
}
