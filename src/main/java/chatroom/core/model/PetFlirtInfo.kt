package chatroom.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 求偶信息
 */
@Keep
data class PetFlirtInfo(

    @SerializedName("pet_type")
    var petType: Int = 0,

    @SerializedName("pet_level")
    var petLevel: Int = 0,

    @SerializedName("flirt_name")
    var flirtName: String = "",

    @SerializedName("preview_filename")
    var previewFilename: String = "",

    @SerializedName("animate_filename")
    var animateFilename: String = "",

    @SerializedName("effect_filename")
    var effectFileName: String = ""

)
