/*
 * One hotspot entry as mapped by Gson from snake_case JSON keys; every field is a plain Int or
 * String, and all but id and userId carry Kotlin defaults of 0 or an empty string.
 */
package wedding.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class WeddingHotspotListInfo(
        @SerializedName(value = "id")
        val id:Int,
        @SerializedName(value = "user_id")
        val userId:Int,
        @SerializedName(value = "peer_id")
        val peerId:Int = 0,
        @SerializedName(value = "type")
        val type: Int = 0,
        @SerializedName(value = "sub_type")
        val subType:Int = 0,//子类别
        @SerializedName(value = "value")
        val value: Int = 0,//类别上的值
        @SerializedName(value = "sub_value")
        val subValue:Int = 0,//子类别的值
        @SerializedName(value = "content_text")
        val contentText: String = "",//文字描述
        @SerializedName(value ="is_first")
        val isFirst:Int = 0,
        @SerializedName(value = "insert_dt")
        val insertDt:Int = 0,
        @SerializedName(value = "tag")
        val tag:String = "",//标签名称
)
