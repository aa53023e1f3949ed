/*
 * Gson-mapped holder of two URL strings and two URL lists read from snake_case keys, each
 * defaulting to empty.
 */
package setting

import com.google.gson.annotations.SerializedName

data class TestPingData(
    @SerializedName("wds_url")
    val wdsUrl: String = "",
    @SerializedName("wus_url")
    val wusUrl: String = "",
    @SerializedName("ping_url")
    val pingUrl: MutableList<String> = mutableListOf(),
    @SerializedName("route_url")
    val routeUrl: MutableList<String> = mutableListOf(),
)
