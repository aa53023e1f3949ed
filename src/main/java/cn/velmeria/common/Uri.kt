package cn.velmeria.common

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

fun toUri(resId: Int, ctx: Context): Uri {
    val r = ctx.resources
    return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + r.getResourcePackageName(resId) + "/"
            + r.getResourceTypeName(resId) + "/" + r.getResourceEntryName(resId))
}
