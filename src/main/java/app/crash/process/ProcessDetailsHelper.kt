/*
 * Builds Crashlytics ProcessDetails records for this app's processes. getCurrentProcessDetails
 * asks getAppProcessDetails for the running processes that share the app's UID and picks the one
 * whose pid matches this process. When there is no match, it builds a record from the
 * SDK-dependent process name, with importance 0 and not marked as default.
 */
package app.crash.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

object ProcessDetailsHelper {
    /**
     * Delegates to buildProcessDetails, so defaultProcess is always false here.
     */
    fun createProcessDetails(processName: String, pid: Int, importance: Int): ProcessDetails {
        return buildProcessDetails(processName, pid, importance)
    }

    fun buildProcessDetails(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        defaultProcess:Boolean = false,
    ): ProcessDetails {
        return ProcessDetails
            .builder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setDefaultProcess(defaultProcess)
            .build()
    }

    /**
     * Returns an empty list when the ActivityManager service is unavailable or reports no running
     * processes. A process counts as default when its name equals the application's declared
     * processName.
     */
    fun getAppProcessDetails(context: Context):List<ProcessDetails>{
        val appUid = context.applicationInfo.uid // 获取当前应用的 UID
        // 获取默认进程名称
        val defaultProcess = context.applicationInfo.processName

        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // The uid filter keeps only processes that run under this app's UID and drops any other
        // entries runningAppProcesses returns.
        return (am?.runningAppProcesses.orEmpty()
            .toList()
            .filter { it.uid == appUid }
            .map { process->
                buildProcessDetails(
                    processName = process.processName,
                    pid = process.pid,
                    importance = process.importance,
                    defaultProcess = process.processName == defaultProcess
                )
            })
    }

    fun getCurrentProcessDetails(context: Context):ProcessDetails{
        val pid = Process.myPid()
        return getAppProcessDetails(context)
            .find { it.pid == pid }
            ?: buildProcessDetails(
                processName = getCurrentProcessName(),
                pid = pid
            )
    }

    /**
     * On Android 13 and later it uses Process.myProcessName. On Android 9 to 12 it uses
     * Application.getProcessName, turning null into an empty string. Below Android 9 it returns an
     * empty string.
     */
    private fun getCurrentProcessName():String{
        return when{
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName().orEmpty()
            else -> ""
        }
    }


}
