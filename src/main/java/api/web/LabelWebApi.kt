/*
 * Fetches the profile label catalogue and rebuilds it into LabelGroup objects, each holding its
 * Label entries. LabelListCallback passes these to the caller's listener inside an ApiResult.
 * getLabelIconUrl separately builds icon URLs from an image name.
 */
package api.web

import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import okhttp3.Headers
import org.json.JSONObject
import profile.label.model.Label
import profile.label.model.LabelGroup
import app.events2.ApiUrls

/**
 * 个人信息页标签相关请求
 */
object LabelWebApi {

    /**
     * For example, "a.png" gives getAvatarUrl() + "/official_label/1/a.png".
     */
    @JvmStatic
    fun getLabelIconUrl(labelBgIcon: String): String {
        return ApiUrls.getAvatarUrl() + "/official_label/1/" + labelBgIcon
    }



    /**
     * 玩家标签列表
     *
     * @param listener [ApiResult.success]    true - 成功
     * [ApiResult.object]     [LabelGroup] - 标签列表
     */
    fun loadLabelList(listener: ResultCallback) {
        val result = ApiResult(false)
        val url = ApiUrls.getRawHost() + "/config/label_list"
        val httpBuilder = HttpRequestBuilder(url)
        httpBuilder.getAsync(LabelListCallback(listener, result))
    }

    private class LabelListCallback(
        private val listener: ResultCallback,
        private val result: ApiResult
    ) : JsonCallback() {
        override fun onResponse(json: JSONObject?, headers: Headers?) {
            // A missing "code" defaults to -1 and counts as failure; a missing "list" still
            // succeeds, with an empty list.
            if (json != null && json!!.optInt("code", -1) == 0) {
                val array = json!!.optJSONArray("list")

                // 标签列表
                val list: MutableList<LabelGroup> = ArrayList()
                // Null entries in either array are skipped, so the built lists can be shorter than
                // the JSON arrays.
                for (i in 0 until (array?.length() ?: 0)) {
                    val `object` = array.optJSONObject(i)
                    if (`object` != null) {
                        val group_id = `object`.optInt("id")
                        val group_content = `object`.optString("content")
                        // Color is read per group but stored on each Label, so every label in a
                        // group carries its group's color.
                        val group_color = `object`.optString("color")
                        val group_weight = `object`.optInt("weight")
                        val group = LabelGroup(group_id, group_content, group_weight)
                        val array_labels = `object`.optJSONArray("list")
                        for (j in 0 until (array_labels?.length() ?: 0)) {
                            val jlabel = array_labels.optJSONObject(j)
                            if (jlabel != null) {
                                val id = jlabel.optInt("id")
                                val content = jlabel.optString("content")
                                val weight = jlabel.optInt("weight")
                                group.labelList.add(Label(id, content, group_color, weight))
                            }
                        }
                        list.add(group)
                    }
                }
                result!!.setObject(list)
                result!!.setSuccess(true)
            }
            // Reached for every response; only code 0 sets the list and success.
            listener!!.onCompleted(result)
        }

        override fun onFailure(e: Exception?) {
            listener!!.onCompleted(result)
        }
    }
}
