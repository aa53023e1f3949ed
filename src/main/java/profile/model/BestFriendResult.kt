/*
 * Wraps a Gson-parsed best-friend query reply: a list of BestFriendModel records, plus counts of
 * idle seats and best friends.
 */
package profile.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class BestFriendResult(
    @SerializedName(value = "_queryID")val queryID: Int= 0,
    @SerializedName(value = "_list")val list: ArrayList<BestFriendModel>,
    @SerializedName(value = "_idleSeatCount")val idleSeatCount: Int= 0,
    @SerializedName(value = "_bestFriendCount")val bestFriendCount: Int= 0
) {
}
