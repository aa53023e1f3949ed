/*
 * Loads room covers, backgrounds and SVGA backgrounds into views, choosing between a custom
 * background URL, an official background id and an avatar from the Room fields. Cover and
 * background follow the same order (custom URL, then background id, then avatar), but covers use
 * the "xs" avatar size, check for local files and depend on the grid-list setting, while
 * backgrounds use size "l". Default options are centre crop with no placeholder, or a lazily built
 * set with the grid placeholder for room covers. The last two methods resolve a room's small
 * avatar as a bitmap or as a file path, each with an app-resource fallback.
 */
package app.image.display

import android.graphics.Bitmap
import android.net.Uri
import api.web.ProfileBackgroundApi
import api.web.chatroom.RoomBgApi
import app.context.AppContext
import app.context.FileUtils
import chatroom.core.model.Room
import app.chatroom.room.ChatRoomManager
import app.chatroom.room.FunRoomManager
import app.chatroom.room.RoomUIManager
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.lmkit.graphics.BitmapGenerator
import cn.velmeria.pengpeng.R
import common.svga.SvgaManager
import image.view.WebImageProxyView
import app.prefs.UserSettings
import share.ShareHelper
import share.ShareImageHelper
import app.analytics.CachePaths
import app.gift.ImageLoader2
import app.gift.WebImageManager

/**
 * 房间背景图片加载管理器
 */
class RoomBackgroundManager {
    private val centerCropOptions: DisplayOptions = DisplayOptions().apply {
        scaleType = DisplayScaleType.CENTER_CROP
    }

    private val fitXyOptions: DisplayOptions = DisplayOptions().apply {
        scaleType = DisplayScaleType.FIT_XY
        placeholderImageResID = R.drawable.bg_room_temp_switch
        failureImageResID = R.drawable.bg_room_temp_switch
    }

    private val aspectRatio = 0.4452871072589382

    /**
     * Built on first access and then reused by every cover and background call that does not pass
     * its own options.
     */
    private val backgroundOptionsLazy: Lazy<DisplayOptions> = lazy { createDefaultOptions() }

    /**
     * Returns a new instance on each call; only the lazy field keeps one shared copy.
     */
    fun createDefaultOptions(): DisplayOptions {
        val options = DisplayOptions()
        options.placeholderImageResID = R.drawable.bg_chat_room_grid_list_room_default
        options.failureImageResID = R.drawable.bg_chat_room_grid_list_room_default
        options.scaleType = DisplayScaleType.CENTER_CROP
        options.fadeDuration = 100
        return options
    }

    fun displayRoomBackgroundDefault(roomId: Int, isLarge: Boolean, imageView: WebImageProxyView) {
        displayRoomBackgroundById(roomId, isLarge, imageView)
    }

    fun displayRoomBackgroundById(roomId: Int, isLarge: Boolean, imageView: WebImageProxyView,
                                  displayOptions: DisplayOptions = centerCropOptions) {
        // isLarge picks the LARGE image type, otherwise THUMBNAIL, for the official background URL
        // of this id.
        val watermarkType = if (isLarge) RoomBgApi.RoomBgImageType.LARGE else RoomBgApi.RoomBgImageType.THUMBNAIL
        val bgUrl = RoomBgApi.buildOfficialBgUrl(roomId, watermarkType)
        val uri = Uri.parse(bgUrl)
        WebImageManager.presenter.display(uri, imageView, displayOptions)
    }

    fun displayBackgroundUrl(bgUrl: String, isLarge: Boolean, imageView: WebImageProxyView) {
        displayBackgroundUrlWithOptions(bgUrl, isLarge, imageView)
    }

    fun displayBackgroundUrlWithOptions(bgUrl: String, isLarge: Boolean,
                                        imageView: WebImageProxyView,
                                        displayOptions: DisplayOptions = centerCropOptions) {
        // Large requests use the "l" variant of the background URL, and all others use "m".
        val watermarkId = if (isLarge) "l" else "m"
        val imageUrl = ProfileBackgroundApi.getRoomBackgroundUrlByType(bgUrl, watermarkId)
        WebImageManager.presenter.display(Uri.parse(imageUrl), imageView, displayOptions)
    }

