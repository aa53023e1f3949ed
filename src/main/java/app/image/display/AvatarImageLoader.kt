/*
 * Displays user avatars in WebImageProxyView instances through WebImageManager.presenter, using
 * URLs built by AvatarApi from a UserCard. Every public display method funnels into
 * displayAvatarForUser or displayNamedAvatarForUser, which must run on the UI thread and stamp the
 * view's identifier with the user id before anything else. A card passed in by the caller wins
 * over UserCardManager's copy. For card type 2 the plain path shows a placeholder and may re-query
 * the card asynchronously, applying the result only if the view still carries the same identifier.
 * The class also builds option sets and reads avatar bitmaps straight from the image cache.
 */
package app.image.display

import android.graphics.Bitmap
import android.net.Uri
import api.web.AvatarApi
import app.analytics.UserCardManager
import app.gift.WebImageManager
import avatar.AvatarConformityCallback
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType
import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams
import cn.velmeria.lmkit.ui.ViewHelper
import cn.velmeria.pengpeng.R
import common.ui.UserDisplayUtils
import image.view.WebImageProxyView
import java.lang.ref.WeakReference

class AvatarImageLoader {

    /**
     * Blur radius 4 with no placeholder or failure image; displayBlurredAvatar applies it at size
     * "s".
     */
    private val blurOptions: DisplayOptions = DisplayOptions().apply {
        blurRadius = 4
        scaleType = DisplayScaleType.CENTER_CROP
    }

    /**
     * Reachable only through getBlurOptions; it pairs blur radius 6 with the default avatar
     * drawable as both placeholder and failure image.
     */
    private val defaultAvatarOptions: DisplayOptions = DisplayOptions().apply {
        blurRadius = 6
        scaleType = DisplayScaleType.CENTER_CROP
        placeholderImageResID = R.drawable.default_avatar_failed
        failureImageResID = R.drawable.default_avatar_failed
        fadeDuration = 100
    }

