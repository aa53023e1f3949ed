/*
 * Gson-mapped item with an id and a file name; absent keys keep the defaults.
 */
package verifyimage.model

import com.google.gson.annotations.SerializedName

data class PicVerificationInfo(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("file_name")
    val fileName: String = ""
)
