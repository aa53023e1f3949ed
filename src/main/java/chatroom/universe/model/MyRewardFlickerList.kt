/*
 * Wraps two lists parsed from one JSON object: plain reward flickers and authorized ones.
 */
package chatroom.universe.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyRewardFlickerList(
        @SerializedName("_flickerList")
        val flickerList: List<MyRewardFlicker>,
        @SerializedName("_authorizedFlickerList")
        val authorizedFlickerList: List<AuthorizedRewardFlicker>
)
