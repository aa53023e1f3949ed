/*
 * Holds one game's room configuration as Gson reads it from JSON, with each property bound to a
 * snake_case key by SerializedName. Every property has a default, so Kotlin also generates a
 * no-argument constructor, and keys absent from the JSON keep empty strings, zero numbers or an
 * empty mahjong list.
 */
package chatroom.game.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GameRoomConfigDetail(

    @SerializedName("game_icon")
    var gameIcon: String = "",
    @SerializedName("game_id")
    var gameId: Int = 0,
    @SerializedName("game_title")
    var gameTitle: String = "",
    @SerializedName("upd_dt")
    var updDt: Long = 0,
    @SerializedName("game_quick_start_icon")
    var quickStartIcon: String = "",
    @SerializedName("game_quick_start_icon_moment")
    var quickStartMomentIcon: String = "",
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("on_shop")
    var onShop: Int = 0,
    @SerializedName("game_packet")
    var gamePacket: String = "",
    @SerializedName("game_md5")
    var gameMd5: String = "",
    @SerializedName("is_match")
    var isMatch: Int = 0,
    @SerializedName("game_square_start_icon")
    var gameSquareStartIcon: String = "",
    @SerializedName("game_logo_icon")
    var gameLogoIcon: String = "",
    @SerializedName("game_square_start_webp")
    var gameSquareStartWebp: String = "",
    @SerializedName("game_new_packet")
    var gameNewPacket: String = "",
    @SerializedName("game_new_md5")
    var gameNewMd5: String = "",
    @SerializedName("game_room_icon")
    var gameRoomIcon: String = "",
    @SerializedName("open_match")
    var openMatch: Int = 0,
    @SerializedName("mahjong_game_model")
    var mahjongGameModelList: List<MahjongGameModel> = emptyList()
)
