/*
 * Pairs a country's name with its code, read from snake_case JSON keys.
 */
package profile.model

import com.google.gson.annotations.SerializedName

data class CountryInfosBean(
    @SerializedName("country_name")
    val countryName: String,
    @SerializedName("country_code")
    val countryCode: String
)
