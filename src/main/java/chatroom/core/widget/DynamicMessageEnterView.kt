/*
 * Shows a dynamic message's text with a VIP tag beside it. The binding is inflated once and
 * attached by whichever constructor runs. bindData fills both parts, and clearContent empties the
 * text and drops its background so the view can be reused.
 */
package chatroom.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import chatroom.core.model.DynamicMessageInfo
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.pengpeng.databinding.ViewDynamicMessageEnterBinding

class DynamicMessageEnterView : FrameLayout {

    /**
     * Inflated without a parent, so nothing is attached until a constructor body calls addView.
     */
    private val binding = ViewDynamicMessageEnterBinding.inflate(context.layoutInflater)

    constructor(context: Context) : super(context) {
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
    }

    fun bindData(data: DynamicMessageInfo) {
        binding.msgContent.text = data.messageContent ?: ""

        // The tag is hidden when memberMsgInfo is null or isVip is false or null.
        binding.vipTag.isVisible = data.memberMsgInfo?.isVip == true
    }

    fun clearContent() {
        binding.msgContent.text = ""
        binding.msgContent.background = null
    }

    companion object
}
