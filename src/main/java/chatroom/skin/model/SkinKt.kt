/*
 * Skin extensions for rank type, lock state, local download check and conversion to SkinBean.
 */
@file:JvmName("SkinKt")

package chatroom.skin.model

import android.text.TextUtils

import chatroom.core.adapter.RoomChangeSkinAdapter

import app.analytics.CachePaths

import java.io.File

/**
 * Only getType 1 maps to GLORY; 0 and every other value map to WEALTH.
 */
val Skin.currentType get() = when(getType) {
    0->RoomChangeSkinAdapter.RankType.WEALTH
    1->RoomChangeSkinAdapter.RankType.GLORY
    else->RoomChangeSkinAdapter.RankType.WEALTH
}

// Skins of get type 1 are unlocked only by flag; others become unlockable once level reaches getValue.
fun Skin.getLockState(level: Long) = if(getType == 1) {
    // An empty name with configId 0 counts as unlocked in both branches.
    if (TextUtils.isEmpty(skinName) && configId == 0)
        RoomChangeSkinAdapter.LockState.UNLOCKED
    else if (isUnlocked)
        RoomChangeSkinAdapter.LockState.UNLOCKED
     else {RoomChangeSkinAdapter.LockState.LOCKED}
}else {
    when {
        TextUtils.isEmpty(skinName) && configId == 0 -> RoomChangeSkinAdapter.LockState.UNLOCKED

        // Checked before isUnlocked, so level 5 with getValue 10 gives LOCKED even when the skin
        // is flagged unlocked.
        level < getValue -> RoomChangeSkinAdapter.LockState.LOCKED
        isUnlocked -> RoomChangeSkinAdapter.LockState.UNLOCKED
        else -> RoomChangeSkinAdapter.LockState.UNLOCK_ABLE
    }
}

fun Skin.isDownloaded(): Boolean {
    val file = File(CachePaths.chatroomSkinDir(resMd5))
    // Downloaded means the resMd5 cache directory exists and holds at least one entry; a null
    // listing counts as not downloaded.
    return (file.exists() && file.isDirectory) && file.listFiles()?.isNotEmpty()?:false
}

fun Skin.toSkinBean():SkinBean {
    return SkinBean(resFilename,resMd5,skinId,roomType)
}
