/*
 * Records a user's horse selection; order is read from the _horseID key, the other two fields from
 * snake_case keys.
 */
package chatroom.selvovex.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SelectHorseData(
    @SerializedName("_horseID")
    val order: Int = 0,
    @SerializedName("horse_number")
    val horseNumber: Int = 0,
    @SerializedName("selected_user_id")
    val selectedUserID: Int = 0,
)
