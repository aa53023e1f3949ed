/*
 * Holds the dialog's config and the user's choice as StateFlows exposed to the layout as LiveData.
 * The dialog sets the config, and the layout binds the title highlight and the two click
 * listeners. Each click publishes a Boolean result wrapped in OnceHolder for the dialog to read.
 */
package common.dialog

import android.app.Application
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import dialog.config.SimpleDialogConfig
import app.events2.OnceHolder
import kotlinx.coroutines.flow.MutableStateFlow

class SimpleDialogViewModel(private val app: Application) : AndroidViewModel(app) {
    // 弹窗配置
    private val configFlow = MutableStateFlow<SimpleDialogConfig?>(null)
    val configLiveData = configFlow.asLiveData()

    fun setConfig(config: SimpleDialogConfig) {
        configFlow.value = config
    }

    // 高亮标题
    fun getHighlightedTitle(): SpannableStringBuilder {
        val span = ForegroundColorSpan(Color.parseColor("#EBB600"))
        // asLiveData collects only while it is observed, so before the layout observes
        // configLiveData its value is null and an empty title is returned.
        val title = configLiveData.value?.titleCharSequence ?: return SpannableStringBuilder("")
        val lightTitle = configLiveData.value?.lightStr ?: return SpannableStringBuilder(title)
        // Only the first match is coloured: title "Delete file?" with lightStr "file" gives start
        // 7 and a span from 7 to 11.
        val start = title.indexOf(lightTitle)
        if (start < 0) return SpannableStringBuilder(title)
        val spanStr = SpannableStringBuilder(configLiveData.value?.titleCharSequence)
        spanStr.setSpan(span, start, start + lightTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanStr
    }

    // 结果
    private val resultFlow = MutableStateFlow<OnceHolder<Boolean>?>(null)
    val resultLiveData = resultFlow.asLiveData()

    /**
     * Listeners are built once, so the binding gets the same instance on each call.
     */
    private val cancelClickListener = View.OnClickListener {
        resultFlow.value = OnceHolder(false)
    }

    private val confirmClickListener = View.OnClickListener {
        resultFlow.value = OnceHolder(true)
    }

    fun onCancelClick() = cancelClickListener

    fun onConfirmClick() = confirmClickListener
}
