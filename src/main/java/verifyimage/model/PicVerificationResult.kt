package verifyimage.model

import com.google.gson.annotations.SerializedName
import pe.r_2

data class PicVerificationResult(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("verification_id")
    val verifyId: Int = 0,
    @SerializedName("verification_title")
    val verifyTitle: String = "",
    @SerializedName("list")
    val list: List<PicVerificationInfo> = r_2.h(),
)
