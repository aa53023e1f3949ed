/*
 * Gson-mapped backpack entry for an intimate relation item, with its validity duration and expiry
 * time.
 */
package profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LimitRelationBackpackBean(
    @SerializedName("_backpackID")
    val backpackID: Long = 0L,//背包id
    @SerializedName("_duration")
    val duration: Int,//有效期
    @SerializedName("_expired")
    val expired: Long,//过期时间
    @SerializedName("_limitRelationID")
    val limitRelationID: Int,//亲密关系id
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var itemType = 0
}
