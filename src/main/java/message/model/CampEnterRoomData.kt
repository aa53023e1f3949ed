/*
 * Message payload of type 63 whose constructor values Gson writes under the snake_case names.
 * Parsing does nothing, so received text never fills these fields.
 */
package message.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.apiurl.GsonUtils

@Keep
class CampEnterRoomData(
    @SerializedName("user_id") val userID: Int,
    @SerializedName("level") val level: Int = -1,
    @SerializedName("game_id") val gameId: Int = -1,
    @SerializedName("camp") val camp: String = "",
    @SerializedName("camp_color") val campColor: String = "#FFFFFF"
) : MessageData(63) {


    override fun buildData(): String {
        return GsonUtils.instance.gson.toJson(this)
    }

    override fun parseData(dataStr: String?) {
        // do nothing
    }

}
