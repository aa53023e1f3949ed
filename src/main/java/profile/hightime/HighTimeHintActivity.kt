/*
 * Shows the highlight list in a selectable mode, lets the user pick entries and sends the picked
 * ones to HighTimeRepository.hideHighlights, then handles the result message in handleMessage. It
 * reuses the binding, adapter and listType inherited from HighTimeDetailActivity.
 */
package profile.hightime

import android.content.Context
import android.content.Intent
import android.os.Message
import android.view.View
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.extend.setOnSingleClickListener
import cn.velmeria.pengpeng.R
import toast.ToastUtils

class HighTimeHintActivity : HighTimeDetailActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?, userId: Int) {
            val intent = Intent(context, HighTimeHintActivity::class.java)
            // The id travels as the "userId" extra; with a null context nothing is started.
            intent.putExtra("userId", userId)
            context?.startActivity(intent)
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // arg1 carries an error code and arg2 a total: a zero error code reloads the current
            // list type, and a zero total also shows the tip.
            40150031 -> {
                val errorCode = msg.arg1
                val total = msg.arg2
                dismissWaitingDialog()
                if (errorCode == 0) {
                    refreshData(listType)
                    if (total == 0) {
                        ToastUtils.showResourceDefault(R.string.vst_string_highlight_cancel_hiden_tip)
                    }
                } else {
                    ToastUtils.showResourceDefault(R.string.vst_string_chat_room_status_error_tip)
                }
            }
        }
        return false
    }

    override fun onInitView() {
        // Set before super.onInitView, so listType is already 1 while the parent's setup runs.
        listType = 1
        super.onInitView()
        binding.ivTitle.setImageResource(R.drawable.bg_high_time_detail)
        binding.flHide.visibility = View.INVISIBLE
        binding.tvHint.setText(R.string.vst_string_badge_cancel_hidden)
        binding.tvCanSeeInfo.visibility = View.VISIBLE

        binding.tvHint.setOnSingleClickListener({
            showData()
        })
    }

    /**
     * Returns early when the network helper reports no network. Otherwise the waiting dialog stays
     * up until handleMessage dismisses it, and only rows whose isSelect is true are sent, which
     * may be an empty list.
     */
    private fun showData() {
        if (NetworkHelper.showNetworkUnavailableIfNeed(this)) {
            return
        }
        showWaitingDialogWithoutTimeout(R.string.loading)
        val list = mutableListOf<HighTimeListBean>()
        mAdapter.data.forEach {
            if (it.isSelect) {
                list.add(it)
            }
        }
        HighTimeRepository.hideHighlights(0, list)
    }
}
