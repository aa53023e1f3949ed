/*
 * Models one node in a tree of beauty items: a node with a non-empty propertyList is a group, and
 * one without is a leaf that carries SDK parameters. Most operations recurse over propertyList,
 * such as lookup by id or channel, in-use checks, resets and copying saved state from an older
 * tree. useDefault sends leaves whose inUse is 1 to BeautyManager, with the resource path resolved
 * through BeautyResManager. The style and merge accessors delegate to sdkParam and fall back to 0
 * or false when it is null.
 */
package beauty.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import beauty.manager.BeautyManager
import beauty.download.BeautyResManager

@Keep
data class TxBeautyAllBean(
        @SerializedName("displayName")
        val displayName: String = "",
        @SerializedName("type")
        val type: Int = 0,
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("channelID")
        val channelId: Int = 0,
        @SerializedName("inUse")
        var inUse: Int = 0,
        @SerializedName("icon")
        val icon: String = "",
        @SerializedName("propertyList")
        val propertyList: List<TxBeautyAllBean> = emptyList(),
        @SerializedName("resourceUri")
        val resourceUri: String? = null,
        @SerializedName("md5")
        val resourceMd5: String? = null,
        @SerializedName("sdkParam")
        val sdkParam: SdkParamBean? = null,
        @SerializedName("duration")
        val duration: Long = 0
) : Serializable {

    //是否是房间的专属资源
    var isRoomExclusive: Boolean = false
    fun setExclusive(exclusive: Boolean) {
        isRoomExclusive = exclusive
    }

    fun isExclusive(): Boolean {
        return isRoomExclusive
    }

    val styleValue: Int
        get() {
            return sdkParam?.styleValue ?: 0
        }


    fun setStyleValue(value: Int) {
        sdkParam?.setStyleValue(value)
    }

    /**
     * 是否有样式数据
     */
    fun hasStyle(): Boolean {
        return sdkParam?.hasStyle() ?: false
    }

    //是否在当前播放时使用
    fun canUseWithOther(): Boolean {
        return sdkParam?.canUseWithOther() ?: false
    }

    /**
     * 是否被选中
     */
    var isSelected: Boolean = false


    fun isUiStateSelected(): Boolean {
        return isSelected
    }

    fun hasChild(): Boolean {
        return propertyList.isNotEmpty()
    }


    /**
     * True when some direct child has children of its own, that is, there are at least two levels
     * below this node.
     */
    fun hasChildChild(): Boolean {
        return propertyList.any { it.hasChild() }
    }

    /**
     * Only a childless node with id 0 is the empty entry; a group with id 0 is not.
     */
    fun isNone(): Boolean {
        return id == 0 && !hasChild()
    }

    fun showIcon(): Boolean {
        return icon.isNotEmpty()
    }

    fun showSeekBar(): Boolean {
        return sdkParam?.showSeekBar() ?: false
    }

    /**
     * Applies saved state to all descendants first, then to this node unless its id is 0. A match
     * is an old root with the same id, or else a node that getBeautyById finds inside an old
     * group. inUse, effectValue and the extra-map entries are copied from the match. Extra entries
     * merge only into an existing map. When several old entries match, the last one in list order
     * wins. A match without sdkParam sets effectValue to 0.
     */
    fun setUseByList(oldBeautyList: List<TxBeautyAllBean>) {
        if (this.hasChild()) {
            propertyList.forEach {
                it.setUseByList(oldBeautyList)
            }
        }

        if (this.id != 0) {
            oldBeautyList.forEach {
                if (it.id == this.id) {
                    this.inUse = it.inUse
                    this.sdkParam?.effectValue = it.sdkParam?.effectValue ?: 0
                    it.sdkParam?.extraInfo?.forEach { (k, v) ->
                        this.sdkParam?.extraInfo?.put(k, v)
                    }
                } else if (it.hasChild()) {
                    val beauty = it.getBeautyById(this.id)
                    if (beauty != null) {
                        this.inUse = beauty.inUse
                        this.sdkParam?.effectValue = beauty?.sdkParam?.effectValue ?: 0

                        beauty?.sdkParam?.extraInfo?.forEach { (k, v) ->
                            this.sdkParam?.extraInfo?.put(k, v)
                        }
                    }
                }
            }
        }
    }

    /**
     * Depth-first, pre-order search that returns the first node with this id in list order, or
     * null.
     */
    fun getBeautyById(id: Int): TxBeautyAllBean? {
        return when {
            this.id == id -> {
                this
            }
            this.hasChild() -> {
                propertyList.forEach {
                    val beauty = it.getBeautyById(id)
                    if (beauty != null) {
                        return beauty
                    }
                }
                return null
            }
            else -> {
                null
            }
        }
    }

    /**
     * A group is in use when its own inUse is 1 or when any descendant is in use.
     */
    fun isInUse(): Boolean {
        return if (inUse == 1) {
            return true
        } else {
            if (hasChild()) {
                return propertyList.any {
                    it.isInUse()
                }
            }
            return false
        }
    }

    /**
     * Channel 0 matches nothing. A matching node is returned without searching its children, so a
     * group on channel 5 yields just that group and none of its nested channel-5 items.
     */
    fun getBeautyListByChannelId(channelId: Int): List<TxBeautyAllBean> {
        return when {
            channelId == 0 -> {
                emptyList()
            }
            this.channelId == channelId -> {
                listOf(this)
            }
            hasChild() -> {
                val list = mutableListOf<TxBeautyAllBean>()
                propertyList.forEach {
                    list.addAll(it.getBeautyListByChannelId(channelId))
                }
                return list
            }
            else -> {
                emptyList()
            }
        }
    }

    /**
     * 资源的绝对路径
     */
    val beautyResAbsolutePath: String?
        get() {
            // resourceUri takes precedence over sdkParam.resourcePath; the result is null when
            // both are null or empty.
            when {
                !resourceUri.isNullOrEmpty() -> {
                    return BeautyResManager.getResourceDir(resourceUri)
                }
                !sdkParam?.resourcePath.isNullOrEmpty() -> {
                    return BeautyResManager.getResourceDir(sdkParam?.resourcePath)
                }
            }
            return null
        }


    //文件名字
    val resourceFileName: String?
        get() {
            if (!resourceUri.isNullOrEmpty()) {
                // For example, "x/y/c.png" gives "c.png" when isPngPath returns true, and
                // "x/y/pack.zip" gives "pack"; a name with no dot is kept whole.
                return if (BeautyResManager.isPngPath(resourceUri)) {
                    //png图片
                    resourceUri.substringAfterLast("/")
                } else {
                    //文件夹
                    resourceUri.substringAfterLast("/").substringBeforeLast(".")

                }
            }
            return null
        }

    /**
     * 只有美妆类型且不是空项时才显示选中状态
     */
    fun showSelectStateUseBean(): Boolean {
        return this.type == TxBeautyType.MEI_ZHUANG.field && !isNone()
    }

    /**
     * Ignored for items that do not show a selection state, so isSelected stays unchanged there.
     */
    fun setSelectState(selected: Boolean) {
        if (showSelectStateUseBean()) {
            isSelected = selected
        }
    }


    /**
     * Clears this node when it shows a selection state, then does the same for every descendant.
     */
    fun resetUiSelectState() {
        if (showSelectStateUseBean()) {
            isSelected = false
        }
        if (hasChild()) {
            propertyList.forEach {
                it.resetUiSelectState()
            }
        }
    }


    /**
     * 重置运行时的使用状态为0
     */
    fun reset() {
        // Only leaves are set to 0; a group's own inUse field is left unchanged.
        if (!hasChild()) {
            inUse = 0
        } else {
            propertyList.forEach {
                it.reset()
            }
        }
    }

    /**
     * Dispatches every leaf whose inUse is 1 and passes the from tag through unchanged; a group's
     * own inUse is not checked. A leaf without sdkParam is sent with an empty effect name, value 0
     * and an empty map.
     */
    fun useDefault(from: String) {
        if (!hasChild()) {
            if (inUse == 1) {
                //默认使用
                BeautyManager.dispatchEffect(
                        sdkParam?.effectName ?: "",
                        sdkParam?.effectValue ?: 0,
                        this.beautyResAbsolutePath,
                        this.sdkParam?.extraInfo ?: mapOf(),
                        from
                )
            }
        } else {
            propertyList.forEach {
                it.useDefault(from)
            }
        }
    }
}
