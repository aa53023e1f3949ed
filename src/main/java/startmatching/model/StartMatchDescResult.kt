/*
 * Gson mapping of a reply carrying a code and the match_desc text, both defaulting when absent.
 */
package startmatching.model

import com.google.gson.annotations.SerializedName

data class StartMatchDescResult(

        @SerializedName("code")
        val code: Int = 0,

        @SerializedName("match_desc")
        val desc: String = ""
)
