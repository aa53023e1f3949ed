/*
 * Gson-mapped user magic holding one ID, read from "_magicID", defaulting to 0.
 */
package chatroom.magic.model

import com.google.gson.annotations.SerializedName

class UserMagicBean(
    @SerializedName("_magicID")
    val magicID: Int = 0
)
