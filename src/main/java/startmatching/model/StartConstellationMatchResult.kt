/*
 * Holds a constellation match result read by Gson from underscore-prefixed JSON keys. Every field
 * defaults to 0, so the class also has a no-argument constructor.
 */
package startmatching.model

import com.google.gson.annotations.SerializedName

data class StartConstellationMatchResult(
        @SerializedName("_constellationID")
        val constellationID: Int = 0,

        @SerializedName("_peerID")
        val peerID: Int = 0,

        @SerializedName("_peerConstellationID")
        val peerConstellationID: Int = 0,

        @SerializedName("_matchScore")
        val matchScore: Int = 0,

        @SerializedName("_romanticScore")
        val romanticScore: Int = 0,

        @SerializedName("_dearScore")
        val dearScore: Int = 0,

        @SerializedName("_tacitScore")
        val tacitScore: Int = 0
)
