/*
 * Models a label that can be passed between Android components as a Parcelable and toggled as
 * selected. The parcel constructor and writeToParcel must handle the same eleven fields in the
 * same order. Equality and hashing use only labelName. The module and level values decide which of
 * the official, system and high flags are true.
 */
package profile.label.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

class Label(
    val labelID: Int,
    val labelName: String,
    val color: String,
    val weight: Int,
    var isSelected: Boolean = false,
    var groupId: Int = 0,
    var module: Int = 0,
    var level: Int = 0,
    var fileName: String = "",
    var filenameWidth: Int = 0,
    var filenameHeight: Int = 0,
): Parcelable {
    /**
     * The companion is named CREATOR because Android looks up that static field to rebuild Label
     * instances; newArray only allocates a null-filled array.
     */
    companion object CREATOR : Parcelable.Creator<Label> {
        override fun createFromParcel(parcel: Parcel): Label {
            return Label(parcel)
        }

        override fun newArray(size: Int): Array<Label?> {
            return arrayOfNulls(size)
        }

        //官方标签
        const val MODULE_OFFICIAL = 2
        const val MODULE_SOUL_TEST = 3
    }

    /**
     * Declared outside the primary constructor, so it is never parceled and is false again on any
     * unparceled copy.
     */
    var isSameWithMe: Boolean = false

    //关于标签的判空设置和取反全部在Label内
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readString() ?: "#f5f5f5",
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Two labels with different IDs but the same name compare equal; a non-Label gives null, which
     * never equals the non-null labelName.
     */
    override fun equals(other: Any?): Boolean {
        val label = other as? Label
        return labelName == label?.labelName
    }

    /**
     * Parsed again on every read; Color.parseColor throws IllegalArgumentException if color is not
     * a valid color string.
     */
    val bgColor: Int get() = Color.parseColor(color)

    override fun hashCode(): Int {
        return labelName.hashCode()
    }

    fun toggleSelected() {
        isSelected = !isSelected
    }

    val isSoulTestLabel get() = module == MODULE_SOUL_TEST

    val isOfficialLabel get() = module == MODULE_OFFICIAL

    /**
     * True for module 2 or 3 only.
     */
    val isSystemLabel get() = isOfficialLabel || isSoulTestLabel

    val isHighLabel get() = level == 1

    /**
     * The write order must match the parcel constructor's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(labelID)
        parcel.writeString(labelName)
        parcel.writeString(color)
        parcel.writeInt(weight)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeInt(groupId)
        parcel.writeInt(module)
        parcel.writeInt(level)
        parcel.writeString(fileName)
        parcel.writeInt(filenameWidth)
        parcel.writeInt(filenameHeight)
    }

    override fun describeContents(): Int {
        return 0
    }
}
