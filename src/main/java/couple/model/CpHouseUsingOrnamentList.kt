/*
 * Pairs a "_warmValue" number with the ornament entries under "_list", which default to an empty
 * list when the key is absent.
 */
package couple.model

import com.google.gson.annotations.SerializedName

data class CpHouseUsingOrnamentList(
  @SerializedName("_warmValue") val warmValue: Int = 0,
  @SerializedName("_list") val list: List<CpHouseUsingOrnament> = ArrayList())
