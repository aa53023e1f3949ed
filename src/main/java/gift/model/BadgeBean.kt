/*
 * Holds one badge record as parsed by Gson, which maps each snake_case JSON key to its camelCase
 * property through the SerializedName annotations.
 */
package gift.model

import com.google.gson.annotations.SerializedName

data class BadgeBean(
    @SerializedName("badge_id")
    val badgeId: Int,
    @SerializedName("badge_name")
    val badgeName: String,
    @SerializedName("desc_text")
    val descText: String,
    @SerializedName("image_l_filename")
    val imageLFilename: String,
    @SerializedName("image_s_filename")
    val imageSFilename: String,
    @SerializedName("insert_dt")
    val insertDt: String
)
