/*
 * Keeps timed per-user chat room decorations in two maps keyed by user id, one for TYPE_VIBES
 * entries and one for TYPE_SEAT entries, and helps show a decoration image at a computed scale.
 * addVibesList turns each entry's relative duration into an absolute expiry in epoch seconds and
 * keeps the higher-priced entry per user. getVibes and getSeatVibes return an entry only before
 * that expiry and drop it once it has passed. displayWebp starts the image display at once, reads
 * the cached bitmap on an IO coroutine, then applies the scale on the main thread.
 */
package app.chatroom.room

import android.animation.ObjectAnimator
import android.view.View
import app.gift.WebImageManager
import android.net.Uri
import chatroom.core.model.SeatVibes
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import com.transitionseverywhere.utils.FloatProperty
import image.view.WebImageProxyView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ornament.model.HeadWearOptions
import logging.Logger2
import java.util.concurrent.ConcurrentHashMap

/**
 * 聊天室用户 SeatVibes 缓存管理类
 */
object SeatVibesCache {

    /**
     * Used only by displayWebp for disk-cache reads off the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Each stored value's vibesDuration is an absolute expiry in epoch seconds, set by
     * addVibesList, not the raw duration that was received.
     */
    private val vibesMap = ConcurrentHashMap<Int, SeatVibes>()
    private val seatMap = ConcurrentHashMap<Int, SeatVibes>()

    @JvmStatic
    fun removeUser(userId: Int) {
        Logger2.log("pengpeng", "remove userId==$userId")
        // Outside a scene room nothing is removed and no message is sent. Inside one, each map
        // that held the user sends its own message with the user id and that map's type, so a user
        // in both maps yields two messages.
        if (ChatRoomManager.isSceneRoom()) {
            if (vibesMap.containsKey(userId)) {
                vibesMap.remove(userId)
                MessageProxy.sendMessage(40120393, userId, SeatVibes.TYPE_VIBES)
            }
            if (seatMap.containsKey(userId)) {
                seatMap.remove(userId)
                MessageProxy.sendMessage(40120393, userId, SeatVibes.TYPE_SEAT)
            }
        }
    }


    @JvmStatic
    fun displayWebp(
        imageView: WebImageProxyView,
        uri: Uri?,
        options: DisplayOptions?,
        headWearOptions: HeadWearOptions,
    ) {
        val presenter = WebImageManager.presenter
        // The options are copied before autoPlayAnimation is set, so the caller's object is left
        // unchanged; null options stay null.
        presenter.display(uri, imageView, options?.copy()?.apply { autoPlayAnimation = true })

        // Both are the head-wear scales enlarged by 1.12. w becomes the animation's start value
        // and h its end value.
        val w: Float = headWearOptions.scaleX * 1.12f
        var h: Float = headWearOptions.scaleY * 1.12f

        scope.launch {
            val bitmap = FrescoHelper.getBitmapFormDiskCache(uri)
            if (bitmap != null) {
                val bw: Int = bitmap.width
                val bh: Int = bitmap.height
                Logger2.log("alu-test", "displayWebp width = $bw, height = $bh")
                // If the bitmap is not in the disk cache, h keeps its plain value. For a
                // non-square bitmap h is multiplied by width over height: scaleY 1.0 and a 200×100
                // bitmap give h = 1.12 × 2 = 2.24.
                if (bw != bh) {
                    h *= bw.toFloat() / bh
                }
                Logger2.debug("alu-test", "displayWebp scaleX = $w, scaleY = $h")
            }
            // The view is touched only on the main thread. A zero factor falls back to the
            // defaults, 1 to 1.17.
            withContext(Dispatchers.Main) {
                if (w != 0f && h != 0f) {
                    animateScale(imageView, w, h)
                } else {
                    animateScale(imageView)
                }
            }
        }

    }

    @JvmStatic
    fun getSeatVibes(userId: Int): SeatVibes? {
        if (seatMap.containsKey(userId)) {
            val seatVibes: SeatVibes? = seatMap[userId]
            if (seatVibes != null) {
                val duration: Long = seatVibes.vibesDuration
                // Expiry is checked in whole seconds. An entry stored at 1000 with duration 60
                // expires at 1060, so it is returned at 1059 and removed, returning null, at 1060
                // or later.
                if (duration > System.currentTimeMillis() / 1000) {
                    return seatVibes
                } else {
                    seatMap.remove(userId)
                }
            }
        }
        return null
    }

