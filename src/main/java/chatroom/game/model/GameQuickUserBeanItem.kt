/*
 * Gson model for one user ID inside a quick match's inner or outer list.
 */
package chatroom.game.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GameQuickUserBeanItem(
    @SerializedName("_userID")
    val userID: Int
)
