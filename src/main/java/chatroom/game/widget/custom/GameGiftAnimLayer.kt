package chatroom.game.widget.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.chatroom.room.GiftBulletinManager
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.pengpeng.databinding.UiRoomGameGiftAnimLayerBinding

/**
 * The layer over a room's game that shows the gift bulletins (the public ones and the user's own)
 * while it is on screen: its two bulletin groups are handed to GiftBulletinManager when it is
 * attached and taken back when it is detached.
 */
class GameGiftAnimLayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = UiRoomGameGiftAnimLayerBinding.inflate(context.layoutInflater, this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        GiftBulletinManager.getInstance().registerGroups(binding.publicBulletin2, binding.myBulletin2)
    }

    override fun onDetachedFromWindow() {
        GiftBulletinManager.getInstance().unregisterGroups(binding.publicBulletin2, binding.myBulletin2)
        super.onDetachedFromWindow()
    }
}
