/*
 * A frame layout that shows a dynamic message's content as plain text through an inflated default
 * binding. Both constructors attach the binding root, and setMessage fills the text.
 */
package chatroom.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import chatroom.core.model.DynamicMessageInfo
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.pengpeng.databinding.ViewDynamicMessageDefaultBinding

/**
 * DynamicMessageDefView
 * 动态消息默认视图
 */
class DynamicMessageDefView : FrameLayout {

    private val binding = ViewDynamicMessageDefaultBinding.inflate(context.layoutInflater)

    constructor(context: Context) : super(context) {
        addView(binding.root)
    }

    constructor(context: Context, set: AttributeSet?): super(context, set) {
        addView(binding.root)
    }

    fun setMessage(data: DynamicMessageInfo) {
        // Null content is shown as an empty string.
        binding.msgContent.text = data.getMessageContent() ?: ""

    }

}
