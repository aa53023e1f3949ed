/*
 * Wraps the parcelable list of preview images and gathers every remote Uri across them, in list
 * order, with origin before thumbnail for each image.
 */
package cn.velmeria.imagepreview.model

import android.net.Uri
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 图片展示列表
 */
@Parcelize
data class PreviewList(
    val images: List<PreviewData>
) : Parcelable {

    /**
     * 获取需要远程加载的Uri
     */
    fun getRemoteUris(): List<Uri> = mutableListOf<Uri>().apply {
        images.forEach { addAll(it.getRemoteUri()) }
    }

    fun getSize() = images.size

    fun isNotEmpty() = !images.isNullOrEmpty()

}
