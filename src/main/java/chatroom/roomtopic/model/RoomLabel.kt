/*
 * Holds a room label filled by Gson from underscore-prefixed JSON keys and builds a key from its
 * type and name.
 */
package chatroom.roomtopic.model

import com.google.gson.annotations.SerializedName

data class RoomLabel constructor(
        @SerializedName("_tagType")
        val labelType: Int = 0,
        @SerializedName("_tagName")
        val labelName: String = "",
        @SerializedName("_tagColour")
        val colorString: String = ""
) {

    val labelTypeName: String
        get() {
            return if (labelName.isNotEmpty()) {
                "${labelType}_$labelName"
            } else {
                ""
            }
        }

    /**
     * 是否是添加的 按钮
     */
    var isAddButton: Boolean = false
}

/**
 * Returns the same key as the property: type 2 with name Music gives 2_Music, and an empty name
 * gives an empty key.
 */
fun RoomLabel.labelTypeName(): String {
    return if (labelName.isNotEmpty()) {
        "${labelType}_$labelName"
    } else {
        ""
    }
}
