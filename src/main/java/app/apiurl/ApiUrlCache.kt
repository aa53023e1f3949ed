package app.apiurl

import java.util.concurrent.ConcurrentHashMap

/**
 * URL 状态缓存
 * - true: 允许使用
 * - false: 标记为不可用
 */
object ApiUrlCache {
    private val urlStates = ConcurrentHashMap<String, Boolean>()

    /** 清空缓存 */
    @JvmStatic
    fun clear() {
        try {
            urlStates.clear()
        } catch (ignored: Exception) {
        }
    }

    /** 判断 URL 当前是否允许 */
    @JvmStatic
    fun isAllowed(apiUrl: String): Boolean {
        // A URL with no entry counts as allowed. Only markDisabled yields false, until clear.
        return try { urlStates[apiUrl] ?: true } catch (ignored: Exception) { true }
    }

    /** 标记 URL 为禁用状态 */
    @JvmStatic
    fun markDisabled(apiUrl: String) {
        try { urlStates[apiUrl] = false } catch (ignored: Exception) {
        }
    }
}
