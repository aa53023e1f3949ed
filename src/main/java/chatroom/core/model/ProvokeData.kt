package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 宠物挑逗信息
 */
@Keep
data class ProvokeData(

    @SerializedName("provoke_url")
    val provokeUrl: String,

    @SerializedName("provoke_name")
    val provokeName: String,

    @SerializedName("is_lock")
    val isLock: Int

)
