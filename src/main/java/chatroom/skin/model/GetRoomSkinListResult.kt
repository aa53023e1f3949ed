/*
 * Gson wrapper holding a list of skin ID entries.
 */
package chatroom.skin.model

import com.google.gson.annotations.SerializedName

class GetRoomSkinListResult(
    @SerializedName("_list")
    val list: MutableList<GetRoomSkinBean> = mutableListOf()
) {
    /**
     * Backs the in operator: true if any entry has this skin ID.
     */
    operator fun contains(skinId: Int): Boolean {
        return list.any { it.skinID == skinId}
    }
}
