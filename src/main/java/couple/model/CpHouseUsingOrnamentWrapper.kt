/*
 * Maps a Gson payload carrying a cp ID, warm value, sender, message, "_surplusCnt" and ornament
 * entries, each defaulting to zero or empty.
 */
package couple.model

import com.google.gson.annotations.SerializedName

data class CpHouseUsingOrnamentWrapper(
  @SerializedName("_cpID") val cpId: Long = 0L,
  @SerializedName("_warmValue") val warmValue: Int = 0,
  @SerializedName("_senderID") val sendId: Int = 0,
  @SerializedName("_message") val message: String = "",
  @SerializedName("_surplusCnt") val surplusCnt: Int = 0,
  @SerializedName("_list") val ornamentList: List<CpHouseUsingOrnament> = emptyList())
