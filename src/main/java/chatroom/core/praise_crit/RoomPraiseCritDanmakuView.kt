/*
 * Shows one praise streak entry in the chat room danmaku: it loads the sender's avatar and picks
 * the bubble drawable that matches the streak count. bind reads PraiseCritData from a message and
 * does nothing if the message carries none.
 */
package chatroom.core.praise_crit

import android.view.ViewGroup
import android.content.Context
import android.widget.FrameLayout
import api.web.AvatarApi
import chatroom.core.adapter.ImageViewCallback
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import cn.velmeria.pengpeng.databinding.ItemChatRoomDanmakuPraiseCritBinding
import common.ui.UserDisplayUtils
import message.model.Message
import message.model.PraiseCritData

class RoomPraiseCritDanmakuView(context: Context) : FrameLayout(context) {
    /**
     * The layout is inflated without a parent and then added to this frame at wrap-content size.
     */
    private val binding = ItemChatRoomDanmakuPraiseCritBinding.inflate(context.layoutInflater)

    init {
        addView(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {

        private fun bindAvatar(
            data: PraiseCritData,
            view: RoomPraiseCritDanmakuView,
            userCard: UserCard?,
            userHonor: UserHonor?
        ) {

            // 加载头像图片
            val url = AvatarApi.getUserAvatarUrlByCard(data.userID, userCard, "xxs")
            // The URL is stored as the avatar view's tag before the prefetch starts, so the view
            // records which image it was last asked to show.
            view.binding.avatarIv.tag = url
            FrescoHelper.prefetchImageToDisk(
                url,
                null,
                ImageViewCallback(view.binding.avatarIv)
            )
        }
    }


    fun bind(message: Message) {
        val data = message.getData(PraiseCritData::class.java) ?: return
        // The avatar is loaded inside the lookup's callback, using the card and honor that the
        // callback passes.
        UserDisplayUtils.queryUserCardByType(data.userID, { userCard, userHonor ->
            bindAvatar(data, this, userCard, userHonor)
        }, 2)

        // Counts outside 2 to 5 fall back to X2Type; for example, praiseCnt 7 shows the x2 bubble.
        val critType = CritType.fromPraiseCount(data.praiseCnt) ?: CritType.X2Type
        binding.bubbleIv.setImageResource(critType.bubbleRes)

    }
}
