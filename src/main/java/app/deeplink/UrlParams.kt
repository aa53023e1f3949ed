package app.deeplink

import android.net.Uri
import android.text.TextUtils
import logging.Logger2
import errors.ExceptionFormatter

/**
 * 解析 Url DeepLink
 */
class UrlParams(url: String) {
    // A mapping of keys to values
    private val params: MutableMap<String, String> = LinkedHashMap()

    init {
        parseQuery(url)
    }

    // 解析参数
    private fun parseQuery(url: String) {
        try {
            val uri = Uri.parse(url)
            val paramSet = uri.queryParameterNames
            if (paramSet != null && paramSet.size > 0) {
                for (key in paramSet) {
                    val value = uri.getQueryParameter(key)
                    if (!TextUtils.isEmpty(value)) {
                        params[key] = value!!
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.log("URLRouterParse", ExceptionFormatter.format(e))
        }
    }

    // Returns the param as an int, or 0 if it is missing or not a number
    fun getIntParam(key: String): Int {
        try {
            val param = getParam(key)
            if (TextUtils.isDigitsOnly(param)) {
                return param.toInt()
            }
        } catch (e: Exception) {
        }
        return 0
    }

    // Returns the decoded param value or "" if none
    fun getParam(key: String): String {
        if (params.containsKey(key)) {
            return params[key].toString()
        }
        return ""
    }
}