    fun displayRoomCover(room: Room, imageView: WebImageProxyView) {
        // Rooms with a positive scene id always show an avatar: the owner's, or the room id when
        // the owner id is 0 or negative. For example, owner 0 and room 12345 show avatar 12345.
        if (room.sceneId > 0) {
            var userId = room.ownerId
            if (userId <= 0) {
                userId = room.id.toInt()
            }
            ImageLoader2.getAvatarLoader().displayAvatar(userId, imageView, "xs", backgroundOptions)
            return
        }
        // In grid mode the cover comes from the room's own fields. The order is custom URL, then
        // background id, then avatar.
        if (UserSettings.isRoomListDisplayGrid()) {
            val customBgUrl = room.backGroundUrl
            if (customBgUrl == null || customBgUrl.isEmpty()) {
                if (room.backGroundId != 0) {
                    displayRoomBackgroundById(room.backGroundId, false, imageView, backgroundOptions)
                    return
                }
                var userId = room.ownerId
                if (userId <= 0) {
                    userId = room.id.toInt()
                }
                ImageLoader2.getAvatarLoader().displayAvatar(userId, imageView, "xs", backgroundOptions)
                return
            }
            // 自定义背景为本地文件时按文件地址显示
            if (FileUtils.exists(customBgUrl)) {
                val uri = Uri.parse("file://${customBgUrl}")
                WebImageManager.presenter.display(uri, imageView, backgroundOptions)
            } else {
                displayBackgroundUrlWithOptions(customBgUrl, false, imageView, backgroundOptions)
            }
        } else {
            // Outside grid mode, the room id is used as the avatar id with no owner check.
            ImageLoader2.getAvatarLoader().displayAvatar(room.id.toInt(), imageView, "xs", backgroundOptions)
        }
    }

    fun displayRoomBackground(room: Room, imageView: WebImageProxyView) {
        displayRoomBackgroundWithOptions(room, imageView, backgroundOptions)
    }

    /**
     * Unlike displayRoomCover, this ignores the grid setting, never checks for local files, and
     * uses the "l" avatar size. Custom URLs still get the "m" background variant because isLarge
     * is false.
     */
    fun displayRoomBackgroundWithOptions(room: Room, imageView: WebImageProxyView,
                                         displayOptions: DisplayOptions) {
        if (room.sceneId > 0) {
            var userId = room.ownerId
            if (userId <= 0) {
                userId = room.id.toInt()
            }
            ImageLoader2.getAvatarLoader().displayAvatar(userId, imageView, "l", displayOptions)
            return
        }
        if (room.backGroundUrl == null || room.backGroundUrl.isEmpty()) {
            if (room.backGroundId != 0) {
                displayRoomBackgroundById(room.backGroundId, false, imageView, displayOptions)
                return
            }
            var userId = room.ownerId
            if (userId <= 0) {
                userId = room.id.toInt()
            }
            ImageLoader2.getAvatarLoader().displayAvatar(userId, imageView, "l", displayOptions)
            return
        }
        displayBackgroundUrlWithOptions(room.backGroundUrl, false, imageView, displayOptions)
    }

    /**
     * Always requests the large SVGA type and the "l" cache path for the room, and leaves
     * download, caching and playback to SvgaManager.
     */
    fun loadRoomSvga(roomId: Int, listener: SvgaManager.LoadListener) {
        val svgaUrl = RoomBgApi.buildOfficialBgUrl(roomId, RoomBgApi.RoomBgImageType.SVGA_LARGE)
        val localPath = CachePaths.roomBgSvgaPath(roomId, "l")
        SvgaManager.getInstance().playAnimation(svgaUrl, localPath, listener)
    }

    fun loadSvgaFile(fileName: String, listener: SvgaManager.LoadListener) {
        // The remote URL comes from the theme file name, and the local cache path is derived from
        // the same name.
        val svgaUrl = FunRoomManager.getThemeResUrl(fileName)
        val localPath = CachePaths.roomBgThemeSvgaPath(fileName, "l")
        SvgaManager.getInstance().playAnimation(svgaUrl, localPath, listener)
    }

    fun displayUrlDefault(url: String, isLarge: Boolean, imageView: WebImageProxyView) {
        displayUrlWithOptions(url, isLarge, imageView)
    }

    fun displayUrlWithOptions(url: String, isLarge: Boolean, imageView: WebImageProxyView,
                              displayOptions: DisplayOptions = fitXyOptions) {
        WebImageManager.presenter.display(Uri.parse(url), imageView, displayOptions)
    }

    private val backgroundOptions: DisplayOptions
        get() = backgroundOptionsLazy.value

    /**
     * Uses the cached "xs" avatar bitmap for the room id when present, otherwise decodes the
     * default chat room notification icon.
     */
    fun getRoomBitmap(roomId: Int): Bitmap {
        val bitmap = ImageLoader2.getAvatarLoader().getCachedAvatarBitmap(roomId, "xs")
        return bitmap ?: BitmapGenerator.decodeResource(
            AppContext.getApplication().getResources(),
            R.drawable.icon_notification_chat_room_default)
    }

    fun getRoomBackgroundPath(roomId: Int): String {
        val uri = ImageLoader2.getAvatarLoader().getAvatarUri(roomId, "xs")
        // Looks up the disk-cache file behind the "xs" avatar URI. A null, empty or missing file
        // falls back to the path that ShareImageHelper returns for the cached app icon.
        val filePath = WebImageManager.cache.diskCache.getFilePath(uri)
        return if (filePath != null && !filePath.isEmpty() && FileUtils.exists(filePath)) {
            filePath
        } else {
            ShareImageHelper.cacheAppIcon(AppContext.getApplication(), ShareHelper.APP_ICON_RES, null)
        }
    }
}
