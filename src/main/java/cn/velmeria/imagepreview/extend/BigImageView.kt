/*
 * Adds showImage overloads that turn drawable resource ids and strings into Uris and pass them on
 * as a preview Uri, a main Uri and a flag. A resource id becomes an android.resource Uri built
 * from its package, type and entry names. A string is parsed as given, and a missing preview
 * becomes Uri.EMPTY.
 */
package cn.velmeria.imagepreview.extend

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.net.Uri

import androidx.annotation.DrawableRes

import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView

/**
 * [BigImageView] 扩展
 */
@SuppressLint("UseCompatLoadingForDrawables")
fun BigImageView.setFailureImage(@DrawableRes resId: Int) {
    // Loads the drawable from the view's context resources with the theme-less getDrawable, then
    // passes it to the Drawable-taking setFailureImage.
    setFailureImage(context.resources.getDrawable(resId))
}

fun BigImageView.showImage(
    @DrawableRes previewImageId: Int? = null,
    @DrawableRes mainImageId: Int,
    showOriginNow: Boolean = false
) {
    val previewImageUri = previewImageId?.let {
        val res = context.resources
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${res.getResourcePackageName(it)}/${res.getResourceTypeName(
            it
        )}/${res.getResourceEntryName(it)}")
    }
    val mainImageUri = mainImageId.let {
        val res = context.resources
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${res.getResourcePackageName(it)}/${res.getResourceTypeName(
            it
        )}/${res.getResourceEntryName(it)}")
    }
    // Without a preview id, the call passes Uri.EMPTY instead of null.
    showImage(previewImageUri ?: Uri.EMPTY, mainImageUri, showOriginNow)
}

fun BigImageView.showImage(
    @DrawableRes previewImageId: Int? = null,
    main: String,
    showOriginNow: Boolean = false
) {
    val previewImageUri = previewImageId?.let {
        val res = context.resources
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${res.getResourcePackageName(it)}/${res.getResourceTypeName(
            it
        )}/${res.getResourceEntryName(it)}")
    }
    // The string is not checked, because Uri.parse accepts any text.
    val mainImageUri = Uri.parse(main)
    showImage(previewImageUri ?: Uri.EMPTY, mainImageUri, showOriginNow)
}

fun BigImageView.showImage(
    previewImageUri: Uri? = Uri.EMPTY,
    main: Uri,
    showOriginNow: Boolean = false
) {
    // A null preview is mapped to Uri.EMPTY, the same value as the default.
    showImage(previewImageUri ?: Uri.EMPTY, main, showOriginNow)
}

fun BigImageView.showImage(
    thumbnail: String,
    main: String,
    showOriginNow: Boolean = false
) {
    // The thumbnail is required here, so this overload has no Uri.EMPTY fallback.
    val previewImageUri = Uri.parse(thumbnail)
    val mainImageUri = Uri.parse(main)
    showImage(previewImageUri, mainImageUri, showOriginNow)
}
