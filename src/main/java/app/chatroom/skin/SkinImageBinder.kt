package app.chatroom.skin

import app.context.AppContext
import app.gift.WebImageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import image.view.WebImageProxyView
import java.io.File
import java.io.FileInputStream

/**
 * 皮肤图片绑定工具
 *
 * - [applyImageFromFile]：单图片设置（本地文件）
 * - [applyStateImages]：StateListDrawable 按钮状态（本地文件）
 */
object SkinImageBinder {

    /**
     * 单图片绑定：从本地文件路径配置映射中取出指定 key 的本地文件路径，设置到目标 View 上
     *
     * @param view 目标 View
     * @param fileConfigs key → 本地文件路径 的映射
     * @param defaultResId 解析失败时的 fallback 资源 ID
     * @param key fileConfigs 中的 key
     * @param autoMirrored 是否启用 auto-mirrored（RTL 镜像）
     */
    @JvmStatic
    @JvmOverloads
    fun applyImageFromFile(
        view: View?,
        fileConfigs: Map<String, String>,
        defaultResId: Int,
        key: String,
        autoMirrored: Boolean = false,
    ) {
        val v = view ?: return
        val filePath = fileConfigs[key]
        // An absent or empty path goes straight to the fallback.
        val drawable = if (!filePath.isNullOrEmpty()) loadDrawable(filePath) else null
        drawable?.isAutoMirrored = autoMirrored

        // 文件加载失败时 fallback 到资源 ID
        if (v is WebImageProxyView) {
            // The presenter loads from the URI. The decoded drawable only confirms the file is
            // readable, so autoMirrored does not reach this view.
            val displayUri = if (drawable != null) "file://$filePath" else "res:///${defaultResId}"
            WebImageManager.getPresenter().display(
                Uri.parse(displayUri),
                v,
                DisplayOptions(
                    scaleType = DisplayScaleType.CENTER_CROP,
                    placeholderImageResID = defaultResId,
                ),
            )
            return
        }

        // 普通 ImageView / 背景，加载失败时用本地资源 ID
        if (v is ImageView) {
            setImageViewDrawable(v, drawable, defaultResId)
        } else {
            setViewBackground(v, drawable, defaultResId)
        }
    }

    /**
     * 一次性设置按钮多个 StateListDrawable 状态（从本地文件路径创建）
     *
     * @param view 目标 View
     * @param fileConfigs key → 本地文件路径 的映射
     * @param defaultResId 解析失败时的 fallback 资源 ID
     * @param stateKeys StateSet(IntArray) → fileConfigs 中的 key 的映射
     * @param autoMirrored 是否启用 auto-mirrored（RTL 镜像）
     */
    @JvmStatic
    @JvmOverloads
    fun applyStateImages(
        view: View?,
        fileConfigs: Map<String, String>,
        defaultResId: Int,
        stateKeys: Map<IntArray, String>,
        autoMirrored: Boolean = false,
    ) {
        val v = view ?: return
        // A single missing key drops every state and falls back to defaultResId.
        val stateList = if (stateKeys.values.all { fileConfigs.containsKey(it) }) {
            // 所有 key 都存在时才加载各状态图片
            val mergedList = stateKeys.mapValues { (_, configKey) ->
                loadDrawable(fileConfigs[configKey])?.apply { isAutoMirrored = autoMirrored }
            }.toMap()
            // 至少有一张图片加载成功才创建 StateListDrawable
            if (mergedList.values.any { it != null }) {
                // States are added in the map's order and the first matching one wins, so callers
                // put specific state sets before an empty one. Images that failed to load are
                // replaced by the defaultResId image.
                StateListDrawable().apply {
                    mergedList.forEach { (state, drawable) ->
                        addState(
                            state,
                            drawable ?: defaultResId.takeIf { it != 0 }?.let { v.context.getDrawable(it) }
                                ?.apply { isAutoMirrored = autoMirrored },
                        )
                    }
                }
            } else null
        } else null

        if (v is ImageView) {
            setImageViewDrawable(v, stateList, defaultResId)
        } else {
            setViewBackground(v, stateList, defaultResId)
        }
    }

    /**
     * 从文件路径加载 Drawable
     */
    @JvmStatic
    fun loadDrawable(filePath: String?): Drawable? {
        if (filePath.isNullOrBlank()) return null
        val resources = AppContext.getContext().resources
        val densityDpi = resources.displayMetrics.densityDpi
        // Marking the stream with the screen density stops createFromResourceStream from
        // rescaling. A 90 px image on a 480 dpi screen stays 90 px, instead of being enlarged to
        // 270 px as a 160 dpi resource would be.
        val value = TypedValue().apply { density = densityDpi }
        val file = File(filePath)
        if (!file.exists()) return null
        return FileInputStream(file).use { fileInput ->
            val pathTemp = filePath.substring(filePath.lastIndexOf('/') + 1)
            // 去掉扩展名的文件名
            val srcName = pathTemp.dropLastWhile { it != '.' }.dropLast(1)
            Drawable.createFromResourceStream(
                resources, value, fileInput, srcName,
            )
        }
    }

    // ── 内部工具方法（private，不暴露给调用方）────────────

    /** 设置 View 背景 Drawable */
    private fun setViewBackground(view: View, drawable: Drawable?, defaultResId: Int) {
        if (drawable == null) {
            view.setBackgroundResource(defaultResId)
        } else {
            view.background = drawable
        }
    }

    /** 设置 ImageView 前景 Drawable */
    private fun setImageViewDrawable(imageView: ImageView, drawable: Drawable?, defaultResId: Int) {
        if (drawable == null) {
            imageView.setImageResource(defaultResId)
        } else {
            imageView.setImageDrawable(drawable)
        }
    }
}
