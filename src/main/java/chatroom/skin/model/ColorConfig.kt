/*
 * Gson model pairing a color value with its key.
 */
package chatroom.skin.model

import com.google.gson.annotations.SerializedName

data class ColorConfig(
    @SerializedName("color")
    val color:String = "",
    @SerializedName("key")
    val key:String = ""
)
