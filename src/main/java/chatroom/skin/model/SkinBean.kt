/*
 * Subset of a skin's fields: file name, MD5, skin ID and room type, under the same JSON keys Skin
 * uses.
 */
package chatroom.skin.model

import com.google.gson.annotations.SerializedName

data class SkinBean(
    @SerializedName("res_filename")
    val filename:String = "",
    @SerializedName("res_md5")
    val md5:String = "",
    @SerializedName("skin_id")
    val skinId:Int = 0,
    @SerializedName("room_type")
    val roomType:Int = 0
)
