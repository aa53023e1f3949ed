/*
 * Maps a JSON object with a "code" number and a "list" of ornament details through Gson; absent
 * keys keep the defaults of -1 and an empty list.
 */
package couple.model

import com.google.gson.annotations.SerializedName

data class CpHouseSpecialOrnamentConfig(@SerializedName("code") val code: Int = -1,
                                        @SerializedName("list") val ornamentDetailList: List<CpHouseOrnamentDetail> = emptyList())
