/*
 * Gson-mapped intimate relation between a user and a peer, with duration and hide and top flags.
 */
package profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LimitRelationModel(
    @SerializedName("_userID")
    var userID: Int = 0, //用户ID
    @SerializedName("_peerID")
    val peerID: Int = 0,  //对方id
    @SerializedName("_limitRelationID")
    val limitRelationID: Int = 0, //亲密关系id
    @SerializedName("_duration")
    val duration: Long = 0L,
) {
    var fromType: Int = 0
    /**
     * Body properties, including isHide and isTop, are left out of equals, hashCode and copy.
     */
    @SerializedName("_isHide")
    var isHide: Int = 0
    @SerializedName("_isTop")
    var isTop: Int = 0
    var sameNum: Int = 0//相同的亲密关系数量
}
