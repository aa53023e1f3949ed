/*
 * Maps the JSON keys preview_filename, video_filename, width and height onto one value, with empty
 * or zero defaults.
 */
package lbs.map_find_person.model

import com.google.gson.annotations.SerializedName

data class UserVideo(
    @SerializedName("preview_filename") val previewFilename: String = "",
    @SerializedName("video_filename") val videoFilename: String = "",
    @SerializedName("width") val videoWidth: Int = 0,
    @SerializedName("height") val videoHeight: Int = 0,
)
