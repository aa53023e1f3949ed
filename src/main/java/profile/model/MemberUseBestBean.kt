/*
 * Gson reads this response as an optional list of seat-usage entries and an integer reason code.
 */
package profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class MemberUseBestBean(
    @SerializedName("_list")
    val dataList: ArrayList<MemberUseBestFriendSeatBean>? = null,  //使用闺蜜位情况
    @SerializedName("_reason")
    val reason: Int //原因
)
