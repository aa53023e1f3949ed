/*
 * Describes one bond card as Gson reads it from JSON: a theme, two roles that each have a vertical
 * card image and a room entry id, image filenames for several layouts, a background colour and a
 * product id. Every constructor field has a default, so a missing key gives 0 or an empty string.
 */
package profile.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BestFriendBondCardConfig(
    @SerializedName("cfg_id") val cfgId: Int = 0,
    @SerializedName("theme_name") val themeName: String = "",
    @SerializedName("role_a") val roleA: String = "",
    @SerializedName("role_b") val roleB: String = "",
    @SerializedName("card_type") val cardType: Int = 0,
    @SerializedName("acquire_channel") val acquireChannel: Int = 0,
    @SerializedName("horizontal_card_filename") val horizontalCardFilename: String = "",
    @SerializedName("vertical_card_a_filename") val verticalCardAFilename: String = "",
    @SerializedName("vertical_card_b_filename") val verticalCardBFilename: String = "",
    @SerializedName("backpack_thumbnail_filename_l") val backpackThumbnailFilenameL: String = "",
    @SerializedName("backpack_thumbnail_filename_m") val backpackThumbnailFilenameM: String = "",
    @SerializedName("backpack_thumbnail_filename_s") val backpackThumbnailFilenameS: String = "",
    @SerializedName("space_thumbnail_filename") val spaceThumbnailFilename: String = "",
    @SerializedName("collection_horizontal_filename") val collectionHorizontalFilename: String = "",
    @SerializedName("seat_link_filename") val seatLinkFilename: String = "",
    @SerializedName("bg_color") val bgColor: String = "",
    @SerializedName("room_enter_id_a") val roomEnterIdA: Int = 0,
    @SerializedName("room_enter_id_b") val roomEnterIdB: Int = 0,
    @SerializedName("insert_dt") val insertDt: String = "",
    @SerializedName("product_id") val productId: Int = 0
) {
    // This is declared in the class body, so the data class's equals, hashCode, copy and toString
    // ignore it. Gson still maps it by its field name, and it stays mutable.
    var bondCardLevel = 0

    // Like bondCardLevel, this is outside data-class equality and stays mutable.
    var duration = 0
}
