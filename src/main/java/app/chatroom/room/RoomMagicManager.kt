/*
 * Holds the chat room's magic lists and background list, and loads images for them.
 * loadUserMagicList fetches the magic list, splits it into a general list and a room-owner list,
 * and then sends a message so that callers can read fresh copies through copyMagicList or
 * copyRoomOwnerMagicList. loadRoomBgList fetches backgrounds on an IO coroutine and posts them to
 * roomBgLiveData after two built-in entries. The display helpers turn background ids or picture
 * URLs into URIs for WebImageManager.
 */
package app.chatroom.room

import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import api.web.HttpResult
import api.web.chatroom.ChatRoomExpressionApi
import api.web.chatroom.RoomBgApi
import app.analytics.CachePaths
import app.apiurl.awaitCallback
import app.coroutine.launchOrNull
import app.gift.WebImageManager
import chatroom.core.model.MagicInfo
import chatroom.core.model.RoomBgInfo
import chatroom.magic.model.GetUserMagicListResult
import cn.velmeria.common.torvedor.utils.MessageProxy
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions
import cn.velmeria.pengpeng.R
import image.view.WebImageProxyView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import toast.ToastUtils

object RoomMagicManager {

    val magicListState = MutableStateFlow(GetUserMagicListResult())

    /**
     * Always read and replaced while holding its own monitor; it holds normal magics first and
     * then those with getType 1.
     */
    val magicInfoList: MutableList<MagicInfo> = mutableListOf()
    private val roomOwnerMagicList: MutableList<MagicInfo> = mutableListOf()

    val magicListResult: GetUserMagicListResult
        get() = magicListState.value

    val roomBgLiveData = MutableLiveData<List<RoomBgInfo>>()

    private val defaultBgLazy = lazy(::newEmptyRoomBg)

    private val emptyBgLazy = lazy(::newDefaultRoomBg)

    /**
     * Returns the entry built with the CUSTOM ids, which is the first item in the posted
     * background list.
     */
    private val defaultRoomBg: RoomBgInfo
        get() = emptyBgLazy.value

    private val emptyRoomBg: RoomBgInfo
        get() = defaultBgLazy.value

    private fun newDefaultRoomBg(): RoomBgInfo = RoomBgInfo(roomBgId = RoomBgInfo.CUSTOM_BG_ID, bgTypeId = RoomBgInfo.CUSTOM_TYPE_ID)

    private fun newEmptyRoomBg(): RoomBgInfo = RoomBgInfo(roomBgId = RoomBgInfo.DEFAUlT_BG_ID, bgTypeId = RoomBgInfo.DEFAULT_TYPE_ID)

    private fun displayImage(url: String, view: WebImageProxyView, options: DisplayOptions) {
        WebImageManager.presenter.display(parseUri(url), view, options)
    }

    @JvmStatic
    fun displayPicture(pictureUrl: String, view: WebImageProxyView?, opts: DisplayOptions) {
        if (view == null) {
            return
        }
        displayImage(pictureUrl, view, opts)
    }

    private fun displayRoomBgImage(bgId: Int, size: Int, view: WebImageProxyView, options: DisplayOptions) {
        val uri = getRoomBgUri(bgId, size)
        // lowResUri is set on the result of options.copy(), not on the caller's options.
        val copyOptions = options.copy()
        // Show the smallest size first while the requested one loads
        copyOptions.lowResUri = getRoomBgUri(bgId, 0)
        WebImageManager.presenter.display(uri, view, copyOptions)
    }

    @JvmStatic
    fun displayRoomBg(bgId: Int, view: WebImageProxyView?, opts: DisplayOptions) {
        if (view == null) {
            return
        }
        // Index 2 picks the third RoomBgImageType, and the preview uses index 0.
        displayRoomBgImage(bgId, 2, view, opts)
    }

    private fun parseUri(url: String): Uri = Uri.parse(url)

    @JvmStatic
    fun loadUserMagicList(id: Int) {
        ChatRoomExpressionApi.getRoomMagicList(id) { result -> onUserMagicListResult(result) }
    }

