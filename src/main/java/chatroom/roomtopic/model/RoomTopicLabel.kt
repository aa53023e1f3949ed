/*
 * Holds a room topic with its label, filled by Gson, and compares topics by all six stored values,
 * including the two notify flags declared in the class body.
 */
package chatroom.roomtopic.model

import com.google.gson.annotations.SerializedName

data class RoomTopicLabel(
    @SerializedName("_tips")
    var topic: String = "",
    @SerializedName("_tagType")
    var labelType: Int = 0,
    @SerializedName("_tagName")
    var labelName: String = "",
    @SerializedName("_tagColour")
    var colorString: String = ""
) {

    /**
     * Declared outside the constructor, so the generated equals and hashCode would skip it; the
     * overrides below add it and showNotify.
     */
    @SerializedName("_joinNotify")
    var joinNotify: Int = 0

    @SerializedName("_showNotify")
    var showNotify: Int = 0

    override fun equals(other: Any?): Boolean {
        if (other is RoomTopicLabel) {
            return topic == other.topic
                    && labelType == other.labelType
                    && labelName == other.labelName
                    && colorString == other.colorString
                    && joinNotify == other.joinNotify
                    && showNotify == other.showNotify
        }
        return false
    }

    /**
     * Mixes the same six values as equals with the usual 31 multiplier, so equal topics hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = topic.hashCode()
        result = 31 * result + labelType
        result = 31 * result + labelName.hashCode()
        result = 31 * result + colorString.hashCode()
        result = 31 * result + joinNotify
        result = 31 * result + showNotify
        return result
    }
}

/**
 * Builds the type_name key, or an empty key when the name is empty.
 */
fun RoomTopicLabel.labelTypeName(): String {
    return if (labelName.isNotEmpty()) {
        "${labelType}_$labelName"
    } else {
        ""
    }
}
