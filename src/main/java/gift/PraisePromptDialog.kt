/*
 * Shows a dialog saying that praising unlocks exclusive gifts, inflating its binding at
 * construction and configuring it in setup. A non-zero prompt type swaps the prompt text for an
 * alternate string. Close or an outside tap dismisses it. The check button opens the in-app
 * browser on the praise privilege help page under the root URL and then dismisses. open() always
 * builds it with prompt type 0.
 */
package gift

import android.content.Context
import android.view.LayoutInflater
import app.analytics.UserCardManager
import app.analytics.VersionUtils
import app.events2.ApiUrls
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogGiftPraisePromptBinding
import common.ui.BrowserUI
import common.widget.YWBaseDialog

/**
 * 点赞有专属礼物提示
 */
class PraisePromptDialog(context: Context, promptType: Int = 0) : YWBaseDialog(context, R.style.BaseDialogStyle) {

    /**
     * Must stay above the init block so it is initialized before setup calls setContentView with
     * its root.
     */
    private var binding: DialogGiftPraisePromptBinding = DialogGiftPraisePromptBinding.inflate(LayoutInflater.from(context))

    init {
        setup(promptType)
    }

    private fun setup(promptType: Int) {
        setContentView(binding.root)
        if (promptType != 0) {
            binding.tvPrompt.text =
                context.getString(R.string.vst_string_room_praise_exclusive_gift_new_limit)
        }
        setCanceledOnTouchOutside(true)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvCheckNobleLevel.setOnClickListener {
            val url = ApiUrls.getRootUrl() + "/help/praise_privilege"
            // Along with the URL and two fixed flags, this passes the minor version, the current
            // master id and whether UserCardManager treats that id as large; the master id is
            // looked up twice.
            BrowserUI.startActivity(
                context, url, false, true, VersionUtils.getVersionMinor(),
                MasterManager.getMasterId(), UserCardManager.isLargeId(MasterManager.getMasterId())
            )
            dismiss()
        }
    }

    companion object {

        @JvmStatic
        fun open(context: Context) {
            PraisePromptDialog(context).show()
        }
    }
}
