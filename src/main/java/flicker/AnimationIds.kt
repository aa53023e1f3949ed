package flicker

import api.web.chatroom.ChatRoomWebApi
import app.analytics.CachePaths
import app.context.FileUtils
import chatroom.core.model.TransferAnimationConfig
import chatroom.core.model.TransferAnimationResult
import java.util.concurrent.ConcurrentHashMap

/**
 * The delivery (hand-holding) animations a room offers, by DeliveryUserModel.animationID.
 * The server lists them per room (/config/room_transfer_animation_configs); their files are
 * downloaded into CachePaths.transferAnimationSvgaPath. An id that is not listed plays the
 * delivery animation the app ships (assets/svga/chat_room_delivery_anim.svga).
 */
object AnimationIds {

    /** Played through the SVGA view. */
    const val KIND_SVGA = 0

    /** An .mp4 played through the VAP view. */
    const val KIND_VAP = 1

    /** The file is on the device. */
    const val VARIANT_FILE = 1

    /** The file is not downloaded yet: played from its URL. */
    const val VARIANT_URL = 2

    private const val DEFAULT_ANIMATION = "chat_room_delivery_anim.svga"

    private val configs = ConcurrentHashMap<Int, TransferAnimationConfig>()

    /**
     * Fetches the room's animation list and downloads the files not yet on the device.
     */
    @JvmStatic
    fun load(roomId: Int) {
        ChatRoomWebApi.getTransferAnimationConfig(roomId) { result ->
            val data = result.data as? TransferAnimationResult
            if (result.isSuccess && data != null) {
                configs.clear()
                data.list.orEmpty().forEach { config ->
                    configs[config.animationId] = config
                    if (config.filename.isNotEmpty() && !FileUtils.exists(localPath(config))) {
                        ChatRoomWebApi.downloadSvga(config.filename, null)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun kind(id: Int): Int {
        val config = configs[id] ?: return KIND_SVGA
        return if (config.filename.endsWith(".mp4", true)) KIND_VAP else KIND_SVGA
    }

    @JvmStatic
    fun variant(id: Int): Int {
        val config = configs[id] ?: return VARIANT_FILE
        // A VAP video is only played from a file.
        return if (kind(id) == KIND_VAP || FileUtils.exists(localPath(config))) VARIANT_FILE else VARIANT_URL
    }

    @JvmStatic
    fun path(id: Int, variant: Int): String {
        val config = configs[id] ?: return CachePaths.elbeLiaSvgaPath(DEFAULT_ANIMATION)
        return if (variant == VARIANT_FILE) {
            localPath(config)
        } else {
            ChatRoomWebApi.buildTransferAnimationUrl(config.filename)
        }
    }

    private fun localPath(config: TransferAnimationConfig): String =
        CachePaths.transferAnimationSvgaPath(config.filename)
}
