/*
 * Sets the header's close, minimize and invite icons from the skin's file configs, with each icon
 * using a bundled drawable when the skin has none for it. In a scene room the configs are replaced
 * by an empty map, so only the bundled drawables are used.
 */
package room.header

import app.chatroom.room.ChatRoomManager
import app.chatroom.skin.SkinImageBinder
import app.skin.Skinnable
import chatroom.skin.model.SkinConfig
import cn.velmeria.pengpeng.R
import cn.velmeria.pengpeng.databinding.LayoutRoomHeaderBinding

/**
 * 房间顶栏皮肤应用器
 */
class RoomHeaderSkinApplier(private val binding: LayoutRoomHeaderBinding) : Skinnable {

    /**
     * The keys are crossed with the views: ivClose uses CANCEL_ROOM_KEY with the exit drawable,
     * and ivZoomOut uses CLOSE_ROOM_KEY with the minimize drawable.
     */
    private val CLOSE_ROOM_KEY = "room_skin_icon_minimize_new"
    private val CANCEL_ROOM_KEY = "room_skin_icon_exit_new"

    override fun applySkin(skinConfig: SkinConfig) {
        var skinFileConfigs = skinConfig.fileConfigs
        if (ChatRoomManager.isSceneRoom()) {
            skinFileConfigs = emptyMap()
        }
        SkinImageBinder.applyImageFromFile(
            binding.ivClose,
            skinFileConfigs,
            R.drawable.room_skin_icon_exit_new,
            CANCEL_ROOM_KEY,
            true
        )
        SkinImageBinder.applyImageFromFile(
            binding.ivZoomOut,
            skinFileConfigs,
            R.drawable.room_skin_icon_minimize_new,
            CLOSE_ROOM_KEY
        )
        SkinImageBinder.applyImageFromFile(
            binding.ivInvite,
            skinFileConfigs,
            R.drawable.chat_room_invite_icon,
            "vst_img_room_skin_icon_nav_share"
        )
    }
}
