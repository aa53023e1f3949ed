/*
 * Shows pet images and plain web images through WebImageManager.presenter, using avatar options
 * with a default-avatar placeholder and center crop. For a pet id, it looks up PetInfo in
 * PetInfoCache, builds the image URL from the pet's type and grade level, and displays it only if
 * the view is still assigned to that pet.
 */
package app.image.display

import android.net.Uri
import android.text.TextUtils
import api.web.PetApi
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import pet.model.PetInfo
import app.pet.PetInfoCache
import app.gift.WebImageManager

class PetImageHelper {
    private val avatarOptions = DisplayOptions()

    init {
        avatarOptions.placeholderImageResID = R.drawable.default_avatar_failed
        avatarOptions.failureImageResID = R.drawable.default_avatar_failed
        avatarOptions.scaleType = DisplayScaleType.CENTER_CROP
        avatarOptions.fadeDuration = 100
    }

    fun loadPetAvatar(petId: Int, view: WebImageProxyView) {
        loadPetWithOptions(petId, view, avatarOptions)
    }

    /**
     * 使用指定配置显示宠物图片，需在UI线程调用
     */
    fun loadPetWithOptions(
        petId: Int,
        view: WebImageProxyView,
        options: DisplayOptions) {
        // Off the UI thread this throws UnsupportedOperationException before anything else runs. A
        // non-positive id then returns without touching the view.
        if (!Dispatcher.isOnUiThread()) {
            throw UnsupportedOperationException("请在UI线程调用该方法")
        }
        if (petId <= 0) {
            return
        }
        // Stamping the view with the pet id lets the cache callback, which may arrive later,
        // display only if the view still belongs to this pet. A null PetInfo displays nothing.
        view.identifier = petId
        PetInfoCache.getPetInfo(petId) { petInfo: PetInfo? ->
            if (view.identifier == petId) {
                displayPetLater(view, options, petInfo)
            }
        }
    }

    private fun buildPetUri(petInfo: PetInfo): Uri {
        val url = PetApi.getPetImageUrl(petInfo.type, petInfo.gradeLevel)
        return Uri.parse(url)
    }

    private fun displayPetLater(
        view: WebImageProxyView,
        options: DisplayOptions,
        petInfo: PetInfo?) {
        displayPetInfo(petInfo, view, options)
    }

    private fun displayPetInfo(
        petInfo: PetInfo?,
        view: WebImageProxyView,
        options: DisplayOptions) {
        if (petInfo != null) {
            val uri = buildPetUri(petInfo)
            WebImageManager.presenter.display(uri, view, options)
        }
    }

    /**
     * 展示网络图片
     */
    fun displayUrlImage(imageView: WebImageProxyView, url: String) {
        // An empty url leaves the view as it is.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val uri = Uri.parse(url)
        WebImageManager.presenter.display(uri, imageView, avatarOptions)
    }

    /**
     * 展示网络图片，自动播放动画
     */
    fun displayUrlAnimated(url: String, imageView: WebImageProxyView) {
        val uri = Uri.parse(url)
        // autoPlayAnimation is set on the result of copy() rather than on avatarOptions, which the
        // other methods keep using.
        val options = avatarOptions.copy()
        options.autoPlayAnimation = true
        WebImageManager.presenter.display(uri, imageView, options)
    }
}
