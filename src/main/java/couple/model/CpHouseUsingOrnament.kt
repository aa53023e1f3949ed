/*
 * Holds one ornament entry read by Gson from underscore-prefixed JSON keys; an absent key leaves
 * that number at zero.
 */
package couple.model

import com.google.gson.annotations.SerializedName

data class CpHouseUsingOrnament(
  @SerializedName("_seqID") val seriesId: Int = 0,
  @SerializedName("_ornamentID") val ornamentId: Int = 0,
  @SerializedName("_ornamentType") val ornamentType: Int = 0,
  @SerializedName("_duration") val duration: Int = 0,
  @SerializedName("_warmValue") val warmValue: Int = 0)
