/*
 * Describes one preview image: the origin and optional thumbnail sources, the failure drawable and
 * the scale types go into the Parcel, while the transition view and corner radius live only in
 * memory and are lost after parceling.
 */
package cn.velmeria.imagepreview.model

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange

import cn.velmeria.common.toDrawable

import java.lang.ref.WeakReference

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 图片数据实体类
 */
@Parcelize
data class PreviewData(
    val origin: ImageUri,
    val thumbnail: ImageUri? = null,
    @DrawableRes val failure: Int? = null,
    val thumbnailScaleType: ImageView.ScaleType? = null,
    val failureScaleType: ImageView.ScaleType? = null
) : Parcelable {

    /**
     * 过渡动效依附的View
     */
    @IgnoredOnParcel
    private var transitionsViewWeakReference: WeakReference<View?>? = null

    /**
     * 开始/结束过渡动效时应用的圆角弧度
     */
    @FloatRange(from = 0.0)
    @IgnoredOnParcel
    var transitionsViewRadius: Float? = null

    /**
     * 获取加载失败展示的图片
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun getFailureDrawable(ctx: Context): Drawable? = failure?.let { toDrawable(it, ctx) }

    /**
     * 获取远程Url
     */
    fun getRemoteUri() = mutableListOf<Uri>().apply {
        // Origin comes first, then thumbnail; null or empty Uris are skipped, so the list holds
        // zero to two entries.
        addRemoteUri(origin.getRemoteUri())
        addRemoteUri(thumbnail?.getRemoteUri())
    }

    /**
     * 添加有效的Uri
     */
    private fun MutableList<Uri>.addRemoteUri(uri: Uri?) {
        if (uri != null && uri != Uri.EMPTY) {
            add(uri)
        }
    }

    /**
     * 获取过渡动效依附的View
     */
    fun getTransitionsView(): View? = transitionsViewWeakReference?.get()

    /**
     * 设置过渡动效依附的View
     */
    fun setTransitionsView(view: View?) {
        // The view is held weakly, so it can still be garbage collected, and getTransitionsView
        // then returns null; passing null stores a reference that also yields null.
        transitionsViewWeakReference = WeakReference(view)
    }

}
