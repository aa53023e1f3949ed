/*
 * Sends one request listing each given group's id together with the latest sms id that
 * GroupMessageManager returns for it.
 */
package message.sender

import app.request.GroupRequests
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GroupSmsJsonTask(
    private val groupIds: Set<Number>,
    private val manager: GroupMessageManager
) {
    
    fun run() {
        try {
            val dataArray = JSONArray()
            
            for (groupId in groupIds) {
                // toInt truncates non-integer Number values, e.g. 12.9 becomes 12.
                val id = groupId.toInt()
                val item = JSONObject()
                item.put("group_id", id)
                item.put("sms_id", manager.getLatestSmsId(id))
                dataArray.put(item)
            }
            
            GroupRequests.checkGroupLatestSms(dataArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
