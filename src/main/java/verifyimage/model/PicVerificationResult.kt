/*
 * Gson-mapped response holding a code, a verification id and title, and a list of
 * PicVerificationInfo items that is empty when the key is absent.
 */
package verifyimage.model

import com.google.gson.annotations.SerializedName

data class PicVerificationResult(
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("verification_id")
    val verifyId: Int = 0,
    @SerializedName("verification_title")
    val verifyTitle: String = "",
    @SerializedName("list")
    val list: List<PicVerificationInfo> = emptyList(),
)