    @JvmStatic
    fun getVibes(userId: Int): SeatVibes? {
        // Same expiry rule as getSeatVibes, applied to the TYPE_VIBES map.
        if (vibesMap.containsKey(userId)) {
            val seatVibes: SeatVibes? = vibesMap[userId]
            if (seatVibes != null) {
                val duration: Long = seatVibes.vibesDuration
                if (duration > System.currentTimeMillis() / 1000) {
                    return seatVibes
                } else {
                    vibesMap.remove(userId)
                }
            }
        }
        return null
    }

    @JvmStatic
    fun clearAll() {
        // Unlike removeUser, this sends no messages.
        vibesMap.clear()
        seatMap.clear()
    }

    @JvmStatic
    fun addVibesList(data: ArrayList<SeatVibes>) {
        // A lower-priced entry is skipped and the cached entry is kept. A non-lower
        // price replaces the cached entry.
        synchronized(vibesMap) {
            // The vibesMap monitor guards whole batches for both maps, so another addVibesList
            // call cannot interleave between a price check and its put. The getters and setters do
            // not take this lock.
            for (seatVibes in data) {
                if (seatVibes.vibesType == SeatVibes.TYPE_VIBES) {
                    if (vibesMap.containsKey(seatVibes.userId)) {
                        val vibes = vibesMap[seatVibes.userId]
                        if (vibes != null) {
                            val price: Int = vibes.productPrice
                            if (seatVibes.productPrice < price) {
                                // A skipped entry is not logged either.
                                continue
                            }
                        }
                    }
                    // An equal price also replaces and restarts the expiry. A cached price of 100
                    // is kept over an incoming 80, but an incoming 100 replaces it with a new
                    // expiry of now plus its duration.
                    vibesMap.put(
                        seatVibes.userId, seatVibes.copy(
                            vibesDuration = System.currentTimeMillis() / 1000 + seatVibes.vibesDuration
                        )
                    )
                } else if (seatVibes.vibesType == SeatVibes.TYPE_SEAT) {
                    if (seatMap.containsKey(seatVibes.userId)) {
                        val vibes = seatMap[seatVibes.userId]
                        if (vibes != null) {
                            val price: Int = vibes.productPrice
                            if (seatVibes.productPrice < price) {
                                continue
                            }
                        }
                    }
                    seatMap.put(
                        seatVibes.userId, seatVibes.copy(
                            vibesDuration = System.currentTimeMillis() / 1000 + seatVibes.vibesDuration
                        )
                    )
                }
                // Entries whose type is neither TYPE_VIBES nor TYPE_SEAT are not stored but still
                // reach this log.
                Logger2.log("pengpeng", seatVibes.toString())
            }
        }
    }

    @JvmStatic
    fun setSeatVibesType(userId: Int, vibesType: Int) {
        if (seatMap.containsKey(userId)) {
            val vibes = seatMap[userId]
            if (vibes != null) {
                // Only the type changes. The entry stays in seatMap with its expiry and price, and
                // an absent user is a no-op.
                val seatVibes = vibes.copy(vibesType = vibesType)
                seatMap.put(userId, seatVibes)
            }
        }
    }

    @JvmStatic
    fun setVibesType(userId: Int, vibesType: Int) {
        if (vibesMap.containsKey(userId)) {
            val vibes = vibesMap[userId]
            if (vibes != null) {
                // The entry keeps its place in vibesMap and its expiry.
                val seatVibes = vibes.copy(vibesType = vibesType)
                vibesMap.put(userId, seatVibes)
            }
        }
    }


    /**
     * Writes one value to both scaleX and scaleY, so the animator drives a uniform scale; a null
     * view is ignored.
     */
    class ViewScaleProperty : FloatProperty<View?>() {
        override fun setValue(obj: View, f: Float) {
            setScale(obj, f)
        }

        fun setScale(view: View?, scale: Float) {
            if (view != null) {
                view.scaleX = scale
            }
            if (view != null) {
                view.scaleY = scale
            }
        }
    }

    /**
     * Animates the view's uniform scale from [scaleX] to [scaleY].
     */
    private fun animateScale(view: WebImageProxyView, scaleX: Float = 1f, scaleY: Float = 1.17f) {
        val scaleAnim: ObjectAnimator = ObjectAnimator.ofFloat(
            view,
            ViewScaleProperty(),
            scaleX,
            scaleY
        )
        // With zero duration the animator jumps straight to the end value, and repeatCount 1 plays
        // that once more.
        scaleAnim.duration = 0

        scaleAnim.repeatCount = 1
        scaleAnim.start()
    }

}
