/*
 * Gson-mapped intimate relation config: id, title, background file, and seat file path with its
 * level; every field has a default.
 */
package profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LimitRelationConfig(
    @SerializedName("limit_relation_id")
    val limitRelationId: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("background_file")
    val backgroundFile: String = "",
    @SerializedName("seat_file_path")
    val seatFilePath: String = "",
    @SerializedName("seat_file_level")
    val seatFileLevel: Int = 0
) {

}
