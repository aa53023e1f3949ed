/*
 * Shows one all-room gift barrage line. Both constructors inflate the same binding and add it at
 * wrap-content size. `showGiftMessage` copies the model's content into the barrage text view.
 */
package message.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import chatroom.core.model.AllRoomReceiveGiftModel
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.pengpeng.databinding.ChatRoomDanmakuObvaNorAllRoomBinding

class MessageObvaNorDanmakuLayout : FrameLayout {
    constructor(context: Context) : super(context) {
        binding = ChatRoomDanmakuObvaNorAllRoomBinding.inflate(context.layoutInflater)
        addView(binding.root, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ChatRoomDanmakuObvaNorAllRoomBinding.inflate(context.layoutInflater)
        addView(binding.root, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Declared after the constructors, but as a `val` with no initializer it must be assigned in
     * each of them.
     */
    private val binding:ChatRoomDanmakuObvaNorAllRoomBinding

    /**
     * 展示弹幕内容
     * */
    fun showGiftMessage(message: AllRoomReceiveGiftModel){
        binding.tvBarrageContent.text = message.content
    }
}
