/*
 * Shows a dialog about gifts reserved for nobles, inflating its view binding at construction and
 * wiring it up at once. A non-zero prompt type replaces the prompt text with an alternate string.
 * Tapping close or outside dismisses the dialog, while the check button opens the noble page at
 * the root URL plus a fixed path and then dismisses. open() always uses prompt type 0.
 */
package gift

import android.content.Context
import android.view.LayoutInflater
import app.events2.ApiUrls
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.DialogNobleGiftPromptBinding
import common.widget.YWBaseDialog
import noble.NobleActivity

/**
 * 贵族专属礼物提示
 */
class NoblePromptDialog(context: Context, promptType: Int = 0) : YWBaseDialog(context, R.style.BaseDialogStyle) {

    /**
     * Declared before the init block because Kotlin runs property initializers and init blocks in
     * declaration order, so the binding must exist when setup runs.
     */
    private var binding = DialogNobleGiftPromptBinding.inflate(LayoutInflater.from(context))

    init {
        setup(promptType)
    }

    private fun setup(promptType: Int) {
        setContentView(binding.root)
        if (promptType != 0) {
            binding.tvPrompt.text =
                context.getString(R.string.vst_string_noble_tip_can_use)
        }
        setCanceledOnTouchOutside(true)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvCheckNobleLevel.setOnClickListener {
            NobleActivity.launch(
                context,
                ApiUrls.getRootUrl() + "/nobleService/ExclusiveNoble"
            )
            dismiss()
        }
    }

    companion object {

        @JvmStatic
        fun open(context: Context) {
            NoblePromptDialog(context).show()
        }
    }
}
