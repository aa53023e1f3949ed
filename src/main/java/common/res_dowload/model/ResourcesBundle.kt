/*
 * Holds one downloadable resource bundle under the JSON keys shown, including a checksum and size
 * figures; @Keep stops shrinking from removing the class that Gson reads by reflection.
 */
package common.res_dowload.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResourcesBundle(
    @SerializedName("bundle_id")
    val bundleId: Int = 0,
    @SerializedName("bundle_type")
    val bundleType: Int = 0,
    @SerializedName("bundle_filename")
    val bundleFilename: String = "",
    @SerializedName("bundle_md5")
    val bundleMd5: String = "",
    @SerializedName("file_size")
    val fileSize: Long = 0,
    @SerializedName("required_disk_space")
    val requiredDiskSpace: Long = 0
)
