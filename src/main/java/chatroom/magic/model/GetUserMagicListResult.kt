/*
 * Gson-mapped list of the user's magics; contains matches by magic ID, and the list is empty by
 * default.
 */
package chatroom.magic.model

import com.google.gson.annotations.SerializedName

class GetUserMagicListResult(
    @SerializedName("_list")
    val list: MutableList<UserMagicBean> = mutableListOf()
) {
    fun contains(magicId: Int): Boolean {
        return list.any { it.magicID == magicId }
    }
}
