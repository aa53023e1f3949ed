/*
 * Keeps a per-user cache of pet flirt notifications, sends pet flirt requests and shows the flirt
 * image at a scaled size. updateNotifies turns each server duration into an absolute expiry in
 * epoch seconds and stores it by userId. getActiveNotify and getOnSeatCount read the cache and
 * drop expired entries as they go, while removeUser and clearNotifies remove entries directly.
 * Both request methods run on Dispatchers.Default under one shared transaction key, treat a null
 * result as failure, and report the outcome on Main. displayPetFlirtImage reads the image's size
 * from the disk cache on a background scope, then runs the scale animation on Main.
 */
package app.chatroom.room

import android.animation.ObjectAnimator
import android.net.Uri
import app.coroutine.launchOrNullWithDefaults
import app.events2.ApiUrls
import app.gift.WebImageManager
import chatroom.core.model.PetFlirtNotifyData
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper
import gift.model.SendAllUserModel
import image.view.WebImageProxyView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.apiurl.requestTransactionWithDefaults
import app.request.PetRequest
import ornament.model.HeadWearOptions
import api.web.ApiResult
import logging.Logger2
import java.util.concurrent.ConcurrentHashMap

object PetFlirtManager {

    /**
     * Volatile so a level set on one thread is seen by readers on other threads.
     */
    @Volatile
    private var flirtLevel: Int = 0

    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Maps userId to its notify, whose duration holds an absolute expiry in epoch seconds, not a
     * length.
     */
    private val notifyCache: ConcurrentHashMap<Int, PetFlirtNotifyData> = ConcurrentHashMap()

    @JvmStatic
    fun getFlirtLevel() = flirtLevel

    @JvmStatic
    fun setFlirtLevel(level: Int) {
        flirtLevel = level
    }

    @JvmStatic
    fun getActiveNotify(userId: Int): PetFlirtNotifyData? {
        if (notifyCache.containsKey(userId)) {
            val pfn = notifyCache[userId] ?: return null
            //检查是否过期，移除
            val second = System.currentTimeMillis() / 1000
            // An entry stays active only while its expiry is strictly later than now; at expiry
            // 1030 and now 1030 it is removed.
            if (pfn.duration > second) {
                return pfn
            } else {
                notifyCache.remove(userId)
            }
        }
        return null
    }

    /** How many users (on the seats) have a pet flirt going now. */
    @JvmStatic
    fun getOnSeatCount(): Int = notifyCache.keys.count { getActiveNotify(it) != null }

    @JvmStatic
    fun clearNotifies() {
        notifyCache.clear()
    }

    @JvmStatic
    fun getTransactionKey(): String {
        return "transaction_key_use_pet_flirt"
    }

    @JvmStatic
    fun sendFlirtRequest(
        targetUserId: Int,
        roomId: Int,
        petId: Int,
        callback: ((Boolean) -> Unit)?
    ) {
        GlobalScope.launchOrNullWithDefaults(Dispatchers.Default) {
            val transactionKey = getTransactionKey()
            val petIds = arrayListOf(petId)
            val response = requestTransactionWithDefaults(transactionKey) {
                PetRequest.usePetFlirt(targetUserId, roomId, petIds)
            } ?: ApiResult(false)
            withContext(Dispatchers.Main) {
                callback?.invoke(response.isSuccess)
            }
        }
    }

    @JvmStatic
    fun sendFlirtToSelected(
        roomId: Int,
        petId: Int,
        selectedUserList: List<SendAllUserModel>,
        callback: ((Boolean) -> Unit)?
    ) {
        GlobalScope.launchOrNullWithDefaults(Dispatchers.Default) {
            val transactionKey = getTransactionKey()
            val userIds = selectedUserList.mapTo(ArrayList()) { it.memberInfo.userId }
            val response = requestTransactionWithDefaults(transactionKey) {
                PetRequest.usePetFlirt(roomId, petId, userIds)
            } ?: ApiResult(false)
            withContext(Dispatchers.Main) {
                callback?.invoke(response.isSuccess)
            }
        }
    }

    @JvmStatic
    fun removeUser(userId: Int) {
        Logger2.debug("pengpeng", "remove userId==" + userId)
        // The room owner's entry is never removed here.
        if (ChatRoomManager.getRoom().ownerId==userId){
            return
        }
        notifyCache.remove(userId)
        MessageProxy.sendMessage(40120387, userId)
    }

    @JvmStatic
    fun getFlirtUrl(headId: String?): String {
        val keys = listOf(1, headId)
        // For headId "abc" this yields the avatar base URL followed by "/pet_flirt/1/abc".
        return "${ApiUrls.getAvatarUrl()}/pet_flirt/${keys.joinToString(separator = "/")}"
    }

    @JvmStatic
    fun displayPetFlirtImage(
        webImageProxyView: WebImageProxyView,
        uri: Uri?,
        displayOptions: DisplayOptions?,
        headWearOptions: HeadWearOptions
    ) {
        // A copy is changed so the caller's options keep their own autoPlayAnimation; a null
        // displayOptions stays null.
        val options = displayOptions?.copy()?.apply {
            autoPlayAnimation = true
        }
        val presenter = WebImageManager.presenter
        presenter.display(uri, webImageProxyView, options)

        val scaleX = headWearOptions.scaleX * 1.12F
        var scaleY = headWearOptions.scaleY * 1.12F

        scope.launch {
            val bitmap = FrescoHelper.getBitmapFormDiskCache(uri)
            if (bitmap != null) {
                val width = bitmap.width
                val height = bitmap.height
                Logger2.debug("alu-test", "displayWebp width = $width, height = $height")
                if (width != height) {
                    // Non-square images stretch the vertical scale by width/height: scaleY 1.12
                    // with a 200×100 bitmap becomes 2.24.
                    scaleY *= width.toFloat() / height
                }
                Logger2.info("alu-test", "displayWebp scaleX = $scaleX, scaleY = $scaleY")
            }
            withContext(Dispatchers.Main) {
                // a zero scale falls back to the default scale values
                if (scaleX == 0f || scaleY == 0f) {
                    runScaleAnimation(webImageProxyView)
                } else {
                    runScaleAnimation(webImageProxyView, scaleX, scaleY)
                }
            }
        }
    }

    private fun runScaleAnimation(view: WebImageProxyView, scaleX: Float = 1f, scaleY: Float = 1.17f) {
        // A single value runs from scaleX to scaleY, and ScaleProperty writes it to both axes, so
        // the view ends up scaled evenly by scaleY.
        val objectAnimator = ObjectAnimator.ofFloat(view, ScaleProperty(), scaleX, scaleY)
        objectAnimator.duration = 0
        //只循环一次
        objectAnimator.repeatCount = 1
        objectAnimator.start()
    }

    @JvmStatic
    fun updateNotifies(effectList: ArrayList<PetFlirtNotifyData>) {
        synchronized(notifyCache) {
            //更新过期时间
            for (pet in effectList) {
                // A server duration of 30 received at second 1000 is stored as expiry 1030.
                val countDown = pet.duration + (System.currentTimeMillis() / 1000)
                val pfn = pet.copy(duration = countDown)
                // A userId that repeats in the list keeps its last entry.
                notifyCache[pet.userId] = pfn

                Logger2.debug("pengpeng", pfn.toString())
            }
        }

    }
}
