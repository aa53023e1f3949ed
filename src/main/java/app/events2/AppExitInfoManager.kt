/*
 * Reads the newest exit record that Android R and later keep for this app's package, filters it
 * and logs it at most once per distinct record. scheduleStartupCheck checks the API level and
 * hands runDelayedCheck to Dispatcher.runOnCommonThread. runDelayedCheck sleeps for delayMillis,
 * then calls checkLastExit, which fetches the record through getLastExit, getHistoricalExits and
 * toRecord and applies shouldReport. The only state kept between runs is the key of the last
 * reported record in PrefsStore: checkLastExit writes it and shouldReport reads it to skip
 * repeats. Failures are caught and logged instead of thrown.
 */
package app.events2

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.text.TextUtils

import cn.velmeria.common.torvedor.thread.Dispatcher

import app.context.AppContext
import logging.Logger2
import app.prefs.PrefsStore

/**
 * Android 30+ 应用退出原因收集管理器。
 *
 * 职责：
 * 1. 读取系统提供的历史退出记录。
 * 2. 按配置过滤后输出日志。
 */
object AppExitInfoManager {

    /**
     * 启动检查配置。
     */
    data class StartupCheckOptions(
        val delayMillis: Long = 5_000L,
        val reportOnlyAbnormalExit: Boolean = true,
        val skipDuplicateRecord: Boolean = true
    )

    /**
     * 当前设备是否支持 ApplicationExitInfo。
     */
    private fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /**
     * 将系统退出原因常量转换为可读名称。
     */
    private fun toReasonName(reason: Int): String {
        // Codes not listed keep their number in the name, so an unlisted code 42 becomes
        // "UNKNOWN_42".
        return when (reason) {
            ApplicationExitInfo.REASON_EXIT_SELF -> "EXIT_SELF"
            ApplicationExitInfo.REASON_SIGNALED -> "SIGNALED"
            ApplicationExitInfo.REASON_LOW_MEMORY -> "LOW_MEMORY"
            ApplicationExitInfo.REASON_CRASH -> "CRASH"
            ApplicationExitInfo.REASON_CRASH_NATIVE -> "NATIVE_CRASH"
            ApplicationExitInfo.REASON_ANR -> "ANR"
            ApplicationExitInfo.REASON_INITIALIZATION_FAILURE -> "INITIALIZATION_FAILURE"
            ApplicationExitInfo.REASON_PERMISSION_CHANGE -> "PERMISSION_CHANGE"
            ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE -> "EXCESSIVE_RESOURCE_USAGE"
            ApplicationExitInfo.REASON_USER_REQUESTED -> "USER_REQUESTED"
            ApplicationExitInfo.REASON_USER_STOPPED -> "USER_STOPPED"
            ApplicationExitInfo.REASON_DEPENDENCY_DIED -> "DEPENDENCY_DIED"
            ApplicationExitInfo.REASON_OTHER -> "OTHER"
            else -> "UNKNOWN_$reason"
        }
    }

    /**
     * 执行真正的历史退出记录查询与日志输出。
     *
     * 根据配置对记录执行过滤，需要去重时保存本次记录的去重键。
     */
    private fun checkLastExit(context: Context, options: StartupCheckOptions) {
        try {
            val lastExit = getLastExit(context)
            // getLastExit also returns null below API 30, when there are no records or when the
            // query failed, so all of these end the check quietly.
            if (lastExit == null || !shouldReport(lastExit, options)) {
                return
            }

            // The key is stored before the log line is written, so the record counts as reported
            // even if logging then fails. With deduplication off, the stored key is left as it
            // was.
            if (options.skipDuplicateRecord) {
                PrefsStore.setLastReportedAppExitFingerprint(lastExit.toKey())
            }

            Logger2.info("AppExitInfo", "last process exit: ${lastExit.describe()}")
        } catch (throwable: Throwable) {
            // Catching Throwable stops any failure from escaping the dispatched task.
            Logger2.exception(throwable, "AppExitInfo", true)
        }
    }