    /**
     * A failed result leaves both lists unchanged and sends no message. A successful result with
     * no data clears both lists.
     */
    private fun onUserMagicListResult(result: HttpResult) {
        if (result.isSuccess) {
            val normalList = ArrayList<MagicInfo>()
            val ownerList = ArrayList<MagicInfo>()
            val obtainedList = ArrayList<MagicInfo>()
            @Suppress("UNCHECKED_CAST")
            val data = result.`object` as List<MagicInfo>?
            if (!data.isNullOrEmpty()) {
                for (info in data) {
                    // Entries with getType 1 go to the obtained list before the type check, so
                    // they never reach the owner list even if they are owner magics.
                    if (info.getType == 1) {
                        obtainedList.add(info)
                        continue
                    }
                    if (info.magicType == MagicInfo.Type.ROOM_OWNER_TYPE) {
                        ownerList.add(info)
                        continue
                    }
                    normalList.add(info)
                }
                // Sorts by getValue ascending and breaks ties by magicId. For example, values 3
                // and 1 put the 1 first.
                obtainedList.sortWith(object : Comparator<MagicInfo?> {
                    override fun compare(o1: MagicInfo?, o2: MagicInfo?): Int {
                        if (o1 == null) {
                            return 1
                        }
                        if (o2 == null) {
                            return 1
                        }
                        if (o1.getValue != o2.getValue) {
                            return o1.getValue.compareTo(o2.getValue)
                        }
                        return o1.magicId.compareTo(o2.magicId)
                    }
                })
                // Uses the natural order of MagicInfo for both the normal and the owner lists.
                normalList.sort()
                ownerList.sort()
                // Obtained magics are appended after the sorted normal ones, so they always come
                // last in magicInfoList.
                for (info in obtainedList) {
                    normalList.add(info)
                }
            }
            synchronized(magicInfoList) {
                magicInfoList.clear()
                magicInfoList.addAll(normalList)
            }
            synchronized(roomOwnerMagicList) {
                roomOwnerMagicList.clear()
                roomOwnerMagicList.addAll(ownerList)
            }
            // Notify that the magic lists have been updated
            MessageProxy.sendMessage(40120262)
        }
    }

    @JvmStatic
    fun copyMagicList(): List<MagicInfo> {
        synchronized(magicInfoList) {
            // The returned list is new, but its items are the same MagicInfo objects. isUnlocked
            // is set on the shared instances from magicListResult.
            return ArrayList(magicInfoList).map { info ->
                if (info.getType == 1) {
                    info.isUnlocked = magicListResult.contains(info.magicId)
                }
                info
            }
        }
    }

    private fun getRoomBgUri(bgId: Int, size: Int): Uri =
        Uri.parse(RoomBgApi.buildOfficialBgUrl(bgId, RoomBgApi.RoomBgImageType.values()[size]))

    @JvmStatic
    fun getRoomCoverPath2(bgId: Int, bgType: Int): String {
        // For example, bgId 5 with bgType 2 gives "5audio", and any other bgType gives "5video".
        val fileName = "$bgId${if (bgType == 2) "audio" else "video"}"
        return CachePaths.getRoomCoverPath(fileName)
    }

    @JvmStatic
    fun copyRoomOwnerMagicList(): List<MagicInfo> {
        synchronized(roomOwnerMagicList) {
            return ArrayList(roomOwnerMagicList)
        }
    }

    fun loadRoomBgList() {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            val list = awaitCallback<List<RoomBgInfo>> { RoomBgApi.fetchBgList(it) }
            if (list != null) {
                // The two built-in entries always come before the fetched ones. A null result
                // shows a toast and leaves the LiveData unchanged.
                roomBgLiveData.postValue(listOf(defaultRoomBg, emptyRoomBg) + list)
            } else {
                ToastUtils.showResourceDefault(R.string.vst_string_query_room_bg_failed)
            }
        }
    }

    interface AnimationCallback {
        fun onDrawableReady(drawable: AnimationDrawable?)
    }
}
