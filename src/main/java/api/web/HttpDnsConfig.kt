/*
 * Fetches the HttpDns setting from the raw API host and turns its JSON into a map from region
 * number to host list. The raw JSON is cached only when it parses. loadConfig sends an
 * asynchronous GET and passes one ApiResult to the listener. That result stays unsuccessful after
 * a network failure or an unparsable body. parseHosts does the conversion and returns null instead
 * of throwing.
 */
package api.web

import app.events2.ApiUrls
import app.prefs.AppCache
import cn.velmeria.lmkit.network.http.callbacks.JsonCallback
import okhttp3.Headers
import org.json.JSONObject

object HttpDnsConfig {

    /**
     * 加载HttpDns使用配置
     */
    @JvmStatic
    fun loadConfig(listener: ResultCallback) {
        // The result starts as failed. Both callbacks hand this same object to the listener, so
        // only a parsed response flips it to success.
        val apiResult = ApiResult(false)
        val url = "${ApiUrls.getRawHost()}/config/httpdns"
        val request = HttpRequest(url)
        request.getAsync(object : JsonCallback() {

            override fun onFailure(e: Exception) {
                e.printStackTrace()
                listener.onCompleted(apiResult)
            }

            override fun onResponse(response: JSONObject, headers: Headers) {
                try {
                    val json = response.toString()
                    // parseHosts returns null for a malformed body. In that case nothing is
                    // cached, and the listener still gets the failed result through finally.
                    parseHosts(json)?.let {
                        apiResult.obj = it
                        apiResult.success = true

                        // The raw JSON string is stored, not the parsed map, so turning the cached
                        // value back into a map needs parseHosts again.
                        AppCache.setHttpDnsHostConfig(json)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    listener.onCompleted(apiResult)
                }
            }
        })
    }

    /**
     * 解析配置项
     */
    @JvmStatic
    fun parseHosts(json: String): Map<Int, List<String>>? {
        return try {
            val rootObject = JSONObject(json)
            // linkedMapOf keeps regions in server order. A repeated region replaces the earlier
            // host list but keeps its first position.
            val hostMap = linkedMapOf<Int, List<String>>()

            val hostArray = rootObject.getJSONArray("enable_hosts")
            val arrayLength = hostArray.length()
            for (i in 0..<arrayLength) {
                val item = hostArray.getJSONObject(i)
                // A missing region becomes 0 through optInt. A missing hosts array throws instead,
                // and the whole parse then returns null.
                val region = item.optInt("region")
                val hosts = arrayListOf<String>()
                val hostsArray = item.getJSONArray("hosts")
                val hostsArrayLength = hostsArray.length()
                repeat(hostsArrayLength) {
                    hosts.add(hostsArray.optString(it))
                }
                hostMap[region] = hosts
            }
            hostMap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
