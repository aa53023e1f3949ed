/*
 * Message payload for a pet starting courtship, sent by serializing itself to JSON.
 */
package chatroom.core.model

import androidx.annotation.Keep
import app.apiurl.GsonUtils
import message.model.MessageData

/**
 * 通知宠物开始求偶
 */
@Keep
data class PetFlirtNotifyData(

    val userId: Int,
    val petType: Int,
    val petLevel: Int,
    val duration: Long,
    val ownerId: Int,
    val petId: Int

) : MessageData(65) {

    override fun parseData(data: String) {

    }

    override fun buildData(): String {
        // Serializes this object with the shared Gson instance from GsonUtils.
        return GsonUtils.gson.toJson(this)
    }

}
