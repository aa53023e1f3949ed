package app.room.ui

import android.view.View
import app.chatroom.room.FlickerResManager
import app.context.AppContext
import chatroom.core.model.AllRoomMsg
import chatroom.core.model.AllRoomMsgFlickerConfig
import chatroom.universe.model.ChatRoomFlicker
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.pengpeng.R
import com.tencent.qgame.animplayer.util.ScaleType
import flicker.FlickerManager
import logger.AppLogger
import lordatro.VapAnimHelper

// 炫光查询完成后，准备资源并显示全服消息的主、副层动画
class FlickerQueryCallback(
    private val msg: AllRoomMsg,
    private val animView: AllRoomMsgAnimView
) : FlickerManager.FlickerCallback {

    override fun onFlicker(flicker: ChatRoomFlicker?) {
        AppLogger.log("flickerManager query completed${flicker?.toString() ?: "null"}")

        if (flicker != null) {
            // Level 0 uses mp4Filename and higher levels use mp4XFilename. The chosen name is
            // passed on as the timestamp key for the config and assist lookups.
            val mp4 = if (msg.level == 0) {
                flicker.mp4Filename
            } else {
                flicker.mp4XFilename
            }

            // The same mp4 value must reach ensureRes, getConfig and isAssistReady, or the config
            // and assist checks would look up a different resource.
            FlickerResManager.ensureRes(flicker.flickerId, mp4, msg.level) { ready ->
                applyFlickerConfig(flicker, msg, mp4, animView, ready)
            }
        } else {
            // With no flicker, clear the current message and move to the next one so the queue
            // does not stall.
            animView.setCurrentMsg(null)
            animView.callPlayNextAnim()
        }
    }

    private fun applyFlickerConfig(
        flicker: ChatRoomFlicker,
        msg: AllRoomMsg,
        timestamp: String,
        animView: AllRoomMsgAnimView,
        ready: Boolean
    ) {
        if (ready) {
            FlickerResManager.getConfig(
                flickerId = flicker.flickerId,
                level = msg.level,
                timestamp = timestamp
            ) { config ->
                loadFlickerConfig(animView, msg, flicker, timestamp, config)
            }
            return
        }
        // Resources not ready: skip this message the same way as when no flicker is found.
        animView.setCurrentMsg(null)
        animView.callPlayNextAnim()
    }

    private fun loadFlickerConfig(
        animView: AllRoomMsgAnimView,
        msg: AllRoomMsg,
        flicker: ChatRoomFlicker,
        timestamp: String,
        config: AllRoomMsgFlickerConfig?
    ) {
        // Defaults apply when config is null or holds an unknown value. "fit" maps to CENTER_CROP
        // and "fill" maps to FIT_XY.
        var mainType = ScaleType.CENTER_CROP
        var assistType = ScaleType.FIT_XY
        if (config != null) {
            when (config.main) {
                "fit" -> mainType = ScaleType.CENTER_CROP
                "fill" -> mainType = ScaleType.FIT_XY
            }
            when (config.assist) {
                "fit" -> assistType = ScaleType.CENTER_CROP
                "fill" -> assistType = ScaleType.FIT_XY
            }
        }

        // Views are touched only on the UI thread.
        Dispatcher.runOnUiThread {
            showFlickerView(animView, msg, flicker, timestamp, mainType, assistType)
        }
    }

    private fun showFlickerView(
        animView: AllRoomMsgAnimView,
        msg: AllRoomMsg,
        flicker: ChatRoomFlicker,
        timestamp: String,
        mainType: ScaleType,
        assistType: ScaleType
    ) {
        // A GONE container would hide both layers, so show it before building them.
        if (animView.animContainer?.visibility == View.GONE) {
            animView.animContainer?.visibility = View.VISIBLE
        }

        // 主层（底部）
        VapAnimHelper.buildVapParamsWithBottom(
            msg.userId, msg.userId,
            PrimaryVapListener(animView, flicker, msg, timestamp, mainType),
            AppContext.getString(R.string.vst_string_cosmic_blinking_opened_blinking)
        )


        // 副层（顶部），仅在副层资源就绪时设置
        if (FlickerResManager.isAssistReady(flicker.flickerId, msg.level, timestamp)) {
            // Without assist resources, only the main layer plays.
            VapAnimHelper.buildVapParamsWithTop(
                msg.userId, msg.userId,
                SecondaryVapListener(animView, flicker, msg, timestamp, assistType)
            )
        }
    }
}
