/*
 * Holds one image source as a URL string, a Uri or a drawable id, and resolves it to a Uri.
 */
package cn.velmeria.imagepreview.model

import android.content.Context
import android.net.Uri
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.core.net.toUri

import kotlinx.parcelize.Parcelize

/**
 * 图片资源
 */
@Parcelize
data class ImageUri(
    val url: String? = null,
    val uri: Uri? = null,
    @DrawableRes val drawableRes: Int? = null
) : Parcelable {

    /**
     * 获取有效的Uri
     *
     * Uri --> URL --> Drawable
     */
    fun getLoadUri(ctx: Context): Uri = uri ?: url?.toUri() ?: drawableRes?.let {
        // A drawable id becomes an android.resource Uri built from its package, type and entry
        // names; with no source at all, the result is Uri.EMPTY.
        ctx.resources.run {
            Uri.parse(
                "android.resource://${getResourcePackageName(it)}/${getResourceTypeName(it)}/${getResourceEntryName(it)}"
            )
        }
    } ?: Uri.EMPTY

    /**
     * 远程Uri
     *
     * Uri --> URL
     */
    fun getRemoteUri(): Uri? = uri ?: url?.toUri()

}