    /**
     * 在后台线程中执行延迟后的启动期退出记录检查。
     *
     * 这一层负责延迟等待，真正的筛选与日志输出交给 `checkLastExit`。
     */
    private fun runDelayedCheck(options: StartupCheckOptions,context: Context) {
        if (options.delayMillis > 0) {
            try {
                Thread.sleep(options.delayMillis)
            } catch (interruptedException: InterruptedException) {
                // This restores the interrupt flag that the caught exception cleared, and the
                // check is skipped entirely.
                Thread.currentThread().interrupt()
                Logger2.warn("AppExitInfo", "scheduleStartupCheck interrupted")
                return
            }
        }

        // The check runs with the application context rather than the caller's context.
        checkLastExit(context.applicationContext, options)
    }

    /**
     * 在后台线程中按延迟执行一次历史退出记录检查。
     *
     * @param context 上下文对象。
     * @param options 启动检查配置，控制延迟、过滤规则和去重行为。
     */
    fun scheduleStartupCheck(context: Context, options: StartupCheckOptions = StartupCheckOptions()) {
        // Below API 30 nothing is scheduled at all.
        if (!isSupported()) {
            return
        }

        Dispatcher.runOnCommonThread {
            runDelayedCheck(options,context)
        }
    }

    /**
     * 使用默认配置执行启动检查。
     */
    fun scheduleDefaultStartupCheck(context: Context) {
        scheduleStartupCheck(context)
    }

    /**
     * 判断当前记录是否需要上报，包括进程归属校验、异常过滤与去重。
     */
    private fun shouldReport(lastExit: AppExitRecord, options: StartupCheckOptions): Boolean {
        // The newest record may belong to another process of the same package. Such a record is
        // dropped and not stored, so it can show up again on a later start.
        if (!TextUtils.equals(lastExit.processName, AppContext.getCurrentProcessName())) {
            Logger2.debug("AppExitInfo", "ignore exit record for process=${lastExit.processName}, current=${AppContext.getCurrentProcessName()}")
            return false
        }

        // Records with a zero or negative timestamp are rejected.
        if (lastExit.timestamp <= 0) {
            Logger2.debug("AppExitInfo", "ignore exit record because timestamp invalid")
            return false
        }

        if (options.reportOnlyAbnormalExit && !lastExit.isAbnormal()) {
            Logger2.debug("AppExitInfo", "ignore normal exit record: ${lastExit.reasonName}")
            return false
        }

        // Only one key is stored, so only a repeat of the last reported record is recognised. An
        // older record that shows up again would be reported again.
        if (options.skipDuplicateRecord && TextUtils.equals(
                PrefsStore.getLastReportedAppExitFingerprint(),
                lastExit.toKey())
        ) {
            Logger2.debug("AppExitInfo", "skip duplicated exit record: ${lastExit.toKey()}")
            return false
        }

        return true
    }

    /**
     * 将系统原始对象转换为项目内部使用的数据类。
     */
    private fun toRecord(info: ApplicationExitInfo): AppExitRecord {
        // A null process name becomes an empty string, so every field except description is
        // non-null.
        return AppExitRecord(
            processName = info.processName ?: "",
            reason = info.reason,
            reasonName = toReasonName(info.reason),
            status = info.status,
            importance = info.importance,
            pss = info.pss,
            rss = info.rss,
            timestamp = info.timestamp,
            description = info.description,
            packageUid = info.packageUid
        )
    }

    /**
     * 获取最近一次进程退出原因。
     */
    fun getLastExit(context: Context): AppExitRecord? {
        // Asking for a single record returns only the newest entry, and firstOrNull turns an empty
        // list into null.
        return getHistoricalExits(context, maxCount = 1).firstOrNull()
    }

    /**
     * 获取历史退出原因列表。
     *
     * `maxCount` 控制最多读取多少条记录（至少为 1），实际返回数量仍受系统本身记录上限约束。
     *
     * @param context 上下文对象。
     * @param maxCount 最大返回数量。
     */
    fun getHistoricalExits(context: Context, maxCount: Int): List<AppExitRecord> {
        if (!isSupported()) {
            return emptyList()
        }

        return try {
            // The safe cast gives an empty list, not an exception, if the service is missing or of
            // another type.
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                ?: return emptyList()

            // A null package name means the caller's own package, and pid 0 means all of its
            // processes. A maxCount of 0 or less is raised to 1.
            activityManager.getHistoricalProcessExitReasons(null, 0, maxCount.coerceAtLeast(1))
                .map { toRecord(it) }
        } catch (throwable: Throwable) {
            Logger2.exception(throwable, "AppExitInfo", true)
            emptyList()
        }
    }
}