    /**
     * The 6dp radius is converted to pixels once, when the loader is constructed, and the same
     * instance is returned by getRoundParams.
     */
    private val roundParams: RoundParams = RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(6f))

    /**
     * Plain lexicographic String comparison, not numeric: "b2" vs "a9" gives true, but "10" vs "9"
     * gives false because '1' sorts before '9'.
     */
    private fun compareAtLeast(left: String, right: String): Boolean {
        return left.compareTo(right) >= 0
    }

    private fun displayAvatarUrl(card: UserCard, size: String, view: WebImageProxyView, options: DisplayOptions) {
        // The identifier is set before the request so asynchronous callbacks can check whether the
        // view still belongs to this user.
        view.identifier = card.userId
        val url = AvatarApi.getUserAvatarUrlByCard(card.userId, card, size)
        WebImageManager.presenter.display(Uri.parse(url), view, options)
    }

    private fun displayPlaceholder(view: WebImageProxyView, options: DisplayOptions) {
        WebImageManager.presenter.display(Uri.parse("res:///" + options.placeholderImageResID), view, options)
    }

    fun displayAvatarDefault(userId: Int, view: WebImageProxyView) {
        // Same as calling displayAvatarForUser with its defaults: size "xs", no card, display mode
        // 2 and fresh options.
        displayAvatarForUser(userId, view, "xs", null, 2, createAvatarOptions())
    }

    fun displayAvatarWithOptions(userId: Int, view: WebImageProxyView, options: DisplayOptions) {
        displayAvatarSized(userId, view, "s", options)
    }

    fun displayAvatarWithSize(userId: Int, view: WebImageProxyView, size: String) {
        displayAvatarForUser(userId, view, size, null, 2, createAvatarOptions())
    }

    fun displayAvatarWithCard(userId: Int, view: WebImageProxyView, size: String, card: UserCard?, displayMode: Int) {
        displayAvatarForUser(userId, view, size, card, displayMode, createAvatarOptions())
    }

    fun displayAvatarForUser(
        userId: Int,
        view: WebImageProxyView,
        size: String = "xs",
        userCard: UserCard? = null,
        displayMode: Int = 2,
        options: DisplayOptions = createAvatarOptions()
    ) {
        // The thread check runs before the view is touched, so an off-thread call changes nothing.
        if (!Dispatcher.isOnUiThread()) {
            throw UnsupportedOperationException("请在UI线程调用该方法")
        }
        // A non-positive id clears the view's identifier and shows the placeholder, as
        // displayNamedAvatarForUser does.
        if (userId <= 0) {
            view.identifier = userId
            displayPlaceholder(view, options)
            return
        }

        view.identifier = userId
        // Each call installs a new empty callback, replacing any the view held.
        view.avatarConformityCallback = object : AvatarConformityCallback {}

        // The caller's card, when given, takes precedence over the one held by UserCardManager.
        val card = userCard ?: UserCardManager.getUserCard(userId)

        // Every card type other than 2 goes straight to the URL built from the card.
        if (card.cardType != 2) {
            displayAvatarUrl(card, size, view, options)
            return
        }

        displayPlaceholder(view, options)

        // Display mode 1 ends here, leaving only the placeholder on screen.
        if (displayMode == 1) return

        // The card is queried again; only apply it if the view still shows this user
        val viewRef = WeakReference(view)
        val queryUserId = userId
        val thisSize = size
        val thisOptions = options
        UserDisplayUtils.queryUserCardByType(userId, { card2, honor ->
            val v = viewRef.get()
            // A result is dropped if the view was collected, the card is null, or the view now
            // carries another id; a view switched from user 5 to user 8 ignores the answer for 5.
            if (v != null && v.identifier == queryUserId && card2 != null) {
                displayAvatarUrl(card2, thisSize, v, thisOptions)
            }
        }, displayMode)
    }

    fun displayAvatarSized(userId: Int, view: WebImageProxyView, size: String, options: DisplayOptions) {
        // Keeps the default display mode 2 while honouring the caller's size and options.
        displayAvatarForUser(userId, view, size, null, 2, options)
    }

    fun displayNamedAvatar(userId: Int, name: String?, view: WebImageProxyView) {
        displayNamedAvatarForUser(userId, name, view, "xs", null, 2, createAvatarOptions())
    }

    fun displayNamedAvatarWithOptions(userId: Int, name: String?, view: WebImageProxyView, options: DisplayOptions) {
        displayNamedAvatarForUser(userId, name, view, "s", null, 2, options)
    }

    fun displayNamedAvatarWithSize(userId: Int, name: String?, view: WebImageProxyView, size: String) {
        displayNamedAvatarForUser(userId, name, view, size, null, 2, createAvatarOptions())
    }

    fun displayNamedAvatarForUser(
        userId: Int,
        name: String?,
        view: WebImageProxyView,
        size: String = "xs",
        userCard: UserCard? = null,
        displayMode: Int = 2,
        options: DisplayOptions = createAvatarOptions()
    ) {
        if (!Dispatcher.isOnUiThread()) {
            throw UnsupportedOperationException("请在UI线程调用该方法")
        }

        if (userId <= 0) {
            view.identifier = userId
            displayPlaceholder(view, options)
            return
        }

        view.identifier = userId
        view.avatarConformityCallback = object : AvatarConformityCallback {}

        // A null or empty name falls back to the plain path, which repeats the thread check and
        // identifier setup.
        if (name.isNullOrEmpty()) {
            displayAvatarForUser(userId, view, size, userCard, displayMode, options)
            return
        }

        val card = userCard ?: UserCardManager.getUserCard(userId)

        if (card.cardType != 2) {
            // Prefer the card's avatar when its file name is not older than the given one
            val fileName = AvatarApi.getUserAvatarFileName(card)
            // With card file name "b2" and name "a9" the card URL is used; with name "c1" the URL
            // is built from the name instead.
            if (compareAtLeast(fileName, name)) {
                displayAvatarUrl(card, size, view, options)
            } else {
                val url = AvatarApi.getUserAvatarUrlByFileName(userId, name, size)
                WebImageManager.presenter.display(Uri.parse(url), view, options)
            }
        } else {
            // For card type 2 the given name is always used and no asynchronous query is made,
            // unlike in displayAvatarForUser.
            val url = AvatarApi.getUserAvatarUrlByFileName(userId, name, size)
            WebImageManager.presenter.display(Uri.parse(url), view, options)
        }
    }

    fun displayBlurredAvatar(userId: Int, view: WebImageProxyView) {
        displayAvatarWithOptions(userId, view, blurOptions)
    }

    fun loadAvatarBitmap(userId: Int, size: String): Bitmap? {
        val uri = buildAvatarUri(userId, size)
        // Only the cache is consulted, with a URI built the same way as in displayAvatarUrl;
        // nothing is fetched, and a miss returns null.
        return WebImageManager.cache.get(uri) as Bitmap?
    }

    /**
     * A new instance on every call, so callers can change it without affecting other displays.
     */
    fun createAvatarOptions(): DisplayOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.default_avatar_failed
        failureImageResID = R.drawable.default_avatar_failed
        scaleType = DisplayScaleType.CENTER_CROP
        fadeDuration = 100
    }

    /**
     * Returns the shared defaultAvatarOptions instance, blur radius 6 with placeholder, not
     * blurOptions.
     */
    fun getBlurOptions(): DisplayOptions = defaultAvatarOptions

    fun getRoundParams(): RoundParams = roundParams

    fun buildAvatarUri(userId: Int, size: String): Uri {
        val card = UserCardManager.getUserCard(userId)
        val url = AvatarApi.getUserAvatarUrlByCard(userId, card, size)
        return Uri.parse(url)
    }

    fun createOverlayOptions(): DisplayOptions = DisplayOptions().apply {
        placeholderImageResID = R.drawable.default_avatar_failed
        failureImageResID = R.drawable.default_avatar_failed
        // Same defaults as createAvatarOptions plus a white50 colour drawable drawn over the
        // image.
        overlayImage = ViewHelper.getDrawable(R.color.white50)
        scaleType = DisplayScaleType.CENTER_CROP
        fadeDuration = 100
    }
}
