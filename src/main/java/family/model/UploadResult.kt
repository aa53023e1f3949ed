/*
 * Upload response: a status code and the file name from "file_name".
 */
package family.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UploadResult(
    var code: Int = 0,

    @SerializedName("file_name")
    var filename: String = ""
) : Serializable
