/*
 * Wraps a response code with the level entries that Gson reads from the JSON "list" array, which
 * is empty when absent.
 */
package topic.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class LevelConfigResult(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("list") val list: ArrayList<LevelConfigInfo> = arrayListOf()
)
