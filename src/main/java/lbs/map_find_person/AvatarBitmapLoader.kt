/*
 * Resolves a user's avatar bitmap through three tiers: memory cache, then disk cache, then the
 * activity's real-avatar fetch. Both caches are keyed by the card's avatar file name, or by the
 * user id when that name is blank or missing.
 */
package lbs.map_find_person

import android.graphics.Bitmap
import app.analytics.UserCardManager

internal class AvatarBitmapLoader(
    private val userId: String,
    private val activity: MapFindPersonActivity,
) {
    suspend fun load(): Bitmap? {
        val avatarFileName = UserCardManager.getCardBlocking(userId.toInt(), 0)?.avatarFileName
            ?.takeIf { it.isNotBlank() } //头像文件名为空的话就用uid作为了文件名
            ?: userId

        // 1. 内存缓存
        activity.fetchBitmapFromAvatarCache(avatarFileName, MapFindPersonActivity.CacheLocation.MEMORY)
            ?.let { return it }

        // 2. 磁盘缓存 → 回填内存
        val diskBitmap = activity.fetchBitmapFromAvatarCache(avatarFileName, MapFindPersonActivity.CacheLocation.DISK)
        // A disk hit is copied into memory, so the next load for this key stops at the first tier.
        if (diskBitmap != null) {
            activity.addBitmapToAvatarCache(avatarFileName, diskBitmap, MapFindPersonActivity.CacheLocation.MEMORY)
            return diskBitmap
        }

        // 3. 获取真实头像 → 全量缓存
        val netBitmap = activity.obtainRealAvatarBitmap(userId)
        if (netBitmap != null) {
            activity.addBitmapToAllAvatarCache(avatarFileName, netBitmap)
        }
        return netBitmap
    }
}
