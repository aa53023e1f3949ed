/*
 * Holds a copy of one ApplicationExitInfo's fields plus a readable reason name. It gives the
 * manager three helpers: isAbnormal backs the abnormal-only filter, toKey builds the deduplication
 * key kept in preferences, and describe builds the log line.
 */
package app.events2

import android.app.ApplicationExitInfo

/**
 * Android 30+ 应用退出记录。
 */
data class AppExitRecord(
    val processName: String,
    val reason: Int,
    val reasonName: String,
    val status: Int,
    val importance: Int,
    val pss: Long,
    val rss: Long,
    val timestamp: Long,
    val description: String?,
    val packageUid: Int
) {
    /**
     * 是否可视为需要关注的异常退出。
     */
    fun isAbnormal(): Boolean = reason == ApplicationExitInfo.REASON_CRASH ||
            reason == ApplicationExitInfo.REASON_CRASH_NATIVE ||
            reason == ApplicationExitInfo.REASON_ANR ||
            reason == ApplicationExitInfo.REASON_LOW_MEMORY ||
            reason == ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE ||
            reason == ApplicationExitInfo.REASON_INITIALIZATION_FAILURE ||
            reason == ApplicationExitInfo.REASON_SIGNALED

    /**
     * 为退出记录生成去重键。
     *
     * 键由进程名、退出原因、状态和时间戳组成。
     */
    fun toKey(): String = "${processName}_${reason}_${status}_${timestamp}"

    /**
     * 生成适合日志输出的单行描述。
     */
    fun describe(): String = buildString {
        append("processName=").append(processName)
        // The reason appears as its readable name followed by the raw code in parentheses, so
        // unknown codes stay traceable.
        append(", reason=").append(reasonName).append("(").append(reason).append(")")
        append(", status=").append(status)
        append(", importance=").append(importance)
        append(", pss=").append(pss)
        append(", rss=").append(rss)
        append(", timestamp=").append(timestamp)
        // A null description is appended as the text "null".
        append(", description=").append(description)
        append(", uid=").append(packageUid)
    }
}
