/*
 * Top-level resource response holding a result code and a bundle list, where the list and its
 * entries may be null.
 */
package common.res_dowload.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResourcesModel(
    @SerializedName("code")
    val code: Int,
    @SerializedName("list")
    val list: List<ResourcesBundle?>?
)
