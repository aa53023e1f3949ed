/*
 * Shows a user's enter-room message, styled with the background of the entry effect that goes with
 * the message. bindData remembers the message, asks EnterRoomEffectManager for the effect bean and
 * moves its result onto the UI thread. loadBackground then loads the effect's small drawable and
 * either applies it with the VIP tag or falls back to the default style, and sets the name text
 * either way. Both async results are checked against messageInfo, so a result that arrives after
 * the view has been rebound is dropped.
 */
package chatroom.core.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible
import api.web.RoomEffectWebApi
import app.context.AppContext
import logging.Logger2
import chatroom.core.model.DynamicMessageInfo
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.extend.layoutInflater
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.ViewDynamicMessageSeBinding
import app.gift.ImageLoader2
import app.image.display.OrnamentImageLoader
import ornament.cache.EnterRoomEffectManager
import ornament.model.EnterRoomSEBean

class DynamicMessageSEView : FrameLayout {

    /**
     * The most recently bound message. Both callbacks read it to find out whether their result is
     * stale.
     */
    private var messageInfo: DynamicMessageInfo? = null

    private val binding = ViewDynamicMessageSeBinding.inflate(context.layoutInflater)

    constructor(context: Context) : super(context) {
        addView(binding.root)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding.root)
    }

    fun bindData(data: DynamicMessageInfo) {
        messageInfo = data
        EnterRoomEffectManager.load(data.specialEffectID, false, object : EnterRoomEffectManager.EnterRoomCallback {
            override fun onResult(bean: EnterRoomSEBean?) {
                Dispatcher.runOnUiThread {
                    // A failed query only logs, so whatever the view showed before stays on
                    // screen.
                    if (bean == null) {
                        Logger2.log("DynamicMessageSEView", "bindData#query fail")
                        return@runOnUiThread
                    }

                    // The view may have been rebound to another message while the query was running
                    val info = messageInfo
                    // This compares effect IDs, not message objects. A rebind to another message
                    // with the same effect ID still passes, and the newer message's info is used
                    // from then on.
                    if (info == null || bean.ornamentID != info.specialEffectID) {
                        Logger2.log("DynamicMessageSEView", "bindData#query success, but have new se")
                        return@runOnUiThread
                    }

                    Logger2.log("DynamicMessageSEView", "bindData#query success")

                    // 使用装扮的动态消息背景
                    loadBackground(info, bean)
                }
            }
        })
    }

    /**
     * Fallback when no drawable loads: white text reading "<userName>" plus the enter-room string,
     * the built-in background, and no VIP tag.
     */
    private fun setDefaultStyle(info: DynamicMessageInfo) {
        setVipTag(false)

        binding.content.setTextColor(Color.WHITE)
        binding.content.text = "${info.userName}${AppContext.getApplication().getString(R.string.broadcast_enter_room)}"
        binding.content.setBackgroundResource(R.drawable.room_dynamic_message_enter)
    }

    private fun loadBackground(info: DynamicMessageInfo, bean: EnterRoomSEBean) {
        ImageLoader2.getOrnamentImageLoader().apply {
            // The small (nine-patch) picture of the ornament, held strongly until it loads.
            loadDrawable(bean, RoomEffectWebApi.LoadType.ImageSmall, false, object : OrnamentImageLoader.DrawableCallback {
                override fun onDrawableLoaded(drawable: Drawable?) {
                    // The view may have been rebound to another message while the picture was loading
                    if (messageInfo !== info) {
                        Logger2.log("DynamicMessageSEView", "bindData#load9PatchDrawable, but have new se")
                        return
                    }

                    if (drawable != null) {
                        Logger2.log("DynamicMessageSEView", "bindData#load9PatchDrawable(not null)")

                        // The VIP tag is only shown together with the effect's own background. The
                        // default style always hides it.
                        setVipTag(info.memberMsgInfo?.isVip == true)
                        binding.content.background = drawable
                    } else {
                        Logger2.log("DynamicMessageSEView", "bindData#load9PatchDrawable(null)")

                        setDefaultStyle(info)
                    }

                    // Runs after either branch, so the text written by setDefaultStyle is also
                    // handed on here. A missing wealth is passed as 0.
                    RoomEffectWebApi.setEnterRoomNameText(binding.content, info.memberMsgInfo?.wealth?.toInt() ?: 0, bean, info.userName)
                }
            })
        }
    }

    private fun setVipTag(isShow: Boolean) {
        binding.vipTag.isVisible = isShow
    }

    /**
     * messageInfo is left as it is, so a callback still pending for the current message can
     * repaint the view after it has been cleared.
     */
    fun clearContent() {
        binding.content.text = ""
        binding.content.background = null
    }

    companion object
}
