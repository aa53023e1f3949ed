/*
 * Wraps a response status code and its list of countries.
 */
package profile.model

import com.google.gson.annotations.SerializedName

data class CountryInfosResult(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data_list")
    val data: List<CountryInfosBean>
)
