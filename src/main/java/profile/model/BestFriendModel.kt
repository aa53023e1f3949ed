/*
 * Holds one best-friend relation record parsed by Gson, with each property bound to an
 * underscore-prefixed JSON key.
 */
package profile.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BestFriendModel(@SerializedName(value = "_userID")var userID: Int= 0,
                           @SerializedName(value = "_relationID")val relationID: Long= 0,
                           @SerializedName(value = "_peerID")val peerID: Int = 0,
                           @SerializedName(value = "_type")val type: Int = 0,
                           @SerializedName(value = "_titleID")val titleID: Int = 0,
                           @SerializedName(value = "_duration")val duration: Long = 0,
                           @SerializedName(value = "_currentExp")val currentExp: Int = 0,
                           @SerializedName(value = "_state")var state: Int = 0,
                           @SerializedName(value = "_releaseDuration")val releaseDuration: Int = 0,
                           @SerializedName(value = "_startDT")val startDT: Int = 0,
                           @SerializedName(value = "_bondCardID")val bondCardID: Int = 0,
                           @SerializedName(value = "_bondCardRole")val bondCardRole: Int = 0,
                           @SerializedName(value = "_bondCardDuration")val bondCardDuration: Int = 0,
                           @SerializedName(value = "_bondCardLevel")val bondCardLevel: Int = 0 ,
                           @SerializedName(value = "_isHidden")val isHidden: Int = 0 ,
                           @SerializedName(value = "_isPublicHidden")val isPublicHidden: Int = 0
) {
}
