/*
 * Describes one ornament as Gson reads it from JSON: its ids, type, series and scene, image and
 * SVGA file names for the locked and unlocked states, lock pixel coordinates, and the coin, cp and
 * warm values tied to unlocking.
 */
package couple.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and a key missing
 * from the JSON keeps its default: zero or empty, except scene, which stays 1.
 */
data class CpHouseOrnamentDetail(
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("order_id") val orderId: Int = 0,
    @SerializedName("file_type") val fileType: Int = 0,
    @SerializedName("image_filename") val imageFilename: String = "",
    @SerializedName("image_unlock_filename") val imageUnlockFilename: String = "",
    @SerializedName("ornament_id") val ornamentId: Int = 0,
    @SerializedName("ornament_name") val ornamentName: String = "",
    @SerializedName("ornament_type") val ornamentType: Int = 0,
    @SerializedName("preview_image_filename") val previewImageFilename: String = "",
    @SerializedName("svga_filename") val svgaFilename: String = "",
    @SerializedName("svga_unlock_filename") val svgaUnlockFilename: String = "",
    @SerializedName("unlock_coin_val") val unlockCoinVal: Int = 0,
    @SerializedName("unlock_cp_val") val unlockCpVal: Int = 0,
    @SerializedName("unlock_type") val unlockType: Int = 0,
    @SerializedName("lock_pixel_x") val lockPixelX: Int = 0,
    @SerializedName("lock_pixel_y") val lockPixelY: Int = 0,
    @SerializedName("warm_value") val warmValue: Int = 0,
    @SerializedName("series_id") val seriesId: Int = 0,
    @SerializedName("privilege_id") val privilegeId: Int = 0,
    @SerializedName("scene") val scene: Int = 1
)
