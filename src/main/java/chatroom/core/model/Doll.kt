/*
 * Item model with an id and count plus display asset filenames, sent between Android components
 * through a Parcel. The primary constructor sets only id and count; the other fields are set
 * afterwards or restored by the Parcel constructor, which must read in the same order
 * writeToParcel writes. Equality rests on dollId alone.
 */
package chatroom.core.model

import android.os.Parcel
import android.os.Parcelable
import profile.ItemType

/**
 * 道具信息
 */

class Doll(val dollId: Int, val dollCnt: Int) : Parcelable, ItemType {
    override fun type(): Int {
        // Returns the same fixed item-type code for every Doll instance.
        return 11
    }

    /**
     * Named CREATOR because Android's Parcelable mechanism looks up that static field to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<Doll> {
        const val DOLL_TYPE_NORMAL = 1
        const val DOLL_TYPE_SPECIAL = 2

        override fun createFromParcel(parcel: Parcel): Doll {
            return Doll(parcel)
        }

        override fun newArray(size: Int): Array<Doll?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads id and count first, then the rest in writeToParcel order; any reordering shifts values
     * into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
        dollName = parcel.readString()
        dollType = parcel.readInt()
        order = parcel.readInt()
        cardFilename = parcel.readString()
        dollFilename = parcel.readString()
        dollIconFilename = parcel.readString()
        videoFilename = parcel.readString()
    }

    /**
     * 道具名称
     */
    var dollName: String? = null

    /**
     * 型号
     * 1:普通
     * 2:彩蛋
     */
    var dollType: Int = 0

    /**
     * 排序
     */
    var order: Int = 0

    /**
     * 图片 卡片
     */
    var cardFilename: String? = null

    /**
     * 动画网络配置
     */
    var dollFilename: String? = null

    /**
     * 小图标
     */
    var dollIconFilename: String? = null

    /**
     * 视频链接
     */
    var videoFilename: String? = null

    constructor() : this(0, 0)

    /**
     * Only dollId is compared, so Doll(5, 1) equals Doll(5, 3); hashCode returns dollId to stay
     * consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return other is Doll && other.dollId == dollId
    }

    override fun hashCode(): Int {
        return dollId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dollId)
        parcel.writeInt(dollCnt)
        parcel.writeString(dollName)
        parcel.writeInt(dollType)
        parcel.writeInt(order)
        parcel.writeString(cardFilename)
        parcel.writeString(dollFilename)
        parcel.writeString(dollIconFilename)
        parcel.writeString(videoFilename)
    }

    override fun describeContents(): Int {
        return 0
    }
}
