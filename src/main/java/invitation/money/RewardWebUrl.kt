/*
 * Holds a settable base URL and builds the reward page request for the current master, tagged with
 * ywuid.
 */
package invitation.money

import api.web.HttpRequest
import app.events2.ApiUrls
import cn.velmeria.common.torvedor.base.manager.MasterManager

abstract class RewardWebUrl {
    companion object {
        // 基础URL（默认为空）
        private var baseUrl: String = ""

        @JvmStatic
        fun getBaseUrl(): String = baseUrl

        @JvmStatic
        fun setBaseUrl(value: String) {
            baseUrl = value
        }

        // 创建Web请求对象
        @JvmStatic
        fun createWebRequest(): HttpRequest {
            // The URL is built from ApiUrls.getBlogClientUrl(), not from baseUrl.
            val url = "${ApiUrls.getBlogClientUrl()}/reward/go.php?"
            val request = HttpRequest(url)
            val userId = MasterManager.getMasterId()
            request.addParam("ywuid", userId)
            return request
        }
    }
}
